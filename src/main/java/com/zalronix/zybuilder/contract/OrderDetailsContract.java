/*
 * One order's details arrive as a ZYOrderDetails through showOrderDetails, beside the inherited
 * ResultCallback methods.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYOrderDetails;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 订单详情.
 */
public interface OrderDetailsContract {

    interface OrderDetailsView extends ResultCallback {

        void showOrderDetails(ZYOrderDetails details);
    }
}

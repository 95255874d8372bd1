package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.CreateOrderId;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 生成订单.
 */
public interface OrderView {

    interface OrderCallback extends ResultCallback {

        /**
         * The new unpaid order's id, or no id and IsYiCunZai "1" when an unpaid order for the
         * package is already open.
         */
        void onOrderCreated(CreateOrderId order);
    }
}

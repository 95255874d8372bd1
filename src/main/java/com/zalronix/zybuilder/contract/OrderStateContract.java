package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYGetOrderState;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 订单支付状态.
 */
public interface OrderStateContract {

    interface OrderStateCallback extends ResultCallback {

        /**
         * getData().getState() is "True" once the order is paid, "False" before.
         */
        void onOrderStateLoaded(ZYGetOrderState state);
    }
}

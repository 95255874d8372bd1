package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYAliPay;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 支付宝支付: the order string of an order, with its coupon applied.
 */
public interface OrderDetailsContract2 {

    interface OrderDetailsCallback extends ResultCallback {

        /**
         * getData().getOrderString() is the Base64 of the Alipay order info.
         */
        void payWithAlipay(ZYAliPay pay);
    }
}

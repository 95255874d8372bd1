package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYWeiXinPayParms;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 微信支付: the WeChat pay parameters of an order.
 */
public interface WxPayContract {

    interface WxPayCallback extends ResultCallback {

        void startWxPay(ZYWeiXinPayParms params);

        /**
         * The server refused the parameters; the message says why.
         */
        void onPayMessage(String msg);
    }
}

package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYPhoneCodeBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 短信验证码
 */
public interface RegisterApi {

    interface RegisterListener extends ResultCallback {
        /**
         * Every reply, "true" or not: the screen reads Result itself.
         */
        void onSendCodeResult(ZYPhoneCodeBean javaBean);
    }
}

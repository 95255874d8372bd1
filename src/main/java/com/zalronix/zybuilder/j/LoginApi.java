package com.zalronix.zybuilder.j;

import com.zalronix.zybuilder.httpbean.ZYRegisterBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 注册 / 找回密码
 */
public interface LoginApi {

    interface LoginListener extends ResultCallback {
        /**
         * Every reply, "true" or not: the screen reads Result itself.
         */
        void onRegisterResult(ZYRegisterBean registerBean);
    }
}

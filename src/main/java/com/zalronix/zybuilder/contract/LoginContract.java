package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYLoginBean;
import com.zalronix.zybuilder.httpbean.ZYSFLogin;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 登录 (手机号 + 密码, 第三方 QQ / 微信)
 */
public interface LoginContract {

    interface LoginView extends ResultCallback {
        /**
         * Every reply, "true" or not: the screen reads Result itself.
         */
        void onLoginResult(ZYLoginBean zyLoginBean);

        /**
         * Every reply; Data.Mobile "0" means the OpenId is not bound to an account yet.
         */
        void onThirdLoginResult(ZYSFLogin result);
    }

    interface LoginPresenterApi {
        void login(String phone, String password, String brand, String appId);
    }
}

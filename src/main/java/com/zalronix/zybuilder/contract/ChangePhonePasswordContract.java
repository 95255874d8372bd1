/*
 * The reply to the login password check reuses the ZYAddressDelete result bean and reaches the
 * view through onPasswordChecked.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 更换手机号第一步: 验证登录密码
 */
public interface ChangePhonePasswordContract {

    interface ChangePhonePasswordView extends ResultCallback {
        void onPasswordChecked(ZYAddressDelete javaBean);
    }
}

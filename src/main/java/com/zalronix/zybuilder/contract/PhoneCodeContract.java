/*
 * The reply to the code check and rebinding reuses the ZYAddFeedBack bean and reaches the view
 * through onVerifyResult.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYAddFeedBack;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 更换手机号: 校验验证码并绑定新手机号
 */
public interface PhoneCodeContract {

    interface PhoneCodeView extends ResultCallback {
        void onVerifyResult(ZYAddFeedBack javabean);
    }
}

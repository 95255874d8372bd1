/*
 * The password change answers with a ZYSaveUserInfo, handed to a view that also inherits the
 * ResultCallback methods.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYSaveUserInfo;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 修改密码
 */
public interface ChangePasswordContract {

    interface ChangePasswordView extends ResultCallback {
        void onSaveUserInfoResult(ZYSaveUserInfo javaBean);
    }
}

/*
 * Sends a password change for the logged-in account. The constructor keeps the three password
 * strings, and submit puts them beside the stored group id and auth key, signals onRequestStart,
 * and posts them on an IO thread with the reply handled on the main thread. The reply goes through
 * AcceptedReplyCallback, built with the view; only onAccepted is overridden here, to forward the
 * bean, and every other outcome is left to that base class.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.ChangePasswordContract;
import com.zalronix.zybuilder.httpbean.ZYSaveUserInfo;
import com.zalronix.zybuilder.network.AcceptedReplyCallback;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改密码. The server checks the old password and that the two new ones match. Only a done
 * change reaches onSaveUserInfoResult; a refusal goes to onRequestError (onLoginExpired when the login has
 * expired).
 */
public class ChangePasswordPresenter {
    private ChangePasswordContract.ChangePasswordView view;
    /**
     * The three passwords are sent unchanged, with no check here that they are filled in or that
     * the new and confirm values match.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public ChangePasswordPresenter(ChangePasswordContract.ChangePasswordView view, String oldPassword,
                                   String newPassword, String confirmPassword) {
        this.view = view;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    public void submit() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("OldPassWord", oldPassword);
        params.putString("NewPassWord", newPassword);
        params.putString("ConfirmPassWord", confirmPassword);
        // Signalled before the request is sent; this presenter itself never calls onRequestFinish,
        // so ending the loading state is left to the callback.
        view.onRequestStart();
        // A fresh service is created from the base URL on every submit and nothing is cached in
        // the presenter, so each repeated submit sends its own request.
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchSaveUserInfo("JianZaoApi.UserInfoApi.ChangePassword", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new AcceptedReplyCallback<ZYSaveUserInfo>(view) {
                    @Override
                    protected void onAccepted(ZYSaveUserInfo bean) {
                        view.onSaveUserInfoResult(bean);
                    }
                }));
    }
}

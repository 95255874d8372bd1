/*
 * Asks the server for the newest version of the app whose id was given at construction.
 * checkUpdate signs AppId with JsonParams and sends it with version "3" through an ApiService made
 * from BuildConfig.API_BASE_URL, and the ZYUpdateVersion reply is handled on the main thread. The
 * view gets neither onRequestStart nor onRequestFinish, only the outcome: onVersionChecked,
 * onRequestError or onWarning.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.contract.SaveUserInfoPresenter;
import com.zalronix.zybuilder.httpbean.ZYUpdateVersion;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 版本更新检查: asks for the newest version of this app (AppId) and hands its Data to
 * onVersionChecked; the screen compares AppCode with the installed version.
 */
public class UpdateChecker {
    private SaveUserInfoPresenter.VersionView view;
    /**
     * Fixed for the checker's lifetime, so every checkUpdate asks about the same app.
     */
    private String appId;

    public UpdateChecker(SaveUserInfoPresenter.VersionView view, String appId) {
        this.view = view;
        this.appId = appId;
    }

    public void checkUpdate() {
        JsonParams params = new JsonParams();
        // Only AppId is sent. No user id or auth key goes with it, so the check works without a
        // login.
        params.putString("AppId", appId);
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchUpdateVersion("JianZaoApi.UserInfoApi.GetAppVersion", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYUpdateVersion>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYUpdateVersion bean) {
                        // Only a Result of exactly "true" passes Data on; "false", null or any
                        // other value shows ErrMsg through onRequestError. Since no user key is
                        // sent, there is no login-expired branch.
                        if ("true".equals(bean.getResult())) {
                            view.onVersionChecked(bean.getData());
                        } else {
                            view.onRequestError(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A transport failure reaches the view only as a warning message.
                        view.onWarning(msg);
                    }
                }));
    }
}

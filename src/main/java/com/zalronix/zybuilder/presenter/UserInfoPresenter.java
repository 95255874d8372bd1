/*
 * Loads the logged-in user's profile. requestData signs the group id and auth key from LoginPrefs,
 * sends them with version "3" through an ApiService built from BuildConfig.API_BASE_URL, and sorts
 * the ZYGetUserInfo reply on the main thread into showUserInfo, onLoginExpired or onRequestError.
 * The view gets no onRequestStart or onRequestFinish, so the request shows no loading state of its
 * own.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.HomeContract;
import com.zalronix.zybuilder.httpbean.ZYGetUserInfo;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的: the logged-in user's profile (head image, nickname, sex, education, work years) for
 * showUserInfo.
 */
public class UserInfoPresenter {
    private HomeContract.IView view;

    public UserInfoPresenter(HomeContract.IView view) {
        this.view = view;
    }

    public void requestData() {
        JsonParams params = new JsonParams();
        // The profile is picked by these two values, so the values stored at login decide whose
        // data is shown.
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchUserInfo("JianZaoApi.UserInfoApi.GetUserInfo", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYGetUserInfo>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYGetUserInfo bean) {
                        // The checks run in order: Result "true" wins first, then ErrCode "100",
                        // and everything else is an error. For example, Result "false" with
                        // ErrCode "100" calls onLoginExpired, and Result null with ErrCode "3"
                        // calls onRequestError. Unlike the presenters that test for "false", a
                        // missing Result here counts as failure.
                        if ("true".equals(bean.getResult())) {
                            // The whole bean goes to the view, which reads the profile fields
                            // itself.
                            view.showUserInfo(bean);
                        } else if ("100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            view.onRequestError(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // No loading state was opened, so a transport failure only produces a
                        // warning.
                        view.onWarning(msg);
                    }
                }));
    }
}

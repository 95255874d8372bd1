/*
 * Sends registration and password-reset requests, which share one reply type and one send path.
 * Each public method fills a JsonParams and names the server method. send then signals start,
 * builds a Retrofit service from BuildConfig.API_BASE_URL, and runs the call on an io thread. The
 * ZYRegisterBean is passed back on the main thread.
 */
package com.zalronix.zybuilder.i;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.httpbean.ZYRegisterBean;
import com.zalronix.zybuilder.j.LoginApi;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册 and 找回密码, both checked against the SMS code sent to the phone. Every reply goes to
 * onRegisterResult; the screen reads Result itself.
 */
public class RegisterPresenter {
    private LoginApi.LoginListener view;

    public RegisterPresenter(LoginApi.LoginListener view) {
        this.view = view;
    }

    /**
     * @param userType    the exam level registered for: "3" 一级, "4" 二级
     * @param openId      a third-party OpenId to bind, "" when none
     * @param openType    its type ("1" QQ, "2" WeChat), "" when none
     * @param channelCode the install channel
     */
    public void register(String userType, String phone, String code, String password, String appId, String brand,
                         String openId, String openType, String channelCode) {
        // Each key is the server's parameter name. channelCode travels as QuDao, and the empty
        // strings for OpenId and OpenType are still sent.
        JsonParams params = new JsonParams();
        params.putString("UserType", userType);
        params.putString("Mobile", phone);
        params.putString("Code", code);
        params.putString("PassWord", password);
        params.putString("AppId", appId);
        params.putString("Brand", brand);
        params.putString("OpenId", openId);
        params.putString("OpenType", openType);
        params.putString("QuDao", channelCode);
        // Every put must come before send, because send encodes the params when it builds the
        // call.
        send("JianZaoApi.UserInfoApi.Register", params);
    }

    /**
     * Fills the same keys as register for the shared values. It puts no UserGroupId or
     * UserAuthKey, unlike the logged-in presenters.
     */
    public void resetPassword(String phone, String code, String password) {
        JsonParams params = new JsonParams();
        params.putString("Mobile", phone);
        params.putString("Code", code);
        params.putString("PassWord", password);
        send("JianZaoApi.UserInfoApi.ResetPassword", params);
    }

    private void send(String method, JsonParams params) {
        // Start is signalled before the service is created. Each reply and each failure end with
        // onRequestFinish.
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchRegister(method, "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYRegisterBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYRegisterBean bean) {
                        // Neither Result nor errCode is checked here, so even an expired-login
                        // reply reaches onRegisterResult, and it does so before onRequestFinish.
                        view.onRegisterResult(bean);
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the order is reversed: finish first, then the warning
                        // message.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

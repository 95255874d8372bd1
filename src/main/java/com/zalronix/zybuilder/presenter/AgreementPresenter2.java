/*
 * Logs a user in either by phone and password or by an OpenId. Both methods build JsonParams,
 * signal onRequestStart and create a Retrofit service for BuildConfig.API_BASE_URL. Each call runs
 * on an io thread and calls back on the main thread. Replies are not judged here: the bean goes to
 * the view unchanged, followed by onRequestFinish.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.contract.LoginContract;
import com.zalronix.zybuilder.httpbean.ZYLoginBean;
import com.zalronix.zybuilder.httpbean.ZYSFLogin;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录: phone + password, or a QQ / WeChat OpenId. Every reply goes to the view, which reads
 * Result itself; a network failure goes to onWarning.
 */
public class AgreementPresenter2 implements LoginContract.LoginPresenterApi {
    /**
     * The receiver of every callback, and the owner returned by getCallbackView.
     */
    private LoginContract.LoginView view;

    public AgreementPresenter2(LoginContract.LoginView view) {
        this.view = view;
    }

    @Override
    public void login(String phone, String password, String brand, String appId) {
        JsonParams params = new JsonParams();
        params.putString("Mobile", phone);
        params.putString("PassWord", password);
        params.putString("Brand", brand);
        params.putString("AppId", appId);
        // Start is signalled after the params are complete. Their encoded form is taken when the
        // call is built.
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchLogin("JianZaoApi.UserInfoApi.Login", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYLoginBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYLoginBean bean) {
                        // Result is not checked, so an expired-login or refused reply reaches
                        // onLoginResult just like a good one. The view has to decide.
                        view.onLoginResult(bean);
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onRequestFinish();
                        // On failure the finish comes first and the message follows, the reverse
                        // of onSuccess.
                        view.onWarning(msg);
                    }
                }));
    }

    /**
     * @param openType "1" QQ, "2" WeChat
     */
    public void thirdLogin(String openType, String openId, String brand, String appId) {
        JsonParams params = new JsonParams();
        params.putString("OpenType", openType);
        params.putString("OpenId", openId);
        params.putString("Brand", brand);
        params.putString("AppId", appId);
        // Start is signalled after all four params are put, and each path below ends with
        // onRequestFinish.
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchSFLogin("JianZaoApi.UserInfoApi.ThirdLogin", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYSFLogin>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYSFLogin bean) {
                        // Goes to onThirdLoginResult with a ZYSFLogin rather than to the password
                        // login's callback and bean, so the view receives the two replies through
                        // separate methods.
                        view.onThirdLoginResult(bean);
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // As in login, finish comes before the warning on a network failure.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

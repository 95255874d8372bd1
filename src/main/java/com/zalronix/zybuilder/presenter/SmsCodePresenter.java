/*
 * Asks the server to text a verification code to a phone number, passing along the optional
 * picture-code pair and the purpose type. No onRequestStart or onRequestFinish is called, so the
 * view gets no start or end signal. Replies are routed in a fixed order: ErrCode "100" first, then
 * by whether the presenter was built with a tag.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.RegisterApi;
import com.zalronix.zybuilder.httpbean.ZYPhoneCodeBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 发送短信验证码. Every reply goes to onSendCodeResult (the screen reads Result itself), or, when
 * a tag was given, to onResult(tag, reply).
 */
public class SmsCodePresenter {
    private RegisterApi.RegisterListener view;
    /**
     * Fixed at construction, so every reply from one presenter is routed the same way.
     */
    private Object tag;

    public SmsCodePresenter(RegisterApi.RegisterListener view, Object tag) {
        this.view = view;
        this.tag = tag;
    }

    /**
     * @param imgCodeKey the picture-code key, "" when none is asked
     * @param imgCode    the picture code typed, "" when none is asked
     * @param type       "6" register, "2" forgotten password, "1" change of phone (logged in)
     */
    public void sendCode(String imgCodeKey, String imgCode, String phone, String type) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("ImgCodeKey", imgCodeKey);
        params.putString("ImgCode", imgCode);
        params.putString("Mobile", phone);
        params.putString("Type", type);
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchPhoneCode("JianZaoApi.UserInfoApi.SendSmsCode", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYPhoneCodeBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYPhoneCodeBean bean) {
                        // ErrCode is checked before Result and regardless of it. A reply with
                        // ErrCode "100" goes to onLoginExpired even when Result is "true", and
                        // never reaches onResult or onSendCodeResult.
                        if ("100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else if (tag != null) {
                            view.onResult(tag, bean);
                        } else {
                            view.onSendCodeResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Only the warning is shown; nothing was started, so nothing needs
                        // finishing.
                        view.onWarning(msg);
                    }
                }));
    }
}

/*
 * Sends the code and new number stored at construction, along with the user's group id and auth
 * key, to the ChangeMobile action. verify signs the four values with JsonParams, puts the view
 * into its loading state and sends the request with version "3", and the reply is parsed as
 * ZYAddFeedBack. AcceptedReplyCallback, built on the same view, judges the reply and calls
 * onAccepted only for an accepted one.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.PhoneCodeContract;
import com.zalronix.zybuilder.httpbean.ZYAddFeedBack;
import com.zalronix.zybuilder.network.AcceptedReplyCallback;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 更换手机号: checks the code sent to the new number and binds the number to the account. Only an
 * accepted change reaches onVerifyResult; a refusal goes to onRequestError (onLoginExpired when the login
 * has expired).
 */
public class VerifyPhoneCodePresenter {
    private PhoneCodeContract.PhoneCodeView view;
    /**
     * The code and phone are fixed per presenter, so another number or code needs a new presenter.
     */
    private String code;
    private String phone;

    public VerifyPhoneCodePresenter(PhoneCodeContract.PhoneCodeView view, String code, String phone) {
        this.view = view;
        this.code = code;
        this.phone = phone;
    }

    public void verify() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("Mobile", phone);
        // Mobile and Code are both signed into the same req, so the server checks the code against
        // this exact number.
        params.putString("Code", code);
        // Loading begins only after the parameters are built and just before the request is sent.
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchAddFeedBack("JianZaoApi.UserInfoApi.ChangeMobile", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new AcceptedReplyCallback<ZYAddFeedBack>(view) {
                    @Override
                    protected void onAccepted(ZYAddFeedBack bean) {
                        // The whole reply bean is passed to the view.
                        view.onVerifyResult(bean);
                    }
                }));
    }
}

/*
 * Reads the user's agreement state and records their consent. loadAgreement keeps the reply in
 * agreement before handing it to a BeanResponseCallback. agree posts the consent and, once it is
 * accepted, passes that kept reply to onAgreementAgreed, so the two calls share the field.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.SaveUserInfoPresenter;
import com.zalronix.zybuilder.httpbean.AgreementBean;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.network.AcceptedReplyCallback;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.BeanResponseCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 隐私协议: whether the logged-in user has agreed (AgreementBean through onRequestSuccess) and the
 * user's consent (onAgreementAgreed).
 */
public class AgreementPresenter {
    private SaveUserInfoPresenter.AgreementView view;
    /**
     * The last agreement state loaded, handed back with the consent.
     */
    private AgreementBean agreement;

    public AgreementPresenter(SaveUserInfoPresenter.AgreementView view) {
        this.view = view;
    }

    public void loadAgreement() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("AppId", "9");
        // BeanResponseCallback handles the view-facing rules for the reply. The anonymous callback
        // below only adds storing the bean, and it is the one that names the view as owner.
        final BeanResponseCallback<AgreementBean> callback = new BeanResponseCallback<AgreementBean>(view);
        ApiClient.getApiService()
                .getAgreement("JianZaoApi.UserInfoApi.GetAgreement", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<AgreementBean>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(AgreementBean bean) {
                        // Stored before the callback judges it, so a refused reply is kept too.
                        // The field stays null until the first reply arrives, and agree would then
                        // pass null.
                        agreement = bean;
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg);
                    }
                }));
    }

    public void agree() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        // Uses the same user ids and AppId as loadAgreement; only the server method differs.
        params.putString("AppId", "9");
        // AcceptedReplyCallback pairs this start with onRequestFinish on every reply or failure.
        view.onRequestStart();
        ApiClient.getApiService()
                .getEmptyResult("JianZaoApi.UserInfoApi.AgreeAgreement", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new AcceptedReplyCallback<EmptyBean>(view) {
                    @Override
                    protected void onAccepted(EmptyBean bean) {
                        // agreement is read when the reply arrives, not when agree was called. A
                        // load that finishes in between changes what is passed.
                        view.onAgreementAgreed(bean, agreement);
                    }
                }));
    }
}

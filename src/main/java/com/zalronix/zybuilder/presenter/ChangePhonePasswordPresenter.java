/*
 * Checks the logged-in account's password before a phone number change. submit sends the stored
 * group id and auth key with the password given to the constructor, signals onRequestStart, and
 * runs the call on an IO thread with the reply on the main thread. AcceptedReplyCallback, built
 * with the view, handles each reply; only its onAccepted is overridden here, to forward the bean.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.ChangePhonePasswordContract;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.network.AcceptedReplyCallback;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 更换手机号第一步: checks the account's password. Only a right password reaches onPasswordChecked; a
 * wrong one goes to onRequestError (onLoginExpired when the login has expired).
 */
public class ChangePhonePasswordPresenter {
    private ChangePhonePasswordContract.ChangePhonePasswordView view;
    /**
     * Fixed at construction, so checking another password needs a new presenter, while calling
     * submit again resends the same one.
     */
    private String password;

    public ChangePhonePasswordPresenter(ChangePhonePasswordContract.ChangePhonePasswordView view, String password) {
        this.view = view;
        this.password = password;
    }

    public void submit() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("PassWord", password);
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .checkPassword("JianZaoApi.UserInfoApi.CheckPassword", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new AcceptedReplyCallback<ZYAddressDelete>(view) {
                    @Override
                    protected void onAccepted(ZYAddressDelete bean) {
                        // The whole bean goes to the view, which reads any further fields itself.
                        view.onPasswordChecked(bean);
                    }
                }));
    }
}

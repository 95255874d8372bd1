/*
 * Loads the logged-in user's shipping addresses and routes the ZYGetAddressList reply to an
 * AddressListContract.View2. The request carries the stored user group id and auth key, runs on an
 * io thread and calls back on the main thread. The view is also the owner given to
 * getCallbackView.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.AddressListContract;
import com.zalronix.zybuilder.httpbean.ZYGetAddressList;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收货地址列表 of the logged-in user. The reply with errCode "1004" (no address yet) also goes to
 * showAddressList.
 */
public class AddressListPresenter {
    private AddressListContract.View2 view;

    public AddressListPresenter(AddressListContract.View2 view) {
        this.view = view;
    }

    public void loadAddressList() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        // Start is signalled only after the params are complete. Every path below ends with
        // onRequestFinish.
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchAddressList("JianZaoApi.UserInfoApi.GetAddressList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYGetAddressList>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYGetAddressList bean) {
                        // This test runs before the "100" test. Result "true" or errCode "1004"
                        // both show the list, so with Result "false" and errCode "1004" the view
                        // gets a bean that may hold no addresses. Next, "100" means an expired
                        // login. Anything else passes errMsg to onRequestError, even an empty one.
                        if ("true".equals(bean.getResult()) || "1004".equals(bean.getErrCode())) {
                            view.showAddressList(bean);
                        } else if ("100".equals(bean.getErrCode())) {
                            view.onLoginExpired(bean.getErrMsg());
                        } else {
                            view.onRequestError(bean.getErrMsg());
                        }
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Finish precedes the warning on failure, the reverse of onSuccess.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

/*
 * Sends the address's TableId and the wanted IsDefault flag, both fixed at construction, and
 * reports the outcome on the main thread. The request is bracketed with showLoading and
 * hideLoading instead of onRequestStart and onRequestFinish. hideLoading runs first in both
 * callbacks. ErrCode is not read, so every reply that is not accepted goes to onRequestError,
 * whatever its code.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.AddressDefaultContract;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设为默认收货地址 (or clears the default). Only a done change reaches onDefaultSet; a refusal
 * goes to onRequestError.
 */
public class SetDefaultPresenter {
    private AddressDefaultContract.View2 view;
    /**
     * Sent as TableId on every setDefault call.
     */
    private String tableId;
    private String isDefault;

    /**
     * @param isDefault "1" make it the default, "0" no longer the default
     */
    public SetDefaultPresenter(AddressDefaultContract.View2 view, String tableId, String isDefault) {
        this.view = view;
        this.tableId = tableId;
        this.isDefault = isDefault;
    }

    public void setDefault() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("TableId", tableId);
        params.putString("IsDefault", isDefault);
        // Paired with hideLoading, which both onSuccess and onFailure call before anything else.
        view.showLoading();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .setDefaultAddress("JianZaoApi.UserInfoApi.SetDefaultAddress", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYAddressDelete>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYAddressDelete bean) {
                        view.hideLoading();
                        // The test is for the literal "true". A null Result, "false" or any other
                        // value takes the error branch, with ErrMsg passed on unchecked.
                        if ("true".equals(bean.getResult())) {
                            view.onDefaultSet(bean);
                        } else {
                            view.onRequestError(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        // A transport failure only warns; onRequestError is used only for replies
                        // the server refused.
                        view.onWarning(msg);
                    }
                }));
    }
}

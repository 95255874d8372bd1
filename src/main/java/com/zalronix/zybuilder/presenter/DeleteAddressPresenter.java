/*
 * Deletes one saved delivery address, whose table id is fixed when the presenter is built.
 * deleteAddress shows the view's loading and sends the login with the id. On the main thread it
 * hides the loading before reporting, so each outcome comes after exactly one hideLoading. A reply
 * reaches onDeleteResult only when its Result is the string "true".
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.AddressDeleteContract2;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 删除收货地址. Only a done delete reaches onDeleteResult; a refusal goes to onRequestError.
 */
public class DeleteAddressPresenter {
    private AddressDeleteContract2.View2 view;
    /**
     * Set once in the constructor, so calling deleteAddress again sends the same id.
     */
    private String tableId;

    public DeleteAddressPresenter(AddressDeleteContract2.View2 view, String tableId) {
        this.view = view;
        this.tableId = tableId;
    }

    public void deleteAddress() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("TableId", tableId);
        view.showLoading();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .deleteAddress("JianZaoApi.UserInfoApi.DeleteAddress", "3", params.timestamp(), params.encodeParams(params))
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
                        // The literal is compared first, so a null Result falls to the else
                        // branch; "false" or any other text is reported with the bean's errMsg
                        // through onRequestError.
                        if ("true".equals(bean.getResult())) {
                            view.onDeleteResult(bean);
                        } else {
                            view.onRequestError(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        // A failed request goes to onWarning rather than onRequestError, so server
                        // refusals and request failures reach different view methods.
                        view.onWarning(msg);
                    }
                }));
    }
}

/*
 * Saves one shipping address whose values are fixed when the presenter is built. save sends them
 * together with the stored user group id and auth key. AcceptedReplyCallback judges the reply, and
 * only its onAccepted hook is overridden here.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.AddAddressContract;
import com.zalronix.zybuilder.httpbean.ZYAddAddress;
import com.zalronix.zybuilder.network.AcceptedReplyCallback;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 保存收货地址: a new one (tableId "0") or an edit of the one named. Only a saved address reaches
 * onAddressAdded; a refusal goes to onRequestError (onLoginExpired when the login has expired).
 */
public class AddressSavePresenter {
    /**
     * These fields are set only in the constructor, so saving a different address needs a new
     * presenter. Calling save again resends the same values as a new request.
     */
    private AddAddressContract.AddAddressView view;
    private String name;
    private String phone;
    private String address;
    private String isDefault;
    private String provinceId;
    private String tableId;
    private String cityId;

    /**
     * @param isDefault "1" the default address, "0" not
     * @param tableId   "0" for a new address
     */
    public AddressSavePresenter(AddAddressContract.AddAddressView view, String name, String phone, String address,
                                String isDefault, String provinceId, String tableId, String cityId) {
        this.view = view;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.isDefault = isDefault;
        this.provinceId = provinceId;
        this.tableId = tableId;
        this.cityId = cityId;
    }

    public void save() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        // TableId chooses between inserting and updating. The other values map one-to-one onto the
        // server's keys, for example name as XingMing and isDefault as IsDefault.
        params.putString("TableId", tableId);
        params.putString("XingMing", name);
        params.putString("Mobile", phone);
        params.putString("ProvinceId", provinceId);
        params.putString("CityId", cityId);
        params.putString("Address", address);
        params.putString("IsDefault", isDefault);
        // Start is signalled after every param is put. AcceptedReplyCallback ends each reply or
        // failure with onRequestFinish.
        view.onRequestStart();
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .addAddress("JianZaoApi.UserInfoApi.SaveAddress", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new AcceptedReplyCallback<ZYAddAddress>(view) {
                    // Reached only when Result is exactly "true". A null Result counts as a
                    // refusal here, unlike in callbacks that only test for "false".
                    @Override
                    protected void onAccepted(ZYAddAddress bean) {
                        view.onAddressAdded(bean);
                    }
                }));
    }
}

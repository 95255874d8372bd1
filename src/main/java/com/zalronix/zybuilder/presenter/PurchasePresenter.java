/*
 * Creates an order for one package and hands the server's reply to the callback. It uses the group
 * id and auth key passed in at construction rather than reading the stored login. Only a refusal
 * with ErrCode "100" is handled here, as onLoginExpired. Every other reply, refusals included,
 * reaches onOrderCreated. onRequestStart opens each call and onRequestFinish closes every outcome.
 */
package com.zalronix.zybuilder.presenter;

import android.app.Activity;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.contract.OrderView;
import com.zalronix.zybuilder.httpbean.CreateOrderId;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 购买课程: opens an unpaid order for a package. When the user already has an unpaid order for
 * it, no order is made and the reply says so (IsYiCunZai "1"). Requests belong to the activity.
 */
public class PurchasePresenter {
    private Activity activity;
    private OrderView.OrderCallback callback;
    /**
     * Login values are held from construction, so a login change after that is not seen by this
     * presenter.
     */
    private String userGroupId;
    private String authKey;
    private String packageId;

    public PurchasePresenter(Activity activity, OrderView.OrderCallback callback, String userGroupId, String authKey, String packageId) {
        this.activity = activity;
        this.callback = callback;
        this.userGroupId = userGroupId;
        this.authKey = authKey;
        this.packageId = packageId;
    }

    public void pay() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", userGroupId);
        params.putString("UserAuthKey", authKey);
        params.putString("PackageId", packageId);
        callback.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchOrderId("JianZaoApi.KeChengApi.ChuangJianDingDan", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<CreateOrderId>() {
                    @Override
                    public Object getCallbackView() {
                        // The activity, not the callback, is returned as the callback's view.
                        return activity;
                    }

                    @Override
                    public void onSuccess(CreateOrderId order) {
                        // Both conditions must hold. Result "false" with ErrCode "7" still goes to
                        // onOrderCreated, and so does Result "true" with ErrCode "100".
                        if ("false".equals(order.getResult()) && "100".equals(order.getErrCode())) {
                            callback.onLoginExpired(order.getErrMsg());
                        } else {
                            // The screen reads Result itself.
                            callback.onOrderCreated(order);
                        }
                        callback.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onRequestFinish();
                        // On failure the request is closed before the message is shown.
                        callback.onWarning(msg);
                    }
                }));
    }
}

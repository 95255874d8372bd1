/*
 * Fetches one order's details and delivers them on the main thread, sending the order id with the
 * list state it was opened from. Both values are fixed at construction, so loadDetails can be
 * called again to refresh the same order. Each call opens with onRequestStart, and every outcome
 * ends with onRequestFinish. An accepted reply goes whole to showOrderDetails.
 */
package com.zalronix.zybuilder.presenter;

import android.text.TextUtils;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.OrderDetailsContract;
import com.zalronix.zybuilder.httpbean.ZYOrderDetails;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单详情: an order's packages, money, coupon, delivery address and time left to pay.
 */
public class OrderDetailsPresenter {
    private OrderDetailsContract.OrderDetailsView view;
    private String orderId;
    /**
     * Sent as State on every load; the value is passed on without any check here.
     */
    private String state;

    /**
     * @param state the list the order was opened from: "0" 待付款, "1" 已完成
     */
    public OrderDetailsPresenter(OrderDetailsContract.OrderDetailsView view, String orderId, String state) {
        this.view = view;
        this.orderId = orderId;
        this.state = state;
    }

    public void loadDetails() {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("OrderId", orderId);
        params.putString("State", state);
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchOrderDetails("JianZaoApi.KeChengApi.DingDanXiangQing", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYOrderDetails>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYOrderDetails details) {
                        // Only the literal "false" counts as a refusal, so a null Result falls
                        // through to showOrderDetails. Example: Result "false" with ErrCode "100"
                        // gives onLoginExpired. Result "false" with ErrCode "7" and ErrMsg ""
                        // shows nothing but still reaches onRequestFinish.
                        if ("false".equals(details.getResult())) {
                            if ("100".equals(details.getErrCode())) {
                                view.onLoginExpired(details.getErrMsg());
                            } else if (!TextUtils.isEmpty(details.getErrMsg())) {
                                view.onRequestError(details.getErrMsg());
                            }
                        } else {
                            view.showOrderDetails(details);
                        }
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // onFailure carries only a message string, which goes to onWarning after
                        // the request is closed.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

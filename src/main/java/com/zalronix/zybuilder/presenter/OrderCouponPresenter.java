/*
 * Sends the order id and the coupon amount with the stored login, on an io thread, and handles the
 * reply on the main thread. The view is opened with onRequestStart and closed with
 * onRequestFinish. In between it gets one of payWithAlipay, onLoginExpired, onRequestError or
 * onWarning, or none of them when a refusal carries no message. The order is fixed at
 * construction, and each applyCoupon call is a new request.
 */
package com.zalronix.zybuilder.presenter;

import android.text.TextUtils;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.OrderDetailsContract2;
import com.zalronix.zybuilder.httpbean.ZYAliPay;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝支付: applies the order's coupon and gets the Alipay order string for what is left to pay.
 */
public class OrderCouponPresenter {
    private OrderDetailsContract2.OrderDetailsCallback view;
    /**
     * Fixed for the presenter's life, so a different order needs a new presenter.
     */
    private String orderId;

    public OrderCouponPresenter(OrderDetailsContract2.OrderDetailsCallback view, String orderId) {
        this.view = view;
        this.orderId = orderId;
    }

    /**
     * @param discountMoney the coupon's amount (减) shown with the order; "0" for none
     */
    public void applyCoupon(String discountMoney) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("OrderId", orderId);
        params.putString("Jian", discountMoney);
        // Raised before the request is sent, and both onSuccess and onFailure below close it with
        // onRequestFinish.
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchAliPay("JianZaoApi.KeChengApi.ZhiFuBaoZhiFuCanShu", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYAliPay>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYAliPay pay) {
                        // "false".equals is null-safe, so a missing Result, or any value other
                        // than "false", counts as success and goes to payWithAlipay. Within a
                        // refusal, ErrCode "100" is checked first. Otherwise the message is shown
                        // only when it is non-empty.
                        if ("false".equals(pay.getResult())) {
                            if ("100".equals(pay.getErrCode())) {
                                view.onLoginExpired(pay.getErrMsg());
                            } else if (!TextUtils.isEmpty(pay.getErrMsg())) {
                                view.onRequestError(pay.getErrMsg());
                            }
                        } else {
                            view.payWithAlipay(pay);
                        }
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On a transport or parse failure the request is closed before the
                        // warning, the reverse of onSuccess, where the outcome is shown first.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

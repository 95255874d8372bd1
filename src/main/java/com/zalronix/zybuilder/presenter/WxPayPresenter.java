/*
 * Fetches the WeChat pay parameters of one order for the logged-in user. requestWxPay signs the
 * group id, auth key and order id and sends only method, v and req, and it marks the view as
 * loading before the request. The callback sorts the ZYWeiXinPayParms reply into login-expired, a
 * pay message or the start of the payment. Both the reply path and the failure path end the
 * loading state with onRequestFinish.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.WxPayContract;
import com.zalronix.zybuilder.httpbean.ZYWeiXinPayParms;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信支付: the WeChat pay parameters of an order.
 */
public class WxPayPresenter {
    private WxPayContract.WxPayCallback view;

    public WxPayPresenter(WxPayContract.WxPayCallback view) {
        this.view = view;
    }

    public void requestWxPay(String orderId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        // The order id is sent with the user's keys, so the order is looked up for this user.
        params.putString("OrderId", orderId);
        view.onRequestStart();
        // This call sends no timestamp: method, v, req.
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchWeiXinPayParms("JianZaoApi.KeChengApi.WeiXinZhiFuCanShu", "3", params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYWeiXinPayParms>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYWeiXinPayParms parms) {
                        // Only a Result of exactly "false" is a refusal; null or any other value
                        // starts the payment. With ErrCode "100" the view gets onLoginExpired. Any
                        // other code's ErrMsg goes to onPayMessage rather than onRequestError, so
                        // refusals are shown as pay messages.
                        if ("false".equals(parms.getResult())) {
                            if ("100".equals(parms.getErrCode())) {
                                view.onLoginExpired(parms.getErrMsg());
                            } else {
                                view.onPayMessage(parms.getErrMsg());
                            }
                        } else {
                            // The whole reply object goes to startWxPay, which takes the pay
                            // fields from it.
                            view.startWxPay(parms);
                        }
                        // This runs after each branch, so loading always ends once a reply is
                        // parsed.
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On a transport failure, loading ends before the warning is shown.
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

/*
 * Asks the server for an order's current state and passes the parsed reply to onOrderStateLoaded
 * on the main thread. It sends the order id fixed at construction plus the coupon id given on each
 * call. This class itself calls only onRequestStart and onOrderStateLoaded. Anything else the view
 * receives comes from ViewReplyCallback, which is handed the view.
 */
package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.OrderStateContract;
import com.zalronix.zybuilder.httpbean.ZYGetOrderState;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.ViewReplyCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单状态: whether an order has been paid.
 */
public class OrderStatePresenter {
    private OrderStateContract.OrderStateCallback view;
    /**
     * Bound at construction, so every requestState call on this presenter asks about the same
     * order.
     */
    private String orderId;

    public OrderStatePresenter(OrderStateContract.OrderStateCallback view, String orderId) {
        this.view = view;
        this.orderId = orderId;
    }

    /**
     * @param youHuiJuanId the coupon shown with the order, null when it had none
     */
    public void requestState(String youHuiJuanId) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("OrderId", orderId);
        // Passed through as given, null included.
        params.putString("YouHuiJuanId", youHuiJuanId);
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchOrderState("JianZaoApi.KeChengApi.DingDanZhuangTai", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ViewReplyCallback<ZYGetOrderState>(view) {
                    @Override
                    protected void onReply(ZYGetOrderState state) {
                        // The reply is forwarded unchanged, so reading its fields is up to the
                        // view.
                        view.onOrderStateLoaded(state);
                    }
                }));
    }
}

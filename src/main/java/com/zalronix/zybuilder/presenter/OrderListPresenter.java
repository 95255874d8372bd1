/*
 * Loads the order list for one state and fills the screen through two views. The contract view
 * gets request events and data. The MultipleStatusView is switched to its empty state whenever no
 * list can be shown. Every path opens with onRequestStart and closes with onRequestFinish. A null
 * list in an accepted reply becomes an empty one, so showOrders always gets a list.
 */
package com.zalronix.zybuilder.presenter;

import android.text.TextUtils;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.MyOrderContract;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.httpbean.ZYMyOrder;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.ApiObserver;
import com.zalronix.zybuilder.network.ApiResultCallback;
import com.zalronix.zybuilder.network.JsonParams;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的订单: the user's unpaid ("0") or completed ("1") orders. When the list can't be had, the
 * status view shows its empty state.
 */
public class OrderListPresenter {
    private MyOrderContract.MyOrderView view;
    /**
     * Supplied by the screen; this presenter only ever calls showEmpty on it and never a content
     * state.
     */
    private MultipleStatusView statusView;

    public OrderListPresenter(MyOrderContract.MyOrderView view, MultipleStatusView statusView) {
        this.view = view;
        this.statusView = statusView;
    }

    /**
     * @param state "0" 待付款, "1" 已完成
     */
    public void loadOrders(String state) {
        JsonParams params = new JsonParams();
        params.putString("UserGroupId", LoginPrefs.getUserGroupId());
        params.putString("UserAuthKey", LoginPrefs.getAuthKey());
        params.putString("State", state);
        view.onRequestStart();
        ApiClient.createGsonRetrofit(BuildConfig.API_BASE_URL).create(ApiService.class)
                .fetchMyOrder("JianZaoApi.KeChengApi.WoDeDingDanList", "3", params.timestamp(), params.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ApiResultCallback<ZYMyOrder>() {
                    @Override
                    public Object getCallbackView() {
                        return view;
                    }

                    @Override
                    public void onSuccess(ZYMyOrder bean) {
                        if ("false".equals(bean.getResult())) {
                            // Set before any message, so every refusal, an expired login included,
                            // leaves the empty state behind the message.
                            statusView.showEmpty();
                            if ("100".equals(bean.getErrCode())) {
                                view.onLoginExpired(bean.getErrMsg());
                            } else if (!TextUtils.isEmpty(bean.getErrMsg())) {
                                view.onRequestError(bean.getErrMsg());
                            }
                        } else {
                            // An accepted reply with no OrderList becomes an empty ArrayList; how
                            // an empty list is displayed is left to showOrders.
                            view.showOrders(bean.getOrderList() != null ? bean.getOrderList() : new ArrayList<ZYMyOrder.OrderListBean>());
                        }
                        view.onRequestFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A network or parse failure also shows the empty state, then closes the
                        // request and warns.
                        statusView.showEmpty();
                        view.onRequestFinish();
                        view.onWarning(msg);
                    }
                }));
    }
}

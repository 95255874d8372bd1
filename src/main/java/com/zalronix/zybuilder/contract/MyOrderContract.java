/*
 * Orders reach the view as a typed list of ZYMyOrder.OrderListBean, while onDataLoaded and
 * onDataLoadedPair take untyped Object data that receivers cast themselves.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYMyOrder;
import com.zalronix.zybuilder.network.ResultCallback;

import java.util.List;

/**
 * 我的订单 (待付款 / 已完成).
 */
public interface MyOrderContract {

    interface MyOrderView extends ResultCallback {

        void showOrders(List<ZYMyOrder.OrderListBean> orders);

        void onDataLoaded(Object data);

        void onDataLoadedPair(Object tag, Object data);
    }
}

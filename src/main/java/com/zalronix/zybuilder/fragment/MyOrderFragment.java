/*
 * Shows the signed-in order list for the key passed at creation. It asks OrderListPresenter for
 * orders on first view setup, on every pull-to-refresh and on every resume. Results come back
 * through showOrders, which copies them into the list the adapter holds and switches the status
 * view between content and empty. onRequestFinish stops the pull-to-refresh spinner.
 */
package com.zalronix.zybuilder.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.MyOrderAdapter;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.contract.MyOrderContract;
import com.zalronix.zybuilder.httpbean.ZYMyOrder;
import com.zalronix.zybuilder.presenter.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends LazyLoadFragment implements MyOrderContract.MyOrderView {
    @BindView(R.id.activity_my_order_rv)
    RecyclerView activityMyOrderRv;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Backing list shared with orderAdapter; showOrders changes its contents in place, so the
     * adapter must keep this same instance.
     */
    private ArrayList<ZYMyOrder.OrderListBean> orders;
    private MyOrderAdapter orderAdapter;
    private OrderListPresenter orderPresenter;

    /**
     * Stores the key under "key" in the arguments, where getKey reads it back after the fragment
     * is recreated.
     */
    public static MyOrderFragment newInstance(String key) {
        final Bundle bundle = new Bundle();
        final MyOrderFragment myOrderFragment = new MyOrderFragment();
        bundle.putString("key", key);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    /**
     * Gives "" when there are no arguments, and null when the arguments lack "key", because that
     * is what Bundle.getString returns.
     */
    private String getKey() {
        return getArguments() != null ? getArguments().getString("key") : "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initView() {
        orders = new ArrayList<>();

        orderPresenter = new OrderListPresenter(this, multipleStatusView);
        // Starts the first load before the adapter exists; showOrders checks orderAdapter for
        // null, so a result that arrived this early would show the empty state.
        orderPresenter.loadOrders(getKey());

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                orderPresenter.loadOrders(getKey());
            }
        });
        activityMyOrderRv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets the same orders list that showOrders refills later.
        orderAdapter = new MyOrderAdapter(activity, orders);
        activityMyOrderRv.setAdapter(orderAdapter);
    }


    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    public void onDataLoadedPair(Object tag, Object data) {

    }

    @Override
    public void showOrders(List<ZYMyOrder.OrderListBean> list) {
        // Content is shown only when the views are bound, the adapter exists and the list has at
        // least one item. An empty result calls showEmpty and leaves the previous orders in the
        // list, hidden behind the empty state.
        if (activityMyOrderRv != null && orderAdapter != null && list.size() > 0) {
            // Clearing and refilling keeps the list instance the adapter holds, so
            // notifyDataSetChanged alone redraws it.
            orders.clear();
            orders.addAll(list);
            multipleStatusView.showContent();
            orderAdapter.notifyDataSetChanged();
        } else {
            multipleStatusView.showEmpty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so orders changed on another screen appear on
        // return.
        orderPresenter.loadOrders(getKey());
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // Stops the refresh animation started by a pull, after the base class has handled the end
        // of the request.
        mRefreshLayout.finishRefresh();
    }


}

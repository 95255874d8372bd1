/*
 * Shows a user's own ranking for one mode. newInstance stores a rank value in the arguments;
 * initView sets up the list and sends that value as a string request; onRequestSuccess refills the
 * shared list and the four summary texts.
 */
package com.zalronix.zybuilder.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.MyRankAdapter;
import com.zalronix.zybuilder.httpbean.MyModeRankBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.presenter.ModeRankPresenter;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

public class MyModeRankFragment extends LazyLoadFragment {

    @BindView(R.id.tvAllCount)
    TextView tvAllCount;
    @BindView(R.id.tvAllTime)
    TextView tvAllTime;
    @BindView(R.id.tvBestResult)
    TextView tvBestResult;
    @BindView(R.id.tvBeatAll)
    TextView tvBeatAll;
    @BindView(R.id.rvMyRank)
    RecyclerView rvMyRank;

    MyRankAdapter adapter;
    private ModeRankPresenter presenter;
    private ArrayList<MyModeRankBean.DataBean.OrderBean> orderList;

    /**
     * Stores rank under "key". For newInstance(3), initView later requests with "3".
     */
    public static MyModeRankFragment newInstance(int rank) {
        Bundle args = new Bundle();
        MyModeRankFragment fragment = new MyModeRankFragment();
        args.putInt("key", rank);
        fragment.setArguments(args);
        return fragment;
    }

    private int getRankArg() {
        // Needs creation through newInstance. The assert runs only when assertions are enabled, so
        // without them missing arguments reach getInt on null.
        assert getArguments() != null;
        return getArguments().getInt("key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_mode_rank;
    }

    @Override
    public void initView() {
        orderList = new ArrayList<>();
        presenter = new ModeRankPresenter(this);
        // The adapter holds orderList itself, so onRequestSuccess changes that list in place
        // rather than replacing it.
        adapter = new MyRankAdapter(activity, orderList, R.layout.item_mode_my_rank);
        rvMyRank.setLayoutManager(new LinearLayoutManager(activity));
        rvMyRank.setAdapter(adapter);
        rvMyRank.setNestedScrollingEnabled(false);
        presenter.requestData(getRankArg() + "");
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean response) {
        // Assumes the response is a MyModeRankBean with non-null data and a non-null order list.
        MyModeRankBean bean = (MyModeRankBean) response;
        orderList.clear();
        orderList.addAll(bean.getData().getOrder());
        adapter.notifyDataSetChanged();
        // With an empty order list, all four texts show "0" whatever the count fields hold.
        // Otherwise each value is formatted into its string resource.
        if (UiUtils.isNotEmpty(orderList)) {
            tvAllCount.setText(String.format(getResources().getString(R.string.modeAllCount), bean.getData().getCount() + ""));
            tvAllTime.setText(String.format(getResources().getString(R.string.modeAllTime), bean.getData().getSumThour() + ""));
            tvBestResult.setText(String.format(getResources().getString(R.string.modeBestResult), bean.getData().getGoodOne() + ""));
            tvBeatAll.setText(String.format(getResources().getString(R.string.modeBeatAll), bean.getData().getJiBai() + ""));
        } else {
            tvAllCount.setText(String.format(getResources().getString(R.string.modeAllCount), "0"));
            tvAllTime.setText(String.format(getResources().getString(R.string.modeAllTime), "0"));
            tvBestResult.setText(String.format(getResources().getString(R.string.modeBestResult), "0"));
            tvBeatAll.setText(String.format(getResources().getString(R.string.modeBeatAll), "0"));
        }
    }

    /**
     * Left empty; results arrive in onRequestSuccess.
     */
    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }
}

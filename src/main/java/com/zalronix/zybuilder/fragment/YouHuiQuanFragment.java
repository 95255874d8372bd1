/*
 * Shows one category of coupons taken from a bean passed at creation; no request is made. The
 * integer type chooses the list: 0 uses getWeiShiYong, 1 uses getYiShiYong and any other value
 * uses getYiGuoQi. An empty category calls showEmpty, which sets a type-specific message in the
 * status view. The adapter also receives the type.
 */
package com.zalronix.zybuilder.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.adapter.YouHuiQuanAdapter;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.httpbean.YouHuiQBean;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

public class YouHuiQuanFragment extends LazyLoadFragment {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rvYouHui)
    RecyclerView recyclerView;

    private YouHuiQuanAdapter adapter;
    private ArrayList<YouHuiQBean.DataBean.YouHuiQData> coupons;

    /**
     * Integer.valueOf throws NumberFormatException when key is null or not numeric, before the
     * fragment is returned; the result is unboxed for putInt.
     */
    public static YouHuiQuanFragment newInstance(String key, YouHuiQBean.DataBean yhq) {

        Bundle args = new Bundle();
        YouHuiQuanFragment fragment = new YouHuiQuanFragment();
        args.putInt("key", Integer.valueOf(key));
        args.putSerializable("bean", yhq);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bundle.getInt gives 0 when "key" is absent, so a missing type behaves like type 0.
     */
    private int getType() {
        assert getArguments() != null;
        return getArguments().getInt("key");
    }

    private YouHuiQBean.DataBean getBean() {
        assert getArguments() != null;
        return (YouHuiQBean.DataBean) getArguments().getSerializable("bean");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_you_hui_quan;
    }

    @Override
    public void initView() {
        coupons = new ArrayList<>();
        coupons.clear();
        // Without a bean no adapter is attached, and the RecyclerView stays empty beneath the
        // empty state.
        if (getBean() == null) {
            showEmpty();
        } else {
            if (getType() == 0) {
                if (!UiUtils.isNotEmpty(getBean().getWeiShiYong())) {
                    showEmpty();
                } else {
                    coupons.addAll(getBean().getWeiShiYong());
                }
            } else if (getType() == 1) {
                if (!UiUtils.isNotEmpty(getBean().getYiShiYong())) {
                    showEmpty();
                } else {
                    coupons.addAll(getBean().getYiShiYong());
                }
            } else {
                if (!UiUtils.isNotEmpty(getBean().getYiGuoQi())) {
                    showEmpty();
                } else {
                    coupons.addAll(getBean().getYiGuoQi());
                }
            }
            // Also runs after showEmpty, so an empty category still gets an adapter, just with no
            // rows.
            adapter = new YouHuiQuanAdapter(activity, coupons, R.layout.item_you_hui_quan, getType());
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Filled in by showEmpty; it stays null until the empty state is first shown.
     */
    TextView emptyText;

    private void showEmpty() {
        multipleStatusView.showEmpty();
        // The text view is looked up inside the status view after showEmpty has switched it to the
        // empty state.
        emptyText = multipleStatusView.findViewById(R.id.empty_view_tv);
        // Only types 0, 1 and 2 set a message; for any other type the text is left unchanged,
        // although initView shows the third list for such types.
        switch (getType()) {
            case 0:
                emptyText.setText("暂无优惠券哦～");
                break;

            case 1:
                emptyText.setText("暂无已使用优惠券哦～");
                break;

            case 2:
                emptyText.setText("啊呦，优惠券都没有过期哟");
                break;
            default:
                break;
        }
    }


    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean data) {

    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }
}

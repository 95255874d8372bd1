package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.adapter.CommonViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.ZYOrderDetails;

import java.util.ArrayList;

/**
 * Order row showing the package name and the cash amount, unformatted.
 */
public class OrderAdapter extends CommonAdapter<ZYOrderDetails.DataBean> {
    public OrderAdapter(@org.b.a.d_2 Context context, @org.b.a.d_2 ArrayList<ZYOrderDetails.DataBean> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void convert(@org.b.a.d_2 CommonViewHolder holder, ZYOrderDetails.DataBean dataBean, int position) {
        holder.setText(R.id.tvTitle,dataBean.getPackageName());
        // The cash value is concatenated as is, with no currency sign or decimal formatting.
        holder.setText(R.id.tvMoney,dataBean.getCash()+"");

    }
}

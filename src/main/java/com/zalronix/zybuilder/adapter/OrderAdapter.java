/*
 * Shows order rows. Each binds the package name into tvTitle and the cash amount into tvMoney,
 * with no listeners.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.ZYOrderDetails;

import java.util.ArrayList;

public class OrderAdapter extends CommonAdapter<ZYOrderDetails.DataBean> {
    public OrderAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<ZYOrderDetails.DataBean> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, ZYOrderDetails.DataBean dataBean, int position) {
        holder.setText(R.id.tvTitle,dataBean.getPackageName());
        // Cash goes through string concatenation, so it keeps its default text form with no
        // currency sign, rounding or padding.
        holder.setText(R.id.tvMoney,dataBean.getCash()+"");

    }
}

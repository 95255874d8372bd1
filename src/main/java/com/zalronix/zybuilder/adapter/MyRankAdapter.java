/*
 * Fills each rank row with the paper name and its rank held in MinCi. No click handling is set up
 * here.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.MyModeRankBean;

import java.util.ArrayList;

public class MyRankAdapter extends CommonAdapter<MyModeRankBean.DataBean.OrderBean> {
    public MyRankAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<MyModeRankBean.DataBean.OrderBean> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, MyModeRankBean.DataBean.OrderBean dataBean, int position) {
        holder.setText(R.id.tvMyRankTitle, dataBean.getPaperName());
        // The empty-string append converts the rank to text, so setText is not given a bare
        // number.
        holder.setText(R.id.tvMyRank, dataBean.getMinCi() + "");
    }
}

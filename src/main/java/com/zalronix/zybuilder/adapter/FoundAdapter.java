/*
 * Binds feed articles into rows. Glide loads the cover image from FengMianTu into ivFound1. The
 * text views get the title, the creation time formatted by UiUtils.getDate, and the view count
 * followed by 阅读.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.FoundBean;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

public class FoundAdapter extends CommonAdapter<FoundBean.DataBean.DateBean> {
    public FoundAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<FoundBean.DataBean.DateBean> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, FoundBean.DataBean.DateBean dateBean, int position) {

        ImageView imageView = (ImageView) holder.getView(R.id.ivFound1);
        // Glide's into() clears any request still pending on this reused ImageView, so a late
        // image from an earlier item does not replace this one.
        com.bumptech.glide.Glide.with(getMContext()).load(dateBean.getFengMianTu()).into(imageView);
        holder.setText(R.id.tvFoundTitle, dateBean.getBiaoTi());
        holder.setText(R.id.tvFoundTime, UiUtils.getDate(dateBean.getCreateTime()));
        holder.setText(R.id.tvFoundCount,dateBean.getViewCount()+"阅读");


    }
}

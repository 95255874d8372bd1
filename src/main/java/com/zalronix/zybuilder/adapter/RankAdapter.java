/*
 * Binds one ranking entry per row through CommonAdapter, setting the rank label, head image,
 * accuracy and date text from an order bean.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.AllModeRankBean;
import com.zalronix.zybuilder.utils.UiUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class RankAdapter extends CommonAdapter<AllModeRankBean.DataBean.OrderBean> {


    public RankAdapter(@NotNull Context context, @NotNull ArrayList<AllModeRankBean.DataBean.OrderBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Rank labels start at 4 for position 0, e.g. position 2 shows 第6名; the accuracy value gets a
     * percent sign appended.
     */
    @Override
    protected void bindData(@NotNull ViewHolder holder, AllModeRankBean.DataBean.OrderBean item, int position) {
        //名次

        holder.setText(R.id.tvRank, "第" + (position + 4) + "名");
        //头像
        ImageView ivUserHead = (ImageView) holder.getView(R.id.ivUserHead);
        // Loading the head image from item.getImg() into the view is left to
        // UiUtils.loadHeadImage.
        UiUtils.loadHeadImage(getContext(), ivUserHead, item.getImg());
        //正确率
        holder.setText(R.id.tvCorrect, item.getAccuracy() + "%");
        //时间
        holder.setText(R.id.tvYear, item.getXueYuanDate());


    }
}

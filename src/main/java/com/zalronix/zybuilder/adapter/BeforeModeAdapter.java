/*
 * Shows mock-exam result rows. bindData fills one row with the subject, paper title, exam time
 * formatted by UiUtils.getTimeDesc, accuracy percentage and a score ring, and shows the marker
 * image only when IsBuKao is nonzero. Each row's two buttons pass that row's item and position to
 * separate ItemActionListeners: the see button uses the one given to setOnItemClickListener, and
 * the again button uses the one given to setAgainListener. Both setters must run before a button
 * is tapped, because the clicks call the listeners directly.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.listener.ItemActionListener;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.customview.HoloCircularProgressBar;
import com.zalronix.zybuilder.httpbean.BeforeModeBean;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

/**
 * 考前模拟适配器 (模考)
 */
public class BeforeModeAdapter extends CommonAdapter<BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean> {

    public BeforeModeAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    /**
     * Set only by setOnItemClickListener and called when tvBeforeModeSee is tapped.
     */
    private ItemActionListener seeListener;
    /**
     * Set only by setAgainListener and called when tvBeforeModeAgain is tapped.
     */
    private ItemActionListener againListener;

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean dataBean, int position) {
        ImageView ivBuKao = (ImageView) holder.getView(R.id.ivBuKao);
        TextView tvCurrent = (TextView) holder.getView(R.id.tvCurrent);
        TextView tvTime = (TextView) holder.getView(R.id.tvTime);
        TextView tvProgress = (TextView) holder.getView(R.id.tvProgress);
        HoloCircularProgressBar progress = (HoloCircularProgressBar) holder.getView(R.id.progress);

        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
        TextView tvBeforeModeSee = (TextView) holder.getView(R.id.tvBeforeModeSee);
        TextView tvBeforeModeAgain = (TextView) holder.getView(R.id.tvBeforeModeAgain);

        holder.setText(R.id.tvSubjectTitle, dataBean.getDirectoryName());
        tvTitle.setText(dataBean.getPaperName());
        tvTime.setText(UiUtils.getTimeDesc(dataBean.getKaoShiYongShi()));
        // ZhengQueLv is shown as it comes, with a percent sign appended and no rounding or
        // scaling.
        tvCurrent.setText(dataBean.getZhengQueLv() + "%");
        // The ring gets 得分 / 满分: for example, 45 of 60 gives 0.75. If either value fails to parse,
        // the label falls back to 0分 and the ring is reset to 0. A 满分 of 0 does not
        // throw; it yields Infinity or NaN.
        try {
            double per = Double.parseDouble(dataBean.getDeFen()) / Double.valueOf(dataBean.getManFen());
            // The label parses DeFen again, so it prints as a double: "45" shows as 45.0分.
            tvProgress.setText(Double.parseDouble(dataBean.getDeFen()) + "分");
            progress.setProgress((float) per);
        } catch (Exception e) {
            tvProgress.setText("0分");
            progress.setProgress(0f);
        }
        // 0 表示没有缺考
        if (dataBean.getIsBuKao() == 0) {// 没有缺考
            // Both branches set visibility, so a reused row never keeps the previous item's
            // marker. GONE also frees the marker's space.
            ivBuKao.setVisibility(View.GONE);
        } else {
            ivBuKao.setVisibility(View.VISIBLE);
        }

        tvBeforeModeSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's dataBean and position. Rebinding the row
                // replaces it, so a tap reports the item currently shown.
                seeListener.onAction(dataBean, position);
            }
        });

        tvBeforeModeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againListener.onAction(dataBean, position);
            }
        });
    }

    /**
     * Sets the listener for tvBeforeModeSee taps only. The again button has its own setter below.
     */
    public void setOnItemClickListener(ItemActionListener listener) {
        seeListener = listener;
    }

    public void setAgainListener(ItemActionListener againListener) {
        this.againListener = againListener;
    }
}

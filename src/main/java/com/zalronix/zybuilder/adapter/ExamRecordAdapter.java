/*
 * Lists exam records. Each row shows the subject, paper name, overall average score with 分
 * appended, and the formatted exam time. Tapping tvGoBuKao passes the row's item and position to
 * the ItemActionListener given to setOnItemClickListener, so that listener must be set before any
 * tap.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.listener.ItemActionListener;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.BeforeModeBean;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

/**
 * 考试记录(模考)
 */
public class ExamRecordAdapter extends CommonAdapter<BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean> {
    public ExamRecordAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);

    }
    /**
     * The only listener. It is set by setOnItemClickListener and called from the tvGoBuKao click.
     */
    private ItemActionListener listener;
    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean dataBean, int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
        TextView tvCurrent = (TextView) holder.getView(R.id.tvCurrent);
        TextView tvTime = (TextView) holder.getView(R.id.tvTime);
        TextView tvGoBuKao = (TextView) holder.getView(R.id.tvGoBuKao);

        // QunZhanPingJunFen is not parsed; it is shown as given with 分 appended.
        tvCurrent.setText(dataBean.getQunZhanPingJunFen() + "分");
        holder.setText(R.id.tvTitle2, dataBean.getPaperName());
        tvTitle.setText(dataBean.getDirectoryName());
        // Each bind installs a new click listener over the reused view's old one, so the tap
        // reports the position and item this row now shows.
        tvGoBuKao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction(dataBean, position);
            }
        });

        // The exam time passes through getTimeDesc rather than showing the raw value.
        tvTime.setText(UiUtils.getTimeDesc(dataBean.getKaoShiYongShi()));

    }


    public void setOnItemClickListener(ItemActionListener listener) {

        this.listener = listener ;

    }
}

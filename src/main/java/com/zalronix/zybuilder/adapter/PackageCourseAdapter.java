/*
 * Binds one course package to a CommonAdapter row: title, buyer count, formatted price, a time
 * line, a purchased marker and up to three teacher slots. A state of 1 swaps the price for the
 * purchased marker, and both states set the visibility of both views, so recycled rows stay
 * consistent.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.CourseBean;
import com.zalronix.zybuilder.utils.UiUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class PackageCourseAdapter extends CommonAdapter<CourseBean.DataBean.TaoCanBean> {


    public PackageCourseAdapter(@NotNull Context context, @NotNull ArrayList<CourseBean.DataBean.TaoCanBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindData(@NotNull ViewHolder commonViewHolder, CourseBean.DataBean.TaoCanBean taoCanBean, int i) {
        TextView tvTitle = (TextView) commonViewHolder.getView(R.id.tvTitle);
        TextView tvPeople = (TextView) commonViewHolder.getView(R.id.tvPeople);
        TextView tvPrice = (TextView) commonViewHolder.getView(R.id.tvPrice);
        ImageView ivIsBuy = (ImageView) commonViewHolder.getView(R.id.ivIsBuy);
        TextView tvTime = (TextView) commonViewHolder.getView(R.id.tvTime);
        TextView tv1 = (TextView) commonViewHolder.getView(R.id.tv1);
        ImageView iv1 = (ImageView) commonViewHolder.getView(R.id.iv1);
        TextView tv2 = (TextView) commonViewHolder.getView(R.id.tv2);
        ImageView iv2 = (ImageView) commonViewHolder.getView(R.id.iv2);
        TextView tv3 = (TextView) commonViewHolder.getView(R.id.tv3);
        ImageView iv3 = (ImageView) commonViewHolder.getView(R.id.iv3);
        // Direction and package name are joined with no separator.
        tvTitle.setText(taoCanBean.getFangXiang() + taoCanBean.getPackageName());
        tvPeople.setText(taoCanBean.getBuyCount() + "人购买");
        // The price is passed to the course_money pattern as getPrice returns it.
        tvPrice.setText(String.format(getMContext().getString(R.string.course_money), taoCanBean.getPrice()));
        // course_time receives the range from UiUtils.getDate and the course hour turned into a
        // string, the same pattern ApiCourseAdapter fills with its count.
        tvTime.setText(String.format(getMContext().getString(R.string.course_time), UiUtils.getDate(taoCanBean.getStartTime(), taoCanBean.getEndTime()), taoCanBean.getCourseHour() + ""));
        // Only state 1 counts as bought; any other value shows the price and hides the marker.
        if (1 == taoCanBean.getState()) {
            ivIsBuy.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
        } else {
            ivIsBuy.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
        }

        // Each teacher slot is written only when its data is present; otherwise the slot is
        // cleared so recycled rows are reset.
        if (UiUtils.isStringNotEmpty(taoCanBean.getTeacherImageOne()) && UiUtils.isStringNotEmpty(taoCanBean.getPackageTeacherOne())) {
            // Both the image address and the teacher name must be non-empty to fill the slot;
            // either one missing blanks both views.
            UiUtils.loadImage(getContext(), iv1, taoCanBean.getTeacherImageOne());
            tv1.setText(taoCanBean.getPackageTeacherOne());
        } else {
            // Clearing through Glide cancels a load still pending for this view, so an image
            // requested for the row's earlier item cannot land after the slot was blanked.
            Glide.clear(iv1);
            iv1.setImageDrawable(null);
            tv1.setText("");
        }
        if (UiUtils.isStringNotEmpty(taoCanBean.getTeacherImageTwo()) && UiUtils.isStringNotEmpty(taoCanBean.getPackageTeacherTwo())) {
            UiUtils.loadImage(getContext(), iv2, taoCanBean.getTeacherImageTwo());
            tv2.setText(taoCanBean.getPackageTeacherTwo());
        } else {
            Glide.clear(iv2);
            iv2.setImageDrawable(null);
            tv2.setText("");
        }
        if (UiUtils.isStringNotEmpty(taoCanBean.getTeacherImageThree()) && UiUtils.isStringNotEmpty(taoCanBean.getPackageTeacherThree())) {
            UiUtils.loadImage(getContext(), iv3, taoCanBean.getTeacherImageThree());
            tv3.setText(taoCanBean.getPackageTeacherThree());
        } else {
            Glide.clear(iv3);
            iv3.setImageDrawable(null);
            tv3.setText("");
        }
    }
}

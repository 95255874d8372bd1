/*
 * Binds one course entry to a row of a list built on CommonAdapter, writing the watch progress, a
 * title, a time line and up to three teacher slots into views looked up from the row holder. Every
 * view a row can show is written on every bind, in both branches of each check, so a recycled row
 * never keeps text, colors or images from the entry it showed before.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.APIKeChengAllListBean;
import com.zalronix.zybuilder.utils.UiUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ApiCourseAdapter extends CommonAdapter<APIKeChengAllListBean> {


    public ApiCourseAdapter(Context context, @NotNull ArrayList<APIKeChengAllListBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    protected void bindData(@NotNull ViewHolder commonViewHolder, APIKeChengAllListBean apiKeChengListBan, int i) {
        // The six teacher views are looked up up front so each slot's branch below can either fill
        // or blank its image and text as a pair.
        TextView tv1 = (TextView) commonViewHolder.getView(R.id.tv1);
        ImageView iv1 = (ImageView) commonViewHolder.getView(R.id.iv1);
        TextView tv2 = (TextView) commonViewHolder.getView(R.id.tv2);
        ImageView iv2 = (ImageView) commonViewHolder.getView(R.id.iv2);
        TextView tv3 = (TextView) commonViewHolder.getView(R.id.tv3);
        ImageView iv3 = (ImageView) commonViewHolder.getView(R.id.iv3);

        TextView progress = (TextView) commonViewHolder.getView(R.id.tvProgress);
        // Progress counts as present only when the record string is non-empty and is not the
        // literal "0"; "0", an empty string or any value isStringNotEmpty rejects all fall to the
        // else branch.
        if (UiUtils.isStringNotEmpty(apiKeChengListBan.getXueXiJiLu())&&!"0".equals(apiKeChengListBan.getXueXiJiLu())) {

            // The record is substituted into the course_progress resource pattern, and the color
            // #2E8FF2 sets it apart from the #FF5349 of the fixed label in the else branch.
            progress.setText(String.format(getMContext().getResources().getString(R.string.course_progress),apiKeChengListBan.getXueXiJiLu()));
            progress.setTextColor(Color.parseColor("#2E8FF2"));
        } else {
            progress.setText("未观看");
            progress.setTextColor(Color.parseColor("#FF5349"));
        }
        // Type name and package name are joined with no separator; the cast selects the
        // CharSequence form of the holder's setText.
        commonViewHolder.setText(R.id.tvTitle, (CharSequence) (apiKeChengListBan.getPackageTypeName() + apiKeChengListBan.getPackageName()));
        // course_time takes two arguments in order: the range UiUtils.getDate builds from start
        // and end time, then getNum.
        commonViewHolder.setText(R.id.tvTime, (CharSequence) String.format(getMContext().getString(R.string.course_time), UiUtils.getDate(apiKeChengListBan.getStartTime(), apiKeChengListBan.getEndTime()), apiKeChengListBan.getNum()));
        // Each teacher slot is written when its data is present and cleared
        // otherwise.
        if (UiUtils.isStringNotEmpty(apiKeChengListBan.getTeacherImageOne()) && UiUtils.isStringNotEmpty(apiKeChengListBan.getPackageTeacherOne())) {
            // A slot is filled only when both the image address and the teacher name are
            // non-empty; if either is missing, the whole slot is blanked.
            UiUtils.loadImage(getContext(), iv1, apiKeChengListBan.getTeacherImageOne());
            tv1.setText(apiKeChengListBan.getPackageTeacherOne());
        } else {
            // Glide.clear cancels any load still pending for this view, so an image requested for
            // an earlier entry cannot arrive after the slot was blanked; the null drawable then
            // removes what is already shown.
            Glide.clear(iv1);
            iv1.setImageDrawable(null);
            tv1.setText("");
        }
        if (UiUtils.isStringNotEmpty(apiKeChengListBan.getTeacherImageTwo()) && UiUtils.isStringNotEmpty(apiKeChengListBan.getPackageTeacherTwo())) {
            UiUtils.loadImage(getContext(), iv2, apiKeChengListBan.getTeacherImageTwo());
            tv2.setText(apiKeChengListBan.getPackageTeacherTwo());
        } else {
            Glide.clear(iv2);
            iv2.setImageDrawable(null);
            tv2.setText("");
        }
        if (UiUtils.isStringNotEmpty(apiKeChengListBan.getTeacherImageThree()) && UiUtils.isStringNotEmpty(apiKeChengListBan.getPackageTeacherThree())) {
            UiUtils.loadImage(getContext(), iv3, apiKeChengListBan.getTeacherImageThree());
            tv3.setText(apiKeChengListBan.getPackageTeacherThree());
        } else {
            Glide.clear(iv3);
            iv3.setImageDrawable(null);
            tv3.setText("");
        }
    }
}

/*
 * RecyclerView adapter for past test records: each row shows the paper name, the exam date, how
 * many questions were answered correctly out of the total, a completion label and, in select mode,
 * a checkbox reflecting the item's selection flag. The list is kept as passed in. setSelectMode
 * flips one shared flag and rebinds every row, and taps report the adapter position at tap time
 * together with the whole list, leaving selection handling to the listener.
 */
package com.zalronix.zybuilder.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.ZYHistoricalTest;

import java.util.List;

public class HistoricalTestAdapter extends RecyclerView.Adapter<HistoricalTestAdapter.HistoricalTestViewHolder> {

    private Context context;
    private List<ZYHistoricalTest.DataBean> data;

    public HistoricalTestAdapter(Activity activity, List<ZYHistoricalTest.DataBean> bean) {
        this.context = activity;
        this.data = bean;
    }

    /**
     * Set through setClickListener and invoked on every row tap.
     */
    private HistoricalTestClickListener clickListener;
    /**
     * Shared by all rows; only setSelectMode changes it, and it decides whether each row's
     * checkbox is shown.
     */
    private boolean selectMode;

    @Override
    public HistoricalTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_historical_test, parent, false);
        return new HistoricalTestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoricalTestViewHolder holder, final int position) {

        holder.titleView.setText(data.get(position).getPaperName());
        String date = data.get(position).getExamTime();
        // Keeps the first 11 characters of the exam time string, which must be at least that long.
        date = date.substring(0, 11);
        holder.timeView.setText(date);
        // A save flag of "0" marks the record complete and "1" incomplete; equals is called on the
        // flag itself, so the flag must be non-null.
        if (data.get(position).getIsBaoCun().equals("0")) {
            SpannableStringBuilder builder = new SpannableStringBuilder("做对" + data.get(position).getReallyNum() + "道");
            // The span starts after the two-character prefix and covers the digits of reallyNum:
            // for "12" it runs from index 2 to 4, coloring just the number.
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRemind)), 2, 2 + data.get(position).getReallyNum().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.completeView.setText("已完成");
            holder.completeView.setTextColor(context.getResources().getColor(R.color.progressGray));
            holder.rightView.setText(builder);
        } else if (data.get(position).getIsBaoCun().equals("1")) {
            holder.completeView.setText("未完成");
            // Restores the layout's own text colors, captured in the holder before any bind,
            // because the complete branch may have recolored this recycled view.
            holder.completeView.setTextColor(holder.completeDefaultColors);
            SpannableStringBuilder builder = new SpannableStringBuilder("做对0道");
            // Index 2 to 3 covers the single digit 0 that follows the two-character prefix.
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRemind)), 2, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.rightView.setText(builder);
        }


        SpannableStringBuilder total = new SpannableStringBuilder("共" + data.get(position).getAllNum() + "道");
        // Here the prefix is one character, so for an allNum of "50" the span runs from index 1 to
        // 3.
        total.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRemind)), 1, 1 + data.get(position).getAllNum().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.totalView.setText(total);
        // The image shows only when the rec flag is non-empty; TextUtils.isEmpty treats null as
        // empty.
        if (!TextUtils.isEmpty(data.get(position).getIsRec()) && !data.get(position).getIsRec().equals("")) {
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        if (!selectMode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Selection state is read from the item at the holder's adapter position, and both
            // states set the checkbox explicitly so a recycled row keeps no stale check.
            if (data.get(holder.getAdapterPosition()).isSelect()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it reflects moves made after the
                // row was bound.
                clickListener.onItemClick(holder.getAdapterPosition(), data);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }

    public class HistoricalTestViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView titleView;
        TextView timeView;
        TextView totalView;
        TextView rightView;
        TextView completeView;
        CheckBox checkBox;
        ColorStateList completeDefaultColors;

        public HistoricalTestViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_historical_test_iv);
            titleView = view.findViewById(R.id.item_historical_test_title);
            timeView = view.findViewById(R.id.item_historical_test_time);
            totalView = view.findViewById(R.id.item_historical_test_total);
            rightView = view.findViewById(R.id.item_historical_test_right);
            completeView = view.findViewById(R.id.item_historical_test_complete);
            // Read before any bind writes a color, so it holds the colors defined in the item
            // layout.
            completeDefaultColors = completeView.getTextColors();
            checkBox = view.findViewById(R.id.check_box);
        }
    }

    public void setClickListener(HistoricalTestClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectMode(boolean mode) {
        this.selectMode = mode;
        // Rebinds all rows so every checkbox is shown or hidden to match the new mode.
        notifyDataSetChanged();
    }

    public interface HistoricalTestClickListener {
        /**
         * Item 点击事件
         *
         * @param position 选中位置
         */
        void onItemClick(int position, List<ZYHistoricalTest.DataBean> list);
    }
}

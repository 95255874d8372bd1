/*
 * Shows the wrong-question records of ZYErrorSubject in a RecyclerView and turns taps into
 * OnItemClickListener calls. onBindViewHolder fills each row and wires three click targets, all of
 * which go through report. report looks the record up again by the tapped position and passes its
 * paper id parsed as an int, the paper type and the whole record list. setEditMode changes the
 * shared editMode flag and rebinds every row, so the check box and the two action buttons swap
 * visibility together.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.httpbean.ZYErrorSubject;

import java.util.List;

/**
 * 错题记录: one row per paper with its wrong-question count. A tap on the row or on 查看解析 reports
 * paperType 0 (open the analysis), 错题重做 reports 1 (redo the wrong questions). In edit mode (1)
 * the rows show their select box and every tap is reported for the screen to toggle the row.
 */
public class ErrorSubjectAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Only 1 counts as edit mode; any other value set through setEditMode, 0 included, binds the
     * rows in normal mode.
     */
    private static final int MODE_EDIT = 1;
    private static final int TYPE_ANALYSIS = 0;
    private static final int TYPE_REDO = 1;

    private Context context;
    private List<ZYErrorSubject.DataBean> records;
    private OnItemClickListener listener;
    private int editMode;

    public interface OnItemClickListener {
        void onItemClick(int position, int id, int paperType, List<ZYErrorSubject.DataBean> dataBeans);
    }

    public ErrorSubjectAdapter(Context context, ZYErrorSubject errorSubject) {
        this.context = context;
        // Keeps the list returned by getData; if that list is null, getItemCount returns 0 and no
        // row is ever bound.
        this.records = errorSubject.getData();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_error_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ZYErrorSubject.DataBean record = records.get(position);
        holder.setText(R.id.item_error_subject_name, record.getPaperName());
        // A record with no sbjList shows 错题0道 rather than failing; a list of three entries shows
        // 错题3道.
        int count = record.getSbjList() == null ? 0 : record.getSbjList().size();
        holder.setText(R.id.item_error_subject_count, "错题" + count + "道");
        CheckBox checkBox = (CheckBox) holder.getView(R.id.item_error_subject_check);
        checkBox.setVisibility(editMode == MODE_EDIT ? View.VISIBLE : View.GONE);
        // Set on every bind, since a recycled row would otherwise keep the check state of the
        // record it showed before.
        checkBox.setChecked(record.isSelect());
        // In edit mode both buttons are gone, so the row tap with paperType 0 is the only click
        // that can be reported.
        int actions = editMode == MODE_EDIT ? View.GONE : View.VISIBLE;
        holder.getView(R.id.item_error_subject_analysis).setVisibility(actions);
        holder.getView(R.id.item_error_subject_redo).setVisibility(actions);

        // Listeners are attached on each bind and read getAdapterPosition at click time, so a tap
        // reports the row's current position even after items above it moved.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(holder.getAdapterPosition(), TYPE_ANALYSIS);
            }
        });
        holder.getView(R.id.item_error_subject_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(holder.getAdapterPosition(), TYPE_ANALYSIS);
            }
        });
        holder.getView(R.id.item_error_subject_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(holder.getAdapterPosition(), TYPE_REDO);
            }
        });
    }

    private void report(int position, int paperType) {
        if (listener != null) {
            // paperId must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException for anything else.
            listener.onItemClick(position, Integer.parseInt(records.get(position).getPaperId()), paperType, records);
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }
}

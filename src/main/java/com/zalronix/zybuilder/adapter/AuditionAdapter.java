/*
 * Shows each free-audition entry's subject name in an item_audition row and forwards row taps to
 * an optional AuditionClickListener.
 */
package com.zalronix.zybuilder.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;

import java.util.List;

/**
 * 免费试听科目列表: one row per subject; a tap is reported with its position.
 */
public class AuditionAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Activity activity;
    private List<ZYFreeClassBean.DataBean.APIShiTingKeListBean> auditions;
    /**
     * This may stay null; taps are then ignored.
     */
    private AuditionClickListener listener;

    public interface AuditionClickListener {
        void onItemClick(int position);
    }

    public AuditionAdapter(Activity activity, List<ZYFreeClassBean.DataBean.APIShiTingKeListBean> auditions) {
        this.activity = activity;
        this.auditions = auditions;
    }

    /**
     * The listener can be set before or after binding, since each click reads the field when it
     * happens.
     */
    public void setAuditionClickListener(AuditionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_audition, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.setText(R.id.item_audition_name, auditions.get(position).getSubjectName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The adapter position is read at click time, so it reflects inserts or
                    // removals made since the row was bound.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return auditions == null ? 0 : auditions.size();
    }
}

/*
 * Binds browsing-history news items into item_consultation rows through ConsultationAdapter's
 * helpers, with a select box whose state comes from each bean's isSelect flag. The edit state set
 * by setEditState decides, at tap time, whether a tap goes to the OnItemCheckListener or opens the
 * article.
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
import com.zalronix.zybuilder.httpbean.ZYConsultationHistroy;

import java.util.List;

/**
 * 资讯浏览历史: news rows as in ConsultationAdapter. In edit state (1) each row shows its select box
 * and a tap goes to the OnItemCheckListener, which flips the bean's select flag; otherwise a tap
 * opens the article.
 */
public class ConsultationAdapter2 extends RecyclerView.Adapter<ViewHolder> {

    private static final int STATE_EDIT = 1;

    private Context context;
    private List<ZYConsultationHistroy.DataBean> histories;
    private OnItemCheckListener listener;
    /**
     * The edit state starts at 0, so a new adapter is in browse mode until setEditState(1) is
     * called.
     */
    private int editState;

    public interface OnItemCheckListener {
        void onItemChecked(int position, List<ZYConsultationHistroy.DataBean> list);
    }

    public ConsultationAdapter2(Context context, List<ZYConsultationHistroy.DataBean> histories) {
        this.context = context;
        this.histories = histories;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public void setEditState(int editState) {
        this.editState = editState;
        // A full redraw shows or hides every row's box at once.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_consultation, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ZYConsultationHistroy.DataBean item = histories.get(position);
        ConsultationAdapter.bindNews(context, holder, item.getFengMianTu(), item.getBiaoTi(), item.getCreateTime(), item.getViewCount());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.item_consultation_check);
        // Any state other than 1 hides the box.
        checkBox.setVisibility(editState == STATE_EDIT ? View.VISIBLE : View.GONE);
        // The box mirrors the bean's flag, so a selection survives rebinding and scrolling.
        checkBox.setChecked(item.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editState == STATE_EDIT) {
                    if (listener != null) {
                        // The adapter neither changes isSelect nor redraws. The box updates only
                        // after the listener changes the bean and refreshes the adapter.
                        listener.onItemChecked(holder.getAdapterPosition(), histories);
                    }
                } else {
                    ConsultationAdapter.openDetails(context, item.getBiaoTi(), item.getXiangQingLianJie(), item.getZhuanZaiLianJie(), item.getTableId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return histories == null ? 0 : histories.size();
    }
}

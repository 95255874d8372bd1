/*
 * Builds the same sectioned answer sheet and colors section names for the night or day setting.
 * Each row binds a new QuestionGridAdapter, which marks cells only as attempted or not, and hands
 * it the current click listener. nightMode is fixed at construction, and no setter exists, so
 * another mode needs a new adapter.
 */
package com.zalronix.zybuilder.adapter2;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.callbacks.indexed.OnQuestionClickListener;
import com.zalronix.zybuilder.httpbean.DatikaBean;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.List;

public class DatikaNightAdapter extends RecyclerView.Adapter<DatikaNightAdapter.NightDatikaViewHolder> {
    private Context context;
    private List<DatikaBean> datikaList;
    private OnQuestionClickListener listener;
    private boolean nightMode;

    public DatikaNightAdapter(Context context, List<DatikaBean> datikaList,boolean nightMode) {
        this.context = context;
        this.datikaList = datikaList;
        this.nightMode = nightMode;
    }

    public void setListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NightDatikaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_datika, null);
        return new NightDatikaViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(NightDatikaViewHolder holder, int position) {
        DatikaBean datika = datikaList.get(position);
        List<QuestionsBean> questionList = datika.getQuestionList();
        // The color is applied on every bind, so recycled rows also follow the adapter's mode.
        UiUtils.setSecondaryTextColor(holder.typeNameView,nightMode);
        holder.typeNameView.setText(datika.getName());
        // The inner adapter is rebuilt on each bind and copies the listener held now. Rows bound
        // before a later setListener keep the old one until they are bound again.
        QuestionGridAdapter adapter = new QuestionGridAdapter(context,questionList);
        adapter.setListener(listener);
        holder.questionRecycler.setAdapter(adapter);
        holder.questionRecycler.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the inner grid moves with the outer list.
        holder.questionRecycler.setNestedScrollingEnabled(false);

    }

    @Override
    public int getItemCount() {
        return datikaList == null ? 0 : datikaList.size();
    }

    public class NightDatikaViewHolder extends RecyclerView.ViewHolder {
        TextView typeNameView;
        RecyclerView questionRecycler;
        public NightDatikaViewHolder(View itemView) {
            super(itemView);
            typeNameView = itemView.findViewById(R.id.item_datika_subject_type_name);
            questionRecycler = itemView.findViewById(R.id.item_datika_recyclerview);
            // Five vertical columns, set once per holder because only the adapter changes between
            // binds.
            questionRecycler.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        }
    }
}

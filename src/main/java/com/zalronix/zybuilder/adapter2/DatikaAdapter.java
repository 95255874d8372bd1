/*
 * Builds an answer sheet grouped by section, where each row shows a section name above a
 * five-column grid of that section's questions. Binding a row creates a fresh AnswerGridAdapter
 * over the section's question list and passes it the current click listener. Grid cells are
 * therefore colored as right, wrong or unattempted, and their clicks reach the listener held here.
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

import java.util.List;

public class DatikaAdapter extends RecyclerView.Adapter<DatikaAdapter.DatikaViewHolder> {
    private Context context;
    private List<DatikaBean> datikaList;
    private OnQuestionClickListener listener;

    public DatikaAdapter(Context context, List<DatikaBean> datikaList) {
        this.context = context;
        this.datikaList = datikaList;
    }

    public void setListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DatikaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_datika, null);
        return new DatikaViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(DatikaViewHolder holder, int position) {
        DatikaBean datika = datikaList.get(position);
        List<QuestionsBean> questionList = datika.getQuestionList();
        holder.typeNameView.setText(datika.getName());
        // A new inner adapter is made on every bind and copies the listener held at that moment.
        // Rows bound before a later setListener keep the old listener until they are bound again.
        AnswerGridAdapter adapter = new AnswerGridAdapter(context,questionList);
        adapter.setListener(listener);
        holder.questionRecycler.setAdapter(adapter);
        holder.questionRecycler.setItemAnimator(new DefaultItemAnimator());
        // Disabling nested scrolling makes the inner grid move with the outer list instead of
        // scrolling on its own.
        holder.questionRecycler.setNestedScrollingEnabled(false);

    }

    @Override
    public int getItemCount() {
        return datikaList == null ? 0 : datikaList.size();
    }

    public class DatikaViewHolder extends RecyclerView.ViewHolder {
        TextView typeNameView;
        RecyclerView questionRecycler;
        public DatikaViewHolder(View itemView) {
            super(itemView);
            typeNameView = itemView.findViewById(R.id.item_datika_subject_type_name);
            questionRecycler = itemView.findViewById(R.id.item_datika_recyclerview);
            // The layout manager is set once per holder, since only the adapter changes between
            // binds.
            questionRecycler.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        }
    }
}

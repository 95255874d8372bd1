/*
 * Fills a grid of numbered question cells that shows only whether each question has a latest
 * answer. A non-empty latest answer marks the cell selected, and a click passes the question and
 * its bound position to the optional OnQuestionClickListener. No background is chosen here, unlike
 * the graded grid.
 */
package com.zalronix.zybuilder.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.callbacks.indexed.OnQuestionClickListener;
import com.zalronix.zybuilder.httpbean.QuestionsBean;

import java.util.List;

public class QuestionGridAdapter extends RecyclerView.Adapter<QuestionGridAdapter.QuestionGridViewHolder> {
    private Context context;
    private List<QuestionsBean> questionList;
    private OnQuestionClickListener listener;

    public QuestionGridAdapter(Context context, List<QuestionsBean> questionList) {
        this.context = context;
        this.questionList = questionList;
    }

    public void setListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public QuestionGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_datika_subject_layout, null);
        return new QuestionGridViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(QuestionGridViewHolder holder, final int position) {
        final QuestionsBean question = questionList.get(position);
        holder.numberView.setText(String.valueOf(question.getTiHao()));
        // Selection is the only visual state set on each bind. An empty or null latest answer
        // clears it, which also resets recycled cells.
        holder.numberView.setSelected(!TextUtils.isEmpty(question.getLastAnswer()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setting it later still reaches bound
                // cells. When it is null, clicks do nothing.
                if (listener != null) {
                    listener.onQuestionClick(question, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return questionList == null ? 0 : questionList.size();
    }

    public class QuestionGridViewHolder extends RecyclerView.ViewHolder {
        TextView numberView;
        public QuestionGridViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.item_datika_subject_subjectid);
        }
    }
}

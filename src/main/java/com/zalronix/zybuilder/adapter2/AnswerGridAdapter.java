/*
 * Fills a grid of numbered question cells and colors each one by whether and how it was answered.
 * onBindViewHolder reads the question's number, stored answer and latest answer, and picks one of
 * three backgrounds. It marks the cell selected once an answer exists and wires a click that hands
 * the question and its position to the optional OnQuestionClickListener.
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

public class AnswerGridAdapter extends RecyclerView.Adapter<AnswerGridAdapter.AnswerGridViewHolder> {
    private Context context;
    private List<QuestionsBean> answerList;
    /**
     * May stay null, and clicks then do nothing. The click handler reads this field when the click
     * happens, so setting it after binding still reaches cells that are already bound.
     */
    private OnQuestionClickListener listener;

    public AnswerGridAdapter(Context context, List<QuestionsBean> answerList) {
        this.context = context;
        this.answerList = answerList;
    }

    public void setListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AnswerGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_datika_subject_layout, null);
        return new AnswerGridViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(AnswerGridViewHolder holder, final int position) {
        final QuestionsBean question = answerList.get(position);
        holder.numberView.setText(String.valueOf(question.getTiHao()));
        String answer = question.getAnswer(), lastAnswer = question.getLastAnswer();
        int sbjType = question.getSbjType();
        if (!TextUtils.isEmpty(lastAnswer)) {//已经做过题
            // Types below 5 are graded by exact string equality, so order counts. With answer
            // "BC", a latest answer of "BC" gets the right background but "CB" gets the wrong one.
            if (sbjType < 5) {//选择题
                if (lastAnswer.equals(answer)) {//答案正确
                    holder.numberView.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
                } else {//答案错误
                    holder.numberView.setBackgroundResource(R.drawable.item_dati_choice_wrong_bg);
                }
            } else {//非选择题背景一样
                // For types 5 and above, any non-empty latest answer gets the same background as a
                // correct choice, with no grading.
                holder.numberView.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
            }
        } else {//还没做这道题
            holder.numberView.setBackgroundResource(R.drawable.item_dati_choice_normal_bg);
        }
        // Selection follows attempted, not correctness, so a wrongly answered cell is still
        // selected. An empty latest answer clears it on recycled cells.
        holder.numberView.setSelected(!TextUtils.isEmpty(lastAnswer));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // position is the index captured at bind time and is passed back with the
                    // question object.
                    listener.onQuestionClick(question, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        return answerList == null ? 0 : answerList.size();
    }

    public class AnswerGridViewHolder extends RecyclerView.ViewHolder {
        TextView numberView;
        public AnswerGridViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.item_datika_subject_subjectid);
        }
    }
}

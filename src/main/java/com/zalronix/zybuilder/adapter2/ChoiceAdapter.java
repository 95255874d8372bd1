/*
 * Lists the options of one choice question and tracks the user's picks for it. In answering mode,
 * a tap updates the held answer string through AnswerUtils and redraws every option so the marks
 * follow that string. It then reports the pick to a selection listener, and after that to either
 * the QuestionCallback or the OnAnswerSavedListener, depending on recordType. In result mode, set
 * with setClickable(false), taps do nothing and each option is drawn as plain, picked or right by
 * comparing its label with the two answer strings. Modes 1 and 3 use the boxed label view, and 2
 * and 4 the plain one.
 */
package com.zalronix.zybuilder.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.callbacks.QuestionCallback;
import com.zalronix.zybuilder.callbacks.indexed.OnAnswerSavedListener;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.utils.AnswerUtils;
import com.zalronix.zybuilder.utils.PhotoLoader;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private PhotoLoader imageLoader;
    private List<QuestionsBean.SbjChoiceBean> choices;
    private String rightAnswer;
    /**
     * Position of the question in the paper, not of an option, and it is sent with every saved
     * answer. onBindViewHolder's parameter of the same name shadows it there and means the
     * option's row.
     */
    private int position;
    private QuestionsBean question;
    private String recordType;
    private int answerMode;//1、3单选样式，2、4多选样式
    /**
     * Holds the picked option labels as one string. Each label is matched against it with
     * contains, and the whole string is replaced on every tap.
     */
    private String userAnswer;
    private QuestionCallback answerRecorder;
    /**
     * Prefixes stripped from option text. Only these five labels are checked.
     */
    String[] optionLabels = {"A", "B", "C", "D", "E"};
    private OnChoiceSelectedListener choiceSelectedListener;//选中选项
    private OnAnswerSavedListener answerSavedListener;
    private boolean nightMode;//是否是夜间模式
    private int textSize;
    /**
     * When false, options show the result colors and taps are ignored.
     */
    private boolean clickable = true;//选项可点击


    public ChoiceAdapter(Context context, int answerMode, PhotoLoader imageLoader, List<QuestionsBean.SbjChoiceBean> choices, String rightAnswer, int position, String userAnswer, String recordType, QuestionCallback answerRecorder, QuestionsBean question, boolean nightMode, int textSize) {
        this.context = context;
        this.question = question;
        this.answerMode = answerMode;
        this.recordType = recordType;
        this.answerRecorder = answerRecorder;
        inflater = LayoutInflater.from(this.context);
        this.imageLoader = imageLoader;
        this.choices = choices;
        this.rightAnswer = rightAnswer;
        this.position = position;
        this.userAnswer = userAnswer;
        this.nightMode = nightMode;
        this.textSize = textSize;
    }

    public void setChoiceSelectedListener(OnChoiceSelectedListener choiceSelectedListener) {
        this.choiceSelectedListener = choiceSelectedListener;
    }

    public void setAnswerSavedListener(OnAnswerSavedListener answerSavedListener) {
        this.answerSavedListener = answerSavedListener;
    }

    /**
     * 设置是否可点击，是否显示答案
     *
     * @param clickable
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.item_dati_choice_layout, null);
        return new ChoiceViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder viewHolder = (ChoiceViewHolder) holder;
        // Both label views first get their day or night base background, so a recycled holder does
        // not keep another row's look. The mode branches below replace it, and with an answerMode
        // outside 1 to 4 this base background is what remains.
        if (nightMode) {
            viewHolder.labelView.setBackground(context.getResources().getDrawable(R.drawable.item_dati_choice_normal_bg_night));
            viewHolder.normalLabelView.setBackground(context.getResources().getDrawable(R.drawable.item_dati_choice_nulit_bg_night));
        } else {
            viewHolder.labelView.setBackground(context.getResources().getDrawable(R.drawable.item_dati_choice_normal_bg));
            viewHolder.normalLabelView.setBackground(context.getResources().getDrawable(R.drawable.item_dati_choice_nulit_bg));
        }
        UiUtils.changeTextSize(context, viewHolder.contentTextView, textSize);
        UiUtils.setSecondaryTextColor(viewHolder.contentTextView, nightMode);
        QuestionsBean.SbjChoiceBean choice = choices.get(position);
        String label = choice.getLabel(), content = choice.getText();//选项标签、文本
        viewHolder.labelView.setText(label);
        viewHolder.normalLabelView.setText(label);
        //去除选项前缀
        for (String option : optionLabels) {
            // Only a leading prefix is removed. "A.x" becomes "x", and "see B." inside the text
            // is kept.
            if (content.startsWith(option + ".") || content.startsWith(option + "．")) {
                // Drops the label and the one dot after it. The break stops after the first match,
                // so "A.B.x" becomes "B.x".
                content = content.substring(option.length() + 1);
                break;
            }
        }
        // <HH> inside option text stands for a line break.
        content = content.replace("<HH>", "\n");
        viewHolder.contentTextView.setText(content);
        // Text is always shown and the image view always hidden, which also resets a recycled
        // holder.
        viewHolder.contentTextView.setVisibility(View.VISIBLE);
        viewHolder.contentImageView.setVisibility(View.GONE);
        if (clickable) {//正常答题状态
            if (answerMode == 1 || answerMode == 3) {
                viewHolder.normalLabelView.setVisibility(View.GONE);
                viewHolder.labelView.setVisibility(View.VISIBLE);
                viewHolder.labelView.setBackgroundResource(R.drawable.item_dati_choice_focus_bg);
                viewHolder.labelView.setTextColor(context.getResources().getColorStateList(R.color.item_dati_choice_focus_color));
                // The match is a substring test on the answer string. With userAnswer "AC",
                // options A and C get the checked look and white text.
                if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(label)) {
                    //如果当前答案框中包含该选项，则背景换成打勾背景
                    viewHolder.labelView.setBackgroundResource(R.drawable.item_dati_choice_check_bg);
                    viewHolder.labelView.setTextColor(0xffffffff);
                }
            } else if (answerMode == 2 || answerMode == 4) {
                viewHolder.normalLabelView.setVisibility(View.VISIBLE);
                viewHolder.labelView.setVisibility(View.GONE);
                viewHolder.normalLabelView.setBackgroundResource(R.drawable.item_dati_choice_select);
                viewHolder.normalLabelView.setTextColor(context.getResources().getColorStateList(R.color.item_dati_choice_focus_color));
                if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(label)) {
                    //如果当前答案框中包含该选项，则背景换成打勾背景
                    viewHolder.normalLabelView.setBackgroundResource(R.drawable.item_dati_choice_mulitse_bg);
                    viewHolder.normalLabelView.setTextColor(0xffffffff);
                }
            }
        } else {//查看结果状态
            if (answerMode == 1 || answerMode == 3) {//单选题
                viewHolder.normalLabelView.setVisibility(View.GONE);
                viewHolder.labelView.setVisibility(View.VISIBLE);
                viewHolder.labelView.setBackgroundResource(R.drawable.item_dati_choice_normal_bg);
                viewHolder.labelView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                // The picked style is applied first and the right style after it, so a label in
                // both strings ends up right. With userAnswer "AC" and rightAnswer "AB", A and B
                // are right, C is wrong, and D stays plain.
                if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(label)) {//错误答案
                    viewHolder.labelView.setBackgroundResource(R.drawable.item_dati_choice_wrong_bg);
                    viewHolder.labelView.setTextColor(0xffffffff);
                }
                if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.contains(label)) {//正确答案
                    viewHolder.labelView.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
                    viewHolder.labelView.setTextColor(0xffffffff);
                }
            } else if (answerMode == 2 || answerMode == 4) {//多选
                viewHolder.normalLabelView.setVisibility(View.VISIBLE);
                viewHolder.labelView.setVisibility(View.GONE);
                viewHolder.normalLabelView.setBackgroundResource(R.drawable.item_dati_choice_nulit_bg);
                viewHolder.normalLabelView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                // The order is the same for the plain labels, so a picked label that is also
                // correct shows as right.
                if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(label)) {//错误答案
                    viewHolder.normalLabelView.setBackgroundResource(R.drawable.item_dati_choice_nulit_wrong);
                    viewHolder.normalLabelView.setTextColor(0xffffffff);
                }
                if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.contains(label)) {//正确答案
                    viewHolder.normalLabelView.setBackgroundResource(R.drawable.item_dati_choice_nulit_right);
                    viewHolder.normalLabelView.setTextColor(0xffffffff);
                }
            }
        }
        // The option's row index is stored on the item so the shared click listener can tell which
        // option was tapped.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return choices == null ? 0 : choices.size();
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {

        TextView labelView;//带框选项标签
        TextView normalLabelView;//不带框选项标签
        TextView contentTextView;//选项内容
        ImageView contentImageView;//选项内容（图片形式）

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.item_choice_textview);
            normalLabelView = itemView.findViewById(R.id.item_choice_normal_textview);
            contentTextView = itemView.findViewById(R.id.item_choice_content_textview);
            contentImageView = itemView.findViewById(R.id.item_choice_content_imageview);
            // One listener instance serves every row and depends on the tag set in
            // onBindViewHolder.
            itemView.setOnClickListener(clickListener);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickable) {
                // Read from the tag, so it is the option's row as of the last bind.
                int choicePosition = (int) view.getTag();
                //当前答案
                userAnswer = AnswerUtils.updateAnswer(userAnswer, choicePosition, answerMode);
                // Rebinds every option so the marks match the new answer string before any
                // listener is told.
                notifyDataSetChanged();
                //通知选项选中
                if (choiceSelectedListener != null) {
                    choiceSelectedListener.onChoiceSelected(choicePosition);
                }
                // recordType must be non-null. "0" sends the whole question to answerRecorder, and
                // any other value sends the position, answer and recordType to
                // answerSavedListener. Both get the question position held by this adapter, not
                // the option row.
                if (recordType.equals("0")) {
                    if (answerRecorder != null) {
                        answerRecorder.onQuestionAnswered(question, position, userAnswer);
                    }
                } else {
                    if (answerSavedListener != null) {
                        answerSavedListener.onAnswerSaved(position, userAnswer, recordType);
                    }
                }
            }
        }
    };

    /**
     * Receives the option row each time a tap is handled in answering mode.
     */
    public interface OnChoiceSelectedListener {
        void onChoiceSelected(int choicePosition);
    }
}

package com.zalronix.zybuilder.callbacks.indexed;

import com.zalronix.zybuilder.httpbean.QuestionsBean;

/**
 * 答题卡中点击某道试题
 */
public interface OnQuestionClickListener {

    /**
     * @param question 点击的试题
     * @param position 试题在所在分组中的下标
     */
    void onQuestionClick(QuestionsBean question, int position);
}

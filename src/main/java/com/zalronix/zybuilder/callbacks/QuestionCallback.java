package com.zalronix.zybuilder.callbacks;

import com.zalronix.zybuilder.httpbean.QuestionsBean;

/**
 * 选项被点击后记录答案 (ChoiceAdapter 的 recordType 为 "0" 时使用)
 */
public interface QuestionCallback {

    /**
     * @param question   作答的试题
     * @param position   试题在试卷中的下标
     * @param userAnswer 用户当前的答案, 如 "A" 或 "ABD"
     */
    void onQuestionAnswered(QuestionsBean question, int position, String userAnswer);
}

package com.zalronix.zybuilder.callbacks.indexed;

/**
 * 把用户答案写回试题列表
 */
public interface OnAnswerSavedListener {

    /**
     * @param position   试题下标
     * @param answer     用户答案
     * @param recordType 记录方式
     */
    void onAnswerSaved(int position, String answer, String recordType);
}

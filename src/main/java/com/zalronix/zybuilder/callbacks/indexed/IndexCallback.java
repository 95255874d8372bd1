package com.zalronix.zybuilder.callbacks.indexed;

/**
 * 单选题、判断题作答后跳到下一题
 */
public interface IndexCallback {

    /**
     * @param index 刚作答的试题下标
     */
    void onIndexSelected(int index);
}

package com.zalronix.zybuilder.customview;

/**
 * 试卷列表的一行 (paper_item_layout) 的操作回调.
 */
public class PaperItemView {

    public interface OnPaperItemActionListener {
        /**
         * 点击整行
         */
        void onItemClick(int position);

        /**
         * 点击 "开始" 按钮
         */
        void onStartClick(int position);
    }
}

package com.zalronix.zybuilder.callbacks;

/**
 * 选择器选中回调: the picked option's text and id, and which picker it came from.
 */
public interface OnPickerSelectListener {

    void onSelect(String name, String id, int pickerId);
}

package com.zalronix.zybuilder.listener;

/**
 * Callback for a button inside a row: the row's element and its position.
 */
public interface ItemActionListener {
    void onAction(Object item, int position);
}

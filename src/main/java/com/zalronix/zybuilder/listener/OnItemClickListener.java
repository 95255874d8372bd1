/*
 * Callback for a row click, given the row's item and its adapter position.
 */
package com.zalronix.zybuilder.listener;

import org.jetbrains.annotations.Nullable;

public interface OnItemClickListener {
    public void onItemClick(@Nullable Object obj,int position);
}

/*
 * Callback for a row long click, given the item and its position, with a boolean result.
 */
package com.zalronix.zybuilder.listener;

import org.jetbrains.annotations.Nullable;

public interface OnItemLongClickListener {
    public boolean onItemLongClick(@Nullable Object obj,int position);
}

package com.zalronix.zybuilder.base.recyclerview;

/**
 * Chooses the layout of each row for a CommonAdapter whose rows use more than one layout.
 */
public interface MultipleType<T> {
    /** The layout id for the row holding item at position. */
    int getLayoutId(T item, int position);
}

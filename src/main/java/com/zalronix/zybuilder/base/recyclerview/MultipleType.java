package com.zalronix.zybuilder.base.recyclerview;

/**
 * Marks a CommonAdapter whose rows use more than one layout.
 */
public interface MultipleType<T> {
}

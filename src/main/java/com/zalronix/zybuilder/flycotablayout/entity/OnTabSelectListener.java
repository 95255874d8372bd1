/*
 * Callback pair: onTabSelect for a newly chosen tab, onTabReselect for repeated taps.
 */
package com.zalronix.zybuilder.flycotablayout.entity;

/**
 * 标签页选中回调 (CommonTabLayout, SegmentTabLayout)
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

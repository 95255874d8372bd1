/*
 * Supplies a tab's title and the drawable resources for its selected and unselected icons.
 */
package com.zalronix.zybuilder.flycotablayout.entity;

import android.support.annotation.DrawableRes;

/**
 * Tab entity
 * <p>
 * 标签页实体接口
 */

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}

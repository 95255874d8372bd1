/*
 * A tab entity carrying only a title. Both icon getters return 0, which is never a valid Android
 * resource id, so no icon is supplied.
 */
package com.zalronix.zybuilder.httpbean.other;

import com.zalronix.zybuilder.flycotablayout.entity.CustomTabEntity;

/**
 * 只有标题, 没有图标的标签页.
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

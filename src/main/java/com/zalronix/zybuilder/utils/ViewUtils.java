/*
 * toggleExpand flips one panel by reading its current visibility. collapseAll forces every panel
 * closed whatever its state.
 */
package com.zalronix.zybuilder.utils;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * 科目面板的展开/收起: 章节列表显示时箭头转向 180 度, 收起时转回.
 */
public class ViewUtils {

    public static void toggleExpand(View listView, ImageView arrow) {
        // Only VISIBLE counts as open; INVISIBLE and GONE both lead to opening the list.
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            arrow.setRotation(0);
        } else {
            listView.setVisibility(View.VISIBLE);
            arrow.setRotation(180);
        }
    }

    /**
     * Folds every panel; the lists and arrows pair up by index.
     */
    public static void collapseAll(List<? extends View> listViews, List<ImageView> arrows) {
        for (int i = 0; i < listViews.size(); i++) {
            listViews.get(i).setVisibility(View.GONE);
            // Lists beyond the number of arrows still fold; extra arrows are left as they are.
            if (i < arrows.size()) {
                arrows.get(i).setRotation(0);
            }
        }
    }
}

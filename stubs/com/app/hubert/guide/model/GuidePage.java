// Stand-in for com.app.hubert.guide (NewbieGuide 2.x by huburt-Hu; JitPack only, not on Maven
// Central): own code, written from the project's callers.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: the views to leave uncovered and the layout drawn over the rest. */
public class GuidePage {
    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] clickToNextIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Leaves this view uncovered by the dimmed backdrop (null is ignored). */
    public GuidePage addHighLight(View view) {
        if (view != null) {
            highLights.add(view);
        }
        return this;
    }

    /**
     * @param resId the layout shown over the screen
     * @param id    views in that layout that go to the next page when clicked
     */
    public GuidePage setLayoutRes(int resId, int... id) {
        this.layoutResId = resId;
        this.clickToNextIds = id != null ? id : new int[0];
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToNextIds() {
        return clickToNextIds;
    }
}

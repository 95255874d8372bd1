// Stand-in for com.youth.banner (Banner 1.4.x, support era), which Maven Central does not serve:
// own code, written from the project's callers.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** The plain slide between pages: leaves every page where the pager puts it. */
public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0f);
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}

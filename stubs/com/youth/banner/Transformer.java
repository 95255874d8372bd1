// Stand-in for com.youth.banner (Banner 1.4.x, support era), which Maven Central does not serve:
// own code, written from the project's callers.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

/** Page-change animations for {@link Banner#setBannerAnimation}. */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}

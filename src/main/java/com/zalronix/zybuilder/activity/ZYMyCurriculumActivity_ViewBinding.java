/*
 * Connects ZYMyCurriculumActivity's tab layout, pager and back-arrow fields to layout views, and
 * routes back-arrow clicks to the activity's onClick. The one-argument constructor searches the
 * window's decor view. unbind nulls the three fields and detaches the listener, and it may run
 * only once per binding.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

public class ZYMyCurriculumActivity_ViewBinding implements Unbinder {
    private ZYMyCurriculumActivity target;

    private View viewTopTitleBack;

    @UiThread
    public ZYMyCurriculumActivity_ViewBinding(ZYMyCurriculumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYMyCurriculumActivity_ViewBinding(final ZYMyCurriculumActivity target, View source) {
        this.target = target;

        View view;
        // top_title_back is both the topTitleBack field and the click target. It is fetched once
        // as a plain View and then cast; a view of the wrong type fails in castView, and the error
        // names the field.
        view = Utils.findRequiredView(source, R.id.top_title_back, "field 'topTitleBack' and method 'onClick'");
        target.topTitleBack = Utils.castView(view, R.id.top_title_back, "field 'topTitleBack'", ImageView.class);
        viewTopTitleBack = view;
        // Clicks pass through a listener that drops rapid repeats, then reach onClick, which
        // finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // The view must be this project's SlidingTabLayout, or the lookup throws.
        target.slTab = Utils.findRequiredViewAsType(source, R.id.slTab, "field 'slTab'", SlidingTabLayout.class);
        target.myClassViewpager = Utils.findRequiredViewAsType(source, R.id.my_class_viewpager, "field 'myClassViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYMyCurriculumActivity target = this.target;
        // Once target has been cleared, any further unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTitleBack = null;
        target.slTab = null;
        target.myClassViewpager = null;

        // viewTopTitleBack is kept so the listener can be detached, even though the field was
        // already nulled above.
        viewTopTitleBack.setOnClickListener(null);
        viewTopTitleBack = null;
    }
}

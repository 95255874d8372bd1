/*
 * Binds the views of ZYPlayActivity. The constructor finds each required view in the source and
 * assigns it to the target's fields, and it routes clicks on the back image and the feedback view
 * to target.onClick through debouncing listeners. unbind nulls those fields and detaches both
 * listeners, and a second call throws.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

public class ZYPlayActivity_ViewBinding implements Unbinder {
    private ZYPlayActivity target;

    private View viewPlayBackImage;
    private View viewTvFeedback;

    @UiThread
    public ZYPlayActivity_ViewBinding(ZYPlayActivity target) {
        // Uses the activity window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYPlayActivity_ViewBinding(final ZYPlayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and the method in that error.
        view = Utils.findRequiredView(source, R.id.play_backImage, "field 'playBackImage' and method 'onClick'");
        target.playBackImage = Utils.castView(view, R.id.play_backImage, "field 'playBackImage'", ImageView.class);
        viewPlayBackImage = view;
        // The debouncing listener ignores a repeat click that arrives before the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.playRelative = Utils.findRequiredViewAsType(source, R.id.play_relative, "field 'playRelative'", RelativeLayout.class);
        target.playText = Utils.findRequiredViewAsType(source, R.id.play_text, "field 'playText'", TextView.class);
        target.platRecyclerview = Utils.findRequiredViewAsType(source, R.id.plat_recyclerview, "field 'platRecyclerview'", RecyclerView.class);
        target.playLinout = Utils.findRequiredViewAsType(source, R.id.play_linout, "field 'playLinout'", LinearLayout.class);
        target.viewSuperPlayer = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'viewSuperPlayer'", ZPlayer.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slTab, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The feedback view has no field in the activity, so it is kept in viewTvFeedback only to
        // detach its listener later.
        view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
        viewTvFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYPlayActivity target = this.target;
        // unbind works only once, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playBackImage = null;
        target.playRelative = null;
        target.playText = null;
        target.platRecyclerview = null;
        target.playLinout = null;
        target.viewSuperPlayer = null;
        target.slidingTabLayout = null;
        target.viewPager = null;

        // Clearing the listeners leaves the views holding no reference to the activity.
        viewPlayBackImage.setOnClickListener(null);
        viewPlayBackImage = null;
        viewTvFeedback.setOnClickListener(null);
        viewTvFeedback = null;
    }
}

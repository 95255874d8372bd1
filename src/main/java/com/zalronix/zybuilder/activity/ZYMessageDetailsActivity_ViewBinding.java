/*
 * Connects ZYMessageDetailsActivity's annotated fields and back-button handler to views in its
 * layout, and later releases them. The one-argument constructor searches the window's decor view.
 * The two-argument constructor looks up each required view by id, then routes the back view's
 * clicks to the activity's onClick. unbind clears the fields and the listener, and it may run only
 * once per binding.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYMessageDetailsActivity_ViewBinding implements Unbinder {
    private ZYMessageDetailsActivity target;

    private View viewTopTitleBack;

    @UiThread
    public ZYMessageDetailsActivity_ViewBinding(ZYMessageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYMessageDetailsActivity_ViewBinding(final ZYMessageDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not a TextView. The
        // quoted text names the field in that error.
        target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'mTopTitleTv'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.message_detail_title, "field 'mTitleView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.message_detail_time, "field 'mTimeView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.message_detail_content, "field 'mContentView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
        viewTopTitleBack = view;
        // The debouncing listener filters out rapid repeated taps before it forwards to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYMessageDetailsActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding allows exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopTitleTv = null;
        target.mTitleView = null;
        target.mTimeView = null;
        target.mContentView = null;

        // Removing the listener means the back view no longer holds the anonymous listener, which
        // refers to the activity.
        viewTopTitleBack.setOnClickListener(null);
        viewTopTitleBack = null;
    }
}

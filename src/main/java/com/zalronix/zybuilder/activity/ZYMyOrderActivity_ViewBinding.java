/*
 * Connects ZYMyOrderActivity's title text and segment layout fields to layout views, and routes
 * back-arrow clicks to onClick(View). The one-argument constructor searches the window's decor
 * view. unbind nulls both fields and detaches the listener, and it may run only once per binding.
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
import com.zalronix.zybuilder.flycotablayout.SegmentTabLayout;

public class ZYMyOrderActivity_ViewBinding implements Unbinder {
    private ZYMyOrderActivity target;

    private View viewTopTitleBack;

    @UiThread
    public ZYMyOrderActivity_ViewBinding(ZYMyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYMyOrderActivity_ViewBinding(final ZYMyOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the error
        // names the field.
        target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
        target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
        // The back view is bound only for its click, so no field receives it. It is kept in
        // viewTopTitleBack so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
        viewTopTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through, to match the onClick(View) signature.
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYMyOrderActivity target = this.target;
        // A repeated unbind reaches this check with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTitleContentTv = null;
        target.segmentTabLayout = null;

        viewTopTitleBack.setOnClickListener(null);
        viewTopTitleBack = null;
    }
}

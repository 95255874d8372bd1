/*
 * Looks up the six views that ZYMyPlannerFirstActivity's fields need, starting from the window's
 * decor view by default. It registers no click handlers, because the activity attaches its own
 * listeners in initData. unbind nulls all six fields, and it may run only once per binding.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYMyPlannerFirstActivity_ViewBinding implements Unbinder {
    private ZYMyPlannerFirstActivity target;

    @UiThread
    public ZYMyPlannerFirstActivity_ViewBinding(ZYMyPlannerFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYMyPlannerFirstActivity_ViewBinding(ZYMyPlannerFirstActivity target, View source) {
        this.target = target;

        // Each id must exist in source with the stated view type, or the lookup throws and the
        // error names the field.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
        target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
        target.top_title_back = Utils.findRequiredViewAsType(source, R.id.top_title_back, "field 'top_title_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYMyPlannerFirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above rather than write
        // to released fields.
        this.target = null;

        target.tv_name = null;
        target.tv_mobile = null;
        target.tv_email = null;
        target.next_tv = null;
        target.iv_name = null;
        target.top_title_back = null;
    }
}

/*
 * Looks up the seven views that ZYMyPlannerSecondActivity's fields need, starting from the
 * window's decor view by default. No click handlers are registered here, because the activity sets
 * its own. unbind nulls every field, and it may run only once per binding.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYMyPlannerSecondActivity_ViewBinding implements Unbinder {
    private ZYMyPlannerSecondActivity target;

    @UiThread
    public ZYMyPlannerSecondActivity_ViewBinding(ZYMyPlannerSecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYMyPlannerSecondActivity_ViewBinding(ZYMyPlannerSecondActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type,
        // and the error names the field.
        target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
        target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
        target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
        // body must be a RelativeLayout. The activity later turns this view into the bitmap it
        // saves.
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RelativeLayout.class);
        target.top_title_back = Utils.findRequiredViewAsType(source, R.id.top_title_back, "field 'top_title_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYMyPlannerSecondActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind throws at the check above instead of
        // touching released fields.
        this.target = null;

        target.iv_name = null;
        target.tv_name = null;
        target.iv_code = null;
        target.tv_remind = null;
        target.next_tv = null;
        target.body = null;
        target.top_title_back = null;
    }
}

/*
 * Binds ZYOrderCompleteDetailsActivity's views through ButterKnife's Unbinder. The constructor
 * assigns nine required views to the activity's fields and forwards clicks on the back and copy
 * views, through DebouncingOnClickListener, to the activity's onClick. unbind clears those fields
 * and both listeners, and it may be called only once.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYOrderCompleteDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, marking the bindings as cleared.
     */
    private ZYOrderCompleteDetailsActivity target;

    /**
     * Held only so unbind can detach their click listeners.
     */
    private View viewTopTitleBack;
    private View viewActivityCompleteDetailsCopy;

    @UiThread
    public ZYOrderCompleteDetailsActivity_ViewBinding(ZYOrderCompleteDetailsActivity target) {
        // Looks views up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYOrderCompleteDetailsActivity_ViewBinding(final ZYOrderCompleteDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the field
        // name in the description appears in that error.
        target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
        target.activityCompleteDetailsTime = Utils.findRequiredViewAsType(source, R.id.activity_complete_details_time, "field 'activityCompleteDetailsTime'", TextView.class);
        target.activityCompleteDetailsCode = Utils.findRequiredViewAsType(source, R.id.activity_complete_details_code, "field 'activityCompleteDetailsCode'", TextView.class);
        target.activityCompleteDetailsTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_complete_details_time_tv, "field 'activityCompleteDetailsTimeTv'", TextView.class);
        target.activityCompleteDetailsPay = Utils.findRequiredViewAsType(source, R.id.activity_complete_details_pay, "field 'activityCompleteDetailsPay'", TextView.class);
        // The field rvPackage is bound to the rlPackage id.
        target.rvPackage= Utils.findRequiredViewAsType(source, R.id.rlPackage, "field 'rvPackage'", RecyclerView.class);
        target.tvOldMoney = Utils.findRequiredViewAsType(source, R.id.tvOldMoney, "field 'tvOldMoney'", TextView.class);
        target.tvYouHuiMoney = Utils.findRequiredViewAsType(source, R.id.tvYouHuiMoney, "field 'tvYouHuiMoney'", TextView.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
        // The back and copy views have click listeners but no fields.
        view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
        viewTopTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_complete_details_copy, "method 'onClick'");
        viewActivityCompleteDetailsCopy = view;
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
        ZYOrderCompleteDetailsActivity target = this.target;
        // A second unbind throws instead of failing on the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every bound field so the activity stops referencing its views.
        target.topTitleContentTv = null;
        target.activityCompleteDetailsTime = null;
        target.activityCompleteDetailsCode = null;
        target.activityCompleteDetailsTimeTv = null;
        target.activityCompleteDetailsPay = null;
        target.rvPackage=null;
        target.tvOldMoney = null;
        target.tvYouHuiMoney = null;
        target.tvAllMoney = null;

        // Each listener is removed before its view reference is dropped.
        viewTopTitleBack.setOnClickListener(null);
        viewTopTitleBack = null;
        viewActivityCompleteDetailsCopy.setOnClickListener(null);
        viewActivityCompleteDetailsCopy = null;
    }
}

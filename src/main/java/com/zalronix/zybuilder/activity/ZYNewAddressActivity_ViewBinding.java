/*
 * Binds ZYNewAddressActivity's views through ButterKnife's Unbinder. The constructor looks up each
 * required view in the source view, stores it in the matching activity field, and routes clicks on
 * six views through DebouncingOnClickListener to the activity's onClick. The six click views are
 * also kept in fields so unbind can detach their listeners and drop every reference. unbind may
 * run only once; a second call throws.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYNewAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ZYNewAddressActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View viewTopTitleRightContentTv;
    private View viewTopTitleRightBack;
    private View viewTopTitleRightSave;
    private View viewActivityConsigneeLl;
    private View viewActivityPhoneLl;
    private View viewActivityAreaLl;

    @UiThread
    public ZYNewAddressActivity_ViewBinding(ZYNewAddressActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYNewAddressActivity_ViewBinding(final ZYNewAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.top_title_right_content_tv, "field 'topTitleRightContentTv' and method 'onClick'");
        // castView checks that the found view is a TextView before assigning it.
        target.topTitleRightContentTv = Utils.castView(view, R.id.top_title_right_content_tv, "field 'topTitleRightContentTv'", TextView.class);
        viewTopTitleRightContentTv = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views are bound as fields only, with no click listener.
        target.activityPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_phone_tv, "field 'activityPhoneTv'", EditText.class);
        target.activityAreaTv = Utils.findRequiredViewAsType(source, R.id.activity_area_tv, "field 'activityAreaTv'", TextView.class);
        target.activityDetailedAddress = Utils.findRequiredViewAsType(source, R.id.activity_detailed_address, "field 'activityDetailedAddress'", EditText.class);
        target.activityConsigneeTv = Utils.findRequiredViewAsType(source, R.id.activity_consignee_tv, "field 'activityConsigneeTv'", EditText.class);
        // The following views get click listeners but no activity field.
        view = Utils.findRequiredView(source, R.id.top_title_right_back, "method 'onClick'");
        viewTopTitleRightBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_title_right_save, "method 'onClick'");
        viewTopTitleRightSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_consignee_ll, "method 'onClick'");
        viewActivityConsigneeLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_phone_ll, "method 'onClick'");
        viewActivityPhoneLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_area_ll, "method 'onClick'");
        viewActivityAreaLl = view;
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
        ZYNewAddressActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's fields so it stops referencing the views.
        target.topTitleRightContentTv = null;
        target.activityPhoneTv = null;
        target.activityAreaTv = null;
        target.activityDetailedAddress = null;
        target.activityConsigneeTv = null;


        // Each listener is removed before its view reference is dropped.
        viewTopTitleRightContentTv.setOnClickListener(null);
        viewTopTitleRightContentTv = null;
        viewTopTitleRightBack.setOnClickListener(null);
        viewTopTitleRightBack = null;
        viewTopTitleRightSave.setOnClickListener(null);
        viewTopTitleRightSave = null;
        viewActivityConsigneeLl.setOnClickListener(null);
        viewActivityConsigneeLl = null;
        viewActivityPhoneLl.setOnClickListener(null);
        viewActivityPhoneLl = null;
        viewActivityAreaLl.setOnClickListener(null);
        viewActivityAreaLl = null;
    }
}

/*
 * Binds the settings activity's views when constructed. Each required view is looked up by id in
 * the source view, cast and stored in the activity's fields, and seven of them get a debouncing
 * click listener that forwards to the activity's onClick. Those seven views are also kept in this
 * binder's fields, so unbind can detach their listeners and null both sets of references. unbind
 * works once; a second call throws.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private ZYSettingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewExit;

  private View viewVersionRl;

  private View viewAppRl;

  private View viewTopTitleBack;

  private View viewAddressRl;

  private View viewBindRl;

  private View viewCachingRl;

  @UiThread
  public ZYSettingActivity_ViewBinding(ZYSettingActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYSettingActivity_ViewBinding(final ZYSettingActivity target, View source) {
    this.target = target;

    View view;
    target.activitySettingNotification = Utils.findRequiredViewAsType(source, R.id.activity_setting_notification, "field 'activitySettingNotification'", Switch.class);
    target.activitySettingNetwork = Utils.findRequiredViewAsType(source, R.id.activity_setting_network, "field 'activitySettingNetwork'", Switch.class);
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.activitySettingVersionTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_version_tv, "field 'activitySettingVersionTv'", TextView.class);
    target.activitySettingAppCache = Utils.findRequiredViewAsType(source, R.id.activity_setting_app_cache, "field 'activitySettingAppCache'", TextView.class);
    // The exit label and version row are both stored in the activity and wired to onClick, so one
    // lookup serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.activity_setting_exit, "field 'activitySettingExit' and method 'onClick'");
    target.activitySettingExit = Utils.castView(view, R.id.activity_setting_exit, "field 'activitySettingExit'", TextView.class);
    viewExit = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one another before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activitySettingHoutai = Utils.findRequiredViewAsType(source, R.id.activity_setting_houtai, "field 'activitySettingHoutai'", Switch.class);
    view = Utils.findRequiredView(source, R.id.activity_setting_version_rl, "field 'activitySettingVersionRl' and method 'onClick'");
    target.activitySettingVersionRl = Utils.castView(view, R.id.activity_setting_version_rl, "field 'activitySettingVersionRl'", RelativeLayout.class);
    viewVersionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The store, back, address, account and cache rows have no activity field; they are looked up
    // only to attach the listener, and findRequiredView fails with the given description if the
    // layout lacks one.
    view = Utils.findRequiredView(source, R.id.activity_setting_app_rl, "method 'onClick'");
    viewAppRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_address_rl, "method 'onClick'");
    viewAddressRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_bind_rl, "method 'onClick'");
    viewBindRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_caching_rl, "method 'onClick'");
    viewCachingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYSettingActivity target = this.target;
    // Clearing target first makes any second unbind fail here instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitySettingNotification = null;
    target.activitySettingNetwork = null;
    target.topTitleContentTv = null;
    target.activitySettingVersionTv = null;
    target.activitySettingAppCache = null;
    target.activitySettingExit = null;
    target.activitySettingHoutai = null;
    target.activitySettingVersionRl = null;

    // Removing each listener stops the anonymous listeners, which hold the activity, from
    // forwarding taps after unbind.
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewVersionRl.setOnClickListener(null);
    viewVersionRl = null;
    viewAppRl.setOnClickListener(null);
    viewAppRl = null;
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewAddressRl.setOnClickListener(null);
    viewAddressRl = null;
    viewBindRl.setOnClickListener(null);
    viewBindRl = null;
    viewCachingRl.setOnClickListener(null);
    viewCachingRl = null;
  }
}

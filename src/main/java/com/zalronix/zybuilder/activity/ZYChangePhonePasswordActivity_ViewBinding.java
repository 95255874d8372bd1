/*
 * Binds ZYChangePhonePasswordActivity's title, password input and two eye icons to its fields. It
 * sends taps on both icons, the back view and the submit button to the activity's onClick. unbind
 * nulls the four fields, removes all four listeners, and throws if it runs a second time.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYChangePhonePasswordActivity_ViewBinding implements Unbinder {
  private ZYChangePhonePasswordActivity target;

  /**
   * The reveal icon is both a field and a click target. This reference lets unbind remove its
   * listener after the field is cleared.
   */
  private View viewPasswordIv;

  /**
   * The same arrangement as the reveal icon, for the masking icon.
   */
  private View viewPasswordNoIv;

  /**
   * Back is a click target only, with no field in the activity.
   */
  private View viewTopTitleBack;

  /**
   * The submit button is a click target only. Its debounced listener limits repeat submits from
   * rapid taps.
   */
  private View viewPasswordBt;

  @UiThread
  public ZYChangePhonePasswordActivity_ViewBinding(ZYChangePhonePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYChangePhonePasswordActivity_ViewBinding(final ZYChangePhonePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.activityChangePhonePassword = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_password, "field 'activityChangePhonePassword'", EditText.class);
    // One lookup serves both the field cast and the listener. onClick toggles this icon's
    // visibility against the other icon.
    view = Utils.findRequiredView(source, R.id.activity_change_phone_password_iv, "field 'activityChangePhonePasswordIv' and method 'onClick'");
    target.activityChangePhonePasswordIv = Utils.castView(view, R.id.activity_change_phone_password_iv, "field 'activityChangePhonePasswordIv'", ImageView.class);
    viewPasswordIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The masking icon is bound the same way. Both icons must exist in the layout, even though
    // only one is visible at a time.
    view = Utils.findRequiredView(source, R.id.activity_change_phone_password_no_iv, "field 'activityChangePhonePasswordNoIv' and method 'onClick'");
    target.activityChangePhonePasswordNoIv = Utils.castView(view, R.id.activity_change_phone_password_no_iv, "field 'activityChangePhonePasswordNoIv'", ImageView.class);
    viewPasswordNoIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and submit are looked up without a cast, because only their click events are used.
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_change_phone_password_bt, "method 'onClick'");
    viewPasswordBt = view;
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
    ZYChangePhonePasswordActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleContentTv = null;
    target.activityChangePhonePassword = null;
    target.activityChangePhonePasswordIv = null;
    target.activityChangePhonePasswordNoIv = null;

    // Removing every listener drops the anonymous classes' references to the activity, one per
    // clickable view.
    viewPasswordIv.setOnClickListener(null);
    viewPasswordIv = null;
    viewPasswordNoIv.setOnClickListener(null);
    viewPasswordNoIv = null;
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewPasswordBt.setOnClickListener(null);
    viewPasswordBt = null;
  }
}

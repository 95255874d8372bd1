/*
 * Binds ZYChangePhoneActivity's title and phone input to its fields. It also sends taps on the
 * back view and the submit button to the activity's onClick. unbind nulls both fields, removes
 * both listeners, and throws on a second call.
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

public class ZYChangePhoneActivity_ViewBinding implements Unbinder {
  private ZYChangePhoneActivity target;

  /**
   * The submit button has no field in the activity, so this reference exists only for unbind.
   */
  private View viewChangePhoneBt;

  /**
   * Like the submit button, the back view is kept here only so its listener can be removed.
   */
  private View viewTopTitleBack;

  @UiThread
  public ZYChangePhoneActivity_ViewBinding(ZYChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYChangePhoneActivity_ViewBinding(final ZYChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The EditText cast is checked at bind time. A layout whose id holds another view type fails
    // when the activity binds.
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.activityChangePhone = Utils.findRequiredViewAsType(source, R.id.activity_change_phone, "field 'activityChangePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    // Both click targets share one debounced path into target.onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_change_phone_bt, "method 'onClick'");
    viewChangePhoneBt = view;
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
    ZYChangePhoneActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught by this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleContentTv = null;
    target.activityChangePhone = null;

    // Removing the listeners frees the references the anonymous classes hold to the activity.
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewChangePhoneBt.setOnClickListener(null);
    viewChangePhoneBt = null;
  }
}

/*
 * Binds ZYChangePasswordActivity's title and three password inputs to its fields. It also sends
 * clicks on the back and finish views to the activity's single onClick, which tells them apart by
 * view id. unbind clears the four fields, detaches both listeners, and throws if called a second
 * time.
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

public class ZYChangePasswordActivity_ViewBinding implements Unbinder {
  private ZYChangePasswordActivity target;

  /**
   * Kept only so unbind can remove this view's listener. The activity has no field for the back
   * view.
   */
  private View viewTopTitleBack;

  /**
   * Kept for the same reason as the back view: the finish button is a click target only.
   */
  private View viewChangePasswordFinish;

  @UiThread
  public ZYChangePasswordActivity_ViewBinding(ZYChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYChangePasswordActivity_ViewBinding(final ZYChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view and casts it to the declared class. A missing id or a wrong type
    // fails at bind time, not later when the field is used.
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.activityChangePasswordOrd = Utils.findRequiredViewAsType(source, R.id.activity_change_password_ord, "field 'activityChangePasswordOrd'", EditText.class);
    target.activityChangePasswordNew = Utils.findRequiredViewAsType(source, R.id.activity_change_password_new, "field 'activityChangePasswordNew'", EditText.class);
    target.activityChangePasswordConfirmPwd = Utils.findRequiredViewAsType(source, R.id.activity_change_password_confirmPwd, "field 'activityChangePasswordConfirmPwd'", EditText.class);
    // These views are click targets only, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap on finish does not
    // build two presenters at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_change_password_finish, "method 'onClick'");
    viewChangePasswordFinish = view;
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
    ZYChangePasswordActivity target = this.target;
    // Checking and clearing target first makes a repeated unbind fail loudly instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleContentTv = null;
    target.activityChangePasswordOrd = null;
    target.activityChangePasswordNew = null;
    target.activityChangePasswordConfirmPwd = null;

    // Detaching the listeners drops the references the anonymous classes hold to the activity.
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewChangePasswordFinish.setOnClickListener(null);
    viewChangePasswordFinish = null;
  }
}

/*
 * Binds ZYChangePhoneCodeActivity's title, sent-to label, send view and PhoneCode input to its
 * fields. It also sends taps on the send, back and verify views to the activity's onClick. unbind
 * clears the four fields, then the three listeners, and throws if it is repeated.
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
import com.zalronix.zybuilder.customview.PhoneCode;

public class ZYChangePhoneCodeActivity_ViewBinding implements Unbinder {
  private ZYChangePhoneCodeActivity target;

  /**
   * Back has no activity field, so this reference exists only for unbind.
   */
  private View viewTopTitleBack;

  /**
   * The send view is both a field and a click target. This copy stays valid for removing its
   * listener after the field is nulled.
   */
  private View viewCodeSend;

  /**
   * The verify button is a click target only, kept here for unbind.
   */
  private View viewCodeBt;

  @UiThread
  public ZYChangePhoneCodeActivity_ViewBinding(ZYChangePhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYChangePhoneCodeActivity_ViewBinding(final ZYChangePhoneCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.activityChangePhoneCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_code_tv, "field 'activityChangePhoneCodeTv'", TextView.class);
    // One lookup feeds both the field cast and the listener. The countdown timer in the activity
    // later changes this same view's text and clickable state.
    view = Utils.findRequiredView(source, R.id.activity_change_phone_code_send, "field 'activityChangePhoneCodeSend' and method 'onClick'");
    target.activityChangePhoneCodeSend = Utils.castView(view, R.id.activity_change_phone_code_send, "field 'activityChangePhoneCodeSend'", TextView.class);
    viewCodeSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound to the custom PhoneCode class, whose getPhoneCode the activity reads when verifying.
    target.activityChangePhoneCode = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_code, "field 'activityChangePhoneCode'", PhoneCode.class);
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The verify button's debounced listener keeps a double tap from building two verify
    // presenters back to back.
    view = Utils.findRequiredView(source, R.id.activity_change_phone_code_bt, "method 'onClick'");
    viewCodeBt = view;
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
    ZYChangePhoneCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleContentTv = null;
    target.activityChangePhoneCodeTv = null;
    target.activityChangePhoneCodeSend = null;
    target.activityChangePhoneCode = null;

    // Each view had its own anonymous listener, so each listener is removed separately.
    viewCodeSend.setOnClickListener(null);
    viewCodeSend = null;
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewCodeBt.setOnClickListener(null);
    viewCodeBt = null;
  }
}

/*
 * Wires ZYRegisterActivity to activity_register through ButterKnife. The constructor finds the
 * title, the three input fields and the two level icons, and writes them into the activity. Each
 * of the five clickable views is kept in its own field here and gets a DebouncingOnClickListener.
 * That listener passes the clicked view to target.onClick, which tells them apart by id. unbind
 * nulls the activity's seven bound fields and removes every listener.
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

/**
 * Binds ZYRegisterActivity's activity_register views into its fields and sends the clicks of the
 * back, send-code, level and bind views to target.onClick. unbind() undoes both, once per instance.
 */
public class ZYRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private ZYRegisterActivity target;

  /**
   * This field and the four after it hold the clickable views only so unbind can detach their
   * listeners. Of these five, only Count_down_time is also an activity field.
   */
  private View viewTopTitleBack;

  private View viewCountDownTime;

  private View viewRlOne;

  private View viewRlTwo;

  private View viewCodeRegister;

  @UiThread
  public ZYRegisterActivity_ViewBinding(ZYRegisterActivity target) {
    // The one-argument form searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYRegisterActivity_ViewBinding(final ZYRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // is of another type, so a layout mismatch shows up at bind time.
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.etSms, "field 'etSms'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single onClick switch on the view's id.
        target.onClick(p0);
      }
    });
    // Count_down_time is both a field and a click target. findRequiredView fetches it once,
    // castView checks that it is a TextView, and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.Count_down_time, "field 'countDownTime' and method 'onClick'");
    target.countDownTime = Utils.castView(view, R.id.Count_down_time, "field 'countDownTime'", TextView.class);
    viewCountDownTime = view;
    // A second click on any debounced view before the main thread runs again is dropped. This
    // keeps a quick double tap from sending two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlOne and rlTwo are bound only as click targets. The activity reads them solely through the
    // id switch in onClick.
    view = Utils.findRequiredView(source, R.id.rlOne, "method 'onClick'");
    viewRlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTwo, "method 'onClick'");
    viewRlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bind view's clicks also go through debouncing, so one quick double tap sends the
    // registration once.
    view = Utils.findRequiredView(source, R.id.code_register, "method 'onClick'");
    viewCodeRegister = view;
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
    ZYRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view from the
    // old layout.
    target.topTitleContentTv = null;
    target.etPhone = null;
    target.etSms = null;
    target.etPwd = null;
    target.countDownTime = null;
    target.iv1 = null;
    target.iv2 = null;

    // Listeners come off after the fields are nulled. The view references here are separate from
    // the activity's, so detaching still reaches the views.
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewCountDownTime.setOnClickListener(null);
    viewCountDownTime = null;
    viewRlOne.setOnClickListener(null);
    viewRlOne = null;
    viewRlTwo.setOnClickListener(null);
    viewRlTwo = null;
    viewCodeRegister.setOnClickListener(null);
    viewCodeRegister = null;
  }
}

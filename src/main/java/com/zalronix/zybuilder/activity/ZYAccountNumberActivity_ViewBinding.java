/*
 * Connects ZYAccountNumberActivity's title and phone text fields to views in a source view, and
 * sends clicks on three views to one onClick: the back arrow, the password row and the phone row.
 * The activity tells the clicks apart by view id. unbind reverses everything: it nulls the target
 * and both fields and removes all three listeners. The one-argument constructor searches the
 * activity window's decor view.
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

public class ZYAccountNumberActivity_ViewBinding implements Unbinder {
  private ZYAccountNumberActivity target;

  private View viewTopTitleBack;

  private View viewActivityAccountNumberPassword;

  private View viewActivityAccountNumberCell;

  @UiThread
  public ZYAccountNumberActivity_ViewBinding(ZYAccountNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYAccountNumberActivity_ViewBinding(final ZYAccountNumberActivity target,
      View source) {
    this.target = target;

    View view;
    // Both field lookups throw, naming the field, when the id is missing or the view is not a
    // TextView.
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.activityAccountNumberPhone = Utils.findRequiredViewAsType(source, R.id.activity_account_number_phone, "field 'activityAccountNumberPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    // Each click listener is debounced, so rapid repeat taps on the same row call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_number_password, "method 'onClick'");
    viewActivityAccountNumberPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_number_cell, "method 'onClick'");
    viewActivityAccountNumberCell = view;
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
    ZYAccountNumberActivity target = this.target;
    // Calling unbind twice throws IllegalStateException because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleContentTv = null;
    target.activityAccountNumberPhone = null;

    // Each listener is removed before its reference is dropped, so the views keep no path to the
    // activity.
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewActivityAccountNumberPassword.setOnClickListener(null);
    viewActivityAccountNumberPassword = null;
    viewActivityAccountNumberCell.setOnClickListener(null);
    viewActivityAccountNumberCell = null;
  }
}

/*
 * Looks up ZYCouponActivity's single RecyclerView under a root view and stores it in the
 * activity's field; without a root, the window's decor view is searched. unbind nulls the field
 * and throws if called twice.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYCouponActivity_ViewBinding implements Unbinder {
  private ZYCouponActivity target;

  @UiThread
  public ZYCouponActivity_ViewBinding(ZYCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCouponActivity_ViewBinding(ZYCouponActivity target, View source) {
    this.target = target;

    target.activityCouponRv = Utils.findRequiredViewAsType(source, R.id.activity_coupon_rv, "field 'activityCouponRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCouponActivity target = this.target;
    // target is cleared before the field, so a repeated unbind fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCouponRv = null;
  }
}

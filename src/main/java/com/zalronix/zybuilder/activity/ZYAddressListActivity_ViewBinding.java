/*
 * Connects ZYAddressListActivity's title text and RecyclerView fields to views in a source view,
 * and sends clicks on the back arrow and the add button to the activity's onClick. unbind nulls
 * the target and both fields and removes both listeners, so the views hold no reference to the
 * activity. The one-argument constructor uses the activity window's decor view as the source.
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

public class ZYAddressListActivity_ViewBinding implements Unbinder {
  private ZYAddressListActivity target;

  private View viewTopTitleBack;

  private View viewActivityAddressListBt;

  @UiThread
  public ZYAddressListActivity_ViewBinding(ZYAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYAddressListActivity_ViewBinding(final ZYAddressListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.activityAddressListRv = Utils.findRequiredViewAsType(source, R.id.activity_address_list_rv, "field 'activityAddressListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    // The debounced listener drops rapid repeat taps, so the add screen is not started twice by
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_address_list_bt, "method 'onClick'");
    viewActivityAddressListBt = view;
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
    ZYAddressListActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleContentTv = null;
    target.activityAddressListRv = null;

    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewActivityAddressListBt.setOnClickListener(null);
    viewActivityAddressListBt = null;
  }
}

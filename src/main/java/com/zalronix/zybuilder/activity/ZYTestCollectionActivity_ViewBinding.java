/*
 * Binds ZYTestCollectionActivity's annotated views by id from a root view and sends taps on the
 * back button to the activity's onClick. The constructor fills the activity's fields and keeps the
 * back view, so unbind() can later null those fields and remove its listener. The activity must
 * not use the fields after unbind().
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.R;

/**
 * Binds ZYTestCollectionActivity's views and click handlers; unbind() must be called exactly once to undo them.
 */
public class ZYTestCollectionActivity_ViewBinding implements Unbinder {
  private ZYTestCollectionActivity target;

  private View viewTopTitleBack;

  @UiThread
  public ZYTestCollectionActivity_ViewBinding(ZYTestCollectionActivity target) {
    // With no root given, lookup starts at the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTestCollectionActivity_ViewBinding(final ZYTestCollectionActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and serves as both the ivBack field and the click source.
    // The description string appears in the error if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.top_title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.top_title_back, "field 'ivBack'", ImageView.class);
    viewTopTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'mTitleView'", TextView.class);
    target.slMyCollectTab = Utils.findRequiredViewAsType(source, R.id.slMyCollectTab, "field 'slMyCollectTab'", SlidingTabLayout.class);
    target.vpMyCollect = Utils.findRequiredViewAsType(source, R.id.vpMyCollect, "field 'vpMyCollect'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTestCollectionActivity target = this.target;
    // A second unbind() fails here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTitleView = null;
    target.slMyCollectTab = null;
    target.vpMyCollect = null;

    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
  }
}

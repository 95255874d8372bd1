/*
 * Connects YouHuiQuanActivity's tab layout and pager fields to views found in a source view, and
 * sends clicks on the back and notice icons to the activity's onClick. unbind undoes every step:
 * it clears the target, nulls the fields and removes both listeners. The one-argument constructor
 * uses the activity window's decor view as the source.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

public class YouHuiQuanActivity_ViewBinding implements Unbinder {
  private YouHuiQuanActivity target;

  private View viewIvBack;

  private View viewIvNotice;

  @UiThread
  public YouHuiQuanActivity_ViewBinding(YouHuiQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouHuiQuanActivity_ViewBinding(final YouHuiQuanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNotice, "method 'onClick'");
    viewIvNotice = view;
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
    YouHuiQuanActivity target = this.target;
    // A second unbind throws instead of passing silently. The target is nulled first, which marks
    // the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
  }
}

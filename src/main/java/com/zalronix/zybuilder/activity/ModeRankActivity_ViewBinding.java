/*
 * Connects ModeRankActivity to its layout by assigning the banner, pager and tab strip fields. It
 * routes clicks on ivBack, tvKf and tvShare to the activity's single onClick, which switches on
 * the view id. The clickable views are kept in fields so unbind can detach their listeners, and
 * unbind clears everything the constructor set.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

public class ModeRankActivity_ViewBinding implements Unbinder {
  private ModeRankActivity target;

  private View viewIvBack;

  private View viewTvKf;

  private View viewTvShare;

  @UiThread
  public ModeRankActivity_ViewBinding(ModeRankActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModeRankActivity_ViewBinding(final ModeRankActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has another type makes the lookup throw, naming the field in the
    // given description.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.vpMode = Utils.findRequiredViewAsType(source, R.id.vpMode, "field 'vpMode'", ViewPager.class);
    target.slTab = Utils.findRequiredViewAsType(source, R.id.slTab, "field 'slTab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener ignores clicks that arrive in quick succession across views, so a
    // double tap on share requests only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKf, "method 'onClick'");
    viewTvKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    viewTvShare = view;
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
    ModeRankActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.vpMode = null;
    target.slTab = null;

    // Detaching the listeners stops them from keeping a reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvKf.setOnClickListener(null);
    viewTvKf = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}

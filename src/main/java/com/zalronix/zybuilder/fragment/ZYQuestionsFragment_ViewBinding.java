/*
 * Connects ZYQuestionsFragment to its layout. The constructor looks up each required view in
 * source, fills the fragment's fields and sends clicks on the message, more and support views to
 * the fragment's onClick. unbind undoes all of this. Both run on the UI thread, and unbind may run
 * only once per binding.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

public class ZYQuestionsFragment_ViewBinding implements Unbinder {
  private ZYQuestionsFragment target;

  /**
   * These views carry click listeners and are kept so unbind can remove them. The support view has
   * no fragment field, so keFuView is its only reference.
   */
  private View msgView;
  private View moreView;
  private View keFuView;

  @UiThread
  public ZYQuestionsFragment_ViewBinding(final ZYQuestionsFragment target, View source) {
    this.target = target;

    // findRequiredView and its variants throw if the id is missing from source, and the quoted
    // text names the field or method in that error.
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    msgView = view;
    // DebouncingOnClickListener ignores further clicks until its pending reset runs, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.ivMore, "field 'tvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slTab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", ViewPager.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'rlTop'", RelativeLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.ivKeFu, "method 'onClick'");
    keFuView = view;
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
    ZYQuestionsFragment target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references that link the views and the fragment.
    target.ivNotice = null;
    target.ivMsg = null;
    target.tvMore = null;
    target.slidingTabLayout = null;
    target.vpHome = null;
    target.rlTop = null;
    target.viewTop = null;

    msgView.setOnClickListener(null);
    msgView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    keFuView.setOnClickListener(null);
    keFuView = null;
  }
}

/*
 * Binds CourseFragment's tab strip, pager, top bar and viewTop from the inflated source view.
 * Clicks on tvMyCourse and ivKeFu both go to the fragment's single onClick, which tells them apart
 * by view id. The constructor has to run on the UI thread before the fragment uses those fields,
 * and unbind reverses it once.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Both clickable views are held only so unbind can remove their listeners.
   */
  private View tvMyCourseView;

  private View ivKeFuView;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.slTab = Utils.findRequiredViewAsType(source, R.id.slTab, "field 'slTab'", SlidingTabLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vpCourse, "field 'vpCourse'", ViewPager.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'rlTop'", RelativeLayout.class);
    // viewTop is bound as a plain View with no type check, since the fragment only passes it to
    // the status-bar setup.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.tvMyCourse, "method 'onClick'");
    tvMyCourseView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivKeFu, "method 'onClick'");
    ivKeFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slTab = null;
    target.vpCourse = null;
    target.rlTop = null;
    target.viewTop = null;

    // Detaching both listeners keeps the header views from calling into the fragment after its
    // view is torn down.
    tvMyCourseView.setOnClickListener(null);
    tvMyCourseView = null;
    ivKeFuView.setOnClickListener(null);
    ivKeFuView = null;
  }
}

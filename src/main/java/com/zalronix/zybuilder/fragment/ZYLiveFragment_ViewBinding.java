/*
 * Binds the live-class screen's views into ZYLiveFragment and routes clicks on live_tioimage and
 * Course to its single onClick, which tells them apart by id. The two clickable views are kept in
 * fields here so that unbind can detach their listeners as well as null the fragment's fields.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZYLiveFragment_ViewBinding implements Unbinder {
  private ZYLiveFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View liveTioimageView;

  private View courseView;

  @UiThread
  public ZYLiveFragment_ViewBinding(final ZYLiveFragment target, View source) {
    this.target = target;

    View view;
    // A plain lookup followed by castView lets one view serve as both field and click source. The
    // error message names the field and the method, so a missing id points to both.
    view = Utils.findRequiredView(source, R.id.live_tioimage, "field 'liveTioimage' and method 'onClick'");
    target.liveTioimage = Utils.castView(view, R.id.live_tioimage, "field 'liveTioimage'", ImageView.class);
    liveTioimageView = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a double
    // tap starts the playback activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.liveListview = Utils.findRequiredViewAsType(source, R.id.live_listview, "field 'liveListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Course, "field 'Course' and method 'onClick'");
    target.Course = Utils.castView(view, R.id.Course, "field 'Course'", TextView.class);
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.liveCourse = Utils.findRequiredViewAsType(source, R.id.live_Course, "field 'liveCourse'", LinearLayout.class);
    target.livePullfresh = Utils.findRequiredViewAsType(source, R.id.live_pullfresh, "field 'livePullfresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveTioimage = null;
    target.liveListview = null;
    target.Course = null;
    target.liveCourse = null;
    target.livePullfresh = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    liveTioimageView.setOnClickListener(null);
    liveTioimageView = null;
    courseView.setOnClickListener(null);
    courseView = null;
  }
}

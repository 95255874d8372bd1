/*
 * Assigns CourseItemBuyLiveFragment's refresh layout, status view and list from the inflated
 * source view. Row taps are handled through the adapter, so no listeners are bound here. The
 * constructor runs on the UI thread before the fragment uses these fields.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.MultipleStatusView;

public class CourseItemBuyLiveFragment_ViewBinding implements Unbinder {
  private CourseItemBuyLiveFragment target;

  @UiThread
  public CourseItemBuyLiveFragment_ViewBinding(CourseItemBuyLiveFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup throw, so layout mismatches show up at
    // bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseItemBuyLiveFragment target = this.target;
    // A second unbind throws, and after the first one the three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.multipleStatusView = null;
    target.rvCourse = null;
  }
}

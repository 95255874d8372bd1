/*
 * Binds the tab layout and the custom pager (ViewPagerUtils) from the inflated layout, failing
 * with IllegalStateException if either id is missing or of another type, and clears both on
 * unbind.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.utils.ViewPagerUtils;

public class ZYMyCurriculumFragment_ViewBinding implements Unbinder {
  private ZYMyCurriculumFragment target;

  @UiThread
  public ZYMyCurriculumFragment_ViewBinding(ZYMyCurriculumFragment target, View source) {
    this.target = target;

    target.curriculumTablayout = Utils.findRequiredViewAsType(source, R.id.curriculum_tablayout, "field 'curriculumTablayout'", TabLayout.class);
    target.curriculumViewpage = Utils.findRequiredViewAsType(source, R.id.curriculum_viewpage, "field 'curriculumViewpage'", ViewPagerUtils.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled first, so a repeated unbind throws "Bindings
    // already cleared." instead of running twice.
    ZYMyCurriculumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curriculumTablayout = null;
    target.curriculumViewpage = null;
  }
}

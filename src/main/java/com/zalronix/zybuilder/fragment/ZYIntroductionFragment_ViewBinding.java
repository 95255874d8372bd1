/*
 * Binds ivCourse from the inflated layout and clears it again on unbind. The lookup throws if the
 * id is absent or the view is not an ImageView.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYIntroductionFragment_ViewBinding implements Unbinder {
  private ZYIntroductionFragment target;

  @UiThread
  public ZYIntroductionFragment_ViewBinding(ZYIntroductionFragment target, View source) {
    this.target = target;

    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.ivCourse, "field 'ivCourse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYIntroductionFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourse = null;
  }
}

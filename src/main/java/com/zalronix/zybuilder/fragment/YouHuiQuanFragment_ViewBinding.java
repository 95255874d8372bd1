/*
 * Butter Knife binding that assigns the status view and the coupon RecyclerView to
 * YouHuiQuanFragment. findRequiredViewAsType throws if either id is missing or has the wrong type.
 * unbind nulls both fields and refuses to run twice.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.MultipleStatusView;

public class YouHuiQuanFragment_ViewBinding implements Unbinder {
  private YouHuiQuanFragment target;

  @UiThread
  public YouHuiQuanFragment_ViewBinding(YouHuiQuanFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // The view id rvYouHui is bound to the field named recyclerView; the quoted name only appears
    // in the failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvYouHui, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouHuiQuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind reaches the exception above.
    this.target = null;

    target.multipleStatusView = null;
    target.recyclerView = null;
  }
}

/*
 * Writes a ModeAlreadyJoinFragment's status view and RecyclerView fields from its inflated layout,
 * and clears them again on unbind. A missing or mistyped view makes the constructor throw
 * IllegalStateException at bind time.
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

public class ModeAlreadyJoinFragment_ViewBinding implements Unbinder {
  private ModeAlreadyJoinFragment target;

  @UiThread
  public ModeAlreadyJoinFragment_ViewBinding(ModeAlreadyJoinFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvModeTest, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Must run once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModeAlreadyJoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.recyclerView = null;
  }
}

/*
 * Binds the list and the refresh layout of ZYZhangJieListFragment by id, and sets them back to
 * null on unbind. The constructor fails if either view is missing from the layout.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZYZhangJieListFragment_ViewBinding implements Unbinder {
  private ZYZhangJieListFragment target;

  @UiThread
  public ZYZhangJieListFragment_ViewBinding(ZYZhangJieListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tiku_zhangjie_listview, "field 'mRecyclerView'", ExpandableListView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.subject_list_ptrlayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYZhangJieListFragment target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
  }
}

/*
 * Binds ZYSubjectFragment to its layout through ButterKnife. The constructor looks up the list and
 * refresh views by id and stores them in the fragment's fields, and unbind clears them again. Both
 * lookups are required, so a layout lacking either id fails at bind time.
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

public class ZYSubjectFragment_ViewBinding implements Unbinder {
  private ZYSubjectFragment target;

  @UiThread
  public ZYSubjectFragment_ViewBinding(ZYSubjectFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.subject_list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYSubjectFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

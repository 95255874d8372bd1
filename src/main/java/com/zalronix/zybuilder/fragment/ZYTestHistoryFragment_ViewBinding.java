/*
 * Binds ZYTestHistoryFragment to its layout with ButterKnife. The constructor looks up six
 * required views by id, stores them in the fragment's fields, and routes clicks on the select-all
 * text and the delete area to the fragment's onClick. The two clickable views are also kept here,
 * so unbind can detach their listeners after nulling the fragment's fields. unbind may run only
 * once; a second call throws.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.zybuilder.R;

public class ZYTestHistoryFragment_ViewBinding implements Unbinder {
  private ZYTestHistoryFragment target;

  /**
   * Kept only so unbind can remove the click listeners later.
   */
  private View selectAllClickView;
  private View deleteClickView;

  @UiThread
  public ZYTestHistoryFragment_ViewBinding(final ZYTestHistoryFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.test_history_list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditLayout = Utils.findRequiredView(source, R.id.test_history_edit_layout, "field 'mEditLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.test_history_selectall_view, "field 'mSelectAllView' and method 'onClick'");
    target.mSelectAllView = Utils.castView(view, R.id.test_history_selectall_view, "field 'mSelectAllView'", TextView.class);
    selectAllClickView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so
    // rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_history_delete_layout, "field 'mDeleteLayout' and method 'onClick'");
    // The delete area is stored as a plain View because the fragment only enables, disables and
    // clicks it.
    target.mDeleteLayout = view;
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSelectCountView = Utils.findRequiredViewAsType(source, R.id.test_history_select_countview, "field 'mSelectCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTestHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEditLayout = null;
    target.mSelectAllView = null;
    target.mDeleteLayout = null;
    target.mSelectCountView = null;

    // The listeners are detached so these views no longer call into the fragment after unbinding.
    selectAllClickView.setOnClickListener(null);
    selectAllClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}

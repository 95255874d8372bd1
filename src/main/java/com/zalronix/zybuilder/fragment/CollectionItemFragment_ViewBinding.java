/*
 * Looks up the five views CollectionItemFragment needs in the inflated source view and stores them
 * straight into the fragment's fields. It also sends clicks on the rlAll row to the fragment's
 * onClick. The constructor must run on the UI thread before the fragment touches those fields, and
 * unbind undoes every assignment and may be called only once.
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
import com.zalronix.zybuilder.customview.MultipleStatusView;

public class CollectionItemFragment_ViewBinding implements Unbinder {
  private CollectionItemFragment target;

  /**
   * Kept only so unbind can detach the click listener, since the fragment has no field for this
   * view.
   */
  private View rlAllView;

  @UiThread
  public CollectionItemFragment_ViewBinding(final CollectionItemFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so a layout without one of these views
    // fails here instead of later with a null field.
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rvCollect, "field 'rvCollect'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
    target.tvAllTitle = Utils.findRequiredViewAsType(source, R.id.tvAllTitle, "field 'tvAllTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAll, "method 'onClick'");
    rlAllView = view;
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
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
    CollectionItemFragment target = this.target;
    // A second unbind call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollect = null;
    target.smartRefreshLayout = null;
    target.multipleStatusView = null;
    target.tvAllCount = null;
    target.tvAllTitle = null;

    // Removing the listener stops the row from calling back into a fragment whose view is gone.
    rlAllView.setOnClickListener(null);
    rlAllView = null;
  }
}

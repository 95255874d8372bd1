/*
 * Binds the back image and the subject RecyclerView of ZYIntelligentActivity. The back image also
 * gets a debounced listener that passes the clicked view to the activity's onClick.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

/**
 * Binds ZYIntelligentActivity's views and click handlers; unbind() must be called exactly once to undo them.
 */
public class ZYIntelligentActivity_ViewBinding implements Unbinder {
  private ZYIntelligentActivity target;

  private View viewTopTitleBack;

  @UiThread
  public ZYIntelligentActivity_ViewBinding(ZYIntelligentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYIntelligentActivity_ViewBinding(final ZYIntelligentActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once as a View so the same instance serves as both listener holder and field, then
    // castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.top_title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.top_title_back, "field 'ivBack'", ImageView.class);
    viewTopTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set here, because subject taps go through the adapter's OnItemClickListener
    // that the activity sets in initData.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.intelligent_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYIntelligentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mRecyclerView = null;

    // The private reference is still needed here because target.ivBack was just set to null.
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
  }
}

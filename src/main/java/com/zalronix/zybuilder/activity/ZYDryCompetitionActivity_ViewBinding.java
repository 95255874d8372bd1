/*
 * Finds ZYDryCompetitionActivity's title text, list, refresh layout and notification prompt under
 * a source view and stores them in its fields. It routes clicks on five views to onViewClicked,
 * which sorts them by view id. Only the prompt is both a field and a click target; the back arrow,
 * ivKeFu, tvBeforeMode and tvModeRank are kept only here so their listeners can be removed later.
 * unbind may run once: it nulls the four fields and clears all five listeners, and a second call
 * throws IllegalStateException.
 */
package com.zalronix.zybuilder.activity;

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

public class ZYDryCompetitionActivity_ViewBinding implements Unbinder {
  private ZYDryCompetitionActivity target;

  private View viewOpenNew;

  private View viewTitleBack;

  private View viewKeFu;

  private View viewBeforeMode;

  private View viewModeRank;

  @UiThread
  public ZYDryCompetitionActivity_ViewBinding(ZYDryCompetitionActivity target) {
    // Searching from the decor view requires the content view to be set first; otherwise a
    // required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDryCompetitionActivity_ViewBinding(final ZYDryCompetitionActivity target, View source) {
    this.target = target;

    View view;
    target.activityDryTitleContent = Utils.findRequiredViewAsType(source, R.id.activity_dry_title_content, "field 'activityDryTitleContent'", TextView.class);
    target.activityDryRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_dry_recyclerview, "field 'activityDryRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The same view is cast into textOpenNew and kept in viewOpenNew, because unbind nulls the
    // field but still has to detach the listener.
    view = Utils.findRequiredView(source, R.id.tvOpenNew, "field 'textOpenNew' and method 'onViewClicked'");
    target.textOpenNew = Utils.castView(view, R.id.tvOpenNew, "field 'textOpenNew'", TextView.class);
    viewOpenNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow has no field in the activity, so this reference is the only way unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.activity_dry_title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivKeFu, "method 'onViewClicked'");
    viewKeFu = view;
    // Each wrapper debounces, so a fast double tap on one of these views calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBeforeMode, "method 'onViewClicked'");
    viewBeforeMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModeRank, "method 'onViewClicked'");
    viewModeRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDryCompetitionActivity target = this.target;
    // Nulling target first makes a second unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityDryTitleContent = null;
    target.activityDryRecyclerview = null;
    target.mRefreshLayout = null;
    target.textOpenNew = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity alive.
    viewOpenNew.setOnClickListener(null);
    viewOpenNew = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewKeFu.setOnClickListener(null);
    viewKeFu = null;
    viewBeforeMode.setOnClickListener(null);
    viewBeforeMode = null;
    viewModeRank.setOnClickListener(null);
    viewModeRank = null;
  }
}

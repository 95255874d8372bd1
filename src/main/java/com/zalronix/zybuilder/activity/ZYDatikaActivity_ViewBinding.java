/*
 * Finds ZYDatikaActivity's title, list, commit button, back arrow and root layout under a source
 * view and stores them in the activity's fields. Clicks on the commit button and on the back arrow
 * both go to the activity's onClick. unbind may run only once, after binding: it nulls those
 * fields and detaches both listeners, and a second call throws.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYDatikaActivity_ViewBinding implements Unbinder {
  private ZYDatikaActivity target;

  private View viewCommitAnswer;

  private View viewTitleBack;

  @UiThread
  public ZYDatikaActivity_ViewBinding(ZYDatikaActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDatikaActivity_ViewBinding(final ZYDatikaActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.datika_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The button is also kept in viewCommitAnswer, so unbind can still remove its listener after
    // the activity's mCommitView field has been nulled.
    view = Utils.findRequiredView(source, R.id.datika_commit_answer_btn, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.datika_commit_answer_btn, "field 'mCommitView'", TextView.class);
    viewCommitAnswer = view;
    // The debouncing wrapper drops a quick second tap, so onClick is not called twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.top_title_back, "field 'ivBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before anything else makes a repeated unbind fail at once with
    // IllegalStateException.
    ZYDatikaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mCommitView = null;
    target.ivBack = null;
    target.llAll = null;

    // The anonymous listeners hold the final target, so clearing them stops the views from keeping
    // the activity reachable.
    viewCommitAnswer.setOnClickListener(null);
    viewCommitAnswer = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}

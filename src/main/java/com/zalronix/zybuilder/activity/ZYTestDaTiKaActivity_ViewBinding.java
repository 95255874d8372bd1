/*
 * Looks up the test activity's views by id from a root view, stores them in the activity's fields,
 * and sends clicks on the commit button and the back arrow to the activity's onClick(View). unbind
 * undoes this: it clears the fields and detaches both listeners, and it may be called only once.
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

public class ZYTestDaTiKaActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value is how unbind detects that bindings were
   * already cleared.
   */
  private ZYTestDaTiKaActivity target;

  /**
   * The clickable views are kept here as well so unbind can still remove their listeners after the
   * activity's fields have been nulled.
   */
  private View viewCommitAnswerBtn;

  private View viewTopTitleBack;

  @UiThread
  public ZYTestDaTiKaActivity_ViewBinding(ZYTestDaTiKaActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTestDaTiKaActivity_ViewBinding(final ZYTestDaTiKaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text goes into that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.datika_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.datika_commit_answer_btn, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.datika_commit_answer_btn, "field 'mCommitView'", TextView.class);
    viewCommitAnswerBtn = view;
    // The debouncing listener filters rapid repeat clicks before forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.top_title_back, "field 'ivBack'", ImageView.class);
    viewTopTitleBack = view;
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
    ZYTestDaTiKaActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mCommitView = null;
    target.ivBack = null;
    target.llAll = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewCommitAnswerBtn.setOnClickListener(null);
    viewCommitAnswerBtn = null;
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
  }
}

/*
 * Connects MyMsgCenterActivity to its layout by assigning its three badge TextViews. It routes
 * clicks on the notice, article and activity rows and on the back button to the activity's single
 * onClick. Each clickable view is kept in a field so unbind can detach its listener. unbind then
 * clears the badge fields and the listeners.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class MyMsgCenterActivity_ViewBinding implements Unbinder {
  private MyMsgCenterActivity target;

  private View viewRlMsgNotice;

  private View viewRlMsgArticle;

  private View viewRlHuoDong;

  private View viewTopTitleBack;

  @UiThread
  public MyMsgCenterActivity_ViewBinding(MyMsgCenterActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMsgCenterActivity_ViewBinding(final MyMsgCenterActivity target, View source) {
    this.target = target;

    View view;
    // A badge view that is missing or is not a TextView makes the lookup throw.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tvNotice2, "field 'tvNotice2'", TextView.class);
    target.tvNotice3 = Utils.findRequiredViewAsType(source, R.id.tvNotice3, "field 'tvNotice3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlMsgNotice, "method 'onClick'");
    viewRlMsgNotice = view;
    // All four listeners call the same onClick, which switches on the view id. Debouncing drops
    // taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMsgArticle, "method 'onClick'");
    viewRlMsgArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHuoDong, "method 'onClick'");
    viewRlHuoDong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgCenterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.tvNotice2 = null;
    target.tvNotice3 = null;

    // Detaching the listeners stops them from keeping a reference to the activity.
    viewRlMsgNotice.setOnClickListener(null);
    viewRlMsgNotice = null;
    viewRlMsgArticle.setOnClickListener(null);
    viewRlMsgArticle = null;
    viewRlHuoDong.setOnClickListener(null);
    viewRlHuoDong = null;
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
  }
}

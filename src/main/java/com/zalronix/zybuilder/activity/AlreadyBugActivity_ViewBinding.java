/*
 * Connects AlreadyBugActivity's annotated fields and its click handler to views found under a root
 * view, and undoes this in unbind(). The one-argument constructor uses the window's decor view as
 * the root. Each required lookup fails if the id is missing or the view has the wrong type. The
 * tvCache view is kept in a field so that unbind() can clear its listener.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.MultipleStatusView;

public class AlreadyBugActivity_ViewBinding implements Unbinder {
  private AlreadyBugActivity target;

  private View viewTvCache;

  @UiThread
  public AlreadyBugActivity_ViewBinding(AlreadyBugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlreadyBugActivity_ViewBinding(final AlreadyBugActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.exlListView, "field 'listView'", ExpandableListView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCache, "method 'onClick'");
    viewTvCache = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before forwarding to
    // onClick.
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
    AlreadyBugActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.multipleStatusView = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Clearing the listener drops the view's reference to the activity that was captured in the
    // anonymous listener.
    viewTvCache.setOnClickListener(null);
    viewTvCache = null;
  }
}

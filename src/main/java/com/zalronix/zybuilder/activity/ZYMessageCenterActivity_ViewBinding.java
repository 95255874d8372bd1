/*
 * Connects ZYMessageCenterActivity to its layout through ButterKnife. The constructor looks up the
 * title text and the list view in source and writes them into the activity's fields. It then wraps
 * the back view's clicks in a DebouncingOnClickListener that calls target.onClick. unbind clears
 * those fields and that listener.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

/**
 * Binds ZYMessageCenterActivity's title and list and sends back clicks to target.onClick. unbind()
 * undoes both, once per instance.
 */
public class ZYMessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it and uses that to reject a second call.
   */
  private ZYMessageCenterActivity target;

  private View viewTopTitleBack;

  @UiThread
  public ZYMessageCenterActivity_ViewBinding(ZYMessageCenterActivity target) {
    // The one-argument form searches the window's decor view, so it only finds the views once the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYMessageCenterActivity_ViewBinding(final ZYMessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.messageCenterRv = Utils.findRequiredViewAsType(source, R.id.message_center_rv, "field 'messageCenterRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMessageCenterActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind throw at once instead of
    // touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleContentTv = null;
    target.messageCenterRv = null;

    // The back view is kept in viewTopTitleBack only so its listener can be removed here; the
    // activity has no field for it.
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
  }
}

/*
 * Finds the share area view, stores it as the activity's llShare, and sends its clicks to the
 * no-argument onClick(); unbind clears the field and the listener, and it throws if called twice.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYWebViewActivity_ViewBinding implements Unbinder {
  private ZYWebViewActivity target;

  /**
   * Kept so unbind can remove the listener after llShare has been cleared.
   */
  private View viewTopShare;

  @UiThread
  public ZYWebViewActivity_ViewBinding(ZYWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYWebViewActivity_ViewBinding(final ZYWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.top_share_view, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.top_share_view, "field 'llShare'", LinearLayout.class);
    viewTopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed, because the activity's handler takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShare = null;

    viewTopShare.setOnClickListener(null);
    viewTopShare = null;
  }
}

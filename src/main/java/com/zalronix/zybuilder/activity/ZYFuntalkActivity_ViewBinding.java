/*
 * Puts the title text view and the web view into the chat activity's fields and attaches a
 * debounced back listener. That listener calls the activity's parameterless onClick and drops the
 * clicked view it receives, because that handler takes no argument.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

/**
 * Binds ZYFuntalkActivity's title and web view and sends back clicks to target.onClick. unbind()
 * undoes both, once per instance.
 */
public class ZYFuntalkActivity_ViewBinding implements Unbinder {
  private ZYFuntalkActivity target;

  /**
   * Back has no activity field, so this reference is what lets unbind detach its listener.
   */
  private View viewTopTitleBack;

  @UiThread
  public ZYFuntalkActivity_ViewBinding(ZYFuntalkActivity target) {
    // Searching from the decor view covers every id in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYFuntalkActivity_ViewBinding(final ZYFuntalkActivity target, View source) {
    this.target = target;

    View view;
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.funtalkWeb = Utils.findRequiredViewAsType(source, R.id.funtalk_web, "field 'funtalkWeb'", WebView.class);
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
    ZYFuntalkActivity target = this.target;
    // The first unbind nulls target, so any later call stops here with an exception instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleContentTv = null;
    target.funtalkWeb = null;

    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
  }
}

/*
 * Connects ZYAgreementActivity's WebView field to the agreement_web view in a source view, and
 * sends clicks on the right-hand back view to the activity's onClick. The one-argument constructor
 * searches the activity window's decor view. unbind nulls the target and the field and removes the
 * listener, and throws if it is called a second time.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

public class ZYAgreementActivity_ViewBinding implements Unbinder {
  private ZYAgreementActivity target;

  private View viewTopTitleRightBack;

  @UiThread
  public ZYAgreementActivity_ViewBinding(ZYAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYAgreementActivity_ViewBinding(final ZYAgreementActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if agreement_web is missing or is not a WebView.
    target.agreementWeb = Utils.findRequiredViewAsType(source, R.id.agreement_web, "field 'agreementWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.top_title_right_back, "method 'onClick'");
    viewTopTitleRightBack = view;
    // A debounced listener, so rapid repeat taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYAgreementActivity target = this.target;
    // The target is null after the first unbind, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementWeb = null;

    viewTopTitleRightBack.setOnClickListener(null);
    viewTopTitleRightBack = null;
  }
}

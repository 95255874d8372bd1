/*
 * Butter Knife binding for the feedback screen: the constructor looks up three required views by
 * id and stores them in the activity's fields. It then gives the back and commit views debounced
 * listeners that both call the activity's single onClick, which tells them apart by view id.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

/**
 * Binds ZYFeedBackActivity's title and two input fields and sends the back and commit clicks to
 * target.onClick. unbind() undoes both, once per instance.
 */
public class ZYFeedBackActivity_ViewBinding implements Unbinder {
  private ZYFeedBackActivity target;

  /**
   * The two clicked views are held here because neither is an activity field, and unbind needs
   * them to remove the listeners.
   */
  private View viewTopTitleBack;

  private View viewFeedbackCommit;

  @UiThread
  public ZYFeedBackActivity_ViewBinding(ZYFeedBackActivity target) {
    // The one-argument form searches the activity's whole window, using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYFeedBackActivity_ViewBinding(final ZYFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes this throw at construction, with the quoted
    // field name in the message.
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    target.feedbackContact = Utils.findRequiredViewAsType(source, R.id.feedback_contact, "field 'feedbackContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    // The debouncing listener ignores a click that arrives before its re-enable step has run on
    // the main thread, so two taps delivered in the same pass reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_commit, "method 'onClick'");
    viewFeedbackCommit = view;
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
    ZYFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleContentTv = null;
    target.feedbackContent = null;
    target.feedbackContact = null;

    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewFeedbackCommit.setOnClickListener(null);
    viewFeedbackCommit = null;
  }
}

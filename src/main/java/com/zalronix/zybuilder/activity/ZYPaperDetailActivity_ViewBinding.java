/*
 * Binds ZYPaperDetailActivity's eleven view fields from the layout and sends taps on four views
 * (back, start, redo and continue) to its onClick(View). Start, redo and continue are both fields
 * and click targets, while the back button is only a click target. As with the other bindings,
 * lookups throw on a missing id or wrong type, the click views are kept so unbind() can detach
 * their listeners, and a second unbind() throws.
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

public class ZYPaperDetailActivity_ViewBinding implements Unbinder {
  private ZYPaperDetailActivity target;

  /**
   * These hold the four clickable views only so unbind() can remove their listeners.
   */
  private View viewBack;

  private View viewRedo;

  private View viewContinue;

  private View viewStart;

  @UiThread
  public ZYPaperDetailActivity_ViewBinding(ZYPaperDetailActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYPaperDetailActivity_ViewBinding(final ZYPaperDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'mTopTitleView'", TextView.class);
    target.mPaperTypeView = Utils.findRequiredViewAsType(source, R.id.paper_details_kaoshi_type, "field 'mPaperTypeView'", TextView.class);
    target.mPaperNameView = Utils.findRequiredViewAsType(source, R.id.paper_details_name_textview, "field 'mPaperNameView'", TextView.class);
    target.mPaperCountView = Utils.findRequiredViewAsType(source, R.id.paper_details_count_textview, "field 'mPaperCountView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.paper_details_time_textview, "field 'mTimeView'", TextView.class);
    target.mManFenView = Utils.findRequiredViewAsType(source, R.id.paper_details_manfen_textview, "field 'mManFenView'", TextView.class);
    // The redo button is both a field and a click target, and it is stored as a plain View with no
    // cast.
    view = Utils.findRequiredView(source, R.id.paper_redo_button, "field 'mRedoButton' and method 'onClick'");
    target.mRedoButton = view;
    viewRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_continue_button, "field 'mCotinueButton' and method 'onClick'");
    // castView checks that the continue button is a TextView and throws if it is not.
    target.mCotinueButton = Utils.castView(view, R.id.paper_continue_button, "field 'mCotinueButton'", TextView.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is only shown or hidden by the activity and gets no listener.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    view = Utils.findRequiredView(source, R.id.paper_start_button, "field 'mStartButton' and method 'onClick'");
    target.mStartButton = view;
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.paperMPaperDec = Utils.findRequiredViewAsType(source, R.id.paper_mPaperDec, "field 'paperMPaperDec'", TextView.class);
    // The back button has no field. Its view is kept only for unbind().
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewBack = view;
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
    ZYPaperDetailActivity target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mPaperTypeView = null;
    target.mPaperNameView = null;
    target.mPaperCountView = null;
    target.mTimeView = null;
    target.mManFenView = null;
    target.mRedoButton = null;
    target.mCotinueButton = null;
    target.mDivider = null;
    target.mStartButton = null;
    target.paperMPaperDec = null;

    // Clearing the listeners releases the anonymous instances that captured target.
    viewRedo.setOnClickListener(null);
    viewRedo = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

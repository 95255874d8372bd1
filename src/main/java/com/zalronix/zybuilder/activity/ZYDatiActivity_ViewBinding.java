/*
 * Wires ZYDatiActivity's question pager, progress widgets, guide and bar layouts, and five
 * clickable views by id under a root view, sending every click to the activity's single onClick;
 * unbind reverses the wiring. Each clickable view is held in its own field so unbind can remove
 * its listener after the activity's fields are nulled. A missing required id raises an exception
 * during construction that names the field involved.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.TimeView;

public class ZYDatiActivity_ViewBinding implements Unbinder {
  private ZYDatiActivity target;

  private View mTimeView;

  private View ivPopView;

  private View ivBackView;

  private View ivCardView;

  private View ivShareView;

  /**
   * Uses the decor view as the lookup root, which finds the views only once the layout is inflated
   * into the window.
   */
  @UiThread
  public ZYDatiActivity_ViewBinding(ZYDatiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDatiActivity_ViewBinding(final ZYDatiActivity target, View source) {
    this.target = target;

    View view;
    // These lookups also cast to the declared type, so a layout view of another class fails here
    // rather than at first use.
    target.mDatiViewPager = Utils.findRequiredViewAsType(source, R.id.dati_viewpage, "field 'mDatiViewPager'", ViewPager.class);
    target.mDatiProgressBar = Utils.findRequiredViewAsType(source, R.id.dati_seekbar, "field 'mDatiProgressBar'", ProgressBar.class);
    target.mProgressTextView = Utils.findRequiredViewAsType(source, R.id.dati_progress_textview, "field 'mProgressTextView'", TextView.class);
    // The time view is a custom TimeView that is also clickable, so it needs both the cast and the
    // saved view reference.
    view = Utils.findRequiredView(source, R.id.dati_time_textview, "field 'mTimeView' and method 'onClick'");
    target.mTimeView = Utils.castView(view, R.id.dati_time_textview, "field 'mTimeView'", TimeView.class);
    mTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGuideLayout = Utils.findRequiredViewAsType(source, R.id.guide_layout, "field 'mGuideLayout'", RelativeLayout.class);
    // The field is named ivPop while its id is ivMenu; the description strings use the field name.
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivPop' and method 'onClick'");
    target.ivPop = Utils.castView(view, R.id.ivMenu, "field 'ivPop'", ImageView.class);
    ivPopView = view;
    // All five click handlers forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.top_title_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dati_datika_view, "field 'ivCard' and method 'onClick'");
    target.ivCard = Utils.castView(view, R.id.dati_datika_view, "field 'ivCard'", ImageView.class);
    ivCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dati_share_view, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.dati_share_view, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.dati_layout, "field 'rlAll'", RelativeLayout.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rlBar, "field 'rlBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes a repeated unbind throw
    // IllegalStateException.
    ZYDatiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatiViewPager = null;
    target.mDatiProgressBar = null;
    target.mProgressTextView = null;
    target.mTimeView = null;
    target.mGuideLayout = null;
    target.ivPop = null;
    target.ivBack = null;
    target.ivCard = null;
    target.ivShare = null;
    target.rlAll = null;
    target.rlBar = null;

    // Listeners are removed through the saved views, since the activity's fields were already
    // nulled above.
    mTimeView.setOnClickListener(null);
    mTimeView = null;
    ivPopView.setOnClickListener(null);
    ivPopView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCardView.setOnClickListener(null);
    ivCardView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}

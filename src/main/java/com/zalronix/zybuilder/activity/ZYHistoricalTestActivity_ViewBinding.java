/*
 * Fills eleven view fields of ZYHistoricalTestActivity and attaches debounced listeners to five
 * views, each forwarding the clicked view to the activity's single onClick. Two click targets,
 * llAllSubject and the delete text, are also fields; each is fetched once and then type-checked
 * with castView. The other three are held only in this class. The five private view fields let
 * unbind detach every listener after all eleven activity fields are nulled.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.customview.ControllableTabLayout;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.utils.ViewPagerUtils;
import com.zalronix.zybuilder.R;

/**
 * Binds ZYHistoricalTestActivity's views and click handlers; unbind() must be called exactly once to undo them.
 */
public class ZYHistoricalTestActivity_ViewBinding implements Unbinder {
  private ZYHistoricalTestActivity target;

  private View viewTopTitleBack;

  private View viewTopTitleRightDelete;

  private View viewActivityHistoricalTestBack;

  private View viewActivityHistoricalTestLayout;

  /**
   * Declared last but bound first in the constructor, and unbind's detach order follows neither;
   * the removals are independent, so their order does not matter.
   */
  private View viewLlAllSubject;

  @UiThread
  public ZYHistoricalTestActivity_ViewBinding(ZYHistoricalTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYHistoricalTestActivity_ViewBinding(final ZYHistoricalTestActivity target, View source) {
    this.target = target;

    View view;
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // The message names both uses, so a missing llAllSubject id reports the field and the handler
    // together.
    view = Utils.findRequiredView(source, R.id.llAllSubject, "field 'llAllSubject' and method 'onClick'");
    target.llAllSubject = Utils.castView(view, R.id.llAllSubject, "field 'llAllSubject'", LinearLayout.class);
    viewLlAllSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slMyHistoricalTab = Utils.findRequiredViewAsType(source, R.id.slMyHistoricalTab, "field 'slMyHistoricalTab'", SlidingTabLayout.class);
    target.vpMyHistorical = Utils.findRequiredViewAsType(source, R.id.vpMyHistorical, "field 'vpMyHistorical'", ViewPager.class);
    // Field and id names differ here: mDeleteView holds the view with id top_title_right_delete,
    // and only this line keeps that pairing.
    view = Utils.findRequiredView(source, R.id.top_title_right_delete, "field 'mDeleteView' and method 'onClick'");
    target.mDeleteView = Utils.castView(view, R.id.top_title_right_delete, "field 'mDeleteView'", TextView.class);
    viewTopTitleRightDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPaperTypeView = Utils.findRequiredViewAsType(source, R.id.activity_historical_test_tv, "field 'mPaperTypeView'", TextView.class);
    // gray_layout, and mTestHistoryLayout below, are bound as plain View, so any view class under
    // those ids passes the type check.
    target.gray_layout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'gray_layout'", View.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    // These checks run against the project's own widget classes, so a layout declaring another
    // class under these ids fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.test_history_tablayout, "field 'mTabLayout'", ControllableTabLayout.class);
    target.mTestHistoryLayout = Utils.findRequiredViewAsType(source, R.id.test_history_list_layout, "field 'mTestHistoryLayout'", View.class);
    // Two pagers are bound from separate ids: vpMyHistorical as a ViewPager and this one as
    // ViewPagerUtils.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.test_history_viewpager, "field 'mViewPager'", ViewPagerUtils.class);
    // Top back and activity_historical_test_back are distinct views; both reach the same onClick,
    // which decides by id what each does.
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_historical_test_back, "method 'onClick'");
    viewActivityHistoricalTestBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A whole layout is a click target, with the listener set on the layout view itself.
    view = Utils.findRequiredView(source, R.id.activity_historical_test_layout, "method 'onClick'");
    viewActivityHistoricalTestLayout = view;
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
    ZYHistoricalTestActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.llAllSubject = null;
    target.slMyHistoricalTab = null;
    target.vpMyHistorical = null;
    target.mDeleteView = null;
    target.mPaperTypeView = null;
    target.gray_layout = null;
    target.tvSubject = null;
    target.mTabLayout = null;
    target.mTestHistoryLayout = null;
    target.mViewPager = null;

    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewTopTitleRightDelete.setOnClickListener(null);
    viewTopTitleRightDelete = null;
    viewActivityHistoricalTestBack.setOnClickListener(null);
    viewActivityHistoricalTestBack = null;
    viewActivityHistoricalTestLayout.setOnClickListener(null);
    viewActivityHistoricalTestLayout = null;
    viewLlAllSubject.setOnClickListener(null);
    viewLlAllSubject = null;
  }
}

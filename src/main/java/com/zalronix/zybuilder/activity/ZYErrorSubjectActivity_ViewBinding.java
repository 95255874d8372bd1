/*
 * Connects ZYErrorSubjectActivity's fields to the views with matching ids under a source view and
 * routes clicks on six views to its onClick. The one-argument constructor uses the activity's
 * window decor view as that source. Each lookup goes through Utils, which fails with an error
 * naming the field when the id is missing or the view type does not match. The clicked views are
 * kept in private fields so unbind can detach their listeners after it has nulled every bound
 * field on the activity.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZYErrorSubjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind finds it null and throws.
   */
  private ZYErrorSubjectActivity target;

  /**
   * These view fields exist only so unbind can later remove the click listener from each view.
   */
  private View viewSelectAll;

  private View viewTopTitleRightDelete;

  private View viewBtnDelete;

  private View viewHistoricalTestBack;

  private View viewErrorTestLayout;

  private View viewTopTitleBack;

  @UiThread
  public ZYErrorSubjectActivity_ViewBinding(ZYErrorSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYErrorSubjectActivity_ViewBinding(final ZYErrorSubjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text names the
    // field in any failure message.
    target.activityCollectionTestTv = Utils.findRequiredViewAsType(source, R.id.activity_error_subject_tv, "field 'activityCollectionTestTv'", TextView.class);
    target.activityCollectionTestRv = Utils.findRequiredViewAsType(source, R.id.activity_error_subject_rv, "field 'activityCollectionTestRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onClick'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    viewSelectAll = view;
    // Each DebouncingOnClickListener forwards to the shared onClick, which switches on the view
    // id. A click that arrives before the previous one has been released on the main thread is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete label is only bound as a field with no click handling. Its enclosing btn_delete
    // layout is the view that gets the listener.
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mBtnDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_title_right_delete, "field 'top_title_right_delete' and method 'onClick'");
    target.top_title_right_delete = Utils.castView(view, R.id.top_title_right_delete, "field 'top_title_right_delete'", TextView.class);
    viewTopTitleRightDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", RelativeLayout.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.activity_error_subject_ll, "field 'mLlMycollectionBottomDialog'", LinearLayout.class);
    target.activityErrorTestPtr = Utils.findRequiredViewAsType(source, R.id.activity_error_test_ptr, "field 'activityErrorTestPtr'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_historical_test_back, "field 'activityHistoricalTestBack' and method 'onClick'");
    target.activityHistoricalTestBack = Utils.castView(view, R.id.activity_historical_test_back, "field 'activityHistoricalTestBack'", ImageView.class);
    viewHistoricalTestBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_error_test_layout, "field 'activityErrorTestLayout' and method 'onClick'");
    target.activityErrorTestLayout = Utils.castView(view, R.id.activity_error_test_layout, "field 'activityErrorTestLayout'", LinearLayout.class);
    viewErrorTestLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.collection_tab_layout, "field 'tabLayout'", TabLayout.class);
    // gray_layout is found without a cast because the field is declared as a plain View.
    target.gray_layout = Utils.findRequiredView(source, R.id.gray_layout, "field 'gray_layout'");
    target.error_tab_layout_ll = Utils.findRequiredViewAsType(source, R.id.error_tab_layout_ll, "field 'error_tab_layout_ll'", LinearLayout.class);
    target.slMyErrorTab = Utils.findRequiredViewAsType(source, R.id.slMyErrorTab, "field 'slMyErrorTab'", SlidingTabLayout.class);
    target.vpMyError = Utils.findRequiredViewAsType(source, R.id.vpMyError, "field 'vpMyError'", ViewPager.class);
    // top_title_back has no field on the activity. The view is found only to attach the click
    // listener, so the description names just the method.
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
    ZYErrorSubjectActivity target = this.target;
    // Clearing target first makes unbind work only once; a repeat call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field on the activity is released, so it holds no views after unbinding.
    target.activityCollectionTestTv = null;
    target.activityCollectionTestRv = null;
    target.mSelectAll = null;
    target.mBtnDelete = null;
    target.top_title_right_delete = null;
    target.mTvSelectNum = null;
    target.btn_delete = null;
    target.mLlMycollectionBottomDialog = null;
    target.activityErrorTestPtr = null;
    target.activityHistoricalTestBack = null;
    target.activityErrorTestLayout = null;
    target.tabLayout = null;
    target.gray_layout = null;
    target.error_tab_layout_ll = null;
    target.slMyErrorTab = null;
    target.vpMyError = null;

    // Removing each listener breaks the link from the view back to target held by the anonymous
    // listener.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewTopTitleRightDelete.setOnClickListener(null);
    viewTopTitleRightDelete = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewHistoricalTestBack.setOnClickListener(null);
    viewHistoricalTestBack = null;
    viewErrorTestLayout.setOnClickListener(null);
    viewErrorTestLayout = null;
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
  }
}

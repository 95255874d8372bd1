/*
 * Connects ZYStudyReportActivity to its layout: the constructor looks up each view by id, stores
 * it in the activity's field and routes clicks on the back and tvKf views to onClick. unbind
 * reverses this by clearing the fields and removing both click listeners. A second unbind throws,
 * because target is nulled on the first.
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
import com.zalronix.zybuilder.customview.ChartView;
import com.zalronix.zybuilder.customview.MultipleStatusView;

public class ZYStudyReportActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a repeated call.
   */
  private ZYStudyReportActivity target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View viewTopTitleBack;

  private View viewTvKf;

  @UiThread
  public ZYStudyReportActivity_ViewBinding(ZYStudyReportActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYStudyReportActivity_ViewBinding(final ZYStudyReportActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type throws, and the quoted text names the field in that
    // error.
    target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
    target.activityStudyTime = Utils.findRequiredViewAsType(source, R.id.activity_study_time, "field 'activityStudyTime'", TextView.class);
    target.activityStudyNumber = Utils.findRequiredViewAsType(source, R.id.activity_study_number, "field 'activityStudyNumber'", TextView.class);
    target.activity_study = Utils.findRequiredViewAsType(source, R.id.activity_study, "field 'activity_study'", TextView.class);
    target.activityStudyTotalTime = Utils.findRequiredViewAsType(source, R.id.activity_study_total_time, "field 'activityStudyTotalTime'", TextView.class);
    target.activityLearningChartView = Utils.findRequiredViewAsType(source, R.id.activity_learning_chart_view, "field 'activityLearningChartView'", ChartView.class);
    target.activityLearningChartTv = Utils.findRequiredViewAsType(source, R.id.activity_learning_chart_tv, "field 'activityLearningChartTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
    viewTopTitleBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKf, "method 'onClick'");
    viewTvKf = view;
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
    ZYStudyReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above fails for any later call.
    this.target = null;

    target.topTitleContentTv = null;
    target.activityStudyTime = null;
    target.activityStudyNumber = null;
    target.activity_study = null;
    target.activityStudyTotalTime = null;
    target.activityLearningChartView = null;
    target.activityLearningChartTv = null;
    target.webView = null;
    target.multipleStatusView = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewTvKf.setOnClickListener(null);
    viewTvKf = null;
  }
}

/*
 * Binds ZYSubjectReportActivity's report layout into its fields through ButterKnife and routes six
 * clickable views to target.onClick. The constructor resolves each id against source, checks the
 * view type and stores the view. Each clickable view is fetched once, cast, kept in a field here
 * and given a DebouncingOnClickListener. That listener passes the view on, so onClick can switch
 * on its id. unbind nulls all fifty-one bound activity fields, then detaches the six listeners.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.customview.ArcProgress;
import com.zalronix.zybuilder.R;

/**
 * Binds ZYSubjectReportActivity's views and click handlers; unbind() must be called exactly once to undo them.
 */
public class ZYSubjectReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses that to refuse a repeat call.
   */
  private ZYSubjectReportActivity target;

  /**
   * This field and the five after it hold the six click views only so unbind can detach their
   * listeners. Their declaration order differs from the binding order, which does not matter since
   * each is handled on its own.
   */
  private View viewTopTitleBack;

  private View viewReportRedo;

  private View viewReportErrorSubjectJiexi;

  private View viewReportAllSubjectJiexi;

  private View viewTopShareView;

  private View viewActivitySubjectBt;

  @UiThread
  public ZYSubjectReportActivity_ViewBinding(ZYSubjectReportActivity target) {
    // The one-argument form searches the decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYSubjectReportActivity_ViewBinding(final ZYSubjectReportActivity target, View source) {
    this.target = target;

    View view;
    // top_title_back is both the ivBack field and a click target, so it must be an ImageView in
    // this layout.
    view = Utils.findRequiredView(source, R.id.top_title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.top_title_back, "field 'ivBack'", ImageView.class);
    viewTopTitleBack = view;
    // A second click on any debounced view before the main thread runs again is dropped. A quick
    // double tap on back, redo or share therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line1 and line3 are accepted as any View; no narrower type is checked.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", View.class);
    target.tvSubjectType = Utils.findRequiredViewAsType(source, R.id.tvSubjectType, "field 'tvSubjectType'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeTitle, "field 'tvTimeTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tcDeFen = Utils.findRequiredViewAsType(source, R.id.tcDeFen, "field 'tcDeFen'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvZhengQueLv = Utils.findRequiredViewAsType(source, R.id.tvZhengQueLv, "field 'tvZhengQueLv'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvMyTime = Utils.findRequiredViewAsType(source, R.id.tvMyTime, "field 'tvMyTime'", TextView.class);
    // The field name differs from its id, report_defen_zhengquelv. The quoted string carries the
    // field name for the error message if the id is missing.
    target.mZhengQueLvTextView = Utils.findRequiredViewAsType(source, R.id.report_defen_zhengquelv, "field 'mZhengQueLvTextView'", TextView.class);
    // The error-analysis link is a TextView that is stored as a field and also sends its clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.report_error_subject_jiexi, "field 'reportErrorSubjectJiexi' and method 'onClick'");
    target.reportErrorSubjectJiexi = Utils.castView(view, R.id.report_error_subject_jiexi, "field 'reportErrorSubjectJiexi'", TextView.class);
    viewReportErrorSubjectJiexi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_all_subject_jiexi, "field 'reportAllSubjectJiexi' and method 'onClick'");
    target.reportAllSubjectJiexi = Utils.castView(view, R.id.report_all_subject_jiexi, "field 'reportAllSubjectJiexi'", TextView.class);
    viewReportAllSubjectJiexi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // report_redo is bound after the two analysis links, though its view field here is declared
    // before them.
    view = Utils.findRequiredView(source, R.id.report_redo, "field 'reportRedo' and method 'onClick'");
    target.reportRedo = Utils.castView(view, R.id.report_redo, "field 'reportRedo'", TextView.class);
    viewReportRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Ids and field names diverge in this run: report_use_time feeds mSpendTimeView,
    // report_zongfen feeds mZongFenView, and dati_report_recyclerview feeds mRecyclerView.
    target.mSpendTimeView = Utils.findRequiredViewAsType(source, R.id.report_use_time, "field 'mSpendTimeView'", TextView.class);
    target.mZongFenView = Utils.findRequiredViewAsType(source, R.id.report_zongfen, "field 'mZongFenView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dati_report_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    // activity_subject_bt is both the tvSubjectBtn field and a click target, so it must be a
    // TextView.
    view = Utils.findRequiredView(source, R.id.activity_subject_bt, "field 'tvSubjectBtn' and method 'onClick'");
    target.tvSubjectBtn = Utils.castView(view, R.id.activity_subject_bt, "field 'tvSubjectBtn'", TextView.class);
    viewActivitySubjectBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // top_share_view is bound as a LinearLayout, so the whole container takes the click rather
    // than a single child.
    view = Utils.findRequiredView(source, R.id.top_share_view, "field 'topShareView' and method 'onClick'");
    target.topShareView = Utils.castView(view, R.id.top_share_view, "field 'topShareView'", LinearLayout.class);
    viewTopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
    target.iv_code1 = Utils.findRequiredViewAsType(source, R.id.iv_code1, "field 'iv_code1'", ImageView.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
    target.next_tv1 = Utils.findRequiredViewAsType(source, R.id.next_tv1, "field 'next_tv1'", TextView.class);
    target.next_tv2 = Utils.findRequiredViewAsType(source, R.id.next_tv2, "field 'next_tv2'", TextView.class);
    // The title field binds top_title_content_tv, the title id that other screens bind as
    // topTitleContentTv.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'mTitleView'", TextView.class);
    target.reportUseTimeText = Utils.findRequiredViewAsType(source, R.id.report_use_time_text, "field 'reportUseTimeText'", TextView.class);
    target.reportZongfenText = Utils.findRequiredViewAsType(source, R.id.report_zongfen_text, "field 'reportZongfenText'", TextView.class);
    // Two ArcProgress views are bound here: report_defen_progress_text goes to
    // reportDefenProgressText, and report_defen_progress goes to mArcProgress below. They are
    // separate views with separate fields.
    target.reportDefenProgressText = Utils.findRequiredViewAsType(source, R.id.report_defen_progress_text, "field 'reportDefenProgressText'", ArcProgress.class);
    target.reportDefenZhengquelvText = Utils.findRequiredViewAsType(source, R.id.report_defen_zhengquelv_text, "field 'reportDefenZhengquelvText'", TextView.class);
    target.datiReportTv = Utils.findRequiredViewAsType(source, R.id.dati_report_tv, "field 'datiReportTv'", TextView.class);
    // dati_top_arc_progress and dati_top_arc_progress_text are bound as RelativeLayout containers,
    // not as ArcProgress.
    target.datiTopArcProgress = Utils.findRequiredViewAsType(source, R.id.dati_top_arc_progress, "field 'datiTopArcProgress'", RelativeLayout.class);
    target.datiTopArcProgressText = Utils.findRequiredViewAsType(source, R.id.dati_top_arc_progress_text, "field 'datiTopArcProgressText'", RelativeLayout.class);
    target.activitySubjectNumber = Utils.findRequiredViewAsType(source, R.id.activity_subject_number, "field 'activitySubjectNumber'", TextView.class);
    target.activitySubjectNumberTotal = Utils.findRequiredViewAsType(source, R.id.activity_subject_number_total, "field 'activitySubjectNumberTotal'", TextView.class);
    target.activitySubjectAll = Utils.findRequiredViewAsType(source, R.id.activity_subject_all, "field 'activitySubjectAll'", LinearLayout.class);
    // The two report rows are RelativeLayouts. A layout that changes either to another container
    // type fails at bind time.
    target.activitySubjectReportRl = Utils.findRequiredViewAsType(source, R.id.activity_subject_report_rl, "field 'activitySubjectReportRl'", RelativeLayout.class);
    target.activitySubjectReportRlTwo = Utils.findRequiredViewAsType(source, R.id.activity_subject_report_rl_two, "field 'activitySubjectReportRlTwo'", RelativeLayout.class);
    // mDefenTwoTextview comes from dati_report_defentwo, another id whose name differs from the
    // field's.
    target.mDefenTwoTextview = Utils.findRequiredViewAsType(source, R.id.dati_report_defentwo, "field 'mDefenTwoTextview'", TextView.class);
    target.mArcProgress = Utils.findRequiredViewAsType(source, R.id.report_defen_progress, "field 'mArcProgress'", ArcProgress.class);
    // The planner lines come in pairs: two LinearLayout containers, then their two reminder
    // TextViews.
    target.linear_planner1 = Utils.findRequiredViewAsType(source, R.id.linear_planner1, "field 'linear_planner1'", LinearLayout.class);
    target.linear_planner2 = Utils.findRequiredViewAsType(source, R.id.linear_planner2, "field 'linear_planner2'", LinearLayout.class);
    target.planner_remind1 = Utils.findRequiredViewAsType(source, R.id.planner_remind1, "field 'planner_remind1'", TextView.class);
    target.planner_remind2 = Utils.findRequiredViewAsType(source, R.id.planner_remind2, "field 'planner_remind2'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tvLine2, "field 'tvLine2'", TextView.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tvLine4, "field 'tvLine4'", TextView.class);
    target.tvRemindTile = Utils.findRequiredViewAsType(source, R.id.tvRemindTile, "field 'tvRemindTile'", TextView.class);
    // Two title TextViews follow the top bar's title: activity_subject_title and
    // activity_subject_title_tv.
    target.activitySubjectTitle = Utils.findRequiredViewAsType(source, R.id.activity_subject_title, "field 'activitySubjectTitle'", TextView.class);
    target.activitySubjectTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_subject_title_tv, "field 'activitySubjectTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYSubjectReportActivity target = this.target;
    // The repeat-call guard runs before any field is touched, so a second call leaves nothing half
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the constructor's binding order, so each of the fifty-one bound fields
    // appears once.
    target.ivBack = null;
    target.line1 = null;
    target.line3 = null;
    target.tvSubjectType = null;
    target.tvTimeTitle = null;
    target.tvType = null;
    target.tcDeFen = null;
    target.tvTime = null;
    target.tvZhengQueLv = null;
    target.tvScore = null;
    target.tvMyTime = null;
    target.mZhengQueLvTextView = null;
    target.reportErrorSubjectJiexi = null;
    target.reportAllSubjectJiexi = null;
    target.reportRedo = null;
    target.mSpendTimeView = null;
    target.mZongFenView = null;
    target.mRecyclerView = null;
    target.llAll = null;
    target.tvSubjectBtn = null;
    target.topShareView = null;
    target.body = null;
    target.iv_code1 = null;
    target.iv_name = null;
    target.next_tv1 = null;
    target.next_tv2 = null;
    target.mTitleView = null;
    target.reportUseTimeText = null;
    target.reportZongfenText = null;
    target.reportDefenProgressText = null;
    target.reportDefenZhengquelvText = null;
    target.datiReportTv = null;
    target.datiTopArcProgress = null;
    target.datiTopArcProgressText = null;
    target.activitySubjectNumber = null;
    target.activitySubjectNumberTotal = null;
    target.activitySubjectAll = null;
    target.activitySubjectReportRl = null;
    target.activitySubjectReportRlTwo = null;
    target.mDefenTwoTextview = null;
    target.mArcProgress = null;
    target.linear_planner1 = null;
    target.linear_planner2 = null;
    target.planner_remind1 = null;
    target.planner_remind2 = null;
    target.tv_name = null;
    target.tvLine2 = null;
    target.tvLine4 = null;
    target.tvRemindTile = null;
    target.activitySubjectTitle = null;
    target.activitySubjectTitleTv = null;

    // Listeners come off after the fields are nulled. These view references are separate from the
    // activity's, so detaching still reaches each view.
    viewTopTitleBack.setOnClickListener(null);
    viewTopTitleBack = null;
    viewReportRedo.setOnClickListener(null);
    viewReportRedo = null;
    viewReportErrorSubjectJiexi.setOnClickListener(null);
    viewReportErrorSubjectJiexi = null;
    viewReportAllSubjectJiexi.setOnClickListener(null);
    viewReportAllSubjectJiexi = null;
    viewTopShareView.setOnClickListener(null);
    viewTopShareView = null;
    viewActivitySubjectBt.setOnClickListener(null);
    viewActivitySubjectBt = null;
  }
}

/*
 * Shows the answer report after a paper is finished and lets the user review, redo or share it.
 * initData reads the paper settings from the intent and takes one of two paths. Without a record
 * id, it builds the report from the paper cached in PaperQuestionCache and uploads the answers and
 * study time. With a record id, it loads the paper from the local database or requests it from the
 * server. Server replies come back through onResult, which redraws the report, stores stats on a
 * background thread, or fills the study-planner card. Every view reads the shared
 * PaperQuestionCache singleton, which the back button clears through PaperCacheManager.
 */
package com.zalronix.zybuilder.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter2.AnswerGridAdapter;
import com.zalronix.zybuilder.adapter2.DatikaAdapter;
import com.zalronix.zybuilder.callbacks.indexed.OnQuestionClickListener;
import com.zalronix.zybuilder.common.BeanMapper;
import com.zalronix.zybuilder.common.SubjectTimePrefs;
import com.zalronix.zybuilder.customview.ArcProgress;
import com.zalronix.zybuilder.customview.RoundedCornersTransformation;
import com.zalronix.zybuilder.customview.share.ShareDialog;
import com.zalronix.zybuilder.customview.share.ShareListener;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.DatikaBean;
import com.zalronix.zybuilder.httpbean.PlannerBean;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.httpbean.ShareBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.httpbean.ZYUploadExamAnswersBean;
import com.zalronix.zybuilder.paper.PaperCacheManager;
import com.zalronix.zybuilder.paper.PaperQuestionCache;
import com.zalronix.zybuilder.presenter.KaoDianPresenter;
import com.zalronix.zybuilder.presenter.SubmitPresenter;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.ShareHelper;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.TimeFormatUtils;
import com.zalronix.zybuilder.utils.UiUtils;
import com.zalronix.zybuilder.utils.DialogUtils;
import com.zalronix.zybuilder.utils.ShareUtils2;

import java.text.DecimalFormat;
import java.util.List;

public class ZYSubjectReportActivity extends BaseActivity {
    @BindView(R.id.top_title_back)
    ImageView ivBack;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tvSubjectType)
    TextView tvSubjectType;
    @BindView(R.id.tvTimeTitle)
    TextView tvTimeTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tcDeFen)
    TextView tcDeFen;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvZhengQueLv)
    TextView tvZhengQueLv;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvMyTime)
    TextView tvMyTime;
    /**
     * Comes from the "key_rid" extra, or from the rid in the upload reply. When empty, initData
     * builds the report locally. Otherwise it is parsed as an int for the server request and
     * appended to the share link.
     */
    private String recordId;
    private KaoDianPresenter paperPresenter;
    /**
     * Taken from "key_paper_type", default 2. initData maps values 1–4 to the category label, and
     * the value is forwarded to the analysis screens and the share link.
     */
    private int paperType;
    private int paperId;
    private String paperName;
    /**
     * From "key_baocun", default 0. It is only forwarded, to the answer upload and to the
     * background stats update.
     */
    private int saveState;
    /**
     * The paper currently shown. showReport, showUploadedReport and recordStudyTime reassign it
     * from PaperQuestionCache, so it follows the cache rather than holding its own copy.
     */
    private ZYPaperQuestionListBean paperBean;
    /**
     * Created on first use in recordStudyTime and reused if that runs again.
     */
    private SubmitPresenter answerRecorder;
    @BindView(R.id.report_defen_zhengquelv)
    TextView mZhengQueLvTextView;
    @BindView(R.id.report_error_subject_jiexi)
    TextView reportErrorSubjectJiexi;
    @BindView(R.id.report_all_subject_jiexi)
    TextView reportAllSubjectJiexi;
    @BindView(R.id.report_redo)
    TextView reportRedo;
    @BindView(R.id.report_use_time)
    TextView mSpendTimeView;
    @BindView(R.id.report_zongfen)
    TextView mZongFenView;
    @BindView(R.id.dati_report_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.activity_subject_bt)
    TextView tvSubjectBtn;
    //分享
    @BindView(R.id.top_share_view)
    LinearLayout topShareView;
    private ShareDialog shareDialog;
    @BindView(R.id.body)
    LinearLayout body;

    @BindView(R.id.iv_code1)
    ImageView iv_code1;
    @BindView(R.id.iv_name)
    ImageView iv_name;

    @BindView(R.id.next_tv1)
    TextView next_tv1;
    @BindView(R.id.next_tv2)
    TextView next_tv2;
    private ShareBean shareBean;

    @BindView(R.id.top_title_content_tv)
    TextView mTitleView;
    @BindView(R.id.report_use_time_text)
    TextView reportUseTimeText;
    @BindView(R.id.report_zongfen_text)
    TextView reportZongfenText;
    @BindView(R.id.report_defen_progress_text)
    ArcProgress reportDefenProgressText;
    @BindView(R.id.report_defen_zhengquelv_text)
    TextView reportDefenZhengquelvText;
    //答题卡
    @BindView(R.id.dati_report_tv)
    TextView datiReportTv;
    @BindView(R.id.dati_top_arc_progress)
    RelativeLayout datiTopArcProgress;
    @BindView(R.id.dati_top_arc_progress_text)
    RelativeLayout datiTopArcProgressText;
    @BindView(R.id.activity_subject_number)
    TextView activitySubjectNumber;
    @BindView(R.id.activity_subject_number_total)
    TextView activitySubjectNumberTotal;
    @BindView(R.id.activity_subject_all)
    LinearLayout activitySubjectAll;
    @BindView(R.id.activity_subject_report_rl)
    RelativeLayout activitySubjectReportRl;
    @BindView(R.id.activity_subject_report_rl_two)
    RelativeLayout activitySubjectReportRlTwo;
    @BindView(R.id.dati_report_defentwo)
    TextView mDefenTwoTextview;

    @BindView(R.id.report_defen_progress)
    ArcProgress mArcProgress;

    @BindView(R.id.linear_planner1)
    LinearLayout linear_planner1;
    @BindView(R.id.linear_planner2)
    LinearLayout linear_planner2;

    @BindView(R.id.planner_remind1)
    TextView planner_remind1;
    @BindView(R.id.planner_remind2)
    TextView planner_remind2;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tvLine2)
    TextView tvLine2;
    @BindView(R.id.tvLine4)
    TextView tvLine4;
    @BindView(R.id.tvRemindTile)
    TextView tvRemindTile;
    @BindView(R.id.activity_subject_title)
    TextView activitySubjectTitle;
    @BindView(R.id.activity_subject_title_tv)
    TextView activitySubjectTitleTv;

    private DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * From "key_yizuoshiti", default 1. It is only forwarded to the upload and the stats update.
     */
    private int doneFlag;
    /**
     * From "key_kaoshi_moshi", default 1. Mode 1 uses the five-column answer grid with question
     * counts. Every other mode uses the list grouped by type with the total score. Only mode 3
     * shows the redo button.
     */
    private int examMode;
    /**
     * From "key_lanmuid", default 0. It is used in the local database queries and passed on to the
     * analysis and redo screens.
     */
    private int columnId;
    /**
     * From "key_mode", default 1. It is used only as the mode argument of the local question query
     * in loadPaper.
     */
    private int mode;
    /**
     * Never null after initData, because an empty or missing extra becomes "0". It selects which
     * local record counts as present in loadPaper.
     */
    private String updatePaper;

    /**
     * Drives every colour choice in applyTheme. initData reads it from SpUtils under the key
     * "subjectId", defaulting to false.
     */
    private boolean nightMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_report;
    }

    @Override
    public void initData() {
        // Must exist before showReport or loadPaper run below, because both use it for planner and
        // paper requests.
        paperPresenter = new KaoDianPresenter(this, this);
        mTitleView.setText(R.string.strDatiReport);
        scoreLabel = getString(R.string.strScore);
        //把当前activity加入管理容器
        ZYApplicationLike.getInstance().addActivity(this);

        // SpUtils.get returns an Object typed by its default value, so the Boolean cast matches
        // the false default.
        nightMode = (Boolean) SpUtils.get(this, "subjectId", false);
        topShareView.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Each extra falls back to a fixed default when absent. For example, a caller that sends
        // only "key_paper_id" gets paperType 2, mode 1 and examMode 1.
        saveState = intent.getIntExtra("key_baocun", 0);
        paperId = intent.getIntExtra("key_paper_id", 0);

        paperName = intent.getStringExtra("key_paper_name");
        paperType = intent.getIntExtra("key_paper_type", 2);
        mode = intent.getIntExtra("key_mode", 1);
        doneFlag = intent.getIntExtra("key_yizuoshiti", 1);
        columnId = intent.getIntExtra("key_lanmuid", 0);
        examMode = intent.getIntExtra("key_kaoshi_moshi", 1);
        updatePaper = intent.getStringExtra("key_update_paper");
        if (TextUtils.isEmpty(updatePaper)) {
            updatePaper = "0";
        }
        // The two report blocks are mutually exclusive. Mode 1 shows the second block and hides
        // the total-score row. Every other mode shows the first block with that row visible.
        if (examMode == 1) {
            datiReportTv.setText("答题卡");
            activitySubjectAll.setVisibility(View.INVISIBLE);
            activitySubjectReportRl.setVisibility(View.GONE);
            activitySubjectReportRlTwo.setVisibility(View.VISIBLE);
        } else {
            datiReportTv.setText("答题情况");
            activitySubjectAll.setVisibility(View.VISIBLE);
            activitySubjectReportRlTwo.setVisibility(View.GONE);
            activitySubjectReportRl.setVisibility(View.VISIBLE);
        }
        if (examMode == 3) {
            reportRedo.setVisibility(View.VISIBLE);
        } else {
            reportRedo.setVisibility(View.GONE);
        }
        // recordId is only assigned when the extra exists, so a missing extra leaves it null and
        // the local path below is taken.
        if (intent.getStringExtra("key_rid") != null) {
            recordId = intent.getStringExtra("key_rid");
        }
        // Order matters here. showReport first sets paperBean from the cache, and the submit call
        // below then reads paperBean.getQuestions(). If the cache is empty, showReport only shows
        // a data error and the guard skips the submit.
        if (TextUtils.isEmpty(recordId)) {
            // 显示报告
            showReport();
            recordStudyTime();
            if (PaperQuestionCache.getInstance().getPaper() != null) {
                submitQuestions(paperBean.getQuestions(), paperId, PaperQuestionCache.getInstance().getPaper()
                        .getSpendTime() + "", "", "0");
            }
        } else {
            // With a record id, the report is drawn later, either from the database inside
            // loadPaper or from the server reply in onResult.
            loadPaper();
        }
        // 设置试题分类
        switch (paperType) {
            // 考点练习
            case 1: {
                tvSubjectType.setText("考点练习");
                break;
            }
            // 历年真题
            case 2: {
                tvSubjectType.setText("历年真题");
                break;
            }
            // 模考大赛
            case 3: {
                tvSubjectType.setText("模考大赛");
                break;
            }
            case 4: {//智能组卷
                tvSubjectType.setText("智能组卷");
                break;
            }
        }
        // Runs last so the colours apply after initData has set visibility and text above.
        applyTheme();
    }

    /**
     * 加载试卷
     */
    private void loadPaper() {
        // Both a positive paper id and a record id are required. Otherwise only an error toast is
        // shown and no request is made.
        if (paperId > 0 && !TextUtils.isEmpty(recordId)) {
            // A local record matching paperId and updatePaper lets the report come from the
            // database instead of the network.
            if (ExamDatabaseHelper.hasQuestionRecordByTime(activity, paperId, updatePaper)) {
                ZYPaperQuestionListBean paperBean = new ZYPaperQuestionListBean();
                paperBean = BeanMapper.toPaperQuestionListBean(ExamDatabaseHelper.getQuestionsByPaper(activity, paperId, mode, columnId));
                // The mapped paper goes into the shared cache before showReport reads it from
                // there. If the mapper yields null, this branch does nothing more: no report,
                // request or toast.
                PaperQuestionCache.getInstance().setPaper(paperBean);
                if (paperBean != null) {
                    // A stored paper counts as complete only when both its submission time and its
                    // score are non-empty. Otherwise the full paper is fetched from the server.
                    if (UiUtils.isStringNotEmpty(paperBean.getJiaoJuanTime()) && UiUtils.isStringNotEmpty(paperBean.getDeFen())) {
                        showReport();
                    } else {
                        try {
                            // The record id travels as an int. A non-numeric id such as "abc"
                            // throws NumberFormatException and ends in the paper-id toast. The
                            // reply arrives in onResult.
                            paperPresenter.requestPaperQuestions(paperId, examMode, 0, Integer.parseInt(recordId), 0);
                        } catch (NumberFormatException e) {
                            CustomToast.showToast(getString(R.string.strPaperIdError));
                        }
                    }
                }
            } else {
                try {
                    paperPresenter.requestPaperQuestions(paperId, examMode, 0, Integer.parseInt(recordId), 0);
                } catch (NumberFormatException e) {
                    CustomToast.showToast(getString(R.string.strPaperIdError));
                }
            }
        } else {
            CustomToast.showToast(getString(R.string.strPaperIdError));
        }
    }

    /**
     * 显示当前试卷的报告
     */
    private void showReport() {
        // Asks for the planner on every call. The PlannerBean reply is handled in onResult.
        paperPresenter.requestPlanner();
        paperBean = PaperQuestionCache.getInstance().getPaper();
        if (paperBean != null) {
            tvTime.setText(paperBean.getJiaoJuanTime());
            paperId = paperBean.getPaperId();
            float correctScore = PaperQuestionCache.getInstance().getCorrectScore();
            // A spend time of 0 falls back to the ShengYuShiJian string, read as seconds for
            // formatTime. If that string is not numeric, both time views keep their previous text.
            // Both views get the same value because each report block has its own time view.
            if (paperBean != null && paperBean.getSpendTime() == 0 && !TextUtils.isEmpty(paperBean.getShengYuShiJian())) {
                try {
                    mSpendTimeView.setText(TimeFormatUtils.formatTime(Integer.parseInt(paperBean.getShengYuShiJian())));
                    reportZongfenText.setText(TimeFormatUtils.formatTime(Integer.parseInt(paperBean.getShengYuShiJian())));
                } catch (NumberFormatException e) {
                }
            } else {
                mSpendTimeView.setText(TimeFormatUtils.formatTime(paperBean.getSpendTime()));
                reportZongfenText.setText(TimeFormatUtils.formatTime(paperBean.getSpendTime()));
            }
            if (examMode == 1) {
                // Grid of five answers per row. Nested scrolling is turned off so the grid scrolls
                // with the enclosing page instead of on its own.
                mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
                mRecyclerView.setNestedScrollingEnabled(false);
                List<QuestionsBean> datas = PaperQuestionCache.getInstance().getQuestionList(false);
                AnswerGridAdapter adapter = new AnswerGridAdapter(activity, datas);
                adapter.setListener(subjectClickListener);
                mRecyclerView.setAdapter(adapter);
                activitySubjectNumber.setText(PaperQuestionCache.getInstance().getRightCount() + "");
                activitySubjectNumberTotal.setText(PaperQuestionCache.getInstance().getQuestionCount() + "");
                float zongFen = PaperQuestionCache.getInstance().getTotalScore();
                // The arc uses the total and correct scores cast to int, so fractions are dropped.
                // For example, 87.5 of 100 shows as progress 87 with max 100.
                reportDefenProgressText.setMax((int) zongFen);
                reportDefenProgressText.setProgress((int) correctScore);
                // Accuracy is a fraction scaled to a truncated percent. For example, 0.876 becomes
                // "87%".
                reportDefenZhengquelvText.setText((int) (PaperQuestionCache.getInstance().getAccuracy() * 100) + "%");
            } else {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setNestedScrollingEnabled(false);
                List<DatikaBean> datas = PaperQuestionCache.getInstance().groupByType(false);
                DatikaAdapter adapter = new DatikaAdapter(this, datas);
                adapter.setListener(subjectClickListener);
                mRecyclerView.setAdapter(adapter);
                paperBean = PaperQuestionCache.getInstance().getPaper();
                paperId = paperBean.getPaperId();
                try {
                    // Drops the last character of the stored score, then one leading zero unless
                    // the value is "0.0". For example, "05.0" followed by one character becomes
                    // "5.0". A null or empty score throws, is caught, and leaves the view
                    // unchanged.
                    String jiaoJuanDeFen = paperBean.getDeFen().substring(0, paperBean.getDeFen().length() - 1);
                    if (jiaoJuanDeFen.startsWith("0") && !jiaoJuanDeFen.equals("0.0")) {
                        jiaoJuanDeFen = jiaoJuanDeFen.substring(1, jiaoJuanDeFen.length());
                        mDefenTwoTextview.setText(jiaoJuanDeFen);
                    } else {
                        mDefenTwoTextview.setText(jiaoJuanDeFen);
                    }
                } catch (Exception e) {
                }
                float zongFen = PaperQuestionCache.getInstance().getTotalScore();
                // The paper's full score, parsed as a float and suffixed with "分". For example,
                // "100" shows "100.0分". A missing or non-numeric value shows "0.0分".
                if (PaperQuestionCache.getInstance().getPaper() != null && !TextUtils.isEmpty(PaperQuestionCache.getInstance().getPaper().getQuanZhanScore())) {
                    try {
                        mZongFenView.setText(Float.parseFloat(PaperQuestionCache.getInstance().getPaper().getQuanZhanScore()) + "分");
                    } catch (NumberFormatException e) {
                        mZongFenView.setText("0.0分");
                    }
                } else {
                    mZongFenView.setText("0.0分");
                }

                mArcProgress.setMax((int) zongFen);
                mArcProgress.setProgress((int) correctScore);
                mZhengQueLvTextView.setText((int) (PaperQuestionCache.getInstance().getAccuracy() * 100) + "%");
            }
            // The same truncated accuracy percent picks the feedback title and text.
            setLevelText((int) (PaperQuestionCache.getInstance().getAccuracy() * 100));
        } else {
            onMessageRes(R.string.strDataError);
        }
    }

    /**
     * Maps a percent to one of four feedback bands: 0–49, 50–69, 70–85, and everything else. For
     * example, 72 falls in the third band, while 86 and above, and any negative value, reach the
     * last branch.
     */
    private void setLevelText(int level) {

        if (level >= 0 && level < 50) {
            activitySubjectTitle.setText(R.string.strStudyLowTitle);
            activitySubjectTitleTv.setText(R.string.strStudyLow);
        } else if (50 <= level && level < 70) {
            activitySubjectTitle.setText(R.string.strStudyTitleTwo);
            activitySubjectTitleTv.setText(R.string.strStudyTwo);
        } else if (70 <= level && level < 86) {
            activitySubjectTitle.setText(R.string.strStudyTitleThree);
            activitySubjectTitleTv.setText(R.string.strStudyThree);
        } else {
            activitySubjectTitle.setText(R.string.strStudyTitleFour);
            activitySubjectTitleTv.setText(R.string.strStudyFour);
        }

    }

    /**
     * 记录用户学习时长
     */
    private void recordStudyTime() {
        // Lazily created so repeated calls reuse one presenter.
        if (answerRecorder == null) {
            answerRecorder = new SubmitPresenter(this);
        }
        // 取得考试用时，科目起始时间，科目结束时间
        long examStartTime = SubjectTimePrefs.getStartTime(this, paperId);
        long examEndTime = System.currentTimeMillis();
        if (paperBean == null) {
            paperBean = PaperQuestionCache.getInstance().getPaper();
        }
        // The answers come from the cache's submit JSON. Spend time is sent as 0 when no paper is
        // available.
        answerRecorder.uploadAnswers(paperId, examStartTime, examEndTime, PaperQuestionCache
                .getInstance().toSubmitJson(), paperBean == null ? 0 : paperBean.getSpendTime(), saveState, examMode, doneFlag);
    }

    @OnClick({R.id.top_title_back, R.id.report_redo, R.id.report_error_subject_jiexi, R.id.report_all_subject_jiexi, R.id.top_share_view, R.id.activity_subject_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back:
                // The back arrow clears the paper cache just as the system back key does, so a
                // later report does not read this paper.
                PaperCacheManager.clear();
                finish();
                break;
            case R.id.activity_subject_bt:
                // Only reachable when the planner reply marks the user as a returning student,
                // because only then is this button visible.
                Intent intent = new Intent(this, ZYFuntalkActivity.class);
                startActivity(intent);
                break;
            case R.id.report_error_subject_jiexi:
                // 打开答案解析界面，显示的是错题
                openAnalysis(true, 0);
                break;
            case R.id.report_all_subject_jiexi:
                // 打开答案解析界面，显示的是所有试题
                openAnalysis(false, 0);
                break;
            case R.id.report_redo:
                // 重做试题
                redoPaper();
                break;
            case R.id.top_share_view:
                // A new dialog is created on each tap and kept in a field so shareListener can
                // dismiss it once a platform is chosen.
                shareDialog = new ShareDialog(this);
                shareDialog.setShareListener(shareListener);
                shareDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The cache is cleared after the base class handles back, in line with the back arrow in
        // onClick.
        super.onBackPressed();
        PaperCacheManager.clear();

    }

    @Override
    public void onResult(ZYBaseHttpBean result) {
        // A full paper from the server replaces the cached paper before showReport reads it, then
        // its answers are submitted with the current paperType and updatePaper.
        if (result instanceof ZYPaperQuestionListBean) {
            tvTime.setText("" + ((ZYPaperQuestionListBean) result).getJiaoJuanTime());
            ZYPaperQuestionListBean bean = (ZYPaperQuestionListBean) result;
            PaperQuestionCache.getInstance().setPaper(bean);
            showReport();
            submitPaperAnswers(bean, paperType, updatePaper);

        } else if (result instanceof ZYUploadExamAnswersBean) {
            final ZYUploadExamAnswersBean bean = (ZYUploadExamAnswersBean) result;
            tvTime.setText("" + bean.getJiaoJuanTime());
            // The server's record id replaces the current one, so later share links use the id of
            // this upload.
            recordId = bean.getRid();
            showUploadedReport(bean);
            onRequestFinish();
            // The local stats write runs on the executor, off the UI thread. It uses the first
            // question's subject id, and any exception, such as an empty question list or a null
            // paperBean, is silently dropped.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ExamDatabaseHelper.updateQuestionStats(activity,
                                paperBean.getQuestions().get(0).getSbjId(), paperId, paperBean.getSpendTime() + "",
                                saveState + "", doneFlag + "", bean.getQuanZhanScore(), bean.getScore());
                    } catch (Exception e) {
                    }
                }
            });
        } else if (result instanceof PlannerBean) {
            // 学习规划师
            PlannerBean plannerBean = (PlannerBean) result;
            // Only the first planner entry is used. A null or empty list leaves the planner views
            // as laid out.
            if (plannerBean != null && plannerBean.getResultData() != null && plannerBean.getResultData().size() != 0) {
                final PlannerBean.ResultDataBean resultData = plannerBean.getResultData().get(0);
                // "1" marks a returning student, who gets the chat button instead of a planner
                // card. Anyone else gets one of two cards, depending on whether a planner nickname
                // exists.
                if (!TextUtils.equals("1", resultData.getIsLaoXueYuan())) {
                    //不是老学员
                    tvSubjectBtn.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(resultData.getNickName())) {
                        linear_planner1.setVisibility(View.VISIBLE);
                        linear_planner2.setVisibility(View.GONE);
                        SpannableString spanString = new SpannableString("根据您目前的学习情况，可以添加学习规划师为好友，获取第一手资料及复习方法。");
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5349"));
                        // Colours characters 15–19 red. Flag 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text is
                        // inserted at its edges.
                        spanString.setSpan(span, 15, 20, 33);
                        planner_remind1.setText(spanString);
                        if (!TextUtils.isEmpty(resultData.getImgUrl())) {
                            Picasso.with(activity).load(resultData.getImgUrl()).into(iv_code1);
                        }
                        // The WeChat id is copied as soon as the card appears, and again when the
                        // button is tapped.
                        ShareUtils2.copyToClipboard(activity, resultData.getWeiXinId());
                        next_tv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //生成bitmap
                                Bitmap bitmap = ShareUtils2.viewToBitmap(body);
                                ShareUtils2.saveBitmap(ZYSubjectReportActivity.this, bitmap);
                                //复制微信号用于保存至粘贴板
                                ShareUtils2.copyToClipboard(ZYSubjectReportActivity.this, resultData.getWeiXinId());

                                // onRequestError serves here only to show a message telling the
                                // user the WeChat id was copied.
                                onRequestError("微信号已复制到粘贴板");
                                ShareUtils2.openWeChat(ZYSubjectReportActivity.this);
                            }
                        });
                    } else {
                        linear_planner1.setVisibility(View.GONE);
                        linear_planner2.setVisibility(View.VISIBLE);
                        SpannableString spanString = new SpannableString("还有不明白的？咨询您的学习规划师获取第一手资料及复习方法巩固学习。");
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5349"));
                        spanString.setSpan(span, 11, 16, 33);
                        planner_remind2.setText(spanString);
                        tv_name.setText(resultData.getNickName());
                        if (!TextUtils.isEmpty(resultData.getTouXiangImgUrl())) {
                            // The avatar is loaded with rounded corners of radius 15. Without a
                            // URL, the image keeps its layout source.
                            Picasso.with(activity).load(resultData.getTouXiangImgUrl()).transform(new RoundedCornersTransformation(15)).into(iv_name);
                        }
                        next_tv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //复制微信号用于保存至粘贴板
                                ShareUtils2.copyToClipboard(ZYSubjectReportActivity.this, resultData.getWeiXinId());

                                onRequestError("微信号已复制到粘贴板");
                                ShareUtils2.openWeChat(ZYSubjectReportActivity.this);
                            }
                        });
                    }
                } else {
                    tvSubjectBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shared by the grid and list adapters. A tap opens the full analysis at the tapped question's
     * subject id.
     */
    private OnQuestionClickListener subjectClickListener = new OnQuestionClickListener() {
        @Override
        public void onQuestionClick(QuestionsBean bean, int position) {
            int subjectId = bean.getSbjId();
            openSubjectAnalysis(subjectId);
        }
    };

    /**
     * When blAnalysis is true, only wrong answers are reviewed. If the cache has none, a message
     * is shown and nothing opens. Mode 3 opens the answer screen in analysis mode, and subject id
     * 0 is what both report buttons pass.
     */
    private void openAnalysis(boolean blAnalysis, int subjectId) {
        if (blAnalysis) {
            List<QuestionsBean> datas = PaperQuestionCache.getInstance().getQuestionList(true);
            if (datas == null || datas.size() < 1) {
                onRequestError("当前无错题");
                return;
            }
        }
        Intent intent = new Intent(this, ZYDatiActivity.class);
        intent.putExtra("key_paper_id", paperId);
        intent.putExtra("key_paper_name", paperName);
        intent.putExtra("key_paper_type", paperType);
        intent.putExtra("key_mode", 3);
        intent.putExtra("key_view_error", blAnalysis);
        intent.putExtra("key_subject_id", subjectId);
        intent.putExtra("key_kaoshi_moshi", examMode);
        intent.putExtra("key_lanmuid", columnId);
        startActivity(intent);
    }

    // 重做试卷
    private void redoPaper() {
        // Mode 1 with key_redo 1 starts the same paper afresh. The report then finishes, so back
        // does not return to the old report.
        Intent intent = new Intent(this, ZYDatiActivity.class);
        intent.putExtra("key_paper_id", paperId);
        intent.putExtra("key_paper_name", paperName);
        intent.putExtra("key_paper_type", paperType);
        intent.putExtra("key_mode", 1);
        intent.putExtra("key_kaoshi_moshi", examMode);
        intent.putExtra("key_lanmuid", columnId);
        intent.putExtra("key_redo", 1);
        startActivity(intent);
        finish();
    }

    private void openSubjectAnalysis(int subjectId) {
        // Opens the analysis for all questions, positioned at subjectId, with key_redo 0 so no
        // answers are reset.
        Intent intent = new Intent(this, ZYDatiActivity.class);
        intent.putExtra("key_paper_id", paperId);
        intent.putExtra("key_paper_name", paperName);
        intent.putExtra("key_paper_type", paperType);
        intent.putExtra("key_mode", 3);
        intent.putExtra("key_view_error", false);
        intent.putExtra("key_lanmuid", columnId);
        intent.putExtra("key_redo", 0);
        intent.putExtra("key_kaoshi_moshi", examMode);
        intent.putExtra("key_subject_id", subjectId);
        startActivity(intent);
    }

    /**
     * Set from the cached paper's share link when present. Otherwise the value from an earlier
     * share is kept, which may still be null.
     */
    private String shareUrl;
    private String scoreLabel;

    // 分享监听器
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onShare(ShareBean bean) {
            shareBean = bean;
            DialogUtils.requestPermission(ZYSubjectReportActivity.this, 8, new DialogUtils.ChooseCallback() {
                @Override
                public void onChoose(int select) {
                    shareReport();
                }
            });
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };

    private void shareReport() {
        // A null link in the cache leaves shareUrl as it was rather than clearing it.
        if (PaperQuestionCache.getInstance().getPaper() != null && PaperQuestionCache.getInstance().getPaper().getBaoGaoFenXiangLianJie() != null) {
            shareUrl = PaperQuestionCache.getInstance().getPaper().getBaoGaoFenXiangLianJie();
        }
        // Sharing needs both a link and a paper name. For example, link L with record 123 and type
        // 2 shares "L?Rid=123&PaperType=2".
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(paperName)) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(shareUrl).append("?Rid=").append(recordId).append("&PaperType=").append(paperType);
            new ShareHelper(this).share(shareBean.getSnsPlatform(), getString(R.string.app_name), getString(R.string.strShare), urlBuilder.toString());
            // The analytics key is the platform's keyword, matched in trackShareEvent.
            trackShareEvent(shareBean.getSnsPlatform().mKeyword);
        } else {
            onMessageRes(R.string.strShareUrlNotExist);
        }
    }

    /**
     * Matches the keyword without regard to case. Any platform other than qq, qzone, wechat or
     * wxcircle sends no event.
     */
    public void trackShareEvent(String keyword) {
        if (keyword.equalsIgnoreCase("qq")) {
            MobclickAgent.onEvent(activity, "events_qq_share_answer");
        } else if (keyword.equalsIgnoreCase("qzone")) {
            MobclickAgent.onEvent(activity, "events_qq_platform_share_answer");
        } else if (keyword.equalsIgnoreCase("wechat")) {
            MobclickAgent.onEvent(activity, "events_wx_share_answer");
        } else if (keyword.equalsIgnoreCase("wxcircle")) {
            MobclickAgent.onEvent(activity, "events_wx_platform_share_answer");
        }
    }

    @Override
    public void onWarning(String result) {
        // A warning from the base handling also closes the report.
        super.onWarning(result);
        finish();
    }

    // 显示提交问题后的结果
    @SuppressLint("SetTextI18n")
    private void showUploadedReport(ZYUploadExamAnswersBean bean) {
        paperBean = PaperQuestionCache.getInstance().getPaper();
        if (paperBean == null) {
            paperBean = BeanMapper
                    .toPaperQuestionListBean(ExamDatabaseHelper.getQuestionsByPaper(activity, paperId, 0, columnId));
            PaperQuestionCache.getInstance().setPaper(paperBean);
        }
        if (null != paperBean) {
            paperId = paperBean.getPaperId();
            // No empty check guards ShengYuShiJian here. A null or non-numeric value throws
            // NumberFormatException, which is caught and leaves both time views unchanged.
            if (paperBean.getSpendTime() == 0) {
                try {
                    mSpendTimeView.setText(TimeFormatUtils.formatTime(Integer.parseInt(paperBean.getShengYuShiJian())));
                    reportZongfenText.setText(TimeFormatUtils.formatTime(Integer.parseInt(paperBean.getShengYuShiJian())));
                } catch (NumberFormatException e) {
                }
            } else {
                mSpendTimeView.setText(TimeFormatUtils.formatTime(paperBean.getSpendTime()));
                reportZongfenText.setText(TimeFormatUtils.formatTime(paperBean.getSpendTime()));
            }
            if (examMode == 1) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
                mRecyclerView.setNestedScrollingEnabled(false);
                List<QuestionsBean> datas = PaperQuestionCache.getInstance().getQuestionList(false);
                AnswerGridAdapter adapter = new AnswerGridAdapter(activity, datas);
                adapter.setListener(subjectClickListener);
                mRecyclerView.setAdapter(adapter);
                activitySubjectNumber.setText(PaperQuestionCache.getInstance().getRightCount() + "");
                activitySubjectNumberTotal.setText(PaperQuestionCache.getInstance().getQuestionCount() + "");
                // Here the arc counts questions, not points. For example, 18 right of 20 gives max
                // 20 and progress 18.
                reportDefenProgressText.setMax(PaperQuestionCache.getInstance().getQuestionCount());
                reportDefenProgressText.setProgress(PaperQuestionCache.getInstance().getRightCount());
                reportDefenZhengquelvText.setText((int) (PaperQuestionCache.getInstance().getAccuracy() * 100) + "%");
            } else {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setNestedScrollingEnabled(false);
                List<DatikaBean> datas = PaperQuestionCache.getInstance().groupByType(false);
                DatikaAdapter adapter = new DatikaAdapter(this, datas);
                adapter.setListener(subjectClickListener);
                mRecyclerView.setAdapter(adapter);
                paperBean = PaperQuestionCache.getInstance().getPaper();
                paperId = paperBean.getPaperId();
                // 提交的分数
                mDefenTwoTextview.setText("" + Float.parseFloat(bean.getScore()));
                mZongFenView.setText(Float.parseFloat(bean.getQuanZhanScore()) + "分");
                // The arc's maximum is the reply's TotalNum and its progress the submitted score,
                // both truncated to int.
                mArcProgress.setMax((int) Float.parseFloat(bean.getTotalNum()));
                // 得分
                mArcProgress.setProgress((int) Float.parseFloat(bean.getScore()));
                mZhengQueLvTextView.setText((int) (PaperQuestionCache.getInstance().getAccuracy() * 100) + "%");
            }
            setLevelText((int) (PaperQuestionCache.getInstance().getAccuracy() * 100));
        } else {
            onMessageRes(R.string.strDataError);
        }

    }

    /**
     * Applies day or night colours to the labels, divider lines, buttons and status bar according
     * to nightMode.
     */
    private void applyTheme() {
        UiUtils.setSecondaryTextColor(tvSubjectType, nightMode);
        UiUtils.setSecondaryTextColor(tvType, nightMode);
        UiUtils.setThirdTextColor(tvTimeTitle, nightMode);
        UiUtils.setThirdTextColor(tvTime, nightMode);
        UiUtils.setSecondaryTextColor(mTitleView, nightMode);
        UiUtils.setActivityBackImg(ivBack, nightMode);
        UiUtils.changeTextColor(tcDeFen, activity.getResources().getColor(R.color.color_blue_night), 0, nightMode);
        UiUtils.setThirdTextColor(tvZhengQueLv, nightMode);
        UiUtils.setThirdTextColor(tvScore, nightMode);
        UiUtils.setThirdTextColor(tvMyTime, nightMode);
        UiUtils.setSecondaryTextColor(tvRemindTile, nightMode);
        UiUtils.setSecondaryTextColor(activitySubjectTitleTv, nightMode);
        UiUtils.setSecondaryTextColor(reportErrorSubjectJiexi, nightMode);
        UiUtils.setSecondaryTextColor(reportAllSubjectJiexi, nightMode);
        UiUtils.setSecondaryTextColor(reportRedo, nightMode);
        UiUtils.setSecondaryTextColor(datiReportTv, nightMode);
        if (nightMode) {
            reportErrorSubjectJiexi.setBackgroundColor(activity.getResources().getColor(R.color.color_report_btn_bg_night));
            reportAllSubjectJiexi.setBackgroundColor(activity.getResources().getColor(R.color.color_report_btn_bg_night));
            reportRedo.setBackgroundColor(activity.getResources().getColor(R.color.color_report_btn_bg_night));
            line1.setBackgroundColor(activity.getResources().getColor(R.color.color_line_night));
            tvLine2.setBackgroundColor(activity.getResources().getColor(R.color.color_line_night));
            tvLine4.setBackgroundColor(activity.getResources().getColor(R.color.color_line_night));
            // The night theme hides divider line3, which the day branch shows again.
            line3.setVisibility(View.GONE);
            // 沉浸式状态栏显示的设置
            ImmersionBar.with(this).reset().statusBarDarkFont(false).init();
            llAll.setBackgroundColor(activity.getResources().getColor(R.color.color_bg_night));
            tvSubjectBtn.setBackgroundResource(R.drawable.bg_btn_solid_night);
            UiUtils.setActivityBackground((View) findViewById(R.id.line1), nightMode);
        } else {
            line1.setBackgroundColor(activity.getResources().getColor(R.color.underline));
            tvLine2.setBackgroundColor(activity.getResources().getColor(R.color.underline));
            line3.setVisibility(View.VISIBLE);
            tvLine4.setBackgroundColor(activity.getResources().getColor(R.color.underline));
            tvSubjectBtn.setBackgroundResource(R.drawable.bg_btn_solid);
            // 沉浸式状态栏显示的设置
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this).reset().statusBarDarkFont(true).fitsSystemWindows(true).init();
            } else {
                ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color.black).fitsSystemWindows(true).init();
            }
            llAll.setBackgroundColor(activity.getResources().getColor(R.color.color_bg_day));
        }
    }
}

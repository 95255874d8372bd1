/*
 * Runs a paged question session in one of three modes (practice, exam, analysis) and keeps the
 * answers, timing and resume point in the shared PaperQuestionCache. initData reads the intent
 * extras, picks the mode, and gets a question list from one of three places: the in-memory cache,
 * the local exam database via ExamDatabaseHelper, or the server via KaoDianPresenter. Each path
 * ends in applyPaperData, which builds the SubjectPagerAdapter, chooses the start page and starts
 * the TimeView. The page change listener charges the time spent to each question and opens the
 * answer card when the user swipes past the last page. The exit dialogs, the answer card result
 * and the timer all end by submitting, deleting or opening the report, and those paths clear the
 * cache.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter2.SubjectPagerAdapter;
import com.zalronix.zybuilder.callbacks.indexed.IndexCallback;
import com.zalronix.zybuilder.common.BeanMapper;
import com.zalronix.zybuilder.common.GuidePrefs;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.SubjectTimePrefs;
import com.zalronix.zybuilder.contract.PaperContract;
import com.zalronix.zybuilder.customview.MessageDialog;
import com.zalronix.zybuilder.customview.TimeView;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.customview.share.ShareDialog;
import com.zalronix.zybuilder.customview.share.ShareListener;
import com.zalronix.zybuilder.customview.subject.BaseSubjectView;
import com.zalronix.zybuilder.flycotablayout.SegmentTabLayout;
import com.zalronix.zybuilder.flycotablayout.entity.OnTabSelectListener;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.httpbean.ShareBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYCollectionDetails;
import com.zalronix.zybuilder.httpbean.ZYDeleteAppPaperBean;
import com.zalronix.zybuilder.httpbean.ZYDeleteShiTiShouCangBean;
import com.zalronix.zybuilder.httpbean.ZYErrorSubject;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.httpbean.ZYShiTiShouCangBean;
import com.zalronix.zybuilder.httpbean.ZYUploadExamAnswersBean;
import com.zalronix.zybuilder.httpbean.event.UploadEvnet;
import com.zalronix.zybuilder.paper.PaperCacheManager;
import com.zalronix.zybuilder.paper.PaperQuestionCache;
import com.zalronix.zybuilder.presenter.CollectPresenter;
import com.zalronix.zybuilder.presenter.KaoDianPresenter;
import com.zalronix.zybuilder.presenter.PaperDeletePresenter;
import com.zalronix.zybuilder.presenter.SubmitPresenter;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.DialogUtils;
import com.zalronix.zybuilder.utils.ShareHelper;
import com.zalronix.zybuilder.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题页面，支持练习、考试和解析模式
 */
public class ZYDatiActivity extends BaseActivity implements IndexCallback, PaperContract.View {

    private boolean pageFlag;
    private int paperId;
    /**
     * From "key_paper_type" with default 2. The value 1 selects the elapsed timer methods and
     * ZYTestDaTiKaActivity; any other value selects the countdown methods and ZYDatikaActivity.
     */
    private int paperType;
    /**
     * From "key_mode". The values 1, 2 and 3 map to the practice, exam and analysis modes; any
     * other value is treated as practice by the switch in initData.
     */
    private int practiceMode;
    /**
     * From "key_kaoshi_moshi". The value 4 makes back show the give-up dialog, disables the rest
     * dialog on the timer and skips the exam guide.
     */
    private int examMode;
    /**
     * The value "0" hides the timer, clears the last answers, opens the answer card in mode 3 and
     * lets back finish without a dialog. initData only replaces the default with a non-null extra,
     * so equals() calls on it never see null.
     */
    private String wrongQuestion = "1";
    /**
     * 试卷名称
     */
    private String paperName;
    private SubjectPagerAdapter pagerAdapter;
    /**
     * When this is 1, confirming the exit dialog deletes the paper on the server unless
     * weiWanCheng is 1.
     */
    private int deletePaper;
    private SubjectPagerAdapter.SubjectMode mode;
    private KaoDianPresenter paperPresenter;
    /**
     * Record id string. Whenever it is non-empty it is passed to Integer.parseInt, so it must be
     * numeric. An upload response replaces it.
     */
    private String rid;
    private int clearCache;//为1时销毁页面时清空缓存
    /**
     * 0 resumes at the yiZuoShiTi question; any other value clears every last answer and restarts
     * spendTime at 0. It is also forwarded to the paper request.
     */
    private int isRedo;
    /**
     * 用于解析，保存错题的ID
     */
    private List<ZYErrorSubject.DataBean.SbjListBean> errorSubjects;
    private int subjectType;
    private int subjectId;
    private int questionType;
    /**
     * Default 1. When it is 1, each paper fetched from the server is also passed to
     * submitPaperAnswers.
     */
    private int isCacheSubject;
    /**
     * Freshness value given to ExamDatabaseHelper.hasQuestionRecordByTime and to the report.
     * initData turns an empty value into "0".
     */
    private String updatePaper;
    private boolean viewError;
    /**
     * Backs the pager. Index i here is pager position i, so every lookup by getCurrentItem or
     * currentIndex relies on the two staying aligned.
     */
    private List<QuestionsBean> questions = new ArrayList<>();
    /**
     * One-shot guard so a single over-scroll on the last page opens the answer card once. onResume
     * sets it back to true.
     */
    private boolean allowOpenCard = true;
    /**
     * 已用时间
     */
    private int spendTime;
    private ShareBean shareBean;
    private ExecutorService executor2 = Executors.newFixedThreadPool(1);
    private PaperDeletePresenter paperDeletePresenter = new PaperDeletePresenter(this);

    /**
     * TiHao to resume at when isRedo is 0. A positive count from the server overrides the intent
     * value.
     */
    private int yiZuoShiTi;
    private SubmitPresenter submitPresenter;
    private CollectPresenter collectPresenter;

    /**
     * Read from and written to the SpUtils key "subjectId" (initData and the popup tab listener),
     * so both sides must keep using that key.
     */
    private boolean nightMode = false;

    /**
     * 1 small, 2 normal, 3 big. The same values are stored under "fontSize" and passed to the
     * adapter.
     */
    private int fontSize = 2;

    /**
     * Only onPageSelected updates this. showPopMenu and upLoadErrorTitle read it, while the other
     * methods ask the pager directly.
     */
    private int currentIndex = 0;
    /**
     * 栏目id
     */
    private int columnId;
    /**
     * 收藏试题详情
     */
    private ZYCollectionDetails.DataBean collectionData;
    /**
     * When this is 1, the elapsed timer is used regardless of paperType, and swiping past the last
     * page does not open the answer card.
     */
    private int chongZuo;
    /**
     * Countdown length given to startCountDown. It is questionType when non-zero, otherwise the
     * paper's own limit.
     */
    private float timeLimit;
    @BindView(R.id.top_title_back)
    ImageView ivBack;
    @BindView(R.id.ivMenu)
    ImageView ivPop;
    @BindView(R.id.dati_time_textview)
    TimeView mTimeView;

    @BindView(R.id.dati_progress_textview)
    TextView mProgressTextView;
    @BindView(R.id.dati_viewpage)
    ViewPager mDatiViewPager;
    @BindView(R.id.dati_datika_view)
    ImageView ivCard;
    @BindView(R.id.dati_seekbar)
    ProgressBar mDatiProgressBar;
    @BindView(R.id.guide_layout)
    RelativeLayout mGuideLayout;

    @BindView(R.id.dati_share_view)
    ImageView ivShare;
    @BindView(R.id.rlBar)
    RelativeLayout rlBar;
    @BindView(R.id.dati_layout)
    RelativeLayout rlAll;
    /**
     * Reassigned each time the popup menu is built. Collect and uncollect results toggle its
     * selected state, and those requests can only start from this view.
     */
    View collectView;

    private ShareDialog shareDialog;

    private MessageDialog messageDialog;

    /**
     * Keeps the chosen platform in shareBean so shareQuestion can use it after the permission
     * step. Request code 8 must match the case in onRequestPermissionsResult.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onShare(ShareBean bean) {
            shareBean = bean;
            DialogUtils.requestPermission(ZYDatiActivity.this, 8, new DialogUtils.ChooseCallback() {
                @Override
                public void onChoose(int type) {
                    shareQuestion();
                }
            });
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };

    /**
     * Takes two integers: the 1-based current position and the adapter count.
     */
    private String progressFormat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dati;
    }

    @Override
    protected void prepare() {
    }

    @Override
    public void initData() {
        // Paired with the unregister at the end of onDestroy. The subscriber is upLoadErrorTitle.
        EventBus.getDefault().register(this);
        nightMode = (boolean) SpUtils.get(this, "subjectId", false);
        fontSize = (int) SpUtils.get(this, "fontSize", 2);
        submitPresenter = new SubmitPresenter(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ZYApplicationLike.getInstance().addActivity(this);
        mDatiViewPager.addOnPageChangeListener(pageChangeListener);
        progressFormat = getResources().getString(R.string.strSubjectProgress);
        Intent intent = getIntent();
        // Only a present extra replaces the "1" default, which keeps wrongQuestion non-null.
        if (intent.getStringExtra("key_wrong_question") != null) {
            wrongQuestion = intent.getStringExtra("key_wrong_question");
        }
        subjectId = intent.getIntExtra("key_subject_id", 0);
        columnId = intent.getIntExtra("key_lanmuid", 0);
        isCacheSubject = intent.getIntExtra("key_is_cache_subject", 1);
        subjectType = intent.getIntExtra("key_subject_type", 0);
        paperId = intent.getIntExtra("key_paper_id", 0);//试卷id
        paperName = intent.getStringExtra("key_paper_name");//试卷名
        practiceMode = intent.getIntExtra("key_mode", 1);//答题模式（1为练习模式，2为考试模式，3为解析查看模式）
        examMode = intent.getIntExtra("key_kaoshi_moshi", 1);
        deletePaper = intent.getIntExtra("key_detele", 0);// 是否删除试卷
        paperType = intent.getIntExtra("key_paper_type", 2);
        yiZuoShiTi = intent.getIntExtra("key_yizuoshiti", 0);//已做到的题号
        spendTime = intent.getIntExtra("key_spendtime", 0);//花费时间
        isRedo = intent.getIntExtra("key_redo", 0);
        questionType = intent.getIntExtra("key_tixing", 0);
        weiWanCheng = intent.getIntExtra("key_weiwancehng", 0);//未完成
        chongZuo = intent.getIntExtra("key_chongzuo", 0);
        clearCache = intent.getIntExtra("key_clear", 0);
        errorSubjects = (List<ZYErrorSubject.DataBean.SbjListBean>) getIntent().getSerializableExtra("key_error_id");//错题id
        updatePaper = intent.getStringExtra("key_update_paper");//是否更新
        // An empty value becomes "0", so later code can pass it on without another check.
        if (TextUtils.isEmpty(updatePaper)) {
            updatePaper = "0";
        }

        // Sets the adapter mode and the timer visibility. In the two timed modes, wrongQuestion
        // "0" hides the timer again.
        switch (practiceMode) {//练习模式
            case 1://练习模式
                mode = SubjectPagerAdapter.SubjectMode.MODE_LIANXI;
                mTimeView.setVisibility(View.VISIBLE);
                if (wrongQuestion.equals("0")) {
                    mTimeView.setVisibility(View.GONE);
                }
                break;
            case 2://考试
                mode = SubjectPagerAdapter.SubjectMode.MODE_KAOSHI;
                mTimeView.setVisibility(View.VISIBLE);
                if (wrongQuestion.equals("0")) {
                    mTimeView.setVisibility(View.GONE);
                }
                break;
            case 3://解析
                mode = SubjectPagerAdapter.SubjectMode.MODE_JIEXI;
                mTimeView.setVisibility(View.GONE);
                break;
            default:
                mode = SubjectPagerAdapter.SubjectMode.MODE_LIANXI;
                mTimeView.setVisibility(View.VISIBLE);
                if (wrongQuestion.equals("0")) {
                    mTimeView.setVisibility(View.GONE);
                }
        }

        rid = intent.getStringExtra("key_rid");
        // Analysis mode has three sources. With no rid and subjectType other than 1 or 2, it uses
        // the cached display list. With no rid and subjectType 1 or 2, it loads column questions.
        // With a rid, it loads the answer record.
        if (practiceMode == 3) {//解析模式下
            if (TextUtils.isEmpty(rid)) {
                collectionData = (ZYCollectionDetails.DataBean) intent.getSerializableExtra("key_collection_subjects");
                if (subjectType != 2 && subjectType != 1) {
                    viewError = intent.getBooleanExtra("key_view_error", false);//是查看错题
                    // Shadows the field with the same extra. This id is used only to jump the
                    // pager to the selected question.
                    int subjectId = intent.getIntExtra("key_subject_id", 0);//试题id为了跳转到选中试题
                    questions = PaperQuestionCache.getInstance().getDisplayQuestions(viewError);
                    // Nothing is cached, so the list is rebuilt from the local database when
                    // hasQuestionRecordByTime accepts the stored copy, and then read from the
                    // cache again.
                    if (questions == null) {
                        if (ExamDatabaseHelper.hasQuestionRecordByTime(activity, paperId, updatePaper)) {
                            ZYPaperQuestionListBean questionListBean = BeanMapper.toPaperQuestionListBean(ExamDatabaseHelper.getQuestionsByPaper(activity, paperId, 0, columnId));
                            PaperQuestionCache.getInstance().setPaper(questionListBean);
                            // applyPaperData already sets an adapter here. If the display list
                            // that follows is non-empty, the lines below replace that adapter with
                            // one built from the display list.
                            applyPaperData(questionListBean);
                        }
                        questions = PaperQuestionCache.getInstance().getDisplayQuestions(viewError);
                        // An empty list makes the check below fail, so no adapter is built on this
                        // path.
                        if (questions == null) {
                            questions = new ArrayList<>();
                        }
                    }
                    if (questions != null && questions.size() > 0) {
                        pagerAdapter = new SubjectPagerAdapter(activity, questions, mode, wrongQuestion, rid, examMode, nightMode, fontSize);
                        pagerAdapter.setPaperType(paperType);
                        mDatiViewPager.setAdapter(pagerAdapter);
                        mDatiProgressBar.setMax(questions.size());
                        // findIndexBySubjectId returns 0 when the id is absent, so the pager then
                        // opens at the first question.
                        int index = findIndexBySubjectId(questions, subjectId);
                        mDatiViewPager.setCurrentItem(index);
                        showProgress(index);
                    }
                } else {
                    loadQuestions(examMode, 0, 0);
                }
            } else {
                loadQuestions(examMode, Integer.parseInt(rid), 0);
            }
        } else {// 非解析模式下
            if (TextUtils.isEmpty(rid)) {
                // A paper already in the cache is reused as is; only a missing paper triggers a
                // load.
                ZYPaperQuestionListBean questionListBean = PaperQuestionCache.getInstance().getPaper();
                if (questionListBean == null) {
                    loadQuestions(examMode, 0, 0);
                } else {
                    applyPaperData(questionListBean);
                }
            } else {
                loadQuestions(examMode, Integer.parseInt(rid), 0);
            }
        }

        // Applied after the content is set up. It only recolours the bar, the icons and the
        // background.
        updateTheme();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (pagerAdapter != null) {
            // The current page's view is found by a tag of the adapter's simple class name plus
            // the position, for example "SubjectPagerAdapter3" for page 3.
            String tag = SubjectPagerAdapter.class.getSimpleName() + Integer.toString(mDatiViewPager.getCurrentItem());
            View view = mDatiViewPager.findViewWithTag(tag);
            if (view != null && view instanceof BaseSubjectView) {
                BaseSubjectView subjectView = (BaseSubjectView) view;
                subjectView.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (pagerAdapter != null) {
            String tag = SubjectPagerAdapter.class.getSimpleName() + Integer.toString(mDatiViewPager.getCurrentItem());
            View view = mDatiViewPager.findViewWithTag(tag);
            if (view != null && view instanceof BaseSubjectView) {
                BaseSubjectView subjectView = (BaseSubjectView) view;
                // A playing media view can consume back first, for example to leave full screen.
                // In that case the activity stays open.
                if (subjectView.onPlayerBackPressed()) {
                    return;
                }
            }
        }

        // Analysis or recite sessions close at once. Other sessions ask first, with the give-up
        // dialog for examMode 4 and the exit dialog otherwise.
        if (mode == SubjectPagerAdapter.SubjectMode.MODE_JIEXI || wrongQuestion.equals("0")) {
            finish();
        } else {
            if (examMode == 4) {
                showGiveUpDialog();
            } else {
                showExitDialog();
            }
        }
    }

    @OnClick({R.id.top_title_back, R.id.dati_datika_view, R.id.dati_share_view, R.id.dati_time_textview, R.id.ivMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                if (mode == SubjectPagerAdapter.SubjectMode.MODE_JIEXI || wrongQuestion.equals("0")) {
                    finish();
                } else {
                    if (examMode == 4) {
                        showGiveUpDialog();
                    } else {
                        showExitDialog();
                    }
                }
                break;
            case R.id.dati_datika_view:
                Intent intent;
                // Both branches send the same extras and differ only in the target card activity.
                // Request code 2001 is handled in onActivityResult.
                if (paperType == 1) {
                    intent = new Intent(ZYDatiActivity.this, ZYTestDaTiKaActivity.class);
                    if (wrongQuestion.equals("0")) {
                        intent.putExtra("key_mode", 3);
                        //背题
                    } else {
                        intent.putExtra("key_mode", practiceMode);
                        //不是背题
                    }
                    intent.putExtra("key_wrong_question", wrongQuestion);
                    intent.putExtra("key_view_error", viewError);
                    startActivityForResult(intent, 2001);
                } else {
                    intent = new Intent(ZYDatiActivity.this, ZYDatikaActivity.class);
                    if (wrongQuestion.equals("0")) {
                        //背题
                        intent.putExtra("key_mode", 3);
                    } else {
                        intent.putExtra("key_mode", practiceMode);
                        //不是背题
                    }
                    intent.putExtra("key_wrong_question", wrongQuestion);
                    intent.putExtra("key_view_error", viewError);
                    startActivityForResult(intent, 2001);
                }
                break;
            case R.id.dati_share_view:
                shareDialog = new ShareDialog(this);
                shareDialog.setShareListener(shareListener);
                shareDialog.show();
                break;
            case R.id.dati_time_textview:
                // Pausing for a rest is not offered when examMode is 4.
                if (examMode != 4) {
                    showRestDialog();
                }
                break;
            case R.id.ivMenu:
                showPopMenu();
                break;
        }
    }

    private void showPopMenu() {
        // A new popup is inflated on each tap, so collectView and the font views always belong to
        // the popup currently showing.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_dati, null);
        new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(ivPop, 200, 10);
        collectView = contentView.findViewById(R.id.rlCollect);
        TextView tvSmall = contentView.findViewById(R.id.tvSmall);
        TextView tvNormal = contentView.findViewById(R.id.tvNormal);
        TextView tvBig = contentView.findViewById(R.id.tvBig);
        SegmentTabLayout tabLayout = contentView.findViewById(R.id.tabLayout);
        // Tab 0 is night and tab 1 is day; the order comes from tabTitles.
        tabLayout.setTabData(tabTitles);
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectQuestion();
            }
        });
        // shouCangId above 0 means the question is collected. showProgress turns an empty value
        // into "0" for every page it has shown, so the parse sees a number there.
        if (currentIndex < questions.size()) {
            QuestionsBean bean = questions.get(currentIndex);
            if (collectView != null) {
                int sid = Integer.parseInt(bean.getShouCangId());
                if (sid > 0) {
                    collectView.setSelected(true);
                } else {
                    collectView.setSelected(false);
                }
            }
        }
        setFontSizeViews(tvSmall, tvNormal, tvBig);
        if (!nightMode) {
            tabLayout.setCurrentTab(1);
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every selection flips the mode rather than reading the position. This works
                // because there are only two tabs and reselecting the current tab does nothing.
                nightMode = !nightMode;
                pagerAdapter.setNightMode(nightMode);
                updateTheme();
                SpUtils.put(activity, "subjectId", nightMode);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void setFontSizeViews(TextView tvSmall, TextView tvNormal, TextView tvBig) {
        // Reads the stored size rather than the fontSize field, so it reflects the last choice
        // made in any popup. Values other than 1, 2 and 3 are shown as normal.
        int textSize = (int) SpUtils.get(activity, "fontSize", 2);
        if (textSize == 2) {
            tvSmall.setTextColor(Color.parseColor("#999999"));
            tvNormal.setTextColor(Color.parseColor("#333333"));
            tvBig.setTextColor(Color.parseColor("#999999"));
        } else if (textSize == 3) {
            tvSmall.setTextColor(Color.parseColor("#999999"));
            tvNormal.setTextColor(Color.parseColor("#999999"));
            tvBig.setTextColor(Color.parseColor("#333333"));
        } else if (textSize == 1) {
            tvSmall.setTextColor(Color.parseColor("#333333"));
            tvNormal.setTextColor(Color.parseColor("#999999"));
            tvBig.setTextColor(Color.parseColor("#999999"));
        } else {
            tvSmall.setTextColor(Color.parseColor("#999999"));
            tvNormal.setTextColor(Color.parseColor("#333333"));
            tvBig.setTextColor(Color.parseColor("#999999"));
        }
        tvSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each size tap updates the adapter at once, stores the choice, and highlights the
                // tapped view in #333333 while greying the other two.
                pagerAdapter.setTextSize(1);
                SpUtils.put(activity, "fontSize", 1);
                tvSmall.setTextColor(Color.parseColor("#333333"));
                tvNormal.setTextColor(Color.parseColor("#999999"));
                tvBig.setTextColor(Color.parseColor("#999999"));
            }
        });
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerAdapter.setTextSize(2);
                SpUtils.put(activity, "fontSize", 2);
                tvSmall.setTextColor(Color.parseColor("#999999"));
                tvNormal.setTextColor(Color.parseColor("#333333"));
                tvBig.setTextColor(Color.parseColor("#999999"));
            }
        });
        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerAdapter.setTextSize(3);
                SpUtils.put(activity, "fontSize", 3);
                tvSmall.setTextColor(Color.parseColor("#999999"));
                tvNormal.setTextColor(Color.parseColor("#999999"));
                tvBig.setTextColor(Color.parseColor("#333333"));
            }
        });
    }

    private void updateTheme() {
        // Night mode uses the night icons and a light status bar font on the dark background.
        if (nightMode) {
            ivCard.setImageResource(R.mipmap.lx_dtk_night);
            ivShare.setImageResource(R.mipmap.lx_fx_night);
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .titleBar(rlBar)
                    .init();
            ivBack.setImageResource(R.drawable.ic_back_night);
            mTimeView.setTextColor(activity.getResources().getColor(R.color.color_title_night));
            mProgressTextView.setTextColor(activity.getResources().getColor(R.color.color_title_night));
            rlAll.setBackgroundColor(activity.getResources().getColor(R.color.color_bg_night));
        } else {
            // In day mode a dark status bar font is used where supported. Otherwise the status bar
            // is made black with a light font so its text stays readable.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this)
                        .reset()
                        .statusBarDarkFont(true)
                        .titleBar(rlBar)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .reset()
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.black)
                        .titleBar(rlBar)
                        .init();
            }
            ivBack.setImageResource(R.drawable.ic_back);
            ivCard.setImageResource(R.mipmap.lx_dtk);
            ivShare.setImageResource(R.mipmap.lx_fx);
            mTimeView.setTextColor(Color.parseColor("#333333"));
            mProgressTextView.setTextColor(Color.parseColor("#333333"));
            rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    private void collectQuestion() {
        if (collectPresenter == null) {
            collectPresenter = new CollectPresenter(this);
        }
        // Reads the pager position directly instead of the currentIndex field.
        int currentIndex = mDatiViewPager.getCurrentItem();
        if (questions != null && currentIndex < questions.size()) {
            QuestionsBean bean = questions.get(currentIndex);
            int sid = 0;
            // An empty or non-numeric shouCangId counts as 0, so that question takes the add
            // branch.
            try {
                String shouCangId = bean.getShouCangId();
                if (TextUtils.isEmpty(shouCangId)) {
                    shouCangId = "0";
                }
                sid = Integer.parseInt(shouCangId);
            } catch (NumberFormatException e) {
                sid = 0;
            }
            if (sid > 0) {//取消收藏
                // The question's SbjId is passed on and comes back as the tag in onResult(Object,
                // ZYBaseHttpBean), where it is used to find the question again.
                collectPresenter.deleteCollect(sid, bean.getSbjId());
            } else { //收藏
                String directory = LoginPrefs.getDirectory();
                if (getString(R.string.strYijiJianZaoShi).equals(directory)) {
                } else if (getString(R.string.strErjiJianZaoShi).equals(directory)) {
                }
                // The column comes from the SpUtils key "mColumnId" with default 3, and the stored
                // value is cast to Integer.
                collectPresenter.addCollect(paperId, bean.getSbjId(), examMode, (Integer) SpUtils.get(ZYDatiActivity.this, "mColumnId", 3));
            }
        } else {
            onMessageRes(R.string.strSubjectNotExist);
        }
    }

    private void showRestDialog() {
        // The pause method matches the timer that applyPaperData started for this paperType. The
        // resume in the dialog mirrors this choice.
        if (paperType == 1) {
            mTimeView.pauseElapsed();
        } else {
            mTimeView.pause();
        }
        // The text is "共" + total + "道题，还剩" + unanswered + "道未做".
        String text = "共" + questions.size() + "道题，还剩" + PaperQuestionCache.getInstance().getUnansweredCount() + "道未做";
        SpannableStringBuilder spStr = new SpannableStringBuilder(text);
        ForegroundColorSpan rightSpan = new ForegroundColorSpan(Color.parseColor("#FF5349"));
        // The unanswered count starts after 1 leading character, the digits of the total and 5
        // more characters, which gives len(total)+6. For example, 50 and 12 colour characters 8 to
        // 10, the "12". The % 10 has no effect for counts under ten digits.
        spStr.setSpan(rightSpan, String.valueOf(questions.size()).length() % 10 + 6,
                String.valueOf(questions.size()).length() % 10 + 6 + String.valueOf(PaperQuestionCache.getInstance().getUnansweredCount()).length() % 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The positive label is empty, and only the negative action resumes the timer.
        ConfirmDialog.newInstance("休息一下", spStr, "", "继续做题")
                .setOnNegativeListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (paperType == 1) {
                            mTimeView.resumeElapsed();
                        } else {
                            mTimeView.resume();
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void showGiveUpDialog() {
        ConfirmDialog.newInstance("提示", "确定要放弃比赛么？", "确定", "取消")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //关闭页面并清除所有的缓存
                        finish();
                        // finish() only schedules the close, so the cache clear still runs here.
                        PaperCacheManager.clear();
                    }
                }).show(getSupportFragmentManager());
    }

    private void showExitDialog() {
        ConfirmDialog.newInstance("确定要退出练习？", "退出后未完成练习，保存在做题记录中", "结束答题", "保存退出")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // "结束答题" (end answering) deletes the paper on the server only when
                        // deletePaper is 1 and weiWanCheng is not 1. In that case onDeleteResult
                        // closes the page later. Every other case closes the page and clears the
                        // cache at once.
                        if (deletePaper == 1) {
                            if (weiWanCheng == 1) {
                                //关闭页面并清除所有的缓存
                                finish();
                                PaperCacheManager.clear();
                            } else {
                                paperDeletePresenter.deletePaper(paperId);
                            }
                        } else {
                            //关闭页面并清除所有的缓存
                            finish();
                            PaperCacheManager.clear();
                        }
                    }
                })
                .setOnNegativeListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // "保存退出" (save and exit) uploads the answers. The ZYUploadExamAnswersBean
                        // branch of onResult then finishes the page.
                        submitAnswers();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * The parameter subjectId shadows the field. The column request passes the field as
     * this.subjectId and the parameter separately.
     */
    private void loadQuestions(int mode, int recordId, int subjectId) {
        if (paperId > 0) {
            // A stored copy that hasQuestionRecordByTime accepts for updatePaper is used instead
            // of a request, and it is cached before display.
            if (ExamDatabaseHelper.hasQuestionRecordByTime(activity, paperId, updatePaper)) {
                ZYPaperQuestionListBean paperQuestionListBean = BeanMapper.toPaperQuestionListBean(ExamDatabaseHelper.getQuestionsByPaper(activity, paperId, 0, columnId));
                PaperQuestionCache.getInstance().setPaper(paperQuestionListBean);
                applyPaperData(paperQuestionListBean);
            } else {
                if (paperPresenter == null) {
                    paperPresenter = new KaoDianPresenter(this, this);
                }
                paperPresenter.requestPaperQuestions(paperId, mode, isRedo, recordId, subjectId);
            }
        } else if (paperId == -1) {
            if (paperPresenter == null) {
                paperPresenter = new KaoDianPresenter(this, this);
            }
            // A paperId of -1 means column questions. subjectType 2 sends the flag pair "1","0"
            // and subjectType 1 sends "0","1". Any other type sends no request, so no questions
            // are shown.
            if (subjectType == 2) {
                paperPresenter.getColumnQuestions(columnId, this.subjectId, paperId, mode, isRedo, recordId, subjectId, "1", "0");
            } else if (subjectType == 1) {
                paperPresenter.getColumnQuestions(columnId, this.subjectId, paperId, mode, isRedo, recordId, subjectId, "0", "1");
            }
        } else {
            // A paperId of 0 (the default) or any negative value other than -1 only shows this
            // message.
            onRequestError("试卷出错，请联系班主任");
        }
    }

    @Override
    public void onResult(ZYBaseHttpBean bean) {
        if (bean instanceof ZYPaperQuestionListBean) {
            ZYPaperQuestionListBean questionListBean = (ZYPaperQuestionListBean) bean;
            if (questionListBean != null) {
                // Server papers are handed to submitPaperAnswers together with updatePaper, or "0"
                // when it is empty, before they are displayed.
                if (isCacheSubject == 1) {
                    if (TextUtils.isEmpty(updatePaper)) {
                        submitPaperAnswers(questionListBean, paperType, "0");
                    } else {
                        submitPaperAnswers(questionListBean, paperType, updatePaper);
                    }
                }
                applyPaperData(questionListBean);
            }
        } else if (bean instanceof ZYUploadExamAnswersBean) {
            // A successful upload stores the returned rid, shows the save message, closes the page
            // and clears the cache.
            rid = ((ZYUploadExamAnswersBean) bean).getRid();
            onRequestError(getResources().getString(R.string.strSaveSuccess));
            finish();
            PaperCacheManager.clear();
        } else if (bean instanceof EmptyBean) {
            onRequestError("提交成功");
        }
    }

    private void applyPaperData(ZYPaperQuestionListBean dataBean) {
        if (dataBean != null) {
            List<QuestionsBean> questionList = dataBean.getQuestions();
            if (questionList != null && questionList.size() > 0) {
                if (mode == SubjectPagerAdapter.SubjectMode.MODE_KAOSHI) {//考试模式
                    // The guide highlights the timer, the card, share and menu in turn. The label
                    // identifies this guide to the NewbieGuide library, which tracks how often it
                    // has been shown.
                    if (examMode != 4) {
                        NewbieGuide.with(activity)
                                .setLabel("2.2.4")
                                .addGuidePage(GuidePage
                                        .newInstance()
                                        .addHighLight(findViewById(R.id.dati_time_textview))
                                        .setLayoutRes(R.layout.guide_tk_1))
                                .addGuidePage(GuidePage
                                        .newInstance()
                                        .addHighLight(findViewById(R.id.dati_datika_view))
                                        .setLayoutRes(R.layout.guide_tk_2))
                                .addGuidePage(GuidePage
                                        .newInstance()
                                        .addHighLight(findViewById(R.id.dati_share_view))
                                        .setLayoutRes(R.layout.guide_tk_3))
                                .addGuidePage(GuidePage
                                        .newInstance()
                                        .addHighLight(findViewById(R.id.ivMenu))
                                        .setLayoutRes(R.layout.guide_tk_4))
                                .show();
                    }
                }
            }
        }
        if (mode == SubjectPagerAdapter.SubjectMode.MODE_JIEXI) {//查看错题的话
            if (!TextUtils.isEmpty(rid)) {//答题记录
                // With a record id, only the questions listed in errorSubjects are kept, in paper
                // order. The cache is then given this reduced list, so the answer card sees the
                // same set.
                questions = filterBySubjectList(dataBean.getQuestions(), errorSubjects);
                if (wrongQuestion.equals("0")) {//背题，则清空答案
                    for (QuestionsBean question : questions) {
                        question.setLastAnswer("");
                    }
                    spendTime = 0;
                }
                pagerAdapter = new SubjectPagerAdapter(activity, questions, mode, wrongQuestion, rid, examMode, nightMode, fontSize);
                pagerAdapter.setPaperType(paperType);
                pagerAdapter.setMultiChoiceListener(this);
                mDatiViewPager.setAdapter(pagerAdapter);
                mDatiProgressBar.setMax(pagerAdapter.getCount());
                showProgress(0);
                dataBean.setQuestions(questions);
                PaperQuestionCache.getInstance().setPaper(dataBean);
            } else {
                {
                    // Without a record id, the full list is shown as delivered.
                    questions = dataBean.getQuestions();
                    pagerAdapter = new SubjectPagerAdapter(activity, questions, mode, wrongQuestion, rid, examMode, nightMode, fontSize);
                    pagerAdapter.setPaperType(paperType);
                    pagerAdapter.setMultiChoiceListener(this);
                    mDatiViewPager.setAdapter(pagerAdapter);
                    mDatiProgressBar.setMax(pagerAdapter.getCount());
                    showProgress(0);
                    dataBean.setQuestions(questions);
                    PaperQuestionCache.getInstance().setPaper(dataBean);
                }
            }
        } else {// 非解析模式下
            viewError = getIntent().getBooleanExtra("key_view_error", false);//是否查看错题
            questions = dataBean.getQuestions();
            // In recite mode the stored answers are blanked and timing starts from 0.
            if (wrongQuestion.equals("0")) {//背题，则清空答案
                for (QuestionsBean question : questions) {
                    question.setLastAnswer("");
                }
                spendTime = 0;
            }
            pagerAdapter = new SubjectPagerAdapter(activity, questions, mode, wrongQuestion, rid, examMode, nightMode, fontSize);
            pagerAdapter.setPaperType(paperType);
            pagerAdapter.setMultiChoiceListener(this);
            mDatiViewPager.setAdapter(pagerAdapter);
            mDatiProgressBar.setMax(pagerAdapter.getCount());
            int position = 0;
            // When isRedo is 0, the start page is the last question whose TiHao equals yiZuoShiTi.
            // For example, with TiHao 1 to 10 and yiZuoShiTi 5, the start is position 4. If
            // nothing matches, it starts at 0.
            if (isRedo == 0) {
                int yizuoshiti = 0;
                try {
                    String yiZuoTiMuShu = dataBean.getYiZuoTiMuShu();
                    if (TextUtils.isEmpty(yiZuoTiMuShu)) {
                        yiZuoTiMuShu = "0";
                    }
                    yizuoshiti = Integer.parseInt(yiZuoTiMuShu);
                } catch (NumberFormatException e) {
                    yizuoshiti = 0;
                }
                if (yizuoshiti > 0) {
                    yiZuoShiTi = yizuoshiti;
                }
                //取最后一道题号匹配的试题位置
                if (questions != null) {
                    for (int i = 0; i < questions.size(); i++) {
                        QuestionsBean question = questions.get(i);
                        if (question != null && yiZuoShiTi == question.getTiHao()) {
                            position = i;
                        }
                    }
                }

            } else {//重做时清空答案
                for (QuestionsBean question : questions) {
                    question.setLastAnswer("");
                }
                spendTime = 0;
            }

            showProgress(position);

            //非解析状态才显示计时器
            if (mode != SubjectPagerAdapter.SubjectMode.MODE_JIEXI) {
                // paperType 1 or chongZuo 1 counts up from spendTime. Otherwise the timer counts
                // down, opens the report when it ends, and shows a toast at the warning callback.
                if (paperType == 1 || chongZuo == 1) {
                    mTimeView.startElapsed(spendTime);
                } else {
                    mTimeView.setOnFinishListener(new TimeView.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            openSubjectReport(0);
                        }

                        @Override
                        public void onTimeWarning(int time) {
                            showTimeWarning();
                        }
                    });
                    // When weiWanCheng is 2, questionType is used directly as the limit.
                    if (weiWanCheng == 2) {
                        mTimeView.startCountDown(questionType, spendTime, 0);
                    } else {
                        if (questionType != 0) {
                            timeLimit = questionType;
                        } else {
                            timeLimit = dataBean.getTimeLimit();
                        }
                        mTimeView.startCountDown(timeLimit, spendTime, 0);
                    }
                }
                // submitAnswers reads this start time back as the start of the attempt.
                SubjectTimePrefs.setStartTime(this, paperId, System.currentTimeMillis());
            }
            // The paper is cached before the page jump, because the page listener reads the
            // questions from the cache.
            PaperQuestionCache.getInstance().setPaper(dataBean);
            mDatiViewPager.setCurrentItem(position);
        }
    }

    private void showTimeWarning() {
        CustomToast.showToast("提示\n\n还有15分钟就要交卷啦~");
    }


    @Override
    public void onResult(Object tag, ZYBaseHttpBean bean) {
        if (bean != null) {
            if (bean instanceof ZYShiTiShouCangBean) {
                onRequestError("收藏成功");
                int sid = ((ZYShiTiShouCangBean) bean).getShouCangId();
                // The tag carries the SbjId passed to addCollect. Only the first matching question
                // is updated, and the local database is updated as well.
                int subjectId = (int) tag;//试题id
                if (questions != null) {
                    for (int i = 0; i < questions.size(); i++) {//将试题数的已收藏的试题加上
                        QuestionsBean question = questions.get(i);
                        if (question != null && subjectId == question.getSbjId()) {
                            collectView.setSelected(true);
                            question.setShouCangId(Integer.toString(sid));
                            break;
                        }
                    }
                    //将试题保存到缓存中
                    ExamDatabaseHelper.updateQuestionMark(activity, subjectId, "" + sid, paperId);
                }
            } else if (bean instanceof ZYDeleteShiTiShouCangBean) {
                onRequestError("取消收藏成功");
                int subjectId = (int) tag;//试题id
                if (questions != null) {
                    for (int i = 0; i < questions.size(); i++) {
                        QuestionsBean question = questions.get(i);
                        if (question != null && subjectId == question.getSbjId()) {
                            collectView.setSelected(false);
                            question.setShouCangId("0");
                            break;
                        }
                    }
                }
                // The database mark is reset even when no question in the list matched.
                ExamDatabaseHelper.updateQuestionMark(activity, subjectId, "0", paperId);
            }
        }
    }


    @Override
    public void onIndexSelected(int selected) {
        if (mDatiViewPager != null) {
            int index = mDatiViewPager.getCurrentItem();
            // Ignores the index it is given and moves one page forward. ViewPager keeps the target
            // within its page range.
            mDatiViewPager.setCurrentItem(index + 1);
        }
    }

    private void showProgress(int index) {

        // Indexes beyond the list are ignored. The bar is set to index+1, so the first page shows
        // progress 1 out of the list size.
        if (index < questions.size()) {
            //设置进度
            String progressStr = null;
            try {
                // A format failure is printed and leaves the text set to null.
                progressStr = String.format(progressFormat, index + 1, pagerAdapter.getCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mProgressTextView.setText(progressStr);
            mDatiProgressBar.setProgress(index + 1);
            QuestionsBean bean = questions.get(index);
            // Normalises an empty shouCangId to "0" so the Integer.parseInt in showPopMenu gets a
            // number.
            if (TextUtils.isEmpty(bean.getShouCangId())) {
                bean.setShouCangId("0");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2001: //点击答题卡跳转
                // Result 2002 jumps to the chosen question, and result 2003 submits by opening the
                // report. An id not in the list resolves to 0, which moves to the first question.
                if (resultCode == 2002 && data != null) {
                    int subjectId = data.getIntExtra("key_subject_id", 0);
                    if (subjectId > 0) {
                        int newIndex = findIndexBySubjectId(questions, subjectId);
                        if (newIndex >= 0) {
                            mDatiViewPager.setCurrentItem(newIndex);
                        }
                    }
                } else if (resultCode == 2003) {//交卷
                    openSubjectReport(0);
                }
                break;
        }
    }

    /**
     * From "key_weiwancehng". The value 1 makes the exit dialog close without a server delete; the
     * value 2 makes the countdown use questionType as the limit.
     */
    private int weiWanCheng;

    /**
     * 打开答题报告
     */
    private void openSubjectReport(int baocun) {
        // The current question's TiHao is passed as the resume point. With no valid page, the
        // activity just finishes.
        int currentIndex = mDatiViewPager.getCurrentItem();
        if (questions != null && currentIndex < questions.size()) {
            QuestionsBean bean = questions.get(currentIndex);
            // Stops the timer and stores the time spent in the cache before the report starts.
            saveSpendTime();
            Intent intent = new Intent(ZYDatiActivity.this, ZYSubjectReportActivity.class);
            intent.putExtra("key_baocun", baocun);//是保存吗
            intent.putExtra("key_paper_id", paperId);//试卷id
            intent.putExtra("key_paper_name", paperName);//试卷名
            intent.putExtra("key_paper_type", paperType);//试卷类型
            intent.putExtra("key_mode", practiceMode);//模式
            intent.putExtra("key_rid", rid);
            intent.putExtra("key_kaoshi_moshi", examMode);//模式
            intent.putExtra("key_yizuoshiti", bean.getTiHao());
            intent.putExtra("key_lanmuid", columnId);
            if (TextUtils.isEmpty(updatePaper)) {
                updatePaper = "0";
            }
            intent.putExtra("key_update_paper", updatePaper);
            startActivity(intent);
            finish();
        } else {
            this.finish();
        }
    }

    private void saveSpendTime() {
        if (mTimeView != null) {
            // Each timer type is stopped and read with its own methods: getSpendTimes for elapsed,
            // getSpendTime for countdown.
            if (paperType == 1) {
                mTimeView.stopElapsed();
                int elapsedRealtime = mTimeView.getSpendTimes();
                PaperQuestionCache.getInstance().setSpendTime(elapsedRealtime);
            } else {
                mTimeView.stop();
                int elapsedRealtime = mTimeView.getSpendTime();
                PaperQuestionCache.getInstance().setSpendTime(elapsedRealtime);
            }
        }
    }

    /**
     * Returns the first position whose SbjId matches. It also returns 0 when nothing matches or
     * subjectId is 0 or below, so a match at position 0 cannot be told apart from a miss.
     */
    private int findIndexBySubjectId(List<QuestionsBean> questions, int subjectId) {
        int index = 0;
        if (questions != null && subjectId > 0) {
            for (int i = 0; i < questions.size(); i++) {
                if (subjectId == questions.get(i).getSbjId()) {
                    index = i;
                    Log.e("-----------", "" + index);
                    Log.e("-----------", "" + index);
                    return index;
                }
            }
        }
        return index;
    }

    /**
     * Returns the first position with this TiHao, or 0 when there is none. The search in
     * applyPaperData keeps the last match instead.
     */
    private int findIndexByTiHao(int yiZuoShiTi) {
        int index = 0;
        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                QuestionsBean question = questions.get(i);
                if (question != null && yiZuoShiTi == question.getTiHao()) {
                    index = i;
                    return index;
                }
            }
        }
        return index;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 8 is the share request. If permission is denied and the rationale is
            // suppressed, a hint is shown from permissions entry 8, so that array needs at least
            // nine items. If it is granted, sharing continues.
            case 8:
                if (grantResults.length > 0) {
                    int writeBitmap = grantResults[0];
                    if (writeBitmap == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            DialogUtils.showPermissionHint(this, getResources().getStringArray(R.array.permissions)[requestCode]);
                        }
                    } else if (writeBitmap == PackageManager.PERMISSION_GRANTED) {
                        shareQuestion();
                    }
                }
                break;
        }
    }

    private void shareQuestion() {
        int currentIndex = mDatiViewPager.getCurrentItem();
        // Sharing needs a chosen platform, a valid page, a non-empty share link and a paper name.
        // The link then gets "?Sid=" plus the question's SbjId appended.
        if (shareBean != null && questions != null && currentIndex < questions.size()) {
            QuestionsBean bean = questions.get(currentIndex);
            if (TextUtils.isEmpty(bean.getFenXiangLianJie()) || TextUtils.isEmpty(paperName)) {
                onMessageRes(R.string.strShareUrlNotExist);
            } else {
                String url = bean.getFenXiangLianJie();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder
                        .append(url)
                        .append("?Sid=")
                        .append(bean.getSbjId());
                new ShareHelper(this).share(shareBean.getSnsPlatform(), getString(R.string.app_name), getString(R.string.strShare), stringBuilder.toString());
                reportShareEvent(shareBean.getSnsPlatform().mKeyword);
            }
        } else {
            onMessageRes(R.string.strShareSubjectNotExist);
        }
    }

    /**
     * 分享统计
     */
    public void reportShareEvent(String event) {
        // Keywords are matched ignoring case, one analytics event per platform. Other keywords are
        // not reported.
        if (event.equalsIgnoreCase("qq")) {
            MobclickAgent.onEvent(activity, "events_qq_share_question");
        } else if (event.equalsIgnoreCase("qzone")) {
            MobclickAgent.onEvent(activity, "events_qq_platform_share_question");
        } else if (event.equalsIgnoreCase("wechat")) {
            MobclickAgent.onEvent(activity, "events_wx_share_question");
        } else if (event.equalsIgnoreCase("wxcircle")) {
            MobclickAgent.onEvent(activity, "events_wx_platform_share_question");
        }
    }

    /**
     * Order matters: showPopMenu selects index 1 for day mode.
     */
    private String[] tabTitles = new String[]{"夜间", "日间"};

    private void submitAnswers() {
        int currentIndex = mDatiViewPager.getCurrentItem();
        if (questions != null && currentIndex < questions.size()) {
            QuestionsBean bean = questions.get(currentIndex);
            saveSpendTime();
            if (submitPresenter == null) {
                submitPresenter = new SubmitPresenter(this);
            }
            // The start time is the one applyPaperData stored for this paperId.
            long count = SubjectTimePrefs.getStartTime(this, paperId);
            long endTime = System.currentTimeMillis();
            // Without a cached paper, 0 is sent as the spend time. Otherwise the time stored by
            // saveSpendTime is sent. Both branches also call submitQuestions with the current
            // question's TiHao.
            if (PaperQuestionCache.getInstance().getPaper() == null) {
                submitPresenter.uploadAnswers(paperId, count, endTime, PaperQuestionCache.getInstance().toSubmitJson(), 0, 1, examMode, bean.getTiHao());
                submitQuestions(questions, paperId, "0", "" + bean.getTiHao(), "1");
            } else {
                submitPresenter.uploadAnswers(paperId, count, endTime, PaperQuestionCache.getInstance().toSubmitJson(), PaperQuestionCache.getInstance().getPaper().getSpendTime(), 1, examMode, bean.getTiHao());
                submitQuestions(questions, paperId, PaperQuestionCache.getInstance().getPaper().getSpendTime() + "", "" + bean.getTiHao(), "1");
            }
        } else {
            // With no valid page there is nothing to upload, so the page just closes.
            finish();
        }
    }

    @Override
    public void onDeleteResult(ZYDeleteAppPaperBean bean) {
        //关闭页面并清除所有的缓存
        finish();
        PaperCacheManager.clear();
    }

    /**
     * 将试题信息从之前的SubjectList中过滤出来
     */
    private List<QuestionsBean> filterBySubjectList(List<QuestionsBean> questions, List<ZYErrorSubject.DataBean.SbjListBean> subjectList) {
        // Keeps questions in their original order, comparing each SbjId as a string against the
        // listed ids. A null input on either side gives an empty list.
        List<QuestionsBean> compareList = new ArrayList<>();
        if (subjectList != null) {
            if (questions != null) {
                if (subjectList != null) {
                    for (int i = 0; i < questions.size(); i++) {
                        QuestionsBean question = questions.get(i);
                        int subjectId = question.getSbjId();
                        for (int j = 0; j < subjectList.size(); j++) {
                            if (subjectList.get(j).getSbjId().equals(String.valueOf(subjectId))) {
                                compareList.add(question);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return compareList;
    }

    /**
     * 将错题信息从之前的question list中过滤出来
     */
    private List<QuestionsBean> filterWrongAnswers(List<QuestionsBean> questions) {
        // Keeps questions whose SbjType is below 5 and whose non-empty last answer differs from
        // the answer by exact string comparison. Unanswered questions are not counted.
        List<QuestionsBean> compareList = new ArrayList<>();
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                QuestionsBean question = questions.get(i);
                int subjectType = question.getSbjType();
                if (subjectType < 5) {
                    String lastAnswer = question.getLastAnswer();
                    String answer = question.getAnswer();
                    if (!TextUtils.isEmpty(lastAnswer)) {
                        if (!lastAnswer.equals(answer)) {
                            compareList.add(question);
                        }
                    }
                }
            }
        }
        return compareList;
    }

    /**
     * 将试题信息从之前的collectionlist中过滤出来
     */
    private List<QuestionsBean> filterByCollection(List<QuestionsBean> questions, ZYCollectionDetails.DataBean collectionDetailsBean) {
        // Same matching as filterBySubjectList, but against the collection's SbjIdList. A null
        // bean or null list gives an empty result.
        List<QuestionsBean> compareList = new ArrayList<>();
        if (collectionDetailsBean != null && questions != null) {
            List<ZYCollectionDetails.DataBean.SbjIdListBean> subjectList = collectionDetailsBean.getSbjIdList();
            if (subjectList != null) {
                for (int i = 0; i < questions.size(); i++) {
                    QuestionsBean question = questions.get(i);
                    int subjectId = question.getSbjId();
                    for (int j = 0; j < subjectList.size(); j++) {
                        if (subjectList.get(j).getSbjId().equals(String.valueOf(subjectId))) {
                            compareList.add(question);
                            break;
                        }
                    }
                }
            }
        }
        return compareList;
    }

    /**
     * Runs on the main thread and reports the question at currentIndex, which is 0 until the first
     * page selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadErrorTitle(UploadEvnet event) {
        submitPresenter.uploadErrorQuestion(paperId, questions.get(currentIndex).getSbjId());
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Set in onPageSelected, read on the next over-scroll.
        private boolean isLastPage;
        // True only while the user's finger is dragging the pager.
        private boolean isDragging;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position == 0) {
                pageFlag = true;
                if (!pageFlag) {
                    pageFlag = false;
                    if (PaperQuestionCache.getInstance().getPaper() == null) return;
                    List<QuestionsBean> questionsList = PaperQuestionCache.getInstance().getPaper().getQuestions();
                    if (questionsList.size() <= position) return;
                    QuestionsBean question = questionsList.get(position);
                    int elapsedRealtime = mTimeView.takeQuestionTime(0);
                    question.setYongShiTime(elapsedRealtime);
                    mTimeView.questionTime = 0;
                }
            }
            //在最后一页继续滑动时打开答题卡
            if (mode != SubjectPagerAdapter.SubjectMode.MODE_JIEXI && allowOpenCard && isLastPage && isDragging && positionOffsetPixels == 0) {
                allowOpenCard = false;
                if (chongZuo != 1 && PaperQuestionCache.getInstance().getPaper() != null) {
                    List<QuestionsBean> questionsList = PaperQuestionCache.getInstance().getPaper().getQuestions();
                    if (questionsList.size() > position) {
                        QuestionsBean question = questionsList.get(position);
                        int elapsedRealtime = mTimeView.takeQuestionTime(0);
                        question.setYongShiTime(elapsedRealtime);
                        mTimeView.questionTime = 0;
                    }
                    // The card activity is chosen by paperType, the same way as the card button in
                    // onClick.
                    if (paperType == 1) {
                        Intent intent = new Intent(ZYDatiActivity.this, ZYTestDaTiKaActivity.class);
                        intent.putExtra("key_wrong_question", wrongQuestion);
                        intent.putExtra("key_mode", practiceMode);
                        intent.putExtra("key_kaoshi_moshi", examMode);
                        intent.putExtra("key_view_error", viewError);
                        ZYDatiActivity.this.startActivityForResult(intent, 2001);
                    } else {
                        Intent intent = new Intent(ZYDatiActivity.this, ZYDatikaActivity.class);
                        intent.putExtra("key_mode", practiceMode);
                        intent.putExtra("key_wrong_question", wrongQuestion);
                        intent.putExtra("key_view_error", viewError);
                        ZYDatiActivity.this.startActivityForResult(intent, 2001);
                    }
                }
            }
        }

        @Override
        public void onPageSelected(final int position) {
            // Stored for showPopMenu and upLoadErrorTitle.
            currentIndex = position;

            // Outside analysis, moving to a page charges the time taken since the last reset to
            // the question at position-1, then resets the per-question counter.
            if (practiceMode != 3) {//非解析状态下记录上一题的用时
                if (position != 0) {
                    if (PaperQuestionCache.getInstance().getPaper() == null) return;
                    List<QuestionsBean> questionsList = PaperQuestionCache.getInstance().getPaper().getQuestions();
                    if (questionsList.size() <= position - 1) return;
                    QuestionsBean question = questionsList.get(position - 1);
                    int elapsedRealtime = mTimeView.takeQuestionTime(0);
                    question.setYongShiTime(elapsedRealtime);
                    mTimeView.questionTime = 0;
                    pendingIds.add(elapsedRealtime);
                    idToValue.put(question.getSbjId(), question.getLastAnswer());
                    try {
                        // The first time the user reaches a question of SbjType 2 or 4, a one-off
                        // hint dialog is shown. Storing 18 afterwards stops it from showing again.
                        // Any exception here is ignored.
                        if (GuidePrefs.getAppVersion(activity) != 18 &&
                                (questionsList.get(position).getSbjType() == 2 || questionsList.get(position).getSbjType() == 4)) {
                            NiceDialog
                                    .init()
                                    .setLayoutId(R.layout.dialog_multi)
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                            holder.setOnClickListener(R.id.ivKnow, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .setOutCancel(false)
                                    .show(getSupportFragmentManager());
                            GuidePrefs.setAppVersion(activity, 18);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Stops media on the primary view so audio or video does not keep playing after the
            // page changes.
            BaseSubjectView subjectView = pagerAdapter.getPrimaryView();
            if (subjectView != null) {
                subjectView.releasePlayer();
            }
            showProgress(position);
            // Records whether the new page is the last one, so onPageScrolled can detect the pull
            // past the end.
            isLastPage = (position == pagerAdapter.getCount() - 1);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            isDragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
        }
    };


    @Override
    protected void onResume() {
        if (pagerAdapter != null) {
            String tag = SubjectPagerAdapter.class.getSimpleName() + Integer.toString(mDatiViewPager.getCurrentItem());
            View view = mDatiViewPager.findViewWithTag(tag);
            if (view != null && view instanceof BaseSubjectView) {
                BaseSubjectView subjectView = (BaseSubjectView) view;
                subjectView.onPlayerResume();
            }
        }
        // Lets the answer card open again after the user returns from it.
        allowOpenCard = true;
        super.onResume();
    }


    @Override
    protected void onPause() {
        // Pauses the current page's player in step with the activity. onResume resumes it and
        // onDestroy destroys it, using the same tag lookup.
        if (pagerAdapter != null) {
            String tag = SubjectPagerAdapter.class.getSimpleName() + Integer.toString(mDatiViewPager.getCurrentItem());
            View view = mDatiViewPager.findViewWithTag(tag);
            if (view != null && view instanceof BaseSubjectView) {
                BaseSubjectView subjectView = (BaseSubjectView) view;
                subjectView.onPlayerPause();
            }
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        if (pagerAdapter != null) {
            String tag = SubjectPagerAdapter.class.getSimpleName() + Integer.toString(mDatiViewPager.getCurrentItem());
            View view = mDatiViewPager.findViewWithTag(tag);
            if (view != null && view instanceof BaseSubjectView) {
                BaseSubjectView subjectView = (BaseSubjectView) view;
                subjectView.onPlayerDestroy();
            }
        }
        if (mTimeView != null) {
            // Releases the timer with the methods that match how applyPaperData started it.
            if (paperType == 1) {
                mTimeView.releaseElapsed();
            } else {
                mTimeView.release();
            }
        }

        // The cache outlives the page unless the "key_clear" extra was 1.
        if (clearCache == 1) {
            PaperCacheManager.clear();
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        super.onDestroy();
        // Unregistered after super.onDestroy(), which ends the EventBus registration made in
        // initData.
        EventBus.getDefault().unregister(this);
    }
}

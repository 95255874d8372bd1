/*
 * Shows the summary of one exam paper (type label, name, question count, time limit, full and pass
 * marks, description) and starts the answering screen in start, continue or redo mode. initData
 * reads the launch extras. With a PaperBean it fills the header directly; without one it asks
 * KaoDianLoader for the paper of column lanmuId, and onKaoDianPaperLoaded fills the header. Both
 * paths then call loadPaper, which takes stored questions from ExamDatabaseHelper when a record
 * matches updatePaper, or otherwise requests them through KaoDianPresenter, whose reply arrives in
 * onResult. Both sources end in applyQuestionList, which caches the paper in PaperQuestionCache
 * and shows continue/redo only for saved papers. Leaving by back clears PaperCacheManager, and
 * each launch finishes this activity.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.BeanMapper;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.paper.PaperCacheManager;
import com.zalronix.zybuilder.paper.PaperQuestionCache;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.PaperBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.presenter.KaoDianLoader;
import com.zalronix.zybuilder.presenter.KaoDianPresenter;
import com.zalronix.zybuilder.contract.PaperContract;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.CustomToast;

public class ZYPaperDetailActivity extends BaseActivity implements PaperContract.PaperView {
    /**
     * 1 to 4 choose the type label. 2 also enables resuming with a spent time, and 4 adds
     * key_detele to each launch.
     */
    private int paperType;
    private int lanmuId;
    private int mode;
    private int paperId;
    private String paperName;
    /**
     * Set by applyQuestionList. It is non-zero only for paperType 2 with a parseable saved value,
     * and only startContinue sends it.
     */
    private int spendTime = 0;
    private int kaoshiMode;
    /**
     * Time limit kept as text from the bean or the loaded data. applyQuestionList parses it as a
     * float, and the launches parse it as an int.
     */
    private String timeLimit;
    private KaoDianLoader kaoDianLoader;
    private KaoDianPresenter paperLoader;

    private boolean loaded = false;
    /**
     * Version key of the paper, possibly null. loadPaper uses it to judge whether the stored
     * questions are current, and every launch passes it on.
     */
    private String updatePaper;

    private String paperDec;
    /**
     * Defaults to 1. While it is 1, each network question list is passed to submitPaperAnswers.
     */
    private int isCacheSubject;


    @Override
    public int getLayoutId() {
        return R.layout.activity_zypaper_detail;
    }

    @BindView(R.id.top_title_content_tv)
    TextView mTopTitleView;
    @BindView(R.id.paper_details_kaoshi_type)
    TextView mPaperTypeView;
    @BindView(R.id.paper_details_name_textview)
    TextView mPaperNameView;
    @BindView(R.id.paper_details_count_textview)
    TextView mPaperCountView;
    @BindView(R.id.paper_details_time_textview)
    TextView mTimeView;
    @BindView(R.id.paper_details_manfen_textview)
    TextView mManFenView;
    @BindView(R.id.paper_redo_button)
    View mRedoButton;
    @BindView(R.id.paper_continue_button)
    TextView mCotinueButton;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.paper_start_button)
    View mStartButton;
    @BindView(R.id.paper_mPaperDec)
    TextView paperMPaperDec;

    /**
     * 初始化
     */
    @Override
    public void initData() {

        // Registers this screen in the application-wide activity list.
        ZYApplicationLike.getInstance().addActivity(this);

        Intent intent = getIntent();
        // The defaults apply when an extra is absent: type 1, column 0, paper id 0 and exam mode
        // 3.
        paperType = intent.getIntExtra("key_paper_type", 1);
        lanmuId = intent.getIntExtra("key_lanmuid", 0);
        paperId = intent.getIntExtra("key_paper_id", 0);

        paperName = intent.getStringExtra("key_subject_name");

        kaoshiMode = intent.getIntExtra("key_kaoshi_moshi", 3);
        updatePaper = intent.getStringExtra("key_update_paper");

        isCacheSubject = intent.getIntExtra("key_is_cache_subject", 1);

        // A paperType outside 1 to 4 leaves the type label unchanged.
        switch (paperType) {
            case 1:
                mPaperTypeView.setText(String.format(activity.getString(R.string.strPaperDetailType), "考点练习"));
                break;
            case 2:
                mPaperTypeView.setText(String.format(activity.getString(R.string.strPaperDetailType), "历年真题"));
                break;
            case 3:
                mPaperTypeView.setText(String.format(activity.getString(R.string.strPaperDetailType), "模考大赛"));
                break;
            case 4:
                mPaperTypeView.setText(String.format(activity.getString(R.string.strPaperDetailType), "智能组卷"));
                break;
        }

        mode = intent.getIntExtra("key_mode", 1);
        // Whether a PaperBean was passed decides between filling the header now and loading the
        // column's paper from the server.
        PaperBean p = (PaperBean) intent.getSerializableExtra("key_paperbean");
        if (p != null) {

            // The bean's id and name override the key_paper_id and key_subject_name extras read
            // above.
            paperId = p.getPaperId();
            paperName = p.getPaperName();
            mPaperNameView.setText(paperName);
            paperDec = p.getPaperDec();
            if (!TextUtils.isEmpty(paperDec)) {
                // Each "<HH>" marker in the description becomes a line break.
                String dec = paperDec.replace("<HH>", "\n");
                paperMPaperDec.setText(dec);
            }

            //set view
            Resources resources = getResources();
            String strCount = getString(R.string.strPaperDetailCount);
            String strTime = getString(R.string.strPaperDetailTime);
            String strManFen = getString(R.string.strPaperDetailManFen);

            String tmp = String.format(strCount, p.getAllCount());
            SpannableString sp = new SpannableString(tmp);
            // The highlight runs from index 5 to one character before the end, so the template
            // must leave five leading characters and one trailing character around the count. For
            // example, formatted text of length 9 colours [5, 8). Text shorter than 6 characters
            // makes setSpan throw.
            sp.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorRemind)), 5, sp
                    .length() - 1, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mPaperCountView.setText(sp);

            timeLimit = p.getTime();
            tmp = String.format(strTime, p.getTime());
            sp = new SpannableString(tmp);
            // Same as the count, but the last two characters stay uncoloured. For example, length
            // 10 colours [5, 8).
            sp.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorRemind)), 5, sp
                    .length() - 2, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mTimeView.setText(sp);

            tmp = String.format(strManFen, p.getManFen(), p.getHegeFen());
            sp = new SpannableString(tmp);
            // The full mark is coloured from 7 to 7 plus its length, and the pass mark from three
            // characters after that to one before the end. With manFen "100", the spans are [7,
            // 10) and [13, length-1). getManFen() must not be null.
            sp.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorRemind)), 7, p
                    .getManFen().length()
                    + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorRemind)), p.getManFen()
                            .length() + 7 + 3,
                    sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mManFenView.setText(sp);

            // paperId now comes from the bean, so loadPaper can check it at once.
            loadPaper();

        } else {
            // Without a bean, the header and paperId are filled in onKaoDianPaperLoaded, which
            // then calls loadPaper.
            requestKaoDianPaper(Integer.toString(lanmuId));
        }
    }

    /**
     * These three helpers produce the same highlighted text as the inline code in initData, with
     * the same fixed offsets. Only the server path (onKaoDianPaperLoaded) uses them.
     */
    private SpannableString formatCountSpan(String strCount, int allCount) {
        Resources resources = getResources();

        String tmp = String.format(strCount, allCount);
        SpannableString sp = new SpannableString(tmp);
        sp.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorRemind)), 5, sp
                .length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }


    private SpannableString formatTimeSpan(String strTime, String time) {
        Resources resources = getResources();

        String tmp = String.format(strTime, time);
        SpannableString sp = new SpannableString(tmp);
        sp.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorRemind)), 5, sp
                .length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    private SpannableString formatManFenSpan(String strManFen, String manFen, String hegefen) {
        Resources resources = getResources();

        String tmp = String.format(strManFen, manFen, hegefen);
        SpannableString sp = new SpannableString(tmp);
        sp.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorRemind)), 7, manFen.length() + 7, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorRemind)), manFen.length() + 7 + 3,
                sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    private void loadPaper() {
        // An id of 0 or less, such as the missing-extra default, shows only an error message and
        // loads nothing.
        if (paperId > 0) {
            // A stored record that matches updatePaper lets the questions come from the local
            // database without a network request.
            boolean result = ExamDatabaseHelper.hasQuestionRecordByTime(activity, paperId, updatePaper);
            if (result) {
                ZYPaperQuestionListBean question = new ZYPaperQuestionListBean();
                question = BeanMapper.toPaperQuestionListBean(ExamDatabaseHelper.getQuestionsByPaper(activity, paperId, 0, lanmuId));
                PaperQuestionCache.getInstance().setPaper(question);
                applyQuestionList(question);
            } else {
                // The presenter is created once and reused. Its question list comes back through
                // onResult(ZYBaseHttpBean).
                if (paperLoader == null) {
                    paperLoader = new KaoDianPresenter(this, this);
                }
                paperLoader.requestPaperQuestions(paperId, kaoshiMode, 0, 0, 0);
            }
        } else {
            onMessageRes(R.string.strPaperIdError);
        }
    }

    private void requestKaoDianPaper(String lanmuId) {
        if (kaoDianLoader == null) {
            kaoDianLoader = new KaoDianLoader(this);
        }
        kaoDianLoader.load(LoginPrefs.getDirectoryLevel(), lanmuId);
    }


    @OnClick({R.id.top_title_back, R.id.paper_start_button, R.id.paper_redo_button, R.id.paper_continue_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back:
                // The title back button clears the paper cache before finishing, just like the
                // system back key.
                PaperCacheManager.clear();
                finish();
                break;
            case R.id.paper_start_button:
                startExam();
                break;
            case R.id.paper_redo_button:
                startRedo();
                break;
            case R.id.paper_continue_button:
                startContinue();
                break;
        }
    }

    @Override
    public void onResult(ZYBaseHttpBean result) {

        // Only question lists are handled here. Other result types are ignored.
        if (result instanceof ZYPaperQuestionListBean) {
            loaded = true;
            ZYPaperQuestionListBean o = (ZYPaperQuestionListBean) result;

            applyQuestionList(o);

            // When updatePaper is null or empty, "0" is sent in its place.
            if (isCacheSubject == 1) {
                if (TextUtils.isEmpty(updatePaper)) {
                    submitPaperAnswers(o, paperType, "0");
                } else {
                    submitPaperAnswers(o, paperType, updatePaper);

                }
            }
        }
    }

    /**
     * Tagged results are ignored on this screen.
     */
    @Override
    public void onResult(Object tag, ZYBaseHttpBean result) {
    }

    private void applyQuestionList(ZYPaperQuestionListBean o) {
        // Float.valueOf throws NumberFormatException if timeLimit is non-empty but not numeric.
        if (!TextUtils.isEmpty(timeLimit)) {
            o.setTimeLimit(Float.valueOf(timeLimit));
        }

        // Only paperType 2 keeps the saved spent time. For example, "95" gives 95, while an empty
        // or non-numeric value gives 0.
        if (paperType == 2) {
            if (!TextUtils.isEmpty(o.getShengYuShiJian())) {
                try {
                    spendTime = Integer.parseInt(o.getShengYuShiJian());
                } catch (NumberFormatException e) {
                    spendTime = 0;
                }
            } else {
                spendTime = 0;
            }
        } else {
            spendTime = 0;
        }
        PaperQuestionCache.getInstance().setPaper(o);

        // An isBaoCun value of exactly "1" marks a saved attempt. Any other value, including null,
        // hides continue, redo and their divider.
        if ("1".equals(o.getIsBaoCun())) {  //判断是否保存试卷
            mCotinueButton.setVisibility(View.VISIBLE);
            mRedoButton.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mCotinueButton.setVisibility(View.GONE);
            mRedoButton.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKaoDianPaperLoaded(ZYKaoDianPaperBean result) {
        // Anything other than "true", or a null data object, shows the server's error message.
        if (result.getResult().equals("true")) {
            if (result.getData() != null) {
                // An empty paper id shows a fixed toast and does not call loadPaper.
                if (!TextUtils.isEmpty(result.getData().getPaperId())) {
                    loaded = true;
                    timeLimit = result.getData().getKaoShiTime();
                    mPaperNameView.setText(result.getData().getLanMuName());
                    // The paper id and the total question count arrive as text. A non-numeric
                    // value makes Integer.parseInt throw.
                    paperId = Integer.parseInt(result.getData().getPaperId());
                    mPaperCountView.setText(formatCountSpan(getString(R.string.strPaperDetailCount),
                            Integer.parseInt(result.getData().getZongTiShu())));
                    mTimeView.setText(formatTimeSpan(getString(R.string.strPaperDetailTime), timeLimit));
                    mManFenView.setText(formatManFenSpan(getString(R.string.strPaperDetailManFen),
                            result.getData().getManFen(), result.getData().getHeGeFen()));

                    String paperDec = result.getData().getPaperDec();
                    if (!TextUtils.isEmpty(paperDec)) {
                        paperDec = paperDec.replace("<HH>", "\n");
                        paperMPaperDec.setText(paperDec);
                    }

                    loadPaper();
                } else {
                    CustomToast.showToast("试卷出错，请联系班主任");
                }
            } else {
                CustomToast.showToast(result.getErrMsg());
            }
        } else {
            CustomToast.showToast(result.getErrMsg());
        }
    }

    private void startExam() {
        Intent intent = new Intent(ZYPaperDetailActivity.this, ZYDatiActivity.class);

        // Papers of type 4 are launched with key_detele set to 1.
        if (paperType == 4) {
            intent.putExtra("key_detele", 1);
        }
        intent.putExtra("key_paper_id", paperId);
        intent.putExtra("key_paper_name", paperName);
        intent.putExtra("key_paper_type", paperType);
        // The three launch methods differ in key_redo, key_is_cache_subject, key_tixing and the
        // type-2 resume extras. All three send key_mode 2.
        intent.putExtra("key_mode", 2);
        intent.putExtra("key_kaoshi_moshi", kaoshiMode);
        intent.putExtra("key_lanmuid", lanmuId);
        intent.putExtra("key_redo", 1);
        intent.putExtra("key_update_paper", updatePaper);
        try {
            // The limit must be a whole number to be sent. For example, "45" sends 45, while
            // "45.5" or null sends 0.
            intent.putExtra("key_tixing", Integer.parseInt(timeLimit));
        } catch (NumberFormatException nfe) {
            intent.putExtra("key_tixing", 0);
        }
        startActivity(intent);
        // Finishing removes this screen, so backing out of the answering screen does not return
        // here.
        finish();
    }

    private void startContinue() {
        Intent intent = new Intent(ZYPaperDetailActivity.this, ZYDatiActivity.class);
        if (paperType == 4) {
            intent.putExtra("key_detele", 1);
        }
        // Only paperType 2 resumes with a spent time, flagged by key_weiwancehng 2.
        if (paperType == 2) {
            intent.putExtra("key_weiwancehng", 2);
            intent.putExtra("key_spendtime", spendTime);
        }
        intent.putExtra("key_paper_id", paperId);
        intent.putExtra("key_paper_name", paperName);
        intent.putExtra("key_paper_type", paperType);
        intent.putExtra("key_mode", 2);
        intent.putExtra("key_kaoshi_moshi", kaoshiMode);
        intent.putExtra("key_lanmuid", lanmuId);
        intent.putExtra("key_is_cache_subject", isCacheSubject);
        // key_redo 0 marks a continued attempt. Start and redo send 1.
        intent.putExtra("key_redo", 0);
        intent.putExtra("key_update_paper", updatePaper);
        try {
            intent.putExtra("key_tixing", Integer.parseInt(timeLimit));
        } catch (NumberFormatException nfe) {
            intent.putExtra("key_tixing", 0);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Same extras as startExam plus key_is_cache_subject, but no key_tixing.
     */
    private void startRedo() {
        Intent intent = new Intent(ZYPaperDetailActivity.this, ZYDatiActivity.class);
        if (paperType == 4) {
            intent.putExtra("key_detele", 1);
        }
        intent.putExtra("key_paper_id", paperId);
        intent.putExtra("key_paper_name", paperName);
        intent.putExtra("key_paper_type", paperType);
        intent.putExtra("key_mode", 2);
        intent.putExtra("key_lanmuid", lanmuId);
        intent.putExtra("key_kaoshi_moshi", kaoshiMode);
        intent.putExtra("key_redo", 1);
        intent.putExtra("key_is_cache_subject", isCacheSubject);
        intent.putExtra("key_update_paper", updatePaper);
        startActivity(intent);
        finish();
    }

    /**
     * 回退
     */

    @Override
    public void onBackPressed() {
        // The paper cache is cleared before the default back handling finishes the activity.
        PaperCacheManager.clear();
        super.onBackPressed();

    }
}

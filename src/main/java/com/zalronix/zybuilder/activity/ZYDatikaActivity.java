/*
 * Shows an answer-card list of the cached paper questions grouped by type and returns a result
 * code to the activity that started it: 2002 with the tapped question's subject id, or 2003 to
 * submit the paper. The paper mode and error-view flag from the Intent choose the grouping and the
 * adapter, and a night-mode flag read from preferences drives both the adapter and the theme
 * applied at the end of initData.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter2.DatikaAdapter;
import com.zalronix.zybuilder.adapter2.DatikaNightAdapter;
import com.zalronix.zybuilder.callbacks.indexed.OnQuestionClickListener;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.DatikaBean;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.paper.PaperQuestionCache;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.List;

public class ZYDatikaActivity extends BaseActivity {
    @BindView(R.id.datika_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_title_content_tv)
    TextView mTitleView;
    @BindView(R.id.datika_commit_answer_btn)
    TextView mCommitView;
    @BindView(R.id.top_title_back)
    ImageView ivBack;
    @BindView(R.id.llAll)
    LinearLayout llAll;


    /**
     * Read from SpUtils under the key "subjectId" at the start of initData; it must be set before
     * the adapter and the theme use it.
     */
    private boolean nightMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_datika;
    }

    @Override
    public void initData() {
        // The false default also sets the expected type; the cast assumes a Boolean was stored
        // under this key.
        nightMode = (Boolean) SpUtils.get(this, "subjectId", false);
        ZYApplicationLike.getInstance().addActivity(this);
        mTitleView.setText(R.string.strDatika);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        String wrongQuestion = intent.getStringExtra("key_wrong_question");
        // A "0" extra hides the submit button; a missing extra or any other value keeps it
        // visible.
        if (wrongQuestion != null && wrongQuestion.equals("0")) {
            mCommitView.setVisibility(View.GONE);
        }

        // The mode defaults to 1 when the extra is absent; only mode 3 is handled specially below.
        int paperMode = intent.getIntExtra("key_mode", 1);
        boolean isViewError = intent.getBooleanExtra("key_view_error", false);

        // The flag passed to groupByType is true only when the mode is 3 and key_view_error is
        // true; every other combination passes false.
        List<DatikaBean> datikaList = PaperQuestionCache.getInstance().groupByType(paperMode == 3 && isViewError);
        // Mode 3 uses DatikaAdapter without night mode and always hides the submit button,
        // overriding the wrong-question check above; other modes use the night-aware adapter.
        if (paperMode == 3) {
            DatikaAdapter datikaAdapter = new DatikaAdapter(this, datikaList);
            datikaAdapter.setListener(itemClickListener);
            mRecyclerView.setAdapter(datikaAdapter);
            mCommitView.setVisibility(View.GONE);
        } else {
            DatikaNightAdapter datikaAdapter = new DatikaNightAdapter(this, datikaList,nightMode);
            datikaAdapter.setListener(itemClickListener);
            mRecyclerView.setAdapter(datikaAdapter);
        }
        applyTheme();
    }

    @OnClick({R.id.top_title_back, R.id.datika_commit_answer_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.datika_commit_answer_btn:
                // An unanswered count below 1 means every question is answered, so the paper is
                // submitted with result 2003 at once; otherwise the user must confirm in a dialog.
                if (PaperQuestionCache.getInstance().getUnansweredCount() < 1) {
                    setResult(2003);
                    finish();
                } else {
                    showUnfinishedDialog();
                }
                break;
        }
    }

    /**
     * 显示未做完的提示信息
     */
    private void showUnfinishedDialog() {
        // Confirming submits with the same 2003 code as the fully answered case.
        ConfirmDialog.show("确认交卷？", "本次练习还有题目未答", "继续做题", "交卷")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        setResult(2003);
                        finish();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Tapping any question returns 2002 with its subject id under key_subject_id and closes the
     * card.
     */
    private OnQuestionClickListener itemClickListener = new OnQuestionClickListener() {
        @Override
        public void onQuestionClick(QuestionsBean question, int position) {
            Intent intent = new Intent();
            intent.putExtra("key_subject_id", question.getSbjId());
            setResult(2002, intent);
            finish();
        }
    };

    /**
     * Night mode gives a light status-bar font and the night background; day mode asks for a dark
     * status-bar font where supported, and otherwise falls back to a black status bar with light
     * font so the icons stay readable.
     */
    private void applyTheme() {
        UiUtils.setSecondaryTextColor(mTitleView, nightMode);
        UiUtils.setActivityBackImg(ivBack, nightMode);
        if (nightMode) {
            ImmersionBar.with(this).reset().statusBarDarkFont(false).fitsSystemWindows(true).init();
            llAll.setBackgroundColor(activity.getResources().getColor(R.color.color_bg_night));
        } else {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {//判断是否支持状态栏字体变色
                ImmersionBar.with(this).reset().statusBarDarkFont(true).fitsSystemWindows(true).init();
            } else {
                ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color.black).fitsSystemWindows(true).init();
            }
            llAll.setBackgroundColor(activity.getResources().getColor(R.color.color_bg_day));
        }
    }
}

/*
 * Builds the answer card from the questions held in PaperQuestionCache and returns the learner's
 * choice to the calling screen through setResult. initData reads the intent extras, picks one of
 * two grid adapters by mode, gives both the same click listener and then applies the day or night
 * theme. A cell tap finishes with result 2002 and the question's sbjId. The submit button finishes
 * with result 2003, asking first when any question is still unanswered.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter2.AnswerGridAdapter;
import com.zalronix.zybuilder.adapter2.QuestionGridAdapter;
import com.zalronix.zybuilder.callbacks.indexed.OnQuestionClickListener;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.paper.PaperQuestionCache;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.List;

/**
 * Answer card of chapter practice (paperType 1): the paper's question numbers in one grid of five
 * columns. In practice and analysis the cells show right or wrong (practice shows the answer as soon
 * as a question is answered); in an exam only answered or not. Result 2002 with "key_subject_id"
 * jumps to the tapped question, result 2003 submits the paper.
 */
public class ZYTestDaTiKaActivity extends BaseActivity {
    @BindView(R.id.top_title_content_tv)
    TextView mTitleView;
    @BindView(R.id.datika_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.datika_commit_answer_btn)
    TextView mCommitView;
    @BindView(R.id.top_title_back)
    ImageView ivBack;
    @BindView(R.id.llAll)
    LinearLayout llAll;

    private boolean nightMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_datika;
    }

    @Override
    public void initData() {
        // The theme flag is read only once, here, so a change made while the card is open shows
        // only when the card is opened again.
        nightMode = (Boolean) SpUtils.get(this, "subjectId", false);
        ZYApplicationLike.getInstance().addActivity(this);
        mTitleView.setText(R.string.strDatika);
        // The grid has five columns, so a 23-question paper fills four full rows and three cells
        // of a fifth.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        Intent intent = getIntent();
        String wrongQuestion = intent.getStringExtra("key_wrong_question");
        int paperMode = intent.getIntExtra("key_mode", 1);
        boolean isViewError = intent.getBooleanExtra("key_view_error", false);
        // Memorize ("0") and analysis (mode 3) have nothing to hand in.
        if ("0".equals(wrongQuestion) || paperMode == 3) {
            mCommitView.setVisibility(View.GONE);
        }

        // The argument is true only when the mode is 3 and key_view_error is set; in any other
        // mode key_view_error has no effect.
        List<QuestionsBean> questions = PaperQuestionCache.getInstance().getQuestionList(paperMode == 3 && isViewError);
        // Mode 2 gets QuestionGridAdapter; modes 1 and 3, and any other value, get
        // AnswerGridAdapter.
        if (paperMode == 2) {
            QuestionGridAdapter adapter = new QuestionGridAdapter(this, questions);
            adapter.setListener(itemClickListener);
            mRecyclerView.setAdapter(adapter);
        } else {
            AnswerGridAdapter adapter = new AnswerGridAdapter(this, questions);
            adapter.setListener(itemClickListener);
            mRecyclerView.setAdapter(adapter);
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
                // With zero unanswered questions the paper is handed in at once; with, say, two
                // left, the dialog asks first.
                if (PaperQuestionCache.getInstance().getUnansweredCount() < 1) {
                    setResult(2003);
                    finish();
                } else {
                    ConfirmDialog.show("确认交卷？", "本次练习还有题目未答", "继续做题", "交卷")
                            .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                // On the dialog path, result 2003 is set only from this callback.
                                @Override
                                public void onConfirm() {
                                    setResult(2003);
                                    finish();
                                }
                            })
                            .show(getSupportFragmentManager());
                }
                break;
        }
    }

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
     * Colours the title and back arrow for the chosen mode, then resets ImmersionBar before each
     * init so no earlier bar setting carries over.
     */
    private void applyTheme() {
        UiUtils.setSecondaryTextColor(mTitleView, nightMode);
        UiUtils.setActivityBackImg(ivBack, nightMode);
        if (nightMode) {
            ImmersionBar.with(this).reset().statusBarDarkFont(false).fitsSystemWindows(true).init();
            llAll.setBackgroundColor(activity.getResources().getColor(R.color.color_bg_night));
        } else {
            // Where the status bar font cannot be darkened, a black bar with light text is used
            // instead, so the bar stays readable on the day background.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this).reset().statusBarDarkFont(true).fitsSystemWindows(true).init();
            } else {
                ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color.black).fitsSystemWindows(true).init();
            }
            llAll.setBackgroundColor(activity.getResources().getColor(R.color.color_bg_day));
        }
    }
}

/*
 * Renders one choice question in a scroll view: three vertical lists hold the stem, the options
 * and the explanation, followed by an answer line, an error-report button and an optional video.
 * bindSubject fills everything from a QuestionsBean. It also decides from mode, recordType and the
 * bean's hasViewAnswer flag whether the options are locked and the answer line is open. Option
 * picks come back from ChoiceAdapter through answerSavedListener, which may open the answer via
 * revealAnswer and then forwards the pick to choiceClickListener when one is set. revealAnswer
 * marks the bean as viewed, so rebinding the same bean in practice mode shows the answer already
 * open.
 */
package com.zalronix.zybuilder.customview.subject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edge.pcdn.PcdnManager;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;
import com.zalronix.zybuilder.adapter2.AnswerAdapter;
import com.zalronix.zybuilder.adapter2.ChoiceAdapter;
import com.zalronix.zybuilder.adapter2.QuestionAdapter;
import com.zalronix.zybuilder.adapter2.SubjectPagerAdapter;
import com.zalronix.zybuilder.callbacks.indexed.OnAnswerSavedListener;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.httpbean.event.UploadEvnet;
import com.zalronix.zybuilder.utils.PhotoLoader;
import com.zalronix.zybuilder.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选择题 (单选 1、3, 多选 2、4) 的一页: 题干, 选项, 多选的 "确认答案" 按钮, 以及答案区
 * (正确答案与你的答案, 纠错, 解析, paperType 8 时的视频解析).
 * <ul>
 * <li>解析模式与背题模式 (recordType "0"): 选项只显示对错, 答案区展开;</li>
 * <li>考试模式: 选项可选, 答案区收起;</li>
 * <li>练习模式: 单选选中即锁定选项并展开答案区, 多选点 "确认答案" 后如此; 已看过答案的题
 * 再次显示时直接展开.</li>
 * </ul>
 * 选中的答案经 OnAnswerSavedListener 交给 SubjectPagerAdapter 保存.
 */
@SuppressLint("ViewConstructor")
public class SubjectChoiceView extends BaseSubjectView {

    private ScrollView scrollView;
    private RecyclerView tiganRecyclerView;
    private RecyclerView choiceRecyclerView;
    private TextView confirmButton;
    private View answerLayout;
    private TextView answerTextView;
    private View explainLayout;
    private RecyclerView explainRecyclerView;
    private View videoLayout;

    private boolean nightMode;
    private int textSize;

    /**
     * The question currently bound; read by the confirm button, answerSavedListener, revealAnswer
     * and showAnswerText.
     */
    private QuestionsBean bean;
    private String rightAnswerLabel;
    private String userAnswerLabel;
    /**
     * Never null after a bind: a null argument is stored as an empty string, so the "0" comparison
     * and ChoiceAdapter always get a string.
     */
    private String recordType;
    private SubjectPagerAdapter.SubjectMode mode;
    private ChoiceAdapter choiceAdapter;
    /**
     * Holds a multiple-choice selection in practice mode until the confirm button is pressed. It
     * is cleared on every bind with a non-null bean, so a selection from the previous question
     * cannot be confirmed on this one.
     */
    private String pendingAnswer;

    /**
     * The nightMode and textSize given here are replaced by the values passed to each bindSubject
     * call. container and teacherImage belong to the base class and are looked up here so that
     * bindVideo can use them.
     */
    public SubjectChoiceView(Activity activity, boolean nightMode, int textSize) {
        super(activity);
        this.activity = activity;
        this.nightMode = nightMode;
        this.textSize = textSize;
        LayoutInflater.from(activity).inflate(R.layout.item_dati_choice_subject_layout, this);
        scrollView = findViewById(R.id.choice_subject_scrollview);
        tiganRecyclerView = findViewById(R.id.choice_subject_tigan_recyclerview);
        choiceRecyclerView = findViewById(R.id.choice_subject_choice_recyclerview);
        confirmButton = findViewById(R.id.choice_subject_confirm);
        answerLayout = findViewById(R.id.choice_subject_answer_layout);
        answerTextView = findViewById(R.id.choice_subject_answer_text);
        explainLayout = findViewById(R.id.choice_subject_explain_layout);
        explainRecyclerView = findViewById(R.id.choice_subject_explain_recyclerview);
        videoLayout = findViewById(R.id.choice_subject_video_layout);
        container = findViewById(R.id.choice_subject_video_container);
        teacherImage = findViewById(R.id.choice_subject_video_play);

        for (RecyclerView recyclerView : new RecyclerView[]{tiganRecyclerView, choiceRecyclerView, explainRecyclerView}) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The scroll view around the lists does the scrolling.
            recyclerView.setNestedScrollingEnabled(false);
        }
        findViewById(R.id.choice_subject_jiucuo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is created empty and carries no data about the bound question.
                EventBus.getDefault().post(new UploadEvnet());
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the selection made since this bind, or else the answer stored on the bean
                // from an earlier visit. With neither, the tap does nothing and the options stay
                // open.
                String answer = pendingAnswer != null ? pendingAnswer : bean.getLastAnswer();
                if (TextUtils.isEmpty(answer)) {
                    return;
                }
                revealAnswer(answer);
            }
        });
    }

    /**
     * @param rightAnswerLabel 正确答案的前缀文字
     * @param userAnswerLabel  你的答案的前缀文字
     * @param recordType       "0" 为背题模式
     * @param nightMode        夜间模式
     */
    @Override
    public void bindSubject(QuestionsBean bean, int position, String rightAnswerLabel, String userAnswerLabel,
                            PhotoLoader callback, SubjectPagerAdapter.SubjectMode mode, String recordType,
                            String paperId, int examMode, boolean nightMode, int textSize) {
        // A null bean leaves the previous question's content and state in place.
        if (bean == null) return;
        // Runs before bindVideo rebuilds the video area for the new question.
        releasePlayer();
        this.bean = bean;
        this.rightAnswerLabel = rightAnswerLabel;
        this.userAnswerLabel = userAnswerLabel;
        this.recordType = recordType == null ? "" : recordType;
        this.mode = mode;
        this.nightMode = nightMode;
        this.textSize = textSize;
        this.pendingAnswer = null;

        // 题干
        tiganRecyclerView.setAdapter(new QuestionAdapter(activity, bean.getTiHao(), bean.getSbjTypeName(), callback,
                bean.getSbjContentList(), nightMode, textSize));
        // 选项
        choiceAdapter = new ChoiceAdapter(activity, bean.getSbjType(), callback, bean.getSbjChoice(), bean.getAnswer(),
                position, bean.getLastAnswer(), this.recordType, null, bean, nightMode, textSize);
        // The adapter reports picks to this view's listener rather than straight to the pager
        // adapter, so this view can act on them before forwarding.
        choiceAdapter.setAnswerSavedListener(answerSavedListener);
        choiceRecyclerView.setAdapter(choiceAdapter);
        // 解析
        List<QuestionsBean.ExplainListBean> explain = bean.getExplainList();
        // The explanation block is hidden when the list is null or empty; its RecyclerView keeps
        // whatever adapter it had before.
        if (explain == null || explain.isEmpty()) {
            explainLayout.setVisibility(GONE);
        } else {
            explainLayout.setVisibility(VISIBLE);
            explainRecyclerView.setAdapter(new AnswerAdapter(activity, callback, explain, nightMode, textSize));
        }
        bindVideo(bean);

        // Example: in practice mode with recordType "1" and hasViewAnswer false, reviewing is
        // false, so the options are clickable and the answer line is hidden. The same bean after
        // revealAnswer gives true. Exam mode counts as reviewing only when recordType is "0".
        boolean reviewing = mode == SubjectPagerAdapter.SubjectMode.MODE_JIEXI || "0".equals(this.recordType)
                || (mode == SubjectPagerAdapter.SubjectMode.MODE_LIANXI && bean.isHasViewAnswer());
        choiceAdapter.setClickable(!reviewing);
        // The confirm button shows only for an unlocked multiple-choice question in practice mode.
        confirmButton.setVisibility(!reviewing && mode == SubjectPagerAdapter.SubjectMode.MODE_LIANXI && isMultiChoice() ? VISIBLE : GONE);
        if (reviewing) {
            // In review the line shows the bean's stored last answer, or the no-answer text when
            // that is empty.
            showAnswerText(bean.getLastAnswer());
            answerLayout.setVisibility(VISIBLE);
        } else {
            answerLayout.setVisibility(GONE);
        }
    }

    /**
     * Types 2 and 4 are multiple choice; any other type value, including unknown ones, is handled
     * as single choice.
     */
    private boolean isMultiChoice() {
        return bean.getSbjType() == 2 || bean.getSbjType() == 4;
    }

    /**
     * Sits between the options and the pager adapter: in practice mode a single choice locks the
     * options and shows the answer before the adapter stores it (and moves on); a multiple choice
     * waits for the confirm button.
     */
    private OnAnswerSavedListener answerSavedListener = new OnAnswerSavedListener() {
        @Override
        public void onAnswerSaved(int position, String answer, String recordType) {
            // Outside practice mode the pick is only forwarded, and the view does not change.
            if (mode == SubjectPagerAdapter.SubjectMode.MODE_LIANXI) {
                if (isMultiChoice()) {
                    // A multiple-choice pick is still forwarded and saved at once; only the reveal
                    // waits for the confirm button. An empty single-choice answer opens nothing.
                    pendingAnswer = answer;
                } else if (!TextUtils.isEmpty(answer)) {
                    revealAnswer(answer);
                }
            }
            if (choiceClickListener != null) {
                choiceClickListener.onAnswerSaved(position, answer, recordType);
            }
        }
    };

    /**
     * Sets hasViewAnswer on the bean, so a later bindSubject of the same bean in practice mode
     * treats it as reviewed. notifyDataSetChanged rebinds the option rows after the clickable flag
     * changes.
     */
    private void revealAnswer(String answer) {
        bean.setHasViewAnswer(true);
        choiceAdapter.setClickable(false);
        choiceAdapter.notifyDataSetChanged();
        confirmButton.setVisibility(GONE);
        showAnswerText(answer);
        answerLayout.setVisibility(VISIBLE);
    }

    /**
     * "正确答案 A  你的答案 B": 正确答案为绿色, 你的答案对为绿色、错为红色.
     */
    private void showAnswerText(String userAnswer) {
        String right = bean.getAnswer() == null ? "" : bean.getAnswer();
        String mine = TextUtils.isEmpty(userAnswer) ? getResources().getString(R.string.choice_subject_no_answer) : userAnswer;
        // Example with labels "Right: " and "Yours: ", right answer "AB" and user answer "AC": the
        // text is "Right: AB    Yours: AC", with AB in answer_right and AC in answer_wrong.
        SpannableStringBuilder text = new SpannableStringBuilder(rightAnswerLabel == null ? "" : rightAnswerLabel);
        int start = text.length();
        text.append(right);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the spacing and the second
        // label, out of the colored range.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.answer_right)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("    ").append(userAnswerLabel == null ? "" : userAnswerLabel);
        start = text.length();
        text.append(mine);
        // An empty answer is never correct, so the no-answer text is always colored as wrong.
        // Otherwise this is an exact string compare, so "BA" against "AB" counts as wrong.
        boolean correct = !TextUtils.isEmpty(userAnswer) && userAnswer.equals(right);
        text.setSpan(new ForegroundColorSpan(getResources().getColor(correct ? R.color.answer_right : R.color.answer_wrong)),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerTextView.setText(text);
        UiUtils.setSecondaryTextColor(answerTextView, nightMode);
    }

    /**
     * paperType 8 的题可带视频解析: 点播放图标后在 container 中建播放器播放.
     */
    private void bindVideo(QuestionsBean bean) {
        final QuestionsBean.ShiPinListBean video = bean.getShiPinList();
        // paperType comes from the base class; the video block needs it to be 8 and needs both a
        // host and a path, otherwise the block is hidden.
        if (paperType != 8 || video == null || TextUtils.isEmpty(video.getShiTingHost()) || TextUtils.isEmpty(video.getShiPin())) {
            videoLayout.setVisibility(GONE);
            return;
        }
        videoLayout.setVisibility(VISIBLE);
        // Until the play icon is tapped, the container shows a placeholder image and no player
        // exists.
        container.setBackgroundResource(R.mipmap.teacher);
        teacherImage.setVisibility(VISIBLE);
        teacherImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the icon first means it cannot be tapped again, so one tap creates at
                // most one player until the next bind shows the icon again.
                teacherImage.setVisibility(GONE);
                // Color 0 is fully transparent and removes the placeholder image.
                container.setBackgroundColor(0);
                // Example: host "h" and path "p" give "h/p/low.m3u8", which is then passed through
                // PcdnManager.PCDNAddress with "vod".
                String url = PcdnManager.PCDNAddress("vod", video.getShiTingHost() + "/" + video.getShiPin() + "/low.m3u8");
                player = new ZPlayer(activity);
                container.addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                player.setShowCenterControl(false)
                        .setBackIconVisible(false)
                        .setAutoRotate(false)
                        .setSupportGesture(true)
                        .setPlayerControl(SubjectChoiceView.this)
                        .setScaleType("fitXY")
                        .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                            @Override
                            public void onFullScreenChanged(boolean isFullScreen) {
                                // The player's full-screen state is mirrored onto the hosting
                                // window by adding or clearing FLAG_FULLSCREEN.
                                Window window = activity.getWindow();
                                if (isFullScreen) {
                                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                } else {
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                }
                            }
                        });
                player.setTitle(getResources().getString(R.string.choice_subject_video_title));
                player.play(url);
                player.start();
            }
        });
    }

    @Override
    public void resetScroll() {
        // Scrolls the outer scroll view back to the top; the lists themselves never scroll.
        scrollView.scrollTo(0, 0);
    }
}

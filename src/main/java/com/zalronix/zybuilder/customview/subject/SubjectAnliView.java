/*
 * Case-analysis question page. bindSubject fills the tigan, cankao and jiexie lists from one
 * QuestionsBean, hides any section that has no data, wires up the typed-answer field and the
 * view-answer button, and for paperType 8 sets up an optional explanation video. The mode stored
 * on each bind decides whether the answer area shows and whether the field can be edited. A handle
 * lets the user drag the top section's height, and resetScroll restores that height and both
 * scroll positions.
 */
package com.zalronix.zybuilder.customview.subject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.edge.pcdn.PcdnManager;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;
import com.zalronix.zybuilder.adapter2.AnswerAdapter;
import com.zalronix.zybuilder.adapter2.AnswerListAdapter;
import com.zalronix.zybuilder.adapter2.QuestionAdapter;
import com.zalronix.zybuilder.adapter2.SubjectPagerAdapter;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.utils.PhotoLoader;

import java.util.List;

/**
 * 案例分析题
 */

@SuppressLint("ViewConstructor")
public class SubjectAnliView extends BaseSubjectView {

    View subjectTopLayout;
    View topTiganScrollView;
    RecyclerView tiganRecyclerView;
    View answerLayout;
    View cankaoLayout;
    RecyclerView cankaoRecyclerView;
    View jiexieLayout;
    RecyclerView answerRecyclerView;
    View moveLayout;
    View answerInputLayout;
    EditText answerEdit;
    TextView viewAnswerButton;
    View anliScrollView;
    ViewGroup jiexieVideoLayout;
    View jiexieVideoImage;

    View tipsView;

    private PhotoLoader callback;
    private SubjectPagerAdapter.SubjectMode mode;

    /**
     * 30dp converted to pixels once; at a density of 3 it is 90 px. It widens the space kept below
     * the top section while dragging.
     */
    private int margin;
    private boolean viewOnly;
    private int dataType;

    /**
     * Chains to the three-argument constructor, so the views are inflated before viewOnly and
     * dataType are set.
     */
    public SubjectAnliView(Activity activity,boolean viewOnly,int dataType) {
        this(activity, null);
        this.viewOnly=viewOnly;
        this.dataType=dataType;
    }

    public SubjectAnliView(Activity activity, AttributeSet attrs) {
        this(activity, attrs, -1);
    }

    /**
     * Inflates the layout straight into this view and looks up each child once; later binds only
     * reuse these references.
     */
    public SubjectAnliView(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        initViews(activity);
    }

    private void initViews(Activity activity) {
        this.activity=activity;
        this.margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                30f, activity.getResources().getDisplayMetrics());
        LayoutInflater.from(this.activity).inflate(
                R.layout.item_dati_anli_layout,
                this);
        subjectTopLayout = findViewById(R.id.subject_top_layout);
        topTiganScrollView = findViewById(R.id.top_tigan_scrollview);
        tiganRecyclerView = findViewById(R.id.dati_item_tigan_recyclerview);
        answerLayout = findViewById(R.id.dati_item_anwer_layout);
        cankaoLayout = findViewById(R.id.dati_item_cankao_layout);
        cankaoRecyclerView = findViewById(R.id.dati_item_cankao_recyclerview);
        jiexieLayout = findViewById(R.id.dati_item_jiexie_layout);
        answerRecyclerView = findViewById(R.id.dati_item_answer_recyclerview);
        moveLayout = findViewById(R.id.subject_move_layout);
        answerInputLayout = findViewById(R.id.subject_answer_layout);
        answerEdit = findViewById(R.id.subject_answer_content_view);
        viewAnswerButton = findViewById(R.id.subject_view_answer);
        anliScrollView = findViewById(R.id.anli_layout_scrollview);

        jiexieVideoLayout = findViewById(R.id.dati_item_jiexie_video_layout);
        jiexieVideoImage = findViewById(R.id.dati_item_jiexie_video_imageview);

        tipsView =findViewById(R.id.dati_anliview_tips_view);


        tiganRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        tiganRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off on all three lists, so drags go to the surrounding
        // scrolling parent instead of scrolling each list on its own.
        tiganRecyclerView.setNestedScrollingEnabled(false);
        cankaoRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        cankaoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        cankaoRecyclerView.setNestedScrollingEnabled(false);
        answerRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        answerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        answerRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Created on the first tap of the video image, and kept apart from the inherited player field.
     */
    private ZPlayer videoPlayer;

    @Override
    public void bindSubject(final QuestionsBean bean, final int index, String mTiTypeName, String mKstId,
                            PhotoLoader callback, SubjectPagerAdapter.SubjectMode mode, String phase1,
                            String paperId, final int analysis, boolean isTestPaper, int textSize) {
        // Callback and mode are saved before the null check. A null bean therefore leaves the
        // previous content in place, while the new mode still applies to the handlers already set.
        this.callback = callback;
        this.mode = mode;
        if (bean == null) return;
        List<QuestionsBean.SbjContentListBean> tigan = bean.getSbjContentList();
        List<QuestionsBean.AnswerListBean> answer = bean.getAnswerList();
        List<QuestionsBean.ExplainListBean> explain = bean.getExplainList();

        // 题干
        tiganRecyclerView.setVisibility(VISIBLE);
        setTiganAdapter(tiganRecyclerView, bean.getTiHao(), bean.getSbjTypeName(),tigan, isTestPaper,textSize);
        // 参考答案
        if (answer == null || answer.size() <= 0) {
            cankaoLayout.setVisibility(GONE);
        } else {
            cankaoLayout.setVisibility(VISIBLE);
            setAnswerAdapter(cankaoRecyclerView, answer);
        }
        // 解析
        if (explain == null || explain.size() <= 0) {
            jiexieLayout.setVisibility(GONE);
        } else {
            jiexieLayout.setVisibility(VISIBLE);
            setExplainAdapter(answerRecyclerView, explain, isTestPaper,textSize);
        }

        // 滑动
        bindDragHandle(moveLayout, subjectTopLayout, bean.getSbjType());



        // The field starts from the bean's last saved answer.
        answerEdit.setText(bean.getLastAnswer());
        viewAnswerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看解析
                bean.setHasViewAnswer(true);
                answerLayout.setVisibility(VISIBLE);
                String answer = answerEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(answer)) {
                    if (choiceClickListener != null) {
                        choiceClickListener.onAnswerSaved(index, answer, "");
                    }
                }
            }
        });
        answerEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出一个编辑框
                if (SubjectAnliView.this.mode != SubjectPagerAdapter.SubjectMode.MODE_JIEXI) {
                    EditAnswerDialog editAnswerDialog = new EditAnswerDialog(activity);
                    editAnswerDialog.setAnswer(bean.getLastAnswer());
                    editAnswerDialog.setOnConfirmListener(new EditAnswerDialog.OnAnswerConfirmListener() {
                        @Override
                        public void onConfirm(String answer) {
                            // The dialog always passes trimmed, non-null text, so the cursor move
                            // and the save both run on every confirm, including one with an empty
                            // answer.
                            answerEdit.setText(answer);

                            if (!TextUtils.isEmpty(answer) || answer.equals("")) {
                                answerEdit.setSelection(answer.length());
                            }

                            if ((!TextUtils.isEmpty(answer) || answer.equals("")) && choiceClickListener != null) {
                                choiceClickListener.onAnswerSaved(index, answer, "");
                            }
                        }
                    });
                    editAnswerDialog.show();

                }
            }
        });
        // The video explanation is set up only when paperType is 8; for other types
        // jiexieVideoLayout keeps whatever visibility it already had.
        if (paperType == 8) {
            QuestionsBean.ShiPinListBean shiPinListBean = bean.getShiPinList();
            if (shiPinListBean == null) {
                jiexieVideoLayout.setVisibility(GONE);
            } else {
                String shiPinDomain = shiPinListBean.getShiTingHost();
                String shipinAddress = shiPinListBean.getShiPin();
                // Both host and path are required, so a bean that has a video object but leaves
                // either field empty hides the video area.
                if (!TextUtils.isEmpty(shiPinDomain) && !TextUtils.isEmpty(shipinAddress)) { //一定要验证是不是空对象
                    jiexieVideoLayout.setVisibility(VISIBLE);
                    jiexieVideoImage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping replaces the placeholder image with a new ZPlayer inside
                            // jiexieVideoLayout and starts it. The URL is host + "/" + path +
                            // "/low.m3u8", passed through PcdnManager.PCDNAddress with the "vod"
                            // type.
                            jiexieVideoImage.setVisibility(GONE);
                            jiexieVideoLayout.setBackgroundColor(0);
                            String url = PcdnManager.PCDNAddress("vod", shiPinDomain + "/" + shipinAddress + "/low.m3u8");
                            videoPlayer = new ZPlayer(activity);
                            jiexieVideoLayout.addView(videoPlayer);
                            // The player is built without centre controls, back icon or
                            // auto-rotation, with gestures on and fitXY scaling. It reports to
                            // this view as its PlayerControl, whose network callbacks are empty in
                            // the base class.
                            videoPlayer
                                    .setShowCenterControl(false)
                                    .setBackIconVisible(false)
                                    .setAutoRotate(false)
                                    .setSupportGesture(true)
                                    .setPlayerControl(SubjectAnliView.this)
                                    .setScaleType("fitXY")
                                    .setVideoSize(0, videoPlayer.getMeasuredHeight())
                                    .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                                        @Override
                                        public void onFullScreenChanged(boolean isFullScreen) {
                                            // Entering full screen adds FLAG_FULLSCREEN through
                                            // the window attributes, which hides the status bar,
                                            // and adds FLAG_LAYOUT_NO_LIMITS so the window can
                                            // extend past the normal screen bounds; leaving full
                                            // screen clears both flags.
                                            Window window = activity.getWindow();
                                            if (isFullScreen) {
                                                WindowManager.LayoutParams attrs = window.getAttributes();
                                                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                                                window.setAttributes(attrs);
                                                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                                            } else {
                                                WindowManager.LayoutParams attrs = window.getAttributes();
                                                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                                window.setAttributes(attrs);
                                                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                                            }
                                        }
                                    });
                            videoPlayer.setTitle("视频解析");
                            videoPlayer.play(url);
                            videoPlayer.start();

                        }
                    });
                } else {
                    jiexieVideoLayout.setVisibility(GONE);
                }
            }

        }
        // Runs last so that, after every bind with a non-null bean, the answer area matches the
        // mode and the bean's hasViewAnswer flag.
        updateAnswerVisibility(bean);

    }

    /**
     * MODE_JIEXI always shows the answer area and MODE_KAOSHI always hides it. MODE_LIANXI shows
     * it only once the answer has been viewed, and any other mode leaves the current visibility
     * unchanged.
     */
    private void updateAnswerVisibility(QuestionsBean bean) {
        if (mode == SubjectPagerAdapter.SubjectMode.MODE_JIEXI) {
            answerLayout.setVisibility(VISIBLE);
        } else if (mode == SubjectPagerAdapter.SubjectMode.MODE_LIANXI) {
            if (bean.isHasViewAnswer()) {
                answerLayout.setVisibility(VISIBLE);
            } else {
                answerLayout.setVisibility(GONE);
            }
        } else if (mode == SubjectPagerAdapter.SubjectMode.MODE_KAOSHI) {
            answerLayout.setVisibility(GONE);
        }
    }

    /**
     * The last argument, named index here, receives the textSize passed to bindSubject; the same
     * holds for setExplainAdapter.
     */
    private void setTiganAdapter(RecyclerView recyclerView, int tihao, String title, List<QuestionsBean.SbjContentListBean> data, boolean isTestPaper, int index) {
        QuestionAdapter adapter = new QuestionAdapter(activity, tihao, title, callback, data,isTestPaper,index);
        recyclerView.setAdapter(adapter);
    }

    private void setAnswerAdapter(RecyclerView recyclerView, List<QuestionsBean.AnswerListBean> data) {
        AnswerListAdapter adapter = new AnswerListAdapter(activity, callback, data);
        recyclerView.setAdapter(adapter);
    }

    private void setExplainAdapter(RecyclerView recyclerView, List<QuestionsBean.ExplainListBean> data, boolean isTestPaper, int index) {
        AnswerAdapter adapter = new AnswerAdapter(activity, callback, data,isTestPaper,index);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 拖动 dragView 时调整 toBeMovedView 的高度
     */
    private void bindDragHandle(View dragView, final View toBeMovedView, int mode) {
        dragView.setOnTouchListener(new OnTouchListener() {
            // Raw Y of the previous event, so each move applies only the distance covered since
            // then.
            int startPosition;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 手指按下的时候获取手指的Y坐标
                        startPosition = (int) event.getRawY();
                    // ACTION_DOWN falls through to here with zero movement, so a press alone just
                    // clamps the current height to the allowed range.
                    case MotionEvent.ACTION_MOVE:
                        int endPosition = (int) event.getRawY();
                        int moved = endPosition - startPosition;
                        int minValue = v.getHeight();
                        int originalHeight = toBeMovedView.getHeight();
                        ViewGroup.LayoutParams params = toBeMovedView.getLayoutParams();
                        params.height = moved + originalHeight;
                        int delta = anliScrollView.getHeight() + margin;
                        // The height is kept between a floor and this view's full height. The
                        // floor is the larger of the handle's height and this view's height minus
                        // (anliScrollView height + margin). Example: with a 1000 px view, a 600 px
                        // scroll view and a 90 px margin, the floor is max(handle, 310); dragging
                        // 40 px down from 300 gives 340, which stays as it is.
                        minValue = Math.max(minValue, getHeight() - delta);
                        if (params.height < minValue) {
                            params.height = minValue;
                        } else if (params.height > getHeight()) {
                            params.height = getHeight();
                        }
                        toBeMovedView.setLayoutParams(params);
                        v.postInvalidate();
                        // Resetting the start point makes the next move incremental; without it
                        // each event would reapply the whole distance from the press point, and
                        // the growth would compound.
                        startPosition = (int) event.getRawY();
                        break;
                }
                // Returning true consumes every touch on the handle.
                return true;
            }
        });
    }

    @Override
    public void resetScroll() {
        // Restores the top section to the tab_Width dimension, which undoes any drag, then scrolls
        // both scroll views back to the top.
        ViewGroup.LayoutParams params = subjectTopLayout.getLayoutParams();
        params.height = (int) activity.getResources().getDimension(R.dimen.tab_Width);
        subjectTopLayout.setLayoutParams(params);
        topTiganScrollView.scrollTo(0, 0);
        anliScrollView.scrollTo(0, 0);
    }
}

/*
 * Supplies one page per question to a ViewPager and keeps the latest answers in the question list
 * current. instantiateItem picks a choice view or an anli view by question type, reusing one from
 * a pool when it can. It binds the view with the paper settings and display options and registers
 * this adapter as the view's answer listener. destroyItem resets scroll and returns the view to
 * its pool. Because getItemPosition always reports POSITION_NONE, notifyDataSetChanged from
 * setNightMode or setTextSize makes the pager destroy and rebuild its pages, which rebinds them
 * with the new values.
 */
package com.zalronix.zybuilder.adapter2;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.callbacks.indexed.IndexCallback;
import com.zalronix.zybuilder.callbacks.indexed.OnAnswerSavedListener;
import com.zalronix.zybuilder.customview.subject.BaseSubjectView;
import com.zalronix.zybuilder.customview.subject.SubjectAnliView;
import com.zalronix.zybuilder.customview.subject.SubjectChoiceView;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.utils.PhotoLoader;

import java.util.ArrayList;
import java.util.List;

public class SubjectPagerAdapter extends PagerAdapter implements OnAnswerSavedListener {

    public enum SubjectMode {MODE_LIANXI, MODE_KAOSHI, MODE_JIEXI}

    /**
     * Pools of detached pages, filled by destroyItem and emptied from the front by
     * instantiateItem. Each kind is kept apart so a page is reused only for its own view class.
     */
    private ArrayList<SubjectChoiceView> recycledChoiceViews = new ArrayList<>();
    private ArrayList<SubjectAnliView> recycledAnliViews = new ArrayList<>();
    private SubjectChoiceView currentChoiceView;
    /**
     * The page the pager last reported as primary. It is null until setPrimaryItem first runs.
     */
    private BaseSubjectView primaryView;
    private Activity activity;
    private SubjectMode mode = SubjectMode.MODE_LIANXI;
    private List<QuestionsBean> questions;
    private String paperCode, paperTag;
    /**
     * Given to a page only when it is created, so a later setPaperType does not reach pooled or
     * live pages.
     */
    private int paperType = 2;
    private int paperIndex;
    private PhotoLoader imageLoader;
    private String rightAnswerText, userAnswerText;
    private boolean nightMode;//是否是夜间模式
    private int textSize;
    /**
     * Receives the question's position when a non-empty answer is saved for type 1 or 3 with a
     * record type other than "0".
     */
    private IndexCallback multiChoiceListener;

    public SubjectPagerAdapter(Activity activity, List<QuestionsBean> questions, SubjectMode mode, String paperCode, String paperTag, int paperIndex, boolean nightMode, int textSize) {
        this.activity = activity;
        this.questions = questions;
        this.mode = mode;
        this.paperIndex = paperIndex;
        this.paperTag = paperTag;
        this.paperCode = paperCode;
        this.recycledChoiceViews.clear();
        this.recycledAnliViews.clear();
        imageLoader = new PhotoLoader(this.activity);
        rightAnswerText = this.activity.getResources().getString(R.string.strRightAnswer);
        userAnswerText = this.activity.getResources().getString(R.string.strUserAnswer);
        this.nightMode = nightMode;
        this.textSize = textSize;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        this.primaryView = (BaseSubjectView) object;
    }

    public BaseSubjectView getPrimaryView() {
        return primaryView;
    }

    public void setMultiChoiceListener(IndexCallback multiChoiceListener) {
        this.multiChoiceListener = multiChoiceListener;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    @Override
    public int getCount() {
        return (questions == null ? 0 : questions.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, because instantiateItem returns the view.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {//使每个item作为一个新的item
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        QuestionsBean question = questions.get(position);
        int questionType = question.getSbjType();
        BaseSubjectView subjectView;
        // Types 1 to 4 use the choice view and types above 4 the anli view. 0 or a negative type
        // also falls back to the choice view.
        if (questionType > 0 && questionType < 5) {//选择或多选
            if (recycledChoiceViews.size() > 0) {
                subjectView = recycledChoiceViews.remove(0);
            } else {
                subjectView = new SubjectChoiceView(activity, nightMode, textSize);
                subjectView.setPaperType(paperType);
            }
        } else if (questionType > 4) {
            if (recycledAnliViews.size() > 0) {
                subjectView = recycledAnliViews.remove(0);
            } else {
                subjectView = new SubjectAnliView(activity, nightMode, textSize);
                subjectView.setPaperType(paperType);
            }
        } else {
            if (recycledChoiceViews.size() > 0) {
                subjectView = recycledChoiceViews.remove(0);
            } else {
                subjectView = new SubjectChoiceView(activity, nightMode, textSize);
                subjectView.setPaperType(paperType);
            }
        }
        subjectView.setOnSubjectChoiceClickListener(this);
        // For example, position 3 gets the tag SubjectPagerAdapter3.
        subjectView.setTag(SubjectPagerAdapter.class.getSimpleName() + position);
        // Binding passes the current nightMode and textSize, so a pooled view built under other
        // settings is brought up to date here.
        subjectView.bindSubject(question, position, rightAnswerText, userAnswerText, imageLoader, mode, paperCode, paperTag, paperIndex, nightMode, textSize);
        // Starts each page at its top, since a reused view may have been scrolled.
        subjectView.scrollTo(0, 0);
        container.addView(subjectView);
        return subjectView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View subjectView = (View) object;
        if (subjectView instanceof SubjectChoiceView) {
            currentChoiceView = (SubjectChoiceView) subjectView;
            currentChoiceView.resetScroll();
            recycledChoiceViews.add(currentChoiceView);
        } else if (subjectView instanceof SubjectAnliView) {
            SubjectAnliView anliView = (SubjectAnliView) subjectView;
            anliView.resetScroll();
            recycledAnliViews.add(anliView);
        }
        container.removeView(subjectView);
    }

    //更新数据源中的答案
    @Override
    public void onAnswerSaved(int position, String answer, String recordType) {
        // Positions outside the list are ignored. The answer, even an empty one, is stored as the
        // question's latest answer.
        if (position >= 0 && position < questions.size()) {
            QuestionsBean question = questions.get(position);
            question.setLastAnswer(answer);
            // recordType must be non-null. Only types 1 and 3 notify the listener, and only for a
            // non-empty answer whose record type is not "0".
            if (!recordType.equals("0") && !TextUtils.isEmpty(answer)) {
                int sbjType = question.getSbjType();
                if (sbjType == 1 || sbjType == 3) {
                    if (multiChoiceListener != null) {
                        multiChoiceListener.onIndexSelected(position);
                    }
                }
            }
        }
    }
}

/*
 * Base for question pages that can host a ZPlayer video. Subclasses fill the page through
 * bindSubject and reset it through resetScroll, while the host forwards activity lifecycle and
 * back-press events to the onPlayer methods. Those methods, the rotation handling and
 * releasePlayer all act on the shared player field and do nothing while it is null. The listener
 * and paperType are stored here for subclasses to read when binding.
 */
package com.zalronix.zybuilder.customview.subject;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;
import com.zalronix.zybuilder.adapter2.SubjectPagerAdapter;
import com.zalronix.zybuilder.callbacks.indexed.OnAnswerSavedListener;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.utils.PhotoLoader;

/**
 * 基类
 */

public abstract class BaseSubjectView extends RelativeLayout implements ZPlayer.PlayerControl {

    /**
     * Null means no video is active, and every player-related method below checks this first.
     */
    protected ZPlayer player;

    protected Activity activity;
    protected ViewGroup container;
    protected ImageView teacherImage;

    protected OnAnswerSavedListener choiceClickListener;
    protected int paperType;

    public BaseSubjectView(Context context) {
        super(context);
    }

    public BaseSubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void bindSubject(QuestionsBean questionsBean, int position, String sbArticle, String paperName, PhotoLoader callback, SubjectPagerAdapter.SubjectMode mode, String phase1, String paperId, int analysis, boolean isTestPaper, int textSize);

    public abstract void resetScroll();

    public void setOnSubjectChoiceClickListener(OnAnswerSavedListener onClickListener) {
        this.choiceClickListener = onClickListener;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void onSubjectBound(QuestionsBean datibean, int position, String mKstId) {
    }
    public void onPlayerPause() {
        if (player != null) player.onPause();
    }

    public void onPlayerResume() {
        if (player != null) player.onResume();
    }

    public void onPlayerDestroy() {
        if (player != null) player.onDestroy();
    }

    /**
     * Returns false when there is no player, which leaves the back press to the caller; otherwise
     * the player decides whether it consumed the press.
     */
    public boolean onPlayerBackPressed() {
        return player != null && player.onBackPressed();
    }

    @Override
    public void onWifiConnected() {

    }

    @Override
    public void onMobileConnected() {

    }

    @Override
    public void onNetworkDisconnected() {
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.clearAnimation();
            // The player must leave its current parent before it is added elsewhere, because
            // Android rejects adding a view that already has a parent.
            ViewGroup parent = (ViewGroup) player.getParent();
            if (parent != null) {
                parent.removeView(player);
            }
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

                container.addView(player);
            } else {
                // In landscape the player moves to the activity's dati_layout view and is
                // stretched to fill it; rotating back to portrait returns it to container.
                ViewGroup rootLayout = this.activity.findViewById(R.id.dati_layout);
                FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rootLayout.addView(player, videoParams);
            }
        }
    }

    /**
     * Stops and releases the player, puts the teacher background and image back in its place in
     * container, then clears the field so later lifecycle calls do nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            try {
                container.removeView(player);
                container.setBackgroundResource(R.mipmap.teacher);
                teacherImage.setVisibility(VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
    }
}

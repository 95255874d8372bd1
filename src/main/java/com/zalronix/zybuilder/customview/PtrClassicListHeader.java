/*
 * Builds a horizontal row with a small spinner and two stacked text lines, then drives them from
 * the pull-to-refresh frame's callbacks. The frame moves the header through reset, prepare, begin
 * and complete. Position changes during a touch switch the title between pull and release text as
 * the drag crosses the refresh offset. Completion writes the current time into a private
 * preferences file under the key set by setLastUpdateTimeRelateObject, and the next prepare reads
 * it back to show how long ago that was. Subclasses may replace the four protected string ids.
 */
package com.zalronix.zybuilder.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头: 转圈 + 状态文字 ("下拉刷新" / "释放立即刷新" / "正在刷新..." / "刷新完成")
 * + 上次更新时间. 上次更新时间按 setLastUpdateTimeRelateObject 传入对象的类名保存.
 */
public class PtrClassicListHeader extends LinearLayout implements PtrUIHandler {

    /**
     * Name of the shared preferences file that holds one timestamp for each key.
     */
    private static final String PREFS_NAME = "ptr_last_update";

    /**
     * These are string resource ids, not text, and the footer subclass overwrites all four after
     * construction.
     */
    protected int pullText = R.string.ptr_pull_down;
    protected int releaseText = R.string.ptr_release_to_refresh;
    protected int loadingText = R.string.ptr_refreshing;
    protected int completeText = R.string.ptr_refresh_complete;

    private ProgressBar progressBar;
    private TextView titleView;
    private TextView lastUpdateView;
    private String lastUpdateKey;

    public PtrClassicListHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels, used both as the top and bottom padding and as the gap after
        // the spinner.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.rightMargin = padding;
        addView(progressBar, progressParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(getResources().getColor(R.color.ptr_text));
        lastUpdateView = new TextView(context);
        lastUpdateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        lastUpdateView.setTextColor(getResources().getColor(R.color.ptr_text_light));
        lastUpdateView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(lastUpdateView);
        addView(texts);
        titleView.setText(pullText);
    }

    /**
     * 以 object 的类名为键保存/读取上次更新时间, 同一页面的多个实例共用.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Uses the runtime class name, so any two objects of the same class share one stored time;
        // passing null throws a NullPointerException here.
        lastUpdateKey = object.getClass().getName();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        titleView.setText(pullText);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        titleView.setText(pullText);
        showLastUpdate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        titleView.setText(loadingText);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        titleView.setText(completeText);
        // Nothing is saved until a key is set, so in that case showLastUpdate keeps the time line
        // hidden.
        if (!TextUtils.isEmpty(lastUpdateKey)) {
            prefs().edit().putLong(lastUpdateKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // The title changes only while the finger is down and before the refresh has begun.
        if (!isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        int offsetToRefresh = indicator.getOffsetToRefresh();
        int current = indicator.getCurrentPosY();
        int last = indicator.getLastPosY();
        // Acts only on the move that crosses the threshold. With an offset of 100, moving from 95
        // to 105 shows the release text, 105 back to 95 shows the pull text, and 105 to 110
        // changes nothing.
        if (current > offsetToRefresh && last <= offsetToRefresh) {
            titleView.setText(releaseText);
        } else if (current < offsetToRefresh && last >= offsetToRefresh) {
            titleView.setText(pullText);
        }
    }

    private void showLastUpdate() {
        // -1 means no stored time, both when no key is set and when the key has never been
        // written.
        long time = TextUtils.isEmpty(lastUpdateKey) ? -1 : prefs().getLong(lastUpdateKey, -1);
        if (time <= 0) {
            lastUpdateView.setVisibility(GONE);
            return;
        }
        // Whole seconds, truncated. For example, a time 5000 seconds ago is at least 3600 and
        // under 86400, so it goes to the hours string with 5000 / 3600 = 1.
        long seconds = (System.currentTimeMillis() - time) / 1000;
        String ago;
        if (seconds < 60) {
            ago = getResources().getString(R.string.ptr_seconds_ago, seconds);
        } else if (seconds < 3600) {
            ago = getResources().getString(R.string.ptr_minutes_ago, seconds / 60);
        } else if (seconds < 24 * 3600) {
            ago = getResources().getString(R.string.ptr_hours_ago, seconds / 3600);
        } else {
            ago = getResources().getString(R.string.ptr_days_ago, seconds / (24 * 3600));
        }
        lastUpdateView.setText(getResources().getString(R.string.ptr_last_update, ago));
        lastUpdateView.setVisibility(VISIBLE);
    }

    private SharedPreferences prefs() {
        // The preferences object is looked up on every call rather than kept in a field.
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

/*
 * Segmented control: a rounded, stroked frame holds equal-width TextView segments, and the
 * selected one gets a filled background whose outer corners follow the frame. Taps go through
 * setCurrentTab, which moves currentTab, tells the optional FragmentSwitcher to show the matching
 * fragment and restyles every segment. The listener is then told about the selection or
 * reselection. The titles-only setTabData builds segments without any fragment switching.
 */
package com.zalronix.zybuilder.flycotablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.entity.OnTabSelectListener;
import com.zalronix.zybuilder.flycotablayout.utils.FragmentSwitcher;

import java.util.ArrayList;

/**
 * 分段选择器: 圆角边框内一排等宽的段, 选中段填充主题色. 可带 fragments, 切换时在
 * containerId 中显示对应的 fragment.
 */
public class SegmentTabLayout extends LinearLayout {

    private int currentTab;
    private OnTabSelectListener listener;
    private FragmentSwitcher fragmentSwitcher;
    /**
     * Corner radius in px, shared by the outer frame and the fills of the end segments.
     */
    private float radius;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        radius = dp(4);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(radius);
        frame.setStroke(dp(1), getResources().getColor(R.color.tab_indicator));
        setBackground(frame);
        int inset = dp(1);
        // A 1dp inset, the same as the stroke width, keeps the selected fill inside the border.
        setPadding(inset, inset, inset, inset);
    }

    public void setTabData(String[] titles) {
        // currentTab is not reset, so the earlier index stays selected; if it is past the new
        // count, no segment is highlighted.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        // The fragment switches before the listener hears onTabSelect.
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateSelection();
    }

    /**
     * 段与 fragments 一一对应, fragments 显示在 activity 的 containerId 中
     */
    public void setTabData(String[] titles, FragmentActivity activity, int containerId, ArrayList<Fragment> fragments) {
        // setTabData itself never calls selectTab; only setCurrentTab and taps do.
        fragmentSwitcher = new FragmentSwitcher(activity.getSupportFragmentManager(), containerId, fragments);
        setTabData(titles);
    }

    /**
     * Does not call the listener, since only taps report onTabSelect, and does not check the index
     * against the segment count.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (fragmentSwitcher != null) {
            fragmentSwitcher.selectTab(currentTab);
        }
        updateSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateSelection() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            // Unselected text uses the accent color of the border and fill; selected text switches
            // to segment_text_selected over the filled background.
            tab.setTextColor(getResources().getColor(selected ? R.color.segment_text_selected : R.color.tab_indicator));
            if (selected) {
                // Only the outer corners of the first and last segment are rounded.
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(getResources().getColor(R.color.tab_indicator));
                float left = i == 0 ? radius : 0;
                float right = i == count - 1 ? radius : 0;
                // GradientDrawable reads the radii as x and y pairs for top-left, top-right,
                // bottom-right and bottom-left. Example with three segments: the first rounds only
                // its left corners, the last only its right corners and the middle none; a single
                // segment rounds all four.
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackground(fill);
            } else {
                // Unselected segments drop their background, so the frame behind them shows
                // through.
                tab.setBackground(null);
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

/*
 * Equal-width tab bar built from CustomTabEntity items: setTabData creates one TextView per entry,
 * and each click updates currentTab and calls the OnTabSelectListener. updateSelection restyles
 * the text color and top icon of every tab. The indicator is not a view but a rectangle painted in
 * dispatchDraw under the current tab, so every selection change ends with invalidate.
 */
package com.zalronix.zybuilder.flycotablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.entity.CustomTabEntity;
import com.zalronix.zybuilder.flycotablayout.entity.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 等宽标签栏: 每个标签为标题加可选图标 (选中与未选中各一张), 选中项下方有指示条.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * This layout's own list of entries; updateSelection indexes it in step with the child views,
     * so both must keep the same count.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Kept across setTabData calls and reset to 0 only when it falls outside the new list.
     */
    private int currentTab;
    private OnTabSelectListener listener;
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorWidth;
    private int indicatorHeight;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(getResources().getColor(R.color.tab_indicator));
        indicatorWidth = dp(20);
        indicatorHeight = dp(3);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < this.tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(this.tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current tab reports a reselect and leaves the styling alone.
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        currentTab = position;
                        updateSelection();
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the bar into equal parts whatever the title lengths.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // An empty list also lands here: currentTab becomes 0, there is no child 0, and
        // dispatchDraw skips the indicator.
        if (currentTab >= this.tabEntities.size()) {
            currentTab = 0;
        }
        updateSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            // Each state has its own icon resource; a resource id of 0 leaves the tab without an
            // icon.
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.tab_text_selected : R.color.tab_text_unselected));
        }
        // The indicator is drawn by this layout rather than by the children, so it needs its own
        // redraw.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the indicator sits on top of them along the bottom edge.
        super.dispatchDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Example: a tab at left 100 px and 200 px wide has its center at 200; with a 40 px
        // indicator the rectangle spans 180 to 220.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(center - indicatorWidth / 2f, getHeight() - indicatorHeight,
                center + indicatorWidth / 2f, getHeight(), indicatorPaint);
    }

    /**
     * The result is truncated: 3dp at density 1.5 is 4.5 px and becomes 4.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

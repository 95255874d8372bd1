/*
 * Horizontally scrolling tab strip: a HorizontalScrollView wraps one LinearLayout of TextView
 * titles, and onDraw paints an indicator under the current one. Bound to a ViewPager, the pager
 * leads: tab clicks become setCurrentItem calls, and the onPageSelected callback restyles the tabs
 * and notifies the listener. Standalone, clicks restyle the tabs and notify the listener directly.
 * updateSelection is the one place that moves currentTab, restyles the titles and scrolls the
 * selected title toward the center.
 */
package com.zalronix.zybuilder.flycotablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

import java.util.ArrayList;

/**
 * 滑动标签栏: 一行可横向滚动的标题, 选中项下方有指示条. 可与 ViewPager 联动
 * (setViewPager), 也可单独使用 (setTabData).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only direct child of the scroll view; a title's index equals its child index.
     */
    private LinearLayout tabsContainer;
    /**
     * Null in standalone use; onTabClick chooses its path by this field.
     */
    private ViewPager viewPager;
    private int currentTab;
    private OnTabSelectListener listener;

    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorWidth;
    private int indicatorHeight;
    private int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the container stretch to the bar width when the titles are narrow,
        // which the weights in buildTabs rely on.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.tab_indicator));
        indicatorWidth = dp(20);
        indicatorHeight = dp(3);
        tabPadding = dp(15);
    }

    /**
     * 与已设置好 Adapter 的 ViewPager 关联
     */
    public void setViewPager(ViewPager vp, String[] titles, int currentTab) {
        // Detaching from an earlier pager stops that pager from still driving this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = vp;
        this.viewPager.addOnPageChangeListener(this);
        buildTabs(titles);
        // No animation for the initial page. updateSelection is also called directly, so the tabs
        // match whether or not the pager reports a page change.
        this.viewPager.setCurrentItem(currentTab, false);
        updateSelection(currentTab);
    }

    /**
     * 用 fragments 为 ViewPager 建一个 Adapter (由 activity 的 FragmentManager 管理) 再关联
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments, int currentTab) {
        // titles must have at least as many entries as fragments, because getPageTitle indexes
        // titles by page position.
        vp.setAdapter(new InnerPagerAdapter(activity.getSupportFragmentManager(), fragments, titles));
        setViewPager(vp, titles, currentTab);
    }

    /**
     * 不关联 ViewPager, 只显示标题, 点击时回调 OnTabSelectListener
     */
    public void setTabData(String[] titles, int currentTab) {
        // Switching to standalone use unhooks the pager, so its page changes no longer restyle
        // this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = null;
        }
        buildTabs(titles);
        updateSelection(currentTab);
    }

    public TextView getTitleView(int position) {
        // Returns null when position is outside the built titles.
        return (TextView) tabsContainer.getChildAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void buildTabs(String[] titles) {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Weight spreads the tabs over the width when they are narrower than the bar.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void onTabClick(int position) {
        // A reselect is reported the same way in both modes and never touches the pager.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else if (viewPager != null) {
            // onPageSelected updates the tabs and tells the listener.
            viewPager.setCurrentItem(position);
        } else {
            updateSelection(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    private void updateSelection(int position) {
        // There is no range check: an index past the titles leaves every title unselected and
        // draws no indicator.
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.tab_text_selected : R.color.tab_text_unselected));
            // The paint is changed directly, so each title is invalidated to redraw with it.
            tab.getPaint().setFakeBoldText(selected);
            tab.invalidate();
        }
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted, so the title's position is read later on the UI thread, after titles just
            // added by buildTabs can have been laid out. Example: in a bar 1080 px wide, a title
            // at left 1500 and 200 px wide scrolls to 1500 − 440 = 1060, which centers it.
            // smoothScrollTo clamps negative targets near the start to 0.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        // The indicator is painted by this view's onDraw, so it is redrawn here.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // getLeft is relative to tabsContainer, which starts at the content origin, so the
        // indicator scrolls together with the titles.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(center - indicatorWidth / 2f, getHeight() - indicatorHeight,
                center + indicatorWidth / 2f, getHeight(), indicatorPaint);
    }

    /**
     * Left empty, so the indicator jumps on selection instead of following a drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Fires both for swipes and for the setCurrentItem call in onTabClick, which is why the
        // tab click path does not notify the listener itself.
        updateSelection(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A separate interface from the one in the entity package, with the same two methods.
     */
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    /**
     * Serves the given fragments to the FragmentManager by position; it keeps a reference to the
     * list and does not copy it.
     */
    private static class InnerPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}

/*
 * A TabLayout whose touch handling can be switched off. While canUse is false, both touch hooks
 * return true without calling the parent.
 */
package com.zalronix.zybuilder.customview;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可锁定的 TabLayout: setCanUse(false) 后拦截并吞掉所有触摸, 标签不能再切换.
 */
public class ControllableTabLayout extends TabLayout {

    private boolean canUse = true;

    public ControllableTabLayout(Context context) {
        super(context);
    }

    public ControllableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture away from the tab views. This is how a tap stops
        // reaching any tab while locked.
        return !canUse || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A true result consumes the event without passing it to TabLayout, so neither dragging
        // nor selection happens while locked.
        return !canUse || super.onTouchEvent(ev);
    }
}

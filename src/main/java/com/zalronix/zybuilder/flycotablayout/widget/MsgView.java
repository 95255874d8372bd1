/*
 * Badge TextView whose background is a GradientDrawable rebuilt on each change, with fill,
 * optional stroke and a corner radius of half the current height.
 */
package com.zalronix.zybuilder.flycotablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

/**
 * 未读消息角标: 红底白字的圆角标签, 圆角为高度的一半, 可带白色描边.
 */
public class MsgView extends TextView {

    private int strokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(11);
        setTextColor(getResources().getColor(R.color.msg_view_text));
        setIncludeFontPadding(false);
        // The height is still 0 here, so the first background has square corners until
        // onSizeChanged rebuilds it.
        updateBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        // The width is in pixels and takes effect at once through a rebuilt background.
        this.strokeWidth = strokeWidth;
        updateBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius follows the height: a badge 36 px tall gets radius 18, giving fully round
        // ends.
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.msg_view_background));
        drawable.setCornerRadius(getHeight() / 2f);
        drawable.setStroke(strokeWidth, getResources().getColor(R.color.msg_view_stroke));
        setBackground(drawable);
    }
}

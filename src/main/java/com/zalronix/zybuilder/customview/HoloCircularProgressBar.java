/*
 * Draws a full track ring and, on top of it, an arc for progress in the view's largest centred
 * square. Both rings share the same 5dp stroke and rectangle. setProgress stores the value and
 * triggers a redraw.
 */
package com.zalronix.zybuilder.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalronix.zybuilder.R;

/**
 * 圆环进度条: 整圆底环, 从 12 点方向顺时针画出 progress (0 到 1) 的部分.
 */
public class HoloCircularProgressBar extends View {

    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF ringRect = new RectF();
    private float progress;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 5dp to pixels. At density 3.0 that is 15px for both paints.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(getResources().getColor(R.color.progress_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(getResources().getColor(R.color.progress_value));
    }

    public void setProgress(float progress) {
        // The value is not clamped. onDraw draws nothing for values at or below 0 and a full
        // circle for values above 1.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by half the stroke because a stroke is centred on its path. For a
        // 200x100 view with a 10px stroke, size is 100 and the ring sits in 55,5 to 145,95.
        float half = ringPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        ringRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(ringRect, ringPaint);
        if (progress > 0) {
            // A start of -90 degrees is 12 o'clock, and a positive sweep runs clockwise. A
            // progress of 0.25 sweeps 90 degrees, ending at 3 o'clock.
            canvas.drawArc(ringRect, -90f, 360f * Math.min(progress, 1f), false, progressPaint);
        }
    }
}

/*
 * Draws a gauge as two stroked arcs inside one square: the full track first, then a progress arc
 * that shares its start angle. setMax and setProgress only store the value and invalidate, so
 * onDraw recomputes all geometry from the current size on every frame.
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
 * 圆弧进度条: 一段开口朝下的 270 度圆弧底轨, 其上按 progress / max 画出进度.
 */
public class ArcProgress extends View {

    /**
     * Angles follow Canvas.drawArc, in degrees clockwise from 3 o'clock, so the arc starts at 135
     * (lower left) and a 270 sweep ends at 45 (lower right).
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcRect = new RectF();
    /**
     * Defaults to 100; with a max of zero or less, onDraw skips the progress arc.
     */
    private int max = 100;
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share an 8dp stroke, and onDraw insets the arc rectangle by half of it so
        // the stroke stays inside the view.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(getResources().getColor(R.color.progress_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(getResources().getColor(R.color.progress_value));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * The value is stored as given. onDraw draws anything above max as a full arc and draws
     * nothing for zero or less.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        // Centres the largest square that fits and insets it by half the stroke; e.g. 200x100 px
        // with an 8 px stroke gives the rectangle 54,4 to 146,96.
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        arcRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (max > 0 && progress > 0) {
            // Progress is clamped to max and then scaled, so progress 30 of max 100 sweeps 81
            // degrees.
            float sweep = SWEEP_ANGLE * Math.min(progress, max) / max;
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        }
    }
}

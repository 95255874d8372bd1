/*
 * Draws a line chart of values keyed by label. setData stores the map, the label order and the
 * axis top, then invalidates, and onDraw lays everything out from the current size. onDraw
 * reserves margins for text and draws five horizontal grid lines with scale values. It then builds
 * the path and writes labels and values in one pass, strokes the path, and paints the dots in a
 * second pass so they sit on top of the line.
 */
package com.zalronix.zybuilder.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalronix.zybuilder.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习时长折线图: 横轴为 labels (按顺序), 每点的值取 data.get(label), 纵轴从 0 到 maxes 中的
 * 第一个值, 画 4 条等分网格线并标出刻度, 每个点上方标出其数值.
 */
public class ChartView extends View {

    private static final int GRID_LINES = 4;

    /**
     * Values keyed by label; a label missing from the map is plotted as 0.
     */
    private Map<String, Integer> data = new HashMap<>();
    private List<String> labels = new ArrayList<>();
    /**
     * Top of the y axis; 0 or less flattens every point onto the bottom line.
     */
    private int maxValue;

    private Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path linePath = new Path();

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setColor(getResources().getColor(R.color.chart_axis));
        axisPaint.setStrokeWidth(dp(1));
        textPaint.setColor(getResources().getColor(R.color.chart_text));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        linePaint.setColor(getResources().getColor(R.color.chart_line));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        pointPaint.setColor(getResources().getColor(R.color.chart_line));
    }

    public void setData(Map<String, Integer> data, List<String> labels, List<Integer> maxes) {
        this.data = data;
        this.labels = labels;
        // Only the first entry of maxes is used, and a null or empty list makes the axis top 0.
        this.maxValue = (maxes == null || maxes.isEmpty()) ? 0 : maxes.get(0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        // The left margin fits the widest scale label, which is the axis top itself, plus 8dp; a
        // negative max is measured as 0.
        float left = textPaint.measureText(String.valueOf(Math.max(maxValue, 0))) + dp(8);
        float right = getWidth() - dp(12);
        // The top and bottom margins each hold one line of text plus 8dp, for the values above the
        // points and the labels under the plot.
        float top = textHeight + dp(8);
        float bottom = getHeight() - textHeight - dp(8);
        // A view too small to hold the margins draws nothing.
        if (right <= left || bottom <= top) {
            return;
        }
        // 网格线与纵轴刻度
        for (int i = 0; i <= GRID_LINES; i++) {
            // Grid line i sits i quarters of the way up the plot, so with a max of 60 the scale
            // reads 0, 15, 30, 45 and 60.
            float y = bottom - (bottom - top) * i / GRID_LINES;
            canvas.drawLine(left, y, right, y, axisPaint);
            String scale = String.valueOf(Math.round((float) maxValue * i / GRID_LINES));
            // Scale text is right-aligned 4dp left of the plot and lowered by a third of the text
            // size so it sits roughly centred on its line.
            canvas.drawText(scale, left - dp(4) - textPaint.measureText(scale), y + textHeight / 3, textPaint);
        }
        int count = labels.size();
        // With no labels, only the empty grid is drawn.
        if (count == 0) {
            return;
        }
        // Points spread evenly across the width less 16dp, starting 8dp in. E.g. left 40 and right
        // 340 px at density 1 with 4 labels gives a step of about 94.67 and x values of 48,
        // 142.67, 237.33 and 332. A single label has step 0.
        float step = count > 1 ? (right - left - dp(16)) / (count - 1) : 0;
        // Resetting makes each redraw start a fresh path instead of adding to the previous one.
        linePath.reset();
        for (int i = 0; i < count; i++) {
            String label = labels.get(i);
            Integer value = data.get(label);
            int v = value == null ? 0 : value;
            float x = left + dp(8) + step * i;
            // Values are clamped to maxValue before scaling. With a 100 px plot and a max of 60, a
            // value of 45 sits 75 px above the bottom and a value of 90 sits at the top.
            float y = maxValue > 0 ? bottom - (bottom - top) * Math.min(v, maxValue) / maxValue : bottom;
            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
            // Each x label is centred under its point, with its baseline 4dp above the view's
            // bottom edge.
            canvas.drawText(label, x - textPaint.measureText(label) / 2, getHeight() - dp(4), textPaint);
            String text = String.valueOf(v);
            // The printed value is not clamped, so a point pinned at the top still shows its real
            // number, centred 6dp above the point.
            canvas.drawText(text, x - textPaint.measureText(text) / 2, y - dp(6), textPaint);
        }
        canvas.drawPath(linePath, linePaint);
        // This second pass recomputes the same x and y so the dots are painted over the finished
        // line.
        for (int i = 0; i < count; i++) {
            Integer value = data.get(labels.get(i));
            int v = value == null ? 0 : value;
            float x = left + dp(8) + step * i;
            float y = maxValue > 0 ? bottom - (bottom - top) * Math.min(v, maxValue) / maxValue : bottom;
            canvas.drawCircle(x, y, dp(3), pointPaint);
        }
    }

    /**
     * Converts dp to pixels with the current display density; every margin and stroke width goes
     * through it.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

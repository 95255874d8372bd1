/*
 * Picasso transformation that draws the source through a bitmap shader into a new bitmap of the
 * same size, filling only a rounded rectangle so the corners become transparent.
 */
package com.zalronix.zybuilder.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 图片变换: 把图片四角裁成半径 radius (像素) 的圆角.
 */
public class RoundedCornersTransformation implements Transformation {

    private int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP plus a rectangle that matches the source size maps pixels one to one, so only the
        // corner areas are cut away.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // The source is no longer needed once it has been drawn into the result, which is returned
        // in its place.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The radius is part of the key, so Picasso caches results for different radii separately.
        return "rounded_corners(radius=" + radius + ")";
    }
}

/*
 * Crops the largest centred square out of the source bitmap and paints it through a circular mask
 * into a new ARGB_8888 bitmap, for round avatars loaded by Picasso. The source and the
 * intermediate square are recycled, and the circle is returned.
 */
package com.zalronix.zybuilder.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 图片变换: 取图片中间的正方形, 裁成圆形 (头像).
 */
public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // The shorter side sets the square. For example, a 300x200 source gives size 200, x = 50
        // and y = 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        // Per the Picasso Transformation contract, the source must be recycled when a different
        // bitmap is returned.
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP does not matter visually, because the circle never reaches past the square's
        // edges.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // createBitmap can hand back the source itself when the region covers the whole bitmap.
        // This check keeps that same object from being recycled here as well as on the next line.
        if (squared != source) {
            squared.recycle();
        }
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso uses this constant as part of its cache key, so every instance of this
        // transformation counts as the same transformation.
        return "circle";
    }
}

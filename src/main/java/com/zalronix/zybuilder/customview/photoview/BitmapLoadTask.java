/*
 * An AsyncTask that scales a bitmap down on a background thread so its longer side is at most 4096
 * pixels, then sets the result on a PhotoView if that view has not been garbage-collected.
 */
package com.zalronix.zybuilder.customview.photoview;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * 在后台把过大的图片缩小到不超过 MAX_SIZE 像素边长, 再显示到 PhotoView 中.
 */
public class BitmapLoadTask extends AsyncTask<Bitmap, Void, Bitmap> {

    private static final int MAX_SIZE = 4096;

    /**
     * A weak reference, so a pending task does not keep the view alive.
     */
    private WeakReference<PhotoView> photoViewRef;

    public BitmapLoadTask(PhotoView photoView) {
        this.photoViewRef = new WeakReference<>(photoView);
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        Bitmap bitmap = bitmaps[0];
        if (bitmap == null) {
            return null;
        }
        int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (largest <= MAX_SIZE) {
            return bitmap;
        }
        // For example, 8192 x 2048 gives a scale of 0.5 and a result of 4096 x 1024; the aspect
        // ratio is kept up to rounding.
        float scale = (float) MAX_SIZE / largest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        PhotoView photoView = photoViewRef.get();
        // A null result comes only from a null input; the view is also skipped if it has been
        // collected.
        if (photoView != null && bitmap != null) {
            photoView.setImageBitmap(bitmap);
        }
    }
}

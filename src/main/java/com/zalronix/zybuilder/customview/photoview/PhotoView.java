/*
 * An ImageView that hands touch handling and matrix layout to a PhotoViewController, and asks it
 * to recompute the fit whenever the image or the view size changes.
 */
package com.zalronix.zybuilder.customview.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片: 图片先等比缩放居中, 之后可双指缩放, 双击放大/还原, 放大后拖动查看.
 * 手势由 PhotoViewController 处理.
 */
public class PhotoView extends ImageView {

    private PhotoViewController controller;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new PhotoViewController(this);
    }

    public void setOnPhotoTapListener(PhotoViewController.OnPhotoTapListener listener) {
        controller.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView super constructor can call setImageDrawable, for example for an src
        // attribute, before controller is assigned.
        if (controller != null) {
            controller.reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.reset();
    }
}

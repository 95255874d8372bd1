/*
 * Keeps a base matrix that fits the drawable centred inside the padded view and a user matrix
 * holding pinch, double-tap and drag changes; the drawn matrix is base followed by user. Each
 * gesture edits the user matrix and then calls applyMatrix. applyMatrix maps the drawable bounds,
 * shifts the user matrix so the picture stays centred or fills the view edges, and passes the
 * product to the ImageView. reset rebuilds the base matrix and clears the user matrix. Single taps
 * are converted to fractions of the displayed picture.
 */
package com.zalronix.zybuilder.customview.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * PhotoView 的手势与矩阵: 基础矩阵把图片等比缩放居中 (FIT_CENTER), 用户矩阵叠加缩放
 * (1 到 4 倍) 和平移; 平移时图片不离开视图. 单击图片回调 OnPhotoTapListener, 坐标为在图片
 * 上的相对位置 (0 到 1).
 */
public class PhotoViewController implements View.OnTouchListener {

    /**
     * These limit only the user scale, so 1 means exactly the fitted size.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2.5f;
    private static final float MAX_SCALE = 4f;

    private ImageView imageView;
    /**
     * drawMatrix and displayRect are reused scratch objects that are overwritten on each call.
     */
    private Matrix baseMatrix = new Matrix();
    private Matrix userMatrix = new Matrix();
    private Matrix drawMatrix = new Matrix();
    private RectF displayRect = new RectF();
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewController(ImageView imageView) {
        this.imageView = imageView;
        // The MATRIX scale type is required for setImageMatrix to control drawing.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // At scale 3.5, a factor of 1.5 would reach 5.25, so the factor becomes 4 / 3.5
                // and the scale stops at 4.
                float target = getScale() * factor;
                if (target < MIN_SCALE) {
                    factor = MIN_SCALE / getScale();
                } else if (target > MAX_SCALE) {
                    factor = MAX_SCALE / getScale();
                }
                // Post-scaling about the focus point keeps the spot under the fingers in place
                // before applyMatrix corrects the position.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report taps and scrolls for
                // the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Padding is subtracted because the display rectangle is in the padded content
                // coordinates.
                float ex = e.getX() - imageView.getPaddingLeft();
                float ey = e.getY() - imageView.getPaddingTop();
                if (onPhotoTapListener != null && rect != null && rect.contains(ex, ey)) {
                    // With the picture spanning 100 to 300 horizontally, a tap at 150 gives x = 50
                    // / 200 = 0.25.
                    float x = (ex - rect.left) / rect.width();
                    float y = (ey - rect.top) / rect.height();
                    onPhotoTapListener.onPhotoTap(PhotoViewController.this.imageView, x, y);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale below 2.5 jumps to 2.5; otherwise the scale returns to 1.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                userMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored while a pinch is in progress, so the two gestures do not both
                // move the picture.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // Scroll distances are the old position minus the new one, hence the negation.
                userMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    /**
     * 重新计算基础矩阵并清掉用户的缩放与平移 (换图或尺寸变化时)
     */
    void reset() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        userMatrix.reset();
        // With no drawable, no view size yet, or no intrinsic size (a colour drawable reports -1,
        // for example), the base matrix stays as the identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // Both detectors see every event; the scale detector runs first so that onScroll can check
        // isInProgress.
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled;
    }

    private float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // Reads only the x scale, which stands for the zoom because x and y are always scaled by
        // the same factor and no rotation is applied.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 按当前矩阵算出图片在视图中的位置, 没有图片时为 null
     */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's own bounds through the base matrix and then the user matrix to find
        // where the picture lands.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            // Keeps the picture inside the view: centred on an axis where it is smaller than the
            // view, and with no gap at an edge where it is larger.
            int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= viewWidth) {
                // With a view 1000 wide and the picture spanning -50 to 850 (width 900), the
                // picture fits, so dx = 50 + 50 = 100 and it ends up spanning 50 to 950.
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                // A picture 2000 wide spanning -1200 to 800 in a view 1000 wide gets dx = 200, so
                // its right edge meets the view's right edge.
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction is stored in the user matrix itself, so the next gesture starts from
            // the corrected position.
            userMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    public interface OnPhotoTapListener {
        /**
         * @param view 被点击的图片
         * @param x    点击位置在图片宽度上的比例 (0 到 1)
         * @param y    点击位置在图片高度上的比例 (0 到 1)
         */
        void onPhotoTap(View view, float x, float y);
    }
}

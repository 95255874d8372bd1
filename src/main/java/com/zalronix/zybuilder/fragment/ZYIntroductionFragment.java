/*
 * Shows a course image, whose path comes from the fragment arguments, in ivCourse at the full
 * screen width with its height kept in proportion. initView measures the display, then appends the
 * "imageUrl" argument to a base read from the system property zybuilder.course.image.url or a
 * fixed default. Glide loads that address as a bitmap with no animation, and the callback rescales
 * the result before setting it.
 */
package com.zalronix.zybuilder.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalronix.zybuilder.R;

public class ZYIntroductionFragment extends LazyLoadFragment {
    @BindView(R.id.ivCourse)
    ImageView ivCourse;
    private int screenWidth;
    private String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduction;
    }


    @Override
    public void initView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // screenWidth must be set here, before the load starts, because the Glide callback reads
        // it.
        screenWidth = displayMetrics.widthPixels;
        Bundle bundle = getArguments();
        bundle.getString("packageTypeName");
        bundle.getString("packageId");
        bundle.getString("directory");
        imageUrl = bundle.getString("imageUrl");

         Glide.with(activity).load(System.getProperty("zybuilder.course.image.url", "http://www.zalronix.net") + imageUrl).asBitmap().dontAnimate().
         into(new SimpleTarget<Bitmap>() {
             @Override
             public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                 int imageWidth = screenWidth;
                 // A zero-width bitmap would divide by zero, so nothing is displayed in that case.
                 if (bitmap.getWidth() != 0) {
                     // The height is the bitmap's aspect ratio times the screen width. Example: a
                     // 400x200 bitmap on a 1080px-wide screen gives 200/400*1080 = 540.
                     int imageHeight = (int) (((double) bitmap.getHeight()) / bitmap.getWidth() * imageWidth);
                     // A very wide image can round its height down to 0, and createScaledBitmap
                     // rejects zero sizes, so the unscaled bitmap is shown instead.
                     if (imageHeight != 0 && imageWidth != 0) {
                         Bitmap bmp = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);
                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                             // RGB_565 stores two bytes per pixel and drops alpha, half of
                             // ARGB_8888, so the full-width copy needs less memory.
                             bmp = bmp.copy(Bitmap.Config.RGB_565, false);
                         }
                         ivCourse.setImageBitmap(bmp);
                     } else {
                         ivCourse.setImageBitmap(bitmap);
                     }

                 }
             }
         });
    }

}

/*
 * Loads banner images into ImageViews through Glide as bitmaps, with FIT_XY stretching each one to
 * fill its view. The banner library calls displayImage for each page, which hands off to
 * showImage, and the styleMode chosen at construction decides whether a placeholder is shown and
 * animation turned off.
 */
package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.zalronix.zybuilder.R;

public class BannerImageLoader extends ImageLoader {
    /**
     * Only 1 changes the load; 0 from the no-argument constructor, and any other value, take the
     * plain branch.
     */
    private  int styleMode= 0;

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The banner must supply ImageView instances, since the view is cast before loading.
        showImage(context,path,(ImageView) imageView);
    }

    public BannerImageLoader(){
    }
    public BannerImageLoader(int styleModel){
        styleMode = styleModel;
    }

    public void showImage(Context context, Object img_url, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (styleMode == 1) {
            Glide.with(context)
                    .load(img_url)
                    .asBitmap()
                    .placeholder(R.drawable.ic_banner_placeholder)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(img_url)
                    .asBitmap()
                    .into(imageView);
        }
    }
}

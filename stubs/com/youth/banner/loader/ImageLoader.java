// Stand-in for com.youth.banner (Banner 1.4.x, support era), which Maven Central does not serve:
// own code, written from the project's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads one banner image. The banner makes each page's view with {@link #createImageView} and hands
 * it to {@link #displayImage} together with the entry of the image list for that page.
 */
public abstract class ImageLoader implements Serializable {

    public abstract void displayImage(Context context, Object path, View imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

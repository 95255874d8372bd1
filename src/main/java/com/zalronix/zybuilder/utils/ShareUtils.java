package com.zalronix.zybuilder.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalronix.zybuilder.R;

/**
 * Shares a link or a picture to a platform by number: 0 QQ, 1 QQ空间, 2 微信, 3 朋友圈.
 */
public class ShareUtils {
    public static final ShareUtils INSTANCE = new ShareUtils();

    private static final SHARE_MEDIA[] PLATFORMS = {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
    };

    private ShareUtils() {
    }

    /**
     * Shares url as a web page titled with the app name; context must be an Activity.
     */
    public void share(Context context, int platform, String url) {
        new ShareHelper((Activity) context).share(PLATFORMS[platform].toSnsPlatform(),
                context.getString(R.string.app_name), context.getString(R.string.strShare), url);
    }

    public void shareImage(Activity activity, int platform, Bitmap bitmap) {
        new ShareAction(activity)
                .setPlatform(PLATFORMS[platform])
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(ShareHelper.SHARE_LISTENER)
                .share();
    }
}

/*
 * share wraps link, title and text in a UMWeb and hands it with the chosen platform to a
 * ShareAction. The action reports back through SHARE_LISTENER, which is static and package-visible
 * so ShareUtils reuses the same toasts for image shares.
 */
package com.zalronix.zybuilder.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Shares a web page (link, title, text) to the platform picked in the share panel, through the
 * Umeng share SDK; the outcome is shown as a toast.
 */
public class ShareHelper {
    /**
     * The activity every ShareAction runs from, fixed at construction.
     */
    private Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(SnsPlatform platform, String title, String text, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        new ShareAction(activity)
                .setPlatform(platform.mPlatform)
                .withMedia(web)
                .setCallback(SHARE_LISTENER)
                .share();
    }

    /**
     * Holds no state, so one instance serves every share; onStart shows nothing, and each other
     * outcome shows one toast.
     */
    static final UMShareListener SHARE_LISTENER = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CustomToast.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomToast.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomToast.showToast("分享取消");
        }
    };
}

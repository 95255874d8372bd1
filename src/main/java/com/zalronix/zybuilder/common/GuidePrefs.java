package com.zalronix.zybuilder.common;

import android.content.Context;

import com.zalronix.zybuilder.utils.SpUtils;

/**
 * The app version for which the one-time hints were last shown (the answering screen stores 18
 * once its multi-choice hint has been seen).
 */
public class GuidePrefs {
    private static final String KEY_APP_VERSION = "guide_app_version";

    public static int getAppVersion(Context context) {
        return (int) SpUtils.get(context, KEY_APP_VERSION, 0);
    }

    public static void setAppVersion(Context context, int version) {
        SpUtils.put(context, KEY_APP_VERSION, version);
    }
}

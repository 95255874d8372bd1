/*
 * Checks whether an app is installed by asking the package manager for its package info: if the
 * lookup succeeds, the app counts as installed, and the not-found exception means absent. Both
 * public checks pass a fixed package name to this shared lookup.
 */
package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the WeChat / QQ apps are installed (social sign-in and WeChat pay need them).
 */
public class AppInfoUtils {
    static final String WEIXIN_PACKAGE = "com.tencent.mm";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, WEIXIN_PACKAGE);
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

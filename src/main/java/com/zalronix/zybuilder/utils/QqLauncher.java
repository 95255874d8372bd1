package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the QQ app; a toast says so when QQ is not installed.
 */
public class QqLauncher {

    public static void launch(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(AppInfoUtils.QQ_PACKAGE);
        if (intent == null) {
            CustomToast.showToast("请安装qq");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    /** The app's FileProvider (declared in the manifest with res/xml/file_paths). */
    public static final String AUTHORITY = "com.zalronix.zybuilder.provider.personal";

    /**
     * A Uri another app (camera, crop, installer) may open: from Android 7.0 a content:// Uri of
     * the app's FileProvider, before that a file:// Uri.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}

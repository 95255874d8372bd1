/*
 * Measures and clears the app's cache folders. getCacheSize walks them recursively, sums the byte
 * length of every file and formats the total. clearCache removes each folder, the folder itself
 * included, through FileUtils.deleteFile.
 */
package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: the internal cache folder and, when a card is mounted, the external one.
 */
public class CacheUtils {

    /**
     * The cache size as text, e.g. "0K", "512.00KB", "1.25MB".
     */
    public static String getCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize then adds 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        FileUtils.deleteFile(context.getCacheDir().getPath());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            FileUtils.deleteFile(context.getExternalCacheDir().getPath());
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return size;
        }
        // listFiles returns null for a plain file or an unreadable folder. A plain file counts its
        // own length, anything else counts 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static String formatSize(long size) {
        // Each unit is 1024 of the one below. Example: 1,310,720 bytes is 1280 KB, or 1.25 MB, and
        // shows as "1.25MB"; fewer than 1024 bytes show "0K".
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        return round(gigaByte) + "GB";
    }

    /**
     * The result always has two decimal places, rounded half up; for example 512.0 gives "512.00".
     */
    private static String round(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

package com.zalronix.zybuilder.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * The folder downloaded videos go to, on the external storage (SD card); null when no card is
     * mounted, so nothing can be cached.
     */
    public static File getPreferredDownloadDir(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    }

    /**
     * The folder of one video, named by its server id, under parentPath or, when that is empty,
     * under the download folder. The folder is created if missing.
     */
    public static File getVideoDir(Context context, String parentPath, String name) {
        File parent = TextUtils.isEmpty(parentPath) ? getPreferredDownloadDir(context) : new File(parentPath);
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    // Text files of a video download (playlists, the resume list): read, written and cleared as
    // UTF-8.
    /**
     * The whole file as text; "" when it is missing or cannot be read.
     */
    public static String readText(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            return output.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(input);
        }
    }

    /**
     * Writes content to path, replacing what the file held.
     */
    public static void writeText(String content, String path) {
        OutputStream output = null;
        try {
            output = new FileOutputStream(path);
            output.write(content.getBytes("UTF-8"));
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(output);
        }
    }

    /**
     * Deletes everything inside dir and keeps dir itself (made if missing), empty.
     */
    public static void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

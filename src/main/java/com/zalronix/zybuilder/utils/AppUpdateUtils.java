/*
 * Shows the update dialog and carries out the path the user picks. The positive button opens this
 * app's page in the named market app when that package is installed; otherwise it starts
 * downloadApk. downloadApk shows a progress dialog that cannot be cancelled and streams the file
 * on a background thread. It posts progress and the final outcome to the main looper, and only
 * there does installApk hand the saved file to the installer through FileUriUtils. Call
 * showUpdateDialog on the main thread, since it builds and shows dialogs.
 */
package com.zalronix.zybuilder.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The new-version dialog: update through the named market app when it is installed, otherwise
 * download the APK and hand it to the installer.
 */
public class AppUpdateUtils {

    /**
     * Returns the empty string if the package manager cannot find this app's own package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Mode 1 is a forced update (no way to close the dialog), mode 2 offers "以后再说".
     */
    public static void showUpdateDialog(final Activity activity, final String apkUrl, final String marketPackage,
                                        int mode, String description, String versionName) {
        // With mode 1 the dialog ignores back and outside taps and gets no negative button. Any
        // mode value other than 1 behaves like mode 2.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(versionName) ? "发现新版本" : "发现新版本 V" + versionName)
                .setMessage(description)
                .setCancelable(mode != 1)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market path needs a non-empty marketPackage that is also installed.
                        // In every other case, including a null or empty marketPackage, the APK is
                        // fetched from apkUrl.
                        if (!TextUtils.isEmpty(marketPackage) && AppInfoUtils.isInstalled(activity, marketPackage)) {
                            AppStoreUtils.openAppStore(activity, activity.getPackageName(), marketPackage);
                        } else {
                            downloadApk(activity, apkUrl);
                        }
                    }
                });
        if (mode != 1) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * Downloads the APK with a progress dialog, then opens the installer on it.
     */
    private static void downloadApk(final Activity activity, final String apkUrl) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        final Handler main = new Handler(Looper.getMainLooper());
        // The file goes to the app's own external Downloads folder under a fixed name, so each
        // download overwrites the previous file.
        final File apkFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        new Thread() {
            @Override
            public void run() {
                boolean done = false;
                HttpURLConnection conn = null;
                InputStream input = null;
                OutputStream output = null;
                try {
                    conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // getContentLength gives -1 when the server sends no length. Then total is not
                    // positive and the bar never moves, but the download still runs to the end.
                    final int total = conn.getContentLength();
                    input = conn.getInputStream();
                    apkFile.getParentFile().mkdirs();
                    output = new FileOutputStream(apkFile);
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int len;
                    while ((len = input.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                        read += len;
                        if (total > 0) {
                            // Example: 3,000,000 of 6,000,000 bytes gives 50. read is a long, so
                            // read * 100 does not overflow once more than about 21 MB have been
                            // read.
                            final int percent = (int) (read * 100 / total);
                            // Progress is posted to the main looper because the dialog may only be
                            // touched on the UI thread. There is one post per buffer read.
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setProgress(percent);
                                }
                            });
                        }
                    }
                    // Closing here, before done is set, makes a failed close of the written file
                    // count as a failed download. The later closeQuietly calls then hit already
                    // closed streams, which has no effect.
                    output.close();
                    input.close();
                    done = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(output);
                    closeQuietly(input);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // done is copied into a final local so that the Runnable below can capture it.
                final boolean success = done;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed in both outcomes, on the main thread, before the
                        // installer opens or the failure toast shows.
                        progressDialog.dismiss();
                        if (success) {
                            installApk(activity, apkFile);
                        } else {
                            CustomToast.showToast("更新失败，请到应用市场下载最新版本");
                        }
                    }
                });
            }
        }.start();
    }

    private static void installApk(Activity activity, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUriUtils.getUriForFile(activity, apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * null means the stream was never opened. Close errors are logged, not thrown, so they cannot
     * replace the exception or result of the surrounding block.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.zalronix.zybuilder.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.zalronix.zybuilder.R;

/**
 * Runtime permissions, one per request code: the code indexes PERMISSIONS and the descriptions
 * in R.array.permissions (8 = writing to storage, needed before a share).
 */
public class DialogUtils {

    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface ChooseCallback {
        void onChoose(int requestCode);
    }

    /**
     * Calls back at once when the permission of requestCode is granted. Otherwise asks for it
     * (after a dialog explaining why, when the user has refused once); the answer arrives in the
     * activity's onRequestPermissionsResult under requestCode.
     */
    public static void requestPermission(final Activity activity, final int requestCode, ChooseCallback callback) {
        final String permission = PERMISSIONS[requestCode];
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onChoose(requestCode);
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            String description = activity.getResources().getStringArray(R.array.permissions)[requestCode];
            new AlertDialog.Builder(activity)
                    .setTitle("权限申请")
                    .setMessage("需要" + description + "权限才能继续")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * After a refusal with "don't ask again": explains that the permission is off and offers the
     * app's settings page.
     */
    public static void showPermissionHint(final Activity activity, String description) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("没有" + description + "权限，请到设置中打开")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

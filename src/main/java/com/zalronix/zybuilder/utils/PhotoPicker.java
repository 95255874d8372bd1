package com.zalronix.zybuilder.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * The files of a head photo: the camera writes its picture to photo.jpg (photoUri), the crop
 * writes to crop_photo.jpg (getPhotoFile), both on the external storage.
 */
public class PhotoPicker {
    /** Where the camera saves its picture, the source of the crop. */
    public static Uri photoUri;

    private File photoFile;

    public PhotoPicker(Activity activity) {
        File cameraFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
        photoUri = FileUriUtils.getUriForFile(activity, cameraFile);
        photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    }

    /**
     * The file the cropped photo is written to.
     */
    public File getPhotoFile() {
        return photoFile;
    }
}

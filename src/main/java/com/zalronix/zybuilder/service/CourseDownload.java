/*
 * Holds one course download as a plain serializable object that writes itself to the course
 * content provider. insert copies most fields into one ContentValues row and tags it with the
 * current user's table id. update rewrites only the name, order, play URLs and play time on rows
 * matched by serverId and that same user id. Both methods return early when context is null. rowId
 * and iconPath are carried on the object, but neither method writes them.
 */
package com.zalronix.zybuilder.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zalronix.zybuilder.common.UserSettings;

import java.io.Serializable;

public class CourseDownload implements Serializable {

    public int serverId;

    public String name;

    public int orderId;

    public int rowId;

    public int examId;

    public int classtypeId;

    public int subjectId;

    public int classId;

    public String downloadUrl;

    public String playUrl;

    public String tstopUrl;

    /**
     * Holds one of the state constants defined at the bottom, stateNone through stateFinished,
     * which are 0 to 4.
     */
    public int downloadStatus;

    public long totalSize;

    public long downloadSize;

    public long playTime;

    public String localPath;

    public String iconPath;


    public CourseDownload() {

    }


    /**
     * Returns the URI the resolver gives for the new row. It returns null without calling the
     * resolver when context is null.
     */
    public Uri insert(Context context) {

        if (context == null) {

            return null;
        }

        ContentValues newValues = new ContentValues();

        newValues.put(CourseContract.CourseColumns.serverId, serverId);

        newValues.put(CourseContract.CourseColumns.examId, examId);

        newValues.put(CourseContract.CourseColumns.subjectId, subjectId);

        newValues.put(CourseContract.CourseColumns.classtypeId, classtypeId);

        newValues.put(CourseContract.CourseColumns.classId, classId);

        newValues.put(CourseContract.CourseColumns.downloadUrl, downloadUrl);

        newValues.put(CourseContract.CourseColumns.playUrl, playUrl);

        newValues.put(CourseContract.CourseColumns.tstopUrl, tstopUrl);

        newValues.put(CourseContract.CourseColumns.downloadStatus, downloadStatus);

        newValues.put(CourseContract.CourseColumns.downloadSize, downloadSize);

        newValues.put(CourseContract.CourseColumns.totalSize, totalSize);

        newValues.put(CourseContract.CourseColumns.localPath, localPath);

        newValues.put(CourseContract.CourseColumns.playTime, playTime);

        newValues.put(CourseContract.CourseColumns.name, name);
        // The user id is read when insert runs. update later matches on the id current at that
        // call, so a row inserted under one user is not matched after the user changes.
        newValues.put(CourseContract.CourseColumns.user, UserSettings.getUserTableId());
        newValues.put(CourseContract.CourseColumns.orderId, orderId);
        //插入数据

        return context.getContentResolver().insert(
                CourseContract.contentUri, newValues);

    }


    /**
     * Matches on serverId plus user, not rowId, so every row of this user with that server id is
     * changed. serverId is written into the SQL text, while the user id is bound through the ?
     * argument.
     */
    public void update(Context context) {

        if (context == null) {

            return;
        }


        ContentValues values = new ContentValues();

        values.put(CourseContract.CourseColumns.name, name);

        values.put(CourseContract.CourseColumns.orderId, orderId);

        values.put(CourseContract.CourseColumns.playUrl, playUrl);

        values.put(CourseContract.CourseColumns.tstopUrl, tstopUrl);

        values.put(CourseContract.CourseColumns.playTime, playTime);


        // The row count the resolver returns is discarded. If no row exists yet, for example for
        // serverId 42, the call changes nothing and reports nothing.
        context.getContentResolver().update(CourseContract.contentUri,
                values, CourseContract.CourseColumns.serverId + "=" + serverId + " and " + CourseContract.CourseColumns.user
                        + "=?",
                new String[]{String.valueOf(UserSettings.getUserTableId())});


    }


    /**
     * Codes stored in download_status. For example, a paused item stores 2 and a finished one
     * stores 4.
     */
    public static final int stateNone = 0;

    public static final int stateDownloading = 1;

    public static final int statePaused = 2;

    public static final int stateWaiting = 3;

    public static final int stateFinished = 4;


}

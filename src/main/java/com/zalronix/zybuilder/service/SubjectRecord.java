/*
 * Writes one subject entry to ClassInfoUris.contentUri. insert puts the server, exam, subject and
 * class-type ids with the name, order and current user's id. update changes only the name and
 * order. Both methods return early when context is null, and remark and rowId are never sent.
 */
package com.zalronix.zybuilder.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zalronix.zybuilder.common.UserSettings;

/**
 * Row of the table behind ClassInfoUris. Both insert and update tag or match rows by the current
 * user's table id.
 */
public class SubjectRecord {

    public int serverId;

    public String name;

    public int orderId;

    public int rowId;

    public int examId;

    public int classtypeId;

    public int subjectId;

    public String remark;

    public SubjectRecord() {

    }


    public Uri insert(Context context) {

        if (context == null) {

            return null;
        }

        ContentValues newValues = new ContentValues();

        newValues.put("server_id", serverId);

        newValues.put("exam_id", examId);

        newValues.put("subject_id", subjectId);

        newValues.put("classtype_id", classtypeId);

        newValues.put("name", name);
        newValues.put("user", UserSettings.getUserTableId());
        newValues.put("order_id", orderId);
        //插入数据

        return context.getContentResolver().insert(
                ClassInfoUris.contentUri, newValues);

    }


    public void update(Context context) {

        if (context == null) {

            return;
        }


        ContentValues values = new ContentValues();

        values.put("name", name);

        values.put("order_id", orderId);


        // Only the current user's rows with this serverId change. For serverId 12, the selection
        // reads server_id=12 and user=? and the user id is the argument. The row count is
        // discarded.
        context.getContentResolver().update(ClassInfoUris.contentUri,
                values, "server_id=" + serverId + " and user=?",
                new String[]{String.valueOf(UserSettings.getUserTableId())});


    }
}

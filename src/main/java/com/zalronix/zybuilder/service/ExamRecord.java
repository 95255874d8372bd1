/*
 * Holds a named, ordered record and writes it through ExamContract.contentUri. insert stores the
 * server id, name, order and the current user's table id. update rewrites the name and order on
 * rows matched by server id and that user. Both methods return early when context is null, and
 * remark and rowId are never written.
 */
package com.zalronix.zybuilder.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zalronix.zybuilder.common.UserSettings;

public class ExamRecord {


    public String name;

    public String remark;

    public int orderId;

    public int rowId;

    public int serverId;

    public ExamRecord() {

    }


    public Uri insert(Context context) {

        if (context == null) {

            return null;
        }

        ContentValues newValues = new ContentValues();

        newValues.put("server_id", serverId);


        newValues.put("name", name);
        newValues.put("user", UserSettings.getUserTableId());
        newValues.put("order_id", orderId);
        //插入数据

        return context.getContentResolver().insert(ExamContract.contentUri, newValues);

    }


    public void update(Context context) {

        if (context == null) {

            return;
        }


        ContentValues values = new ContentValues();

        values.put("name", name);

        values.put("order_id", orderId);

        // serverId is joined into the selection, for example server_id=7 and user=?, while the
        // user id is bound as a string argument.
        context.getContentResolver().update(ExamContract.contentUri,
                values, "server_id=" + serverId + " and user=?",
                new String[]{String.valueOf(UserSettings.getUserTableId())});
    }


}

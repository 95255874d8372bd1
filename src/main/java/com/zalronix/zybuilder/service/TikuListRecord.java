/*
 * Holds one paper entry and writes it through PaperUris.contentUri. insert sends the paper's ids,
 * names, scores, counts, times and flags, along with extraData0, extraData1 and the current user's
 * table id. update resends only the progress fields, such as state, exam time, the saved flag, the
 * right count, the done count and the update time, on rows of the current user. Both methods
 * return early when context is null.
 */
package com.zalronix.zybuilder.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zalronix.zybuilder.common.UserSettings;

public class TikuListRecord {

    public int serverId;

    public int examId;

    public String paperId;

    public String paperName;

    public String num;

    public String rightNum;

    public String allNum;

    public int score;

    public int sumScore;

    public String state;

    public String examTime;

    public String isSave;

    public String zuotiMoshi;

    public String paperTypeName;

    public int paperType;

    public String shengyuTime;

    public String kaoshiTime;

    public String isRec;

    public String rId;

    public String lastId;

    public String yizuoTimuNum;
    // 最后一次更新时间
    public long updateTime;

    /**
     * insert writes only extraData0 and extraData1. This field never reaches the table.
     */
    public String extraData0;

    public String extraData1;

    /**
     * Put by neither insert nor update, so this value stays only on the object.
     */
    public String extraData2;


    public TikuListRecord() {

    }


    /**
     * Returns the resolver's URI for the new row, or null without a resolver call when context is
     * null.
     */
    public Uri insert(Context context) {

        if (context == null) {

            return null;
        }

        ContentValues newValues = new ContentValues();

        newValues.put("server_id", serverId);

        newValues.put("r_id", rId);

        newValues.put("last_id", lastId);

        newValues.put("exam_id", examId);

        newValues.put("paper_id", paperId);

        // paper_type is a TEXT column, so an int such as 3 is stored as the text '3'.
        newValues.put("paper_type", paperType);

        newValues.put("paper_type_name", paperTypeName);

        newValues.put("paper_name", paperName);

        newValues.put("score", score);

        newValues.put("num", num);


        newValues.put("right_num", rightNum);

        newValues.put("all_num", allNum);

        newValues.put("state", state);

        newValues.put("exam_time", examTime);

        newValues.put("is_save", isSave);

        newValues.put("is_rec", isRec);

        newValues.put("zuoti_moshi", zuotiMoshi);

        newValues.put("sum_score", sumScore);

        newValues.put("kaoshi_time", kaoshiTime);

        newValues.put("shengyu_time", shengyuTime);

        newValues.put("yizuo_timu_num", yizuoTimuNum);

        newValues.put("update_time", updateTime);

        newValues.put("data0", extraData0);

        newValues.put("data1", extraData1);

        // Tags the row with the current user id, which update then matches through its user=?
        // argument.
        newValues.put("user", UserSettings.getUserTableId());

        //插入数据

        return context.getContentResolver().insert(PaperUris.contentUri, newValues);

    }


    /**
     * Sends only the progress fields below, so the name, type, score and the remaining ids keep
     * their inserted values. The row count the resolver returns is discarded.
     */
    public void update(Context context) {

        if (context == null) {

            return;
        }


        ContentValues values = new ContentValues();

        values.put("server_id", paperId);

        values.put("update_time", updateTime);

        values.put("yizuo_timu_num", yizuoTimuNum);

        values.put("is_save", isSave);

        values.put("right_num", rightNum);

        values.put("state", state);

        values.put("exam_time", examTime);


        context.getContentResolver().update(PaperUris.contentUri,
                values, "server_id=? and user=?",
                new String[]{String.valueOf(paperId), String.valueOf(UserSettings.getUserTableId())});


    }

}

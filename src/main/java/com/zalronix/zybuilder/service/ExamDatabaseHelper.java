/*
 * Reads and writes the signed-in user's rows through the app's ContentResolver, covering class and
 * info records, downloaded course videos, exam paper records and the questions of each paper.
 * Nearly every selection includes the id from UserSettings.getUserTableId(), so callers see and
 * change only their own rows; deleteAllPapers is the one call with no filter at all. Video rows
 * move between download states through the small update helpers, while the query helpers return
 * either a filled record or an open Cursor that the caller must close. The save methods build a
 * record object, run an existence check, and then insert or update based on the result.
 */
package com.zalronix.zybuilder.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.httpbean.ZYHistoricalTest;
import com.zalronix.zybuilder.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 考试相关 ContentProvider 查询工具类
 */
public class ExamDatabaseHelper {

    /**
     * Projects only _id and inspects the first matching row; the record counts as present when
     * that id is above zero. A null context, or a null cursor from the provider, yields false. The
     * user id is wrapped in single quotes so it is compared as a text literal, while server_id is
     * appended as a bare number.
     */
    public static boolean hasInfoRecord(Context context, int serverId) {
        boolean exists = false;
        Cursor cursor;
        if (context != null && (cursor = context.getContentResolver().query(ExamContract.contentUri, new String[]{"_id"}, "user=" + "'" + UserSettings.getUserTableId() + "'" + " and " + "server_id" + "=" + serverId, null, null)) != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is consulted, so duplicate rows for the same user and server
                // id still produce a single true.
                exists = cursor.getInt(cursor.getColumnIndex("_id")) > 0;
            }
            // The cursor never leaves this method, so it has to be closed here or it would leak.
            cursor.close();
        }
        return exists;
    }

    /**
     * Runs the same existence check as hasInfoRecord, but against the ClassUris table. It returns
     * false for a null context, a null cursor or no row, and true when the first row's _id exceeds
     * zero.
     */
    public static boolean hasClassRecord(Context context, int serverId) {
        boolean exists = false;
        Cursor cursor;
        if (context != null && (cursor = context.getContentResolver().query(ClassUris.contentUri, new String[]{"_id"}, "user=" + "'" + UserSettings.getUserTableId() + "'" + " and " + "server_id" + "=" + serverId, null, null)) != null) {
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(cursor.getColumnIndex("_id")) > 0;
            }
            cursor.close();
        }
        return exists;
    }

    /**
     * Only the server id is used for the lookup.
     */
    public static boolean hasVideoRecord(Context context, int serverId, int examId, int subjectId) {
        // Queries the course download table, so true means the current user already has a download
        // row for this server id, whatever its download_status.
        boolean exists = false;
        Cursor cursor;
        if (context != null && (cursor = context.getContentResolver().query(CourseContract.contentUri, new String[]{"_id"}, "user=" + "'" + UserSettings.getUserTableId() + "'" + " and " + "server_id" + "=" + serverId, null, null)) != null) {
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(cursor.getColumnIndex("_id")) > 0;
            }
            cursor.close();
        }
        return exists;
    }

    /**
     * Unlike the other lookups, a non-null context always produces a SubjectRecord, even when no
     * row matches or the provider returns null. In that case the fields keep whatever values a new
     * SubjectRecord starts with. Only a null context gives null. Just five columns are copied from
     * the matched row.
     */
    public static SubjectRecord getClassInfo(Context context, int serverId) {
        SubjectRecord subjectRecord = null;
        Cursor cursor;
        if (context != null) {
            // The record is created before the query, so a miss returns this unfilled object
            // rather than null.
            subjectRecord = new SubjectRecord();
            String columns = "server_id" + "=" + serverId + " and " + "user" + "=" + "'" + UserSettings.getUserTableId() + "'";
            if ((cursor = context.getContentResolver().query(ClassInfoUris.contentUri, null, columns, null, null)) != null) {
                if (cursor.moveToFirst()) {
                    subjectRecord.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    subjectRecord.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
                    subjectRecord.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                    subjectRecord.classtypeId = cursor.getInt(cursor.getColumnIndex("classtype_id"));
                    subjectRecord.name = cursor.getString(cursor.getColumnIndex("name"));
                }
                cursor.close();
            }
        }
        return subjectRecord;
    }

    /**
     * Returns null when no matching row exists.
     */
    public static CourseDownload getVideoRecord(Context context, int serverId) {
        // Fills a CourseDownload from the full course row. The record is built in a local and
        // handed to courseDownload only after moveToFirst succeeds, which is how a miss ends as
        // null. Example: if there is no row for server id 42, record is created but courseDownload
        // stays null and null is returned.
        CourseDownload courseDownload = null;
        Cursor cursor;
        if (context != null) {
            CourseDownload record = new CourseDownload();
            if ((cursor = context.getContentResolver().query(CourseContract.contentUri, null, "user=" + "'" + UserSettings.getUserTableId() + "'" + " and " + "server_id" + "=" + serverId, null, null)) != null) {
                if (cursor.moveToFirst()) {
                    record.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    record.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
                    record.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                    record.classtypeId = cursor.getInt(cursor.getColumnIndex("classtype_id"));
                    record.classId = cursor.getInt(cursor.getColumnIndex("class_id"));
                    record.playUrl = cursor.getString(cursor.getColumnIndex("play_url"));
                    record.tstopUrl = cursor.getString(cursor.getColumnIndex("tstopurl"));
                    record.name = cursor.getString(cursor.getColumnIndex("name"));
                    record.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
                    record.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
                    record.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                    record.playTime = cursor.getLong(cursor.getColumnIndex("play_time"));
                    record.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                    // A null local_path is replaced with an empty string, so callers can read the
                    // field without a null check; getFinishedVideosByClass applies the same rule.
                    if (record.localPath == null) {
                        record.localPath = "";
                    }
                    courseDownload = record;
                }
                cursor.close();
            }
        }
        return courseDownload;
    }

    /**
     * A zero exam id or class id leaves that filter out.
     */
    public static Cursor queryVideos(Context context, int examId, int classId) {
        // The selection always starts with the user filter. For example, examId 3 with classId 0
        // gives user='<id>' and exam_id=3, and with both zero every video row of the user is
        // returned. The cursor is handed back open for the caller to close, and a null context
        // gives null.
        Cursor cursor = null;
        if (context != null) {
            String selection = "user" + "=" + "'" + UserSettings.getUserTableId() + "'";
            if (examId != 0 && classId != 0) {
                selection += " and " + "exam_id" + "=" + examId + " and " + "class_id" + "=" + classId;
            } else if (examId != 0) {
                selection += " and " + "exam_id" + "=" + examId;
            } else if (classId != 0) {
                selection += " and " + "class_id" + "=" + classId;
            }
            cursor = context.getContentResolver().query(CourseContract.contentUri, null, selection, null, null);
        }
        return cursor;
    }

    /**
     * Removes every question row of one paper for the current user. The paper id is appended as a
     * bare number inside parentheses. There is no null check on context here, so the caller must
     * pass a non-null one.
     */
    public static void deletePaper(Context context, int paperId) {
        String selection = "user=" + "'" + UserSettings.getUserTableId() + "'" + " and (" + "paper_id" + "=" + paperId + ")";
        context.getContentResolver().delete(TikuContract.contentUri, selection, null);
    }

    /**
     * Returns null when there are no finished downloads.
     */
    public static HashSet<Integer> getFinishedClassIds(Context context) {
        // Collects the class_id of each finished download into a set, so several finished videos
        // of one class contribute that id only once. Example: rows with class ids 5, 5 and 7 give
        // {5, 7}. A null context or a null cursor also returns null, so callers must check before
        // iterating.
        HashSet<Integer> hashSet = null;
        Cursor cursor;
        if (context != null) {
            String columns = "user" + "=" + "'" + UserSettings.getUserTableId() + "' and download_status=" + CourseDownload.stateFinished;
            cursor = context.getContentResolver().query(CourseContract.contentUri, null, columns, null, null);
            HashSet<Integer> classIds = new HashSet<>();
            if (cursor != null) {
                // moveToFirst only detects the empty case; the loop then visits every position
                // from 0 to getCount() - 1 using moveToPosition.
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); ++i) {
                        cursor.moveToPosition(i);
                        classIds.add(cursor.getInt(cursor.getColumnIndex("class_id")));
                    }
                    hashSet = classIds;
                }
                cursor.close();
            }
        }
        return hashSet;
    }

    /**
     * Returns an open cursor over the user's rows whose status equals
     * CourseDownload.stateDownloading, or null when context is null. The caller owns the cursor
     * and must close it.
     */
    public static Cursor queryDownloadingVideos(Context context) {
        Cursor cursor = null;
        if (context != null) {
            String selection = "user=" + "'" + UserSettings.getUserTableId() + "'" + " and (download_status=" + CourseDownload.stateDownloading + ")";
            cursor = context.getContentResolver().query(CourseContract.contentUri, null, selection, null, null);
        }
        return cursor;
    }

    /**
     * Has the same shape as queryDownloadingVideos but selects stateWaiting rows; the returned
     * cursor is again the caller's to close.
     */
    public static Cursor queryWaitingVideos(Context context) {
        Cursor cursor = null;
        if (context != null) {
            String selection = "user=" + "'" + UserSettings.getUserTableId() + "'" + " and (download_status=" + CourseDownload.stateWaiting + ")";
            cursor = context.getContentResolver().query(CourseContract.contentUri, null, selection, null, null);
        }
        return cursor;
    }

    /**
     * Matches rows in any of the three states downloading, paused or waiting. The parentheses
     * matter: AND binds tighter than OR in SQL, so without them the paused and waiting terms would
     * match rows of every user.
     */
    public static Cursor queryUnfinishedVideos(Context context) {
        Cursor cursor = null;
        if (context != null) {
            String selection = "user=" + "'" + UserSettings.getUserTableId() + "'" + " and (download_status=" + CourseDownload.stateDownloading + " or download_status=" + CourseDownload.statePaused + " or download_status=" + CourseDownload.stateWaiting + ")";
            cursor = context.getContentResolver().query(CourseContract.contentUri, null, selection, null, null);
        }
        return cursor;
    }

    /**
     * Selects the user's rows with status stateFinished, the same condition used by
     * getFinishedClassIds and by the -1 case of getFinishedVideosByClass. The caller must close
     * the returned cursor.
     */
    public static Cursor queryFinishedVideos(Context context) {
        Cursor cursor = null;
        if (context != null) {
            String selection = "user=" + "'" + UserSettings.getUserTableId() + "'" + " and download_status=" + CourseDownload.stateFinished;
            cursor = context.getContentResolver().query(CourseContract.contentUri, null, selection, null, null);
        }
        return cursor;
    }

    /**
     * A class id of -1 returns the finished downloads of every class.
     */
    public static ArrayList<CourseDownload> getFinishedVideosByClass(Context context, int classId) {
        // Unlike getFinishedClassIds, an empty result here is an empty list rather than null; only
        // a null context returns null. Each row is copied into a new CourseDownload field by
        // field, using the same column mapping as getVideoRecord.
        ArrayList<CourseDownload> arrayList = null;
        if (context != null) {
            String columns;
            // -1 is the value that drops the class_id term; any other value, including 0, is
            // matched literally. Example: classId 0 returns only finished rows whose class_id is
            // 0.
            if (classId == -1) {
                columns = "user" + "=" + "'" + UserSettings.getUserTableId() + "'" + " and download_status=" + CourseDownload.stateFinished;
            } else {
                columns = "user" + "=" + "'" + UserSettings.getUserTableId() + "'" + " and download_status=" + CourseDownload.stateFinished + " and " + "class_id" + "=" + classId;
            }
            Cursor cursor = context.getContentResolver().query(CourseContract.contentUri, null, columns, null, null);
            arrayList = new ArrayList<>();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); ++i) {
                        cursor.moveToPosition(i);
                        CourseDownload courseDownload = new CourseDownload();
                        courseDownload.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                        courseDownload.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
                        courseDownload.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                        courseDownload.classtypeId = cursor.getInt(cursor.getColumnIndex("classtype_id"));
                        courseDownload.classId = cursor.getInt(cursor.getColumnIndex("class_id"));
                        courseDownload.playUrl = cursor.getString(cursor.getColumnIndex("play_url"));
                        courseDownload.tstopUrl = cursor.getString(cursor.getColumnIndex("tstopurl"));
                        courseDownload.name = cursor.getString(cursor.getColumnIndex("name"));
                        courseDownload.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
                        courseDownload.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
                        courseDownload.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                        courseDownload.playTime = cursor.getLong(cursor.getColumnIndex("play_time"));
                        courseDownload.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                        // Applies the same empty-string default for local_path as getVideoRecord.
                        if (courseDownload.localPath == null) {
                            courseDownload.localPath = "";
                        }
                        arrayList.add(courseDownload);
                    }
                }
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Writes only download_size on the row matching this server id and the current user, leaving
     * other columns untouched. A null context makes the call do nothing, and since this is an
     * update, no row is created when none matches.
     */
    public static void updateDownloadSize(Context context, int serverId, long downloadSize) {
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("download_size", downloadSize);
            context.getContentResolver().update(CourseContract.contentUri, contentValues, "server_id" + "=" + serverId + " and " + "user" + "=" + "'" + UserSettings.getUserTableId() + "'", null);
        }
    }

    /**
     * Uses the same targeted update as updateDownloadSize, but for total_size only.
     */
    public static void updateTotalSize(Context context, int serverId, long totalSize) {
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("total_size", totalSize);
            context.getContentResolver().update(CourseContract.contentUri, contentValues, "server_id" + "=" + serverId + " and " + "user" + "=" + "'" + UserSettings.getUserTableId() + "'", null);
        }
    }

    /**
     * Sets download_status for one server id. The state queries in this class compare against the
     * CourseDownload state constants, so a row only shows up in them when one of those values is
     * passed.
     */
    public static void updateDownloadStatus(Context context, int serverId, int downloadStatus) {
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("download_status", downloadStatus);
            context.getContentResolver().update(CourseContract.contentUri, contentValues, "server_id" + "=" + serverId + " and " + "user" + "=" + "'" + UserSettings.getUserTableId() + "'", null);
        }
    }

    /**
     * Where the user stopped in a downloaded lesson, ms; ZYCompletedFragment starts it there again.
     */
    public static void updatePlayTime(Context context, int serverId, long playTime) {
        // Unlike the neighbouring update helpers, this one binds server id and user id as
        // selection arguments: both go in as strings through the placeholders instead of being
        // concatenated into the clause.
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("play_time", playTime);
            context.getContentResolver().update(CourseContract.contentUri, contentValues, "server_id=? and user=?",
                    new String[]{String.valueOf(serverId), UserSettings.getUserTableId()});
        }
    }

    /**
     * Stores the downloaded file's path. resetVideoDownload writes an empty string to clear it,
     * and the readers turn a null value into that same empty string.
     */
    public static void updateLocalPath(Context context, int serverId, String localPath) {
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("local_path", localPath);
            context.getContentResolver().update(CourseContract.contentUri, contentValues, "server_id" + "=" + serverId + " and " + "user" + "=" + "'" + UserSettings.getUserTableId() + "'", null);
        }
    }

    /**
     * Returns the 32 characters following the marker, or null when the marker is absent.
     */
    public static String extractEmbeddedId(String s) {
        String extractEmbeddedId = null;
        // TextUtils.isEmpty covers both null and empty input, and checking contains first
        // guarantees that indexOf below never returns -1.
        if (TextUtils.isEmpty(s) || !s.contains("67AE89F2DA8AA679_")) {
            return extractEmbeddedId;
        }
        int index = s.indexOf("67AE89F2DA8AA679_");
        // The offset 17 equals the marker's length, so the slice starts just past the underscore.
        // Example: with the marker at index 10 this is substring(27, 59). The input must hold at
        // least 32 characters after the marker, otherwise substring throws
        // StringIndexOutOfBoundsException.
        extractEmbeddedId = s.substring(index + 17, index + 17 + 32);
        return extractEmbeddedId;
    }

    /**
     * Deletes the downloaded file and clears the download state of the record.
     */
    public static void resetVideoDownload(Context context, int serverId, String path) {
        // The file at path is deleted first, and then the row is reset: status 0, empty local_path
        // and both sizes 0. The file deletion happens even if the row update afterwards matches
        // nothing.
        if (context != null) {
            FileUtils.deleteFile(path);
            ContentValues contentValues = new ContentValues();
            contentValues.put("download_status", 0);
            contentValues.put("local_path", "");
            contentValues.put("download_size", 0);
            contentValues.put("total_size", 0);
            context.getContentResolver().update(CourseContract.contentUri, contentValues, "server_id" + "=" + serverId + " and " + "user" + "=" + "'" + UserSettings.getUserTableId() + "'", null);
        }
    }

    public static CourseDownload getWaitingVideo(Context context) {
        // Picks the first waiting row in the provider's default order and then loads it in full
        // through getVideoRecord, which runs a second query by server id. Returns null when
        // context is null, the cursor is null, or nothing is waiting.
        CourseDownload courseDownload = null;
        if (context != null) {
            String selection = "user=" + "'" + UserSettings.getUserTableId() + "'" + " and download_status=" + CourseDownload.stateWaiting;
            Cursor cursor = context.getContentResolver().query(CourseContract.contentUri, null, selection, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    courseDownload = getVideoRecord(context, cursor.getInt(cursor.getColumnIndex("server_id")));
                }
                cursor.close();
            }
        }
        return courseDownload;
    }

    public static void pauseActiveDownloads(Context context) {
        // Moves every downloading or waiting row of the current user to status 2 in a single
        // update. The parentheses keep the user filter applied to both status terms, and rows in
        // other states are left as they are.
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("download_status", 2);
            context.getContentResolver().update(CourseContract.contentUri, contentValues, "user" + "=" + "'" + UserSettings.getUserTableId() + "'" + " and (" + "download_status" + "=" + CourseDownload.stateDownloading + " or " + "download_status" + "=" + CourseDownload.stateWaiting + ")", null);
        }
    }

    /**
     * Checks for a row in the paper table, binding both user and server id as selection arguments.
     * It returns false when context is null, the cursor is null or no row matches.
     */
    public static boolean hasExamRecord(Context context, String serverId) {
        boolean exists = false;
        Cursor cursor;
        if (context != null && (cursor = context.getContentResolver().query(PaperUris.contentUri, new String[]{"_id"}, "user=?" + " and " + "server_id" + "=?", new String[]{String.valueOf(UserSettings.getUserTableId()), String.valueOf(serverId)}, null)) != null) {
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(cursor.getColumnIndex("_id")) > 0;
            }
            cursor.close();
        }
        return exists;
    }

    /**
     * Inserts the paper record, or updates it when it already exists.
     */
    public static void savePaperProgress(Context context, ZYHistoricalTest.DataBean dataBean,
            int paperType, int serverId) {
        // Copies the server's DataBean into a TikuListRecord, adding the paper type, the server id
        // and an exam id read from LoginPrefs.getDirectoryLevel(). getPaperRecords filters on that
        // same exam_id, so a record saved under one directory level is listed only while that
        // level is current. updateTime is stamped with the current wall-clock time in
        // milliseconds.
        TikuListRecord listDataBean = new TikuListRecord();
        listDataBean.paperId = dataBean.getPaperId();
        listDataBean.lastId = dataBean.getLastId();
        listDataBean.rId = dataBean.getRId();
        listDataBean.paperType = paperType;
        listDataBean.serverId = serverId;
        listDataBean.examId = LoginPrefs.getDirectoryLevel();
        listDataBean.extraData2 = dataBean.getUserGroupId();
        listDataBean.paperName = dataBean.getPaperName();
        listDataBean.paperTypeName = dataBean.getPaperTypeName();
        listDataBean.allNum = dataBean.getAllNum();
        listDataBean.examTime = dataBean.getExamTime();
        listDataBean.isSave = dataBean.getIsBaoCun();
        listDataBean.isRec = dataBean.getIsRec();
        listDataBean.kaoshiTime = dataBean.getKaoShiTime();
        listDataBean.num = dataBean.getNum();
        listDataBean.rightNum = dataBean.getReallyNum();
        listDataBean.shengyuTime = dataBean.getShengYuShiJian();
        listDataBean.zuotiMoshi = dataBean.getZuoTiMoShi();
        listDataBean.state = dataBean.getState();
        listDataBean.yizuoTimuNum = dataBean.getYiZuoTiMuShu();
        listDataBean.updateTime = System.currentTimeMillis();
        // The existence check decides between insert and update. A null context makes the check
        // return false, so the insert path is taken.
        if (!hasExamRecord(context, dataBean.getPaperId())) {
            listDataBean.insert(context);
        } else {
            listDataBean.update(context);
        }
    }

    /**
     * Returns the paper records matching the current exam id, paper type, server id and user. The
     * result is an empty list when nothing matches and null only for a null context. The exam id
     * is read from LoginPrefs at call time, not passed in. The extraData2 and updateTime values
     * written by savePaperProgress are not read back here.
     */
    public static List<TikuListRecord> getPaperRecords(Context context, int paperType, int serverId) {
        List<TikuListRecord> arrayList = null;
        Cursor cursor;
        if (context != null) {
            arrayList = new ArrayList<>();
            String columns = "exam_id=" + "'" + LoginPrefs.getDirectoryLevel()
                    + "'" + " and paper_type" + "=" + paperType
                    + " and " + "server_id" + "=" + serverId
                    + " and " + "user" + "=" + "'" + UserSettings.getUserTableId() + "'";
            if ((cursor = context.getContentResolver().query(PaperUris.contentUri, null, columns, null, null)) != null) {
                TikuListRecord listDataBean;
                // A fresh cursor sits before the first row, so moveToNext alone both starts at row
                // 0 and stops after the last row; no separate moveToFirst is needed.
                while (cursor.moveToNext()) {
                    listDataBean = new TikuListRecord();
                    listDataBean.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    listDataBean.paperId = cursor.getString(cursor.getColumnIndex("paper_id"));
                    listDataBean.lastId = cursor.getString(cursor.getColumnIndex("last_id"));
                    listDataBean.rId = cursor.getString(cursor.getColumnIndex("r_id"));
                    listDataBean.paperType = cursor.getInt(cursor.getColumnIndex("paper_type"));
                    listDataBean.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
                    listDataBean.paperName = cursor.getString(cursor.getColumnIndex("paper_name"));
                    listDataBean.paperTypeName = cursor.getString(cursor.getColumnIndex("paper_type_name"));
                    listDataBean.allNum = cursor.getString(cursor.getColumnIndex("all_num"));
                    listDataBean.examTime = cursor.getString(cursor.getColumnIndex("exam_time"));
                    listDataBean.isSave = cursor.getString(cursor.getColumnIndex("is_save"));
                    listDataBean.isRec = cursor.getString(cursor.getColumnIndex("is_rec"));
                    listDataBean.kaoshiTime = cursor.getString(cursor.getColumnIndex("kaoshi_time"));
                    listDataBean.num = cursor.getString(cursor.getColumnIndex("num"));
                    listDataBean.rightNum = cursor.getString(cursor.getColumnIndex("right_num"));
                    listDataBean.shengyuTime = cursor.getString(cursor.getColumnIndex("shengyu_time"));
                    listDataBean.zuotiMoshi = cursor.getString(cursor.getColumnIndex("zuoti_moshi"));
                    listDataBean.state = cursor.getString(cursor.getColumnIndex("state"));
                    listDataBean.yizuoTimuNum = cursor.getString(cursor.getColumnIndex("yizuo_timu_num"));
                    arrayList.add(listDataBean);
                }
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * An empty update time is looked up as "0".
     */
    public static boolean hasQuestionRecordByTime(Context context, int paperId, String updateTime) {
        // Binds the user and the update time as selection arguments, while paper_id is
        // concatenated into the clause. Example: a null updateTime produces the arguments user id
        // and "0", so only rows stored with update_time "0" can match.
        boolean exists = false;
        if (context != null) {
            String time;
            if (TextUtils.isEmpty(updateTime)) {
                time = "0";
            } else {
                time = updateTime;
            }
            Cursor cursor = context.getContentResolver().query(TikuContract.contentUri,
                    new String[]{"_id"},
                    "user=?"
                            + " and " + "update_time" + "=?"
                            + " and " + "paper_id" + "=" + paperId,
                    new String[]{String.valueOf(UserSettings.getUserTableId()), time}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    exists = cursor.getInt(cursor.getColumnIndex("_id")) > 0;
                }
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * The key is the question's server id plus the paper id, scoped to the current user.
     * saveQuestion and the three update helpers below all use this check to decide whether a row
     * exists.
     */
    public static boolean hasQuestionRecordById(Context context, int serverId, int paperId) {
        boolean exists = false;
        Cursor cursor;
        if (context != null && (cursor = context.getContentResolver().query(TikuContract.contentUri, new String[]{"_id"}, "user=" + "'" + UserSettings.getUserTableId() + "'" + " and " + "server_id" + "=" + serverId + " and " + "paper_id" + "=" + paperId, null, null)) != null) {
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(cursor.getColumnIndex("_id")) > 0;
            }
            cursor.close();
        }
        return exists;
    }

    /**
     * Inserts the question record, or updates it when it already exists.
     */
    public static void saveQuestion(Context context, QuestionsBean questionsBean,
            int currentTimu, int currentIndex,
            int paperId, int zuotiMoshi, int subjectId,
            String paperShareUrl, String paperIsBaocun, String paperQuanZhanScore,
            String paperShengyuTime, float paperTimeLimit,
            String paperYizuoTimu, String updateTime,
            String data0, String data1) {
        // Flattens a QuestionsBean into a PaperQuestionRecord. Content, choice, explanation and
        // kaodian lists are serialised to JSON strings with Gson, while the answer and counters
        // are copied as they are. The paper-level values passed in are repeated on each question
        // row saved. hasQuestionRecordById on sbjId and paperId then decides between insert and
        // update.
        Gson gson = new Gson();
        PaperQuestionRecord questionRecord = new PaperQuestionRecord();
        questionRecord.serverId = questionsBean.getSbjId();
        questionRecord.zuotiMoshi = zuotiMoshi;
        questionRecord.paperId = paperId;
        questionRecord.subjectId = subjectId;
        questionRecord.subjectType = questionsBean.getSbjType();
        questionRecord.shoucangId = questionsBean.getShouCangId();
        questionRecord.shichang = questionsBean.getYongShiTime();
        questionRecord.currentTimu = currentTimu;
        questionRecord.currentIndex = currentIndex;
        questionRecord.sbjNandu = questionsBean.getSbjNanDu();
        questionRecord.subjectTypeName = questionsBean.getSbjTypeName();
        // The label is filled from the same type name as subjectTypeName; getQuestionsByPaper
        // mirrors this by reading both fields from one column.
        questionRecord.subjectTypeLabel = questionsBean.getSbjTypeName();
        questionRecord.timuContentList = gson.toJson(questionsBean.getSbjContentList());
        questionRecord.timuChoice = gson.toJson(questionsBean.getSbjChoice());
        questionRecord.timuAnswer = questionsBean.getAnswer();
        questionRecord.timuExplain = gson.toJson(questionsBean.getExplainList());
        questionRecord.timuKaodian = gson.toJson(questionsBean.getKaoDianList());
        questionRecord.userAnswer = questionsBean.getLastAnswer();
        questionRecord.score = questionsBean.getScore();
        // Rows saved here get isXiaoti 0, which keeps them out of getSubQuestions, since that
        // query requires isxiaoti = 1.
        questionRecord.isXiaoti = 0;
        questionRecord.doCount = questionsBean.getDoCount();
        questionRecord.rightCount = questionsBean.getRightCount();
        questionRecord.userAllCount = questionsBean.getUserAllCount();
        questionRecord.userRightCount = questionsBean.getUserRightCount();
        questionRecord.user = String.valueOf(UserSettings.getUserTableId());
        questionRecord.paperShareUrl = paperShareUrl;
        questionRecord.paperIsBaocun = paperIsBaocun;
        questionRecord.paperQuanZhanScore = paperQuanZhanScore;
        questionRecord.paperShengyuTime = paperShengyuTime;
        questionRecord.paperTimeLimit = paperTimeLimit;
        questionRecord.paperYizuoTimu = paperYizuoTimu;
        questionRecord.updateTime = updateTime;
        questionRecord.data0 = data0;
        questionRecord.data1 = data1;
        questionRecord.quanZhanZuoDa = questionsBean.getQuanZhanZuoDa();
        questionRecord.quanZhanRightRate = questionsBean.getQuanZhanRightRate();
        questionRecord.yiCuoXiang = questionsBean.getYiCuoXiang();
        if (!hasQuestionRecordById(context, questionsBean.getSbjId(), paperId)) {
            questionRecord.insertRecord(context);
        } else {
            questionRecord.updateRecord(context);
        }
    }

    /**
     * Only the paper id is used for the lookup; rows are ordered by current_timu.
     */
    public static List<PaperQuestionRecord> getQuestionsByPaper(Context context, int paperId, int zuotiMoshi, int subjectId) {
        // Returns an empty list when no row matches, and null only for a null context. paper_id is
        // compared as a quoted literal. Each row restores both the question and the paper-level
        // columns. The list and choice fields come back as the JSON strings saveQuestion wrote, so
        // callers must parse them back.
        List<PaperQuestionRecord> arrayList = null;
        Cursor cursor;
        if (context != null) {
            arrayList = new ArrayList<>();
            String where = "paper_id" + "=" + "'" + paperId + "'" + " and " + "user" + "=" + "'" + UserSettings.getUserTableId() + "'";
            // Ascending current_timu returns rows by that stored value, whatever order they were
            // inserted in.
            String sortOrder = "current_timu" + " ASC";
            if ((cursor = context.getContentResolver().query(TikuContract.contentUri, null, where, null, sortOrder)) != null) {
                PaperQuestionRecord paperQuestionRecord;
                while (cursor.moveToNext()) {
                    paperQuestionRecord = new PaperQuestionRecord();
                    paperQuestionRecord.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    paperQuestionRecord.paperId = cursor.getInt(cursor.getColumnIndex("paper_id"));
                    paperQuestionRecord.zuotiMoshi = cursor.getInt(cursor.getColumnIndex("zuoti_moshi"));
                    paperQuestionRecord.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                    paperQuestionRecord.subjectType = cursor.getInt(cursor.getColumnIndex("subject_type"));
                    paperQuestionRecord.shoucangId = cursor.getString(cursor.getColumnIndex("shoucang_id"));
                    paperQuestionRecord.shichang = cursor.getInt(cursor.getColumnIndex("shichang"));
                    paperQuestionRecord.paperTypeName = cursor.getString(cursor.getColumnIndex("paper_type_name"));
                    paperQuestionRecord.currentTimu = cursor.getInt(cursor.getColumnIndex("current_timu"));
                    paperQuestionRecord.currentIndex = cursor.getInt(cursor.getColumnIndex("current_index"));
                    paperQuestionRecord.sbjNandu = cursor.getString(cursor.getColumnIndex("sbj_nandu"));
                    paperQuestionRecord.subjectTypeName = cursor.getString(cursor.getColumnIndex("subject_type_name"));
                    // Both the label and the name come from subject_type_name, matching how
                    // saveQuestion wrote them.
                    paperQuestionRecord.subjectTypeLabel = cursor.getString(cursor.getColumnIndex("subject_type_name"));
                    paperQuestionRecord.timuContentList = cursor.getString(cursor.getColumnIndex("timu_content_list"));
                    paperQuestionRecord.timuChoice = cursor.getString(cursor.getColumnIndex("timu_choice"));
                    paperQuestionRecord.timuAnswer = cursor.getString(cursor.getColumnIndex("timu_answer"));
                    paperQuestionRecord.timuExplain = cursor.getString(cursor.getColumnIndex("timu_explain"));
                    paperQuestionRecord.timuKaodian = cursor.getString(cursor.getColumnIndex("timu_kaodian"));
                    paperQuestionRecord.userAnswer = cursor.getString(cursor.getColumnIndex("user_answer"));
                    paperQuestionRecord.score = cursor.getString(cursor.getColumnIndex("score"));
                    paperQuestionRecord.isXiaoti = cursor.getInt(cursor.getColumnIndex("isxiaoti"));
                    paperQuestionRecord.doCount = cursor.getInt(cursor.getColumnIndex("do_count"));
                    paperQuestionRecord.rightCount = cursor.getInt(cursor.getColumnIndex("right_count"));
                    paperQuestionRecord.userAllCount = cursor.getInt(cursor.getColumnIndex("user_all_count"));
                    paperQuestionRecord.userRightCount = cursor.getInt(cursor.getColumnIndex("user_right_count"));
                    paperQuestionRecord.updateTime = cursor.getString(cursor.getColumnIndex("update_time"));
                    paperQuestionRecord.shareUrl = cursor.getString(cursor.getColumnIndex("share_url"));
                    paperQuestionRecord.paperScore = cursor.getString(cursor.getColumnIndex("paper_score"));
                    paperQuestionRecord.paperIsBaocun = cursor.getString(cursor.getColumnIndex("paper_is_baocun"));
                    paperQuestionRecord.paperQuanZhanScore = cursor.getString(cursor.getColumnIndex("paper_quan_zhan_score"));
                    paperQuestionRecord.paperYizuoTimu = cursor.getString(cursor.getColumnIndex("paper_yizuo_timu"));
                    paperQuestionRecord.paperShengyuTime = cursor.getString(cursor.getColumnIndex("paper_shengyu_time"));
                    paperQuestionRecord.paperShareUrl = cursor.getString(cursor.getColumnIndex("paper_share_url"));
                    paperQuestionRecord.paperTimeLimit = cursor.getFloat(cursor.getColumnIndex("paper_time_limit"));
                    paperQuestionRecord.quanZhanZuoDa = cursor.getString(cursor.getColumnIndex("quan_zhan_zuo_da"));
                    paperQuestionRecord.quanZhanRightRate = cursor.getString(cursor.getColumnIndex("quan_zhan_right_rate"));
                    paperQuestionRecord.yiCuoXiang = cursor.getString(cursor.getColumnIndex("yi_cuo_xiang"));
                    paperQuestionRecord.data0 = cursor.getString(cursor.getColumnIndex("data0"));
                    paperQuestionRecord.data1 = cursor.getString(cursor.getColumnIndex("data1"));
                    arrayList.add(paperQuestionRecord);
                }
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Returns the rows with isxiaoti = 1 under one parent_id, further filtered by subject,
     * zuoti_moshi, paper and user. No sort order is given, so rows arrive in the provider's
     * default order. Only the question columns are copied; the paper-level fields, the label and
     * data0/data1 that getQuestionsByPaper reads stay at their defaults.
     */
    public static List<PaperQuestionRecord> getSubQuestions(Context context, int paperId, int zuotiMoshi, int subjectId, int parentId) {
        List<PaperQuestionRecord> arrayList = null;
        Cursor cursor;
        if (context != null) {
            arrayList = new ArrayList<>();
            String where = "subject_id" + "=" + "'" + subjectId + "'" + " and " + "zuoti_moshi" + "=" + "'" + zuotiMoshi + "'" + " and " + "paper_id" + "=" + "'" + paperId + "'" + " and " + "isxiaoti" + "=" + "'" + 1 + "'" + " and " + "parent_id" + "=" + "'" + parentId + "'" + " and " + "user" + "=" + "'" + UserSettings.getUserTableId() + "'";
            if ((cursor = context.getContentResolver().query(TikuContract.contentUri, null, where, null, null)) != null) {
                PaperQuestionRecord paperQuestionRecord;
                while (cursor.moveToNext()) {
                    paperQuestionRecord = new PaperQuestionRecord();
                    paperQuestionRecord.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    paperQuestionRecord.paperId = cursor.getInt(cursor.getColumnIndex("paper_id"));
                    paperQuestionRecord.zuotiMoshi = cursor.getInt(cursor.getColumnIndex("zuoti_moshi"));
                    paperQuestionRecord.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                    paperQuestionRecord.subjectType = cursor.getInt(cursor.getColumnIndex("subject_type"));
                    paperQuestionRecord.shoucangId = cursor.getString(cursor.getColumnIndex("shoucang_id"));
                    paperQuestionRecord.shichang = cursor.getInt(cursor.getColumnIndex("shichang"));
                    paperQuestionRecord.paperTypeName = cursor.getString(cursor.getColumnIndex("paper_type_name"));
                    paperQuestionRecord.currentTimu = cursor.getInt(cursor.getColumnIndex("current_timu"));
                    paperQuestionRecord.currentIndex = cursor.getInt(cursor.getColumnIndex("current_index"));
                    paperQuestionRecord.sbjNandu = cursor.getString(cursor.getColumnIndex("sbj_nandu"));
                    paperQuestionRecord.subjectTypeName = cursor.getString(cursor.getColumnIndex("subject_type_name"));
                    paperQuestionRecord.timuContentList = cursor.getString(cursor.getColumnIndex("timu_content_list"));
                    paperQuestionRecord.timuChoice = cursor.getString(cursor.getColumnIndex("timu_choice"));
                    paperQuestionRecord.timuAnswer = cursor.getString(cursor.getColumnIndex("timu_answer"));
                    paperQuestionRecord.timuExplain = cursor.getString(cursor.getColumnIndex("timu_explain"));
                    paperQuestionRecord.timuKaodian = cursor.getString(cursor.getColumnIndex("timu_kaodian"));
                    paperQuestionRecord.userAnswer = cursor.getString(cursor.getColumnIndex("user_answer"));
                    paperQuestionRecord.score = cursor.getString(cursor.getColumnIndex("score"));
                    paperQuestionRecord.isXiaoti = cursor.getInt(cursor.getColumnIndex("isxiaoti"));
                    paperQuestionRecord.doCount = cursor.getInt(cursor.getColumnIndex("do_count"));
                    paperQuestionRecord.rightCount = cursor.getInt(cursor.getColumnIndex("right_count"));
                    paperQuestionRecord.userAllCount = cursor.getInt(cursor.getColumnIndex("user_all_count"));
                    paperQuestionRecord.userRightCount = cursor.getInt(cursor.getColumnIndex("user_right_count"));
                    paperQuestionRecord.updateTime = cursor.getString(cursor.getColumnIndex("update_time"));
                    arrayList.add(paperQuestionRecord);
                }
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Builds a partial record holding only the ids and the paper-level state, then lets
     * updatePaperState write it. The score argument goes into paperScore, not the per-question
     * score. When no row matches, nothing happens, so saveQuestion must have stored the question
     * first.
     */
    public static void updateQuestionStats(Context context, int serverId, int paperId,
            String shengyuTime, String isBaocun,
            String yizuoTimu, String quanZhanScore, String score) {
        PaperQuestionRecord questionRecord = new PaperQuestionRecord();
        questionRecord.serverId = serverId;
        questionRecord.paperId = paperId;
        questionRecord.paperShengyuTime = shengyuTime;
        questionRecord.paperIsBaocun = isBaocun;
        questionRecord.paperYizuoTimu = yizuoTimu;
        questionRecord.paperQuanZhanScore = quanZhanScore;
        questionRecord.paperScore = score;
        if (hasQuestionRecordById(context, questionRecord.serverId, paperId)) {
            questionRecord.updatePaperState(context);
        }
    }

    /**
     * Follows the same guarded pattern: it carries the user's answer, ytime stored as shichang,
     * the shoucang id and the paper progress fields. updateAnswerProgress runs only when the row
     * already exists, so no row is ever created here.
     */
    public static void updateQuestionAnswer(Context context, int serverId, int paperId,
            String shengyuTime, String isBaocun,
            String yizuoTimu, String userAnswer,
            int ytime, String shoucangId) {
        PaperQuestionRecord questionRecord = new PaperQuestionRecord();
        questionRecord.serverId = serverId;
        questionRecord.paperId = paperId;
        questionRecord.shoucangId = shoucangId;
        questionRecord.paperShengyuTime = shengyuTime;
        questionRecord.paperIsBaocun = isBaocun;
        questionRecord.paperYizuoTimu = yizuoTimu;
        questionRecord.userAnswer = userAnswer;
        questionRecord.shichang = ytime;
        if (hasQuestionRecordById(context, serverId, paperId)) {
            questionRecord.updateAnswerProgress(context);
        }
    }

    /**
     * Changes only the shoucang id of an existing question row through updateCollect. The call has
     * no effect unless saveQuestion stored that question for this paper first.
     */
    public static void updateQuestionMark(Context context, int serverId, String shoucangId, int paperId) {
        PaperQuestionRecord questionRecord = new PaperQuestionRecord();
        questionRecord.serverId = serverId;
        questionRecord.shoucangId = shoucangId;
        questionRecord.paperId = paperId;
        if (hasQuestionRecordById(context, serverId, paperId)) {
            questionRecord.updateCollect(context);
        }
    }

    /**
     * Passes no selection, so every row of the question table is removed, not just the current
     * user's. Like deletePaper, it does not check context for null.
     */
    public static void deleteAllPapers(Context context) {
        context.getContentResolver().delete(TikuContract.contentUri, null, null);
    }
}

/*
 * Constants that name the course content provider and its columns: the authority and path combine
 * into the table, trailing-slash and item URIs, and the CourseColumns names are the keys
 * CourseDownload puts into ContentValues and the columns DatabaseHelper.createCourseTable
 * declares.
 */
package com.zalronix.zybuilder.service;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CourseContract {

    public static final int code = 1;

    private CourseContract() {
    }

    public static final String authority = "com.zalronix.zybuilder.service";

    public static final String path = "course";

    private static final String scheme = "content://";

    private static final String pathPrefix = "/" + path;

    private static final String pathPrefixSlash = "/" + path + "/";

    public static final Uri contentUri = Uri.parse(scheme + authority + pathPrefix);

    public static final Uri contentUriSlash = Uri.parse(scheme + authority + pathPrefixSlash);

    public static final Uri contentUriItem = Uri.parse(scheme + authority + pathPrefixSlash + "/#");

    /**
     * MIME strings in Android's vnd.android.cursor.dir and vnd.android.cursor.item form, for
     * many-row and single-row results.
     */
    public static final String contentTypeDir = "vnd.android.cursor.dir/vnd.zhongyewx." + path;

    public static final String contentTypeItem = "vnd.android.cursor.item/vnd.zhongyewx." + path;

    /**
     * Sorts on the order_id column, the same name as CourseColumns.orderId, lowest value first.
     */
    public static final String defaultSortOrder = "order_id asc";

    /**
     * Inherits _ID and _COUNT from BaseColumns, so the course table's _id INTEGER PRIMARY KEY is
     * reached as CourseColumns._ID.
     */
    public static final class CourseColumns implements BaseColumns {

        private CourseColumns() {
        }


        public static final String serverId = "server_id";

        /**
         * Holds the value of UserSettings.getUserTableId(). CourseDownload writes it on insert and
         * matches on it in update.
         */
        public static final String user = "user";
        public static final String examId = "exam_id";

        public static final String subjectId = "subject_id";

        public static final String classtypeId = "classtype_id";

        public static final String classId = "class_id";

        public static final String name = "name";

        public static final String playUrl = "play_url";

        public static final String tstopUrl = "tstopurl";

        public static final String downloadUrl = "download_url";

        public static final String downloadStatus = "download_status";

        public static final String totalSize = "total_size";

        public static final String downloadSize = "download_size";

        public static final String playTime = "play_time";

        public static final String localPath = "local_path";

        public static final String orderId = "order_id";

        public static final String iconPath = "icon_path";

        /**
         * data0 to data4 are spare TEXT columns in the course table, and CourseDownload writes
         * none of them.
         */
        public static final String data0 = "data0";

        public static final String data1 = "data1";

        public static final String data2 = "data2";

        public static final String data3 = "data3";

        public static final String data4 = "data4";


    }
}

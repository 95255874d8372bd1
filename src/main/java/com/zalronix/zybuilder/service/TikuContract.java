/*
 * Names the tiku content provider and its columns in one place. Authority plus path give the
 * table, trailing-slash and item URIs, and the MIME strings follow Android's cursor dir and item
 * form. TikuColumns lists the names used in queries and ContentValues for that table.
 */
package com.zalronix.zybuilder.service;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Provider constants for the tiku table. The authority differs from CourseContract's; the manifest
 * registers ExamContentProvider under both. The column names must match
 * DatabaseHelper.createTikuTable, because there is no upgrade step.
 */
public final class TikuContract {

    public static final int code = 1;

    /**
     * Not the same authority as CourseContract, so these URIs resolve only through a provider
     * registered for this authority.
     */
    public static final String authority = "com.zalronix.zybuilder.tiku";

    public static final String path = "tiku";

    private static final String scheme = "content://";

    private static final String pathPrefix = "/" + path;

    private static final String pathPrefixSlash = "/" + path + "/";

    public static final Uri contentUri = Uri.parse(scheme + authority + pathPrefix);

    public static final Uri contentUriSlash = Uri.parse(scheme + authority + pathPrefixSlash);

    public static final Uri contentUriItem = Uri.parse(scheme + authority + pathPrefixSlash + "/#");

    public static final String contentTypeDir = "vnd.android.cursor.dir/vnd.zybuilder." + path;

    public static final String contentTypeItem = "vnd.android.cursor.item/vnd.zybuilder." + path;

    /**
     * Sorts on the _id column inherited from BaseColumns, lowest row id first.
     */
    public static final String defaultSortOrder = "_id asc";

    /**
     * Inherits _ID and _COUNT from BaseColumns, so the tiku primary key is referred to as
     * TikuColumns._ID.
     */
    public static final class TikuColumns implements BaseColumns {

        private TikuColumns() {
        }


        public static final String serverId = "server_id";

        public static final String parentId = "parent_id";

        public static final String subjectId = "subject_id";

        public static final String zuotiMoshi = "zuoti_moshi";

        public static final String paperId = "paper_id";

        public static final String subjectType = "subject_type";

        public static final String shoucangId = "shoucang_id";

        public static final String shichang = "shichang";

        public static final String currentTimu = "current_timu";

        public static final String currentIndex = "current_index";

        public static final String sbjNandu = "sbj_nandu";

        public static final String subjectName = "subject_name";

        public static final String paperTypeName = "paper_type_name";

        public static final String subjectTypeName = "subject_type_name";

        public static final String timuContentList = "timu_content_list";


        public static final String timuChoice = "timu_choice";

        public static final String timuAnswer = "timu_answer";

        public static final String timuExplain = "timu_explain";

        public static final String timuKaodian = "timu_kaodian";

        public static final String userAnswer = "user_answer";


        public static final String userScore = "user_score";

        public static final String score = "score";

        /**
         * The stored name is all lower case, isxiaoti, even though the constant is written in
         * camel case.
         */
        public static final String isXiaoti = "isxiaoti";

        public static final String doCount = "do_count";

        public static final String rightCount = "right_count";

        public static final String userAllCount = "user_all_count";

        public static final String userRightCount = "user_right_count";

        public static final String updateTime = "update_time";

        public static final String paperQuanZhanScore = "paper_quan_zhan_score";

        /**
         * Declared FLOAT in the tiku table. It is the only real-valued column there, and the
         * others are INTEGER or TEXT.
         */
        public static final String paperTimeLimit = "paper_time_limit";

        public static final String paperIsBaocun = "paper_is_baocun";

        public static final String paperShareUrl = "paper_share_url";

        public static final String paperYizuoTimu = "paper_yizuo_timu";

        public static final String paperShengyuTime = "paper_shengyu_time";

        public static final String quanZhanZuoDa = "quan_zhan_zuo_da";

        public static final String quanZhanRightRate = "quan_zhan_right_rate";

        public static final String paperScore = "paper_score";

        public static final String yiCuoXiang = "yi_cuo_xiang";

        public static final String shareUrl = "share_url";

        /**
         * Declared TEXT, as the user column is in every table DatabaseHelper builds.
         */
        public static final String user = "user";

        /**
         * data0 and data1 are the only spare columns in tiku, while course has data0 through
         * data4.
         */
        public static final String data0 = "data0";

        public static final String data1 = "data1";


    }
}

/*
 * Creates and opens the SQLite file behind the content providers and builds every table with
 * CREATE TABLE IF NOT EXISTS statements. The constructor opens a writable database at once, which
 * does the disk work on the constructing thread, and then calls the table builders.
 * createCourseTable also adds the tstopurl column when columnExists does not report it.
 * ensureSubjectTable lets a caller that already holds a database build the subject table.
 * onUpgrade is empty, so at this version schema changes rest on these create and alter steps.
 */
package com.zalronix.zybuilder.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens ZZSTK.db3 at version 1. onCreate builds the exam, subject and course tables, and the
 * constructor makes sure course, tikulist, tiku, class and classinfo exist on every construction.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String tag = "ZYDatabaseHelper";

    private static final String databaseName = "ZZSTK.db3";

    /**
     * At version 1 with an empty onUpgrade, raising this number would run onUpgrade and change no
     * table.
     */
    private static final int databaseVersion = 1;

    public DatabaseHelper(Context context) {
        // A null CursorFactory makes queries use the default cursor type.
        super(context, databaseName, null, databaseVersion);

        //预先创建表
        SQLiteDatabase db = getWritableDatabase();

        // getWritableDatabase has already run onCreate on a fresh file. These calls are harmless
        // repeats because of IF NOT EXISTS, and tikulist, tiku, class and classinfo are only ever
        // created here.
        createCourseTable(db);

        createTikuListTable(db);

        createTikuTable(db);

        createClassTable(db);

        createClassInfoTable(db);

    }

    /**
     * Runs only when the file is new. It is the only path that builds the exam table, while
     * subject can also be built through ensureSubjectTable.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // create the exam table
        createExamTable(db);

        // create the subject table
        createSubjectTable(db);

        //create the  course table
        createCourseTable(db);

    }

    /**
     * Does nothing, so added columns go through checks like the tstopurl step in
     * createCourseTable.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * create the db table
     */

    private void createExamTable(SQLiteDatabase db) {

        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so a row inserted without _id gets the
        // next rowid automatically.
        String examsql = "CREATE TABLE IF NOT EXISTS exam (_id INTEGER PRIMARY KEY," + "server_id INTEGER,user TEXT,name TEXT,icon_path TEXT,order_id INTEGER,data0 TEXT,"
                + "data1 TEXT,data2 TEXT,data3 TEXT,data4 TEXT"
                + ");";

        db.execSQL(examsql);

    }

    private void createSubjectTable(SQLiteDatabase db) {
        // Reached from onCreate and from ensureSubjectTable. IF NOT EXISTS turns the second call
        // into a no-op when the table is already there.
        String createsql = "CREATE TABLE IF NOT EXISTS subject (_id INTEGER PRIMARY KEY,server_id INTEGER,user TEXT,title_id INTRGER,type_name TEXT," +
                "all_num TEXT,all_time TEXT,title_type INTRGER,title_type_name TEXT,current_index TEXT,answer TEXT," +
                "icon_path TEXT,right_answer TEXT,explainTEXT,score TEXT,total_score TEXT,get_score TEXT,accuracy TEXT,already_time TEXT," +
                "create_time TEXT,iscommit TEXT,order_id INTEGER,data0 TEXT,data1 TEXT,data2 TEXT,data3 TEXT,data4 TEXT"
                + ");";

        db.execSQL(createsql);
    }

    private void createCourseTable(SQLiteDatabase db) {

        // LONG is not a SQLite type keyword, so these columns get NUMERIC affinity. That still
        // stores whole numbers as 64-bit integers, matching the long fields of CourseDownload.
        String coursesql = "CREATE TABLE IF NOT EXISTS course (_id INTEGER PRIMARY KEY," + "server_id INTEGER,user TEXT,exam_id INTEGER,subject_id INTEGER,classtype_id INTEGER,class_id INTEGER,"
                + "download_url TEXT,play_url TEXT,tstopurl TEXT,name TEXT,icon_path TEXT,order_id INTEGER,download_status INTEGER,download_size LONG,"
                + "total_size LONG,play_time LONG,local_path TEXT,"
                + "data0 TEXT,data1 TEXT,data2 TEXT,data3 TEXT,data4 TEXT"
                + ");";

        db.execSQL(coursesql);

        // The CREATE above does nothing when course already exists, so tstopurl is checked for on
        // its own to cover a table that lacks it.
        final String COURSE = "course";

        if (!columnExists(db, COURSE, "tstopurl")) {

            // The column default is empty text, so rows that existed before the ALTER read '' in
            // tstopurl, not null.
            String sql = "ALTER TABLE '" + COURSE + "' ADD 'tstopurl' TEXT default '';";

            db.execSQL(sql);
        }

    }

    private void createTikuListTable(SQLiteDatabase db) {

        // Its columns match the keys TikuListRecord.insert puts. Ints and longs it sends to TEXT
        // columns, such as paper_type and update_time, are stored as their text form.
        String coursesql = "CREATE TABLE IF NOT EXISTS tikulist (_id INTEGER PRIMARY KEY," +
                "server_id INTEGER,user TEXT,exam_id INTEGER,last_id TEXT,r_id TEXT,paper_id TEXT,paper_type TEXT,paper_name TEXT,paper_type_name TEXT,score INTEGER," +
                "num TEXT,right_num TEXT,all_num TEXT,state TEXT,exam_time TEXT,is_save TEXT,is_rec TEXT,zuoti_moshi TEXT,sum_score INTEGER," +
                "kaoshi_time TEXT,shengyu_time TEXT," +
                "yizuo_timu_num TEXT,update_time TEXT,data0 TEXT,data1 TEXT,data2 TEXT,data3 TEXT,data4 TEXT" +
                ");";

        db.execSQL(coursesql);

    }

    private void createTikuTable(SQLiteDatabase db) {

        // Each column name here is the value of a TikuContract.TikuColumns constant, and _id is
        // the BaseColumns key.
        String coursesql = "CREATE TABLE IF NOT EXISTS tiku (_id INTEGER PRIMARY KEY," +
                "server_id INTEGER,parent_id INTEGER,subject_id INTEGER,zuoti_moshi INTEGER,paper_id INTEGER,subject_type INTEGER,shoucang_id TEXT,shichang INTEGER," +
                "current_timu INTEGER,current_index INTEGER,sbj_nandu TEXT,subject_name TEXT,paper_type_name TEXT," +
                "subject_type_name TEXT,timu_content_list TEXT,timu_choice TEXT,timu_answer TEXT,timu_explain TEXT,timu_kaodian TEXT,user_answer TEXT," +
                "user_score TEXT,score TEXT,isxiaoti INTEGER,do_count INTEGER,right_count INTEGER,user_all_count INTEGER,user_right_count INTEGER,update_time TEXT,user TEXT," +
                "paper_quan_zhan_score TEXT,paper_time_limit FLOAT,paper_is_baocun TEXT,paper_share_url TEXT,paper_yizuo_timu TEXT,paper_shengyu_time TEXT,quan_zhan_zuo_da TEXT,quan_zhan_right_rate TEXT,paper_score TEXT,yi_cuo_xiang TEXT,share_url TEXT," +
                "data0 TEXT,data1 TEXT" +
                ");";

        db.execSQL(coursesql);

    }

    /**
     * The class table behind ClassUris: a class of the current user by its server id.
     */
    private void createClassTable(SQLiteDatabase db) {

        String classsql = "CREATE TABLE IF NOT EXISTS class (_id INTEGER PRIMARY KEY,server_id INTEGER,user TEXT);";

        db.execSQL(classsql);

    }

    /**
     * The classinfo table behind ClassInfoUris, written by SubjectRecord and read by
     * ExamDatabaseHelper.getClassInfo.
     */
    private void createClassInfoTable(SQLiteDatabase db) {

        String classinfosql = "CREATE TABLE IF NOT EXISTS classinfo (_id INTEGER PRIMARY KEY," +
                "server_id INTEGER,user TEXT,exam_id INTEGER,subject_id INTEGER,classtype_id INTEGER,name TEXT,order_id INTEGER" +
                ");";

        db.execSQL(classinfosql);

    }

    /**
     * Public so a caller holding an open database can create subject when it is missing. It does
     * nothing when the table exists.
     */
    public void ensureSubjectTable(SQLiteDatabase db) {

        createSubjectTable(db);
    }


    /**
     * Finds the table's row in sqlite_master and tests its CREATE text with LIKE '%column%'. The
     * column name appearing anywhere in that text gives true. No matching row, a null cursor or
     * any exception gives false.
     */
    private boolean columnExists(final SQLiteDatabase db, final String table, final String column) {
        Cursor cursor = null;

        try {
            final String SQL =
                    "select * from sqlite_master where name = ? and sql like ?";
            cursor = db.rawQuery(SQL, new String[]{table, "%" + column + "%"});
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            Log.e(tag, "checkColumnExists2..." + e.getMessage());
            return false;
        } finally {
            // Closing in finally releases the cursor on the true, false and exception paths alike.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}

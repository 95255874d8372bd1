/*
 * A ContentProvider that maps each table Uri to its table by the Uri's last path segment and
 * passes query, insert, delete and update straight to a DatabaseHelper database. A static
 * UriMatcher turns each Uri into its index in tableUris, and that index also picks the default
 * sort order and, through getType, the content type. Only the exact table paths match; any other
 * Uri throws IllegalArgumentException before the database is touched.
 */
package com.zalronix.zybuilder.service;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Serves the tables of DatabaseHelper to the ContentResolver calls of ExamDatabaseHelper and the
 * record classes: course, exam, tikulist, class and classinfo under CourseContract.authority, tiku
 * under TikuContract.authority. Each contentUri names its table by its path.
 */
public class ExamContentProvider extends ContentProvider {

    /**
     * The array position is the match code. defaultSortOrders must keep the same order and length,
     * because query indexes both arrays with one code.
     */
    private static final Uri[] tableUris = {
            CourseContract.contentUri,
            ExamContract.contentUri,
            PaperUris.contentUri,
            ClassUris.contentUri,
            ClassInfoUris.contentUri,
            TikuContract.contentUri
    };

    /**
     * Used when a query passes no sort order; null leaves the order to SQLite.
     */
    private static final String[] defaultSortOrders = {
            CourseContract.defaultSortOrder,
            null,
            null,
            null,
            null,
            TikuContract.defaultSortOrder
    };

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < tableUris.length; i++) {
            uriMatcher.addURI(tableUris[i].getAuthority(), tableUris[i].getLastPathSegment(), i);
        }
    }

    private DatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is created here; the database itself opens at the first
        // getReadableDatabase or getWritableDatabase call.
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    private int match(Uri uri) {
        int code = uriMatcher.match(uri);
        // Failing here stops an unknown Uri before any table name is taken from it.
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        // Both a null and an empty sortOrder fall back to the default. For example, an exam query
        // without an order gets null and keeps SQLite's own order, while a course query gets
        // CourseContract.defaultSortOrder.
        String orderBy = TextUtils.isEmpty(sortOrder) ? defaultSortOrders[code] : sortOrder;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // No groupBy or having is passed; selection and selectionArgs go to SQLite unchanged.
        return db.query(tableUris[code].getLastPathSegment(), projection, selection, selectionArgs, null, null, orderBy);
    }

    @Override
    public String getType(Uri uri) {
        int code = match(uri);
        // Comparing references works because tableUris holds the same Uri objects as the contract
        // constants. Only course and tiku have a type; every other table returns null.
        if (tableUris[code] == CourseContract.contentUri) {
            return CourseContract.contentTypeDir;
        }
        if (tableUris[code] == TikuContract.contentUri) {
            return TikuContract.contentTypeDir;
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        long rowId = db.insert(tableUris[code].getLastPathSegment(), null, values);
        return rowId < 0 ? null : ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Returns the number of rows deleted; with a null selection, SQLiteDatabase deletes every
        // row of the table.
        return db.delete(tableUris[code].getLastPathSegment(), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Returns the number of rows changed, which is 0 when the selection matches nothing.
        return db.update(tableUris[code].getLastPathSegment(), values, selection, selectionArgs);
    }
}

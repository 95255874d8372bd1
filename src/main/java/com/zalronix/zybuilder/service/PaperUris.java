package com.zalronix.zybuilder.service;

import android.net.Uri;

/**
 * Provider Uri of the tikulist table (DatabaseHelper.createTikuListTable), served by
 * ExamContentProvider under CourseContract's authority. The path is the table name.
 */
public final class PaperUris {

    public static final Uri contentUri = Uri.parse("content://" + CourseContract.authority + "/tikulist");
}

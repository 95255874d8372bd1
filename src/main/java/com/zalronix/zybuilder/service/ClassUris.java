package com.zalronix.zybuilder.service;

import android.net.Uri;

/**
 * Provider Uri of the class table (DatabaseHelper.createClassTable), served by ExamContentProvider
 * under CourseContract's authority. The path is the table name.
 */
public final class ClassUris {

    public static final Uri contentUri = Uri.parse("content://" + CourseContract.authority + "/class");
}

package com.zalronix.zybuilder.service;

import android.net.Uri;

/**
 * Provider Uri of the classinfo table (DatabaseHelper.createClassInfoTable), served by
 * ExamContentProvider under CourseContract's authority. The path is the table name.
 */
public final class ClassInfoUris {

    public static final Uri contentUri = Uri.parse("content://" + CourseContract.authority + "/classinfo");
}

package com.zalronix.zybuilder.service;

import android.net.Uri;

/**
 * Provider Uri of the exam table (DatabaseHelper.createExamTable), served by ExamContentProvider
 * under CourseContract's authority. The path is the table name.
 */
public final class ExamContract {

    public static final Uri contentUri = Uri.parse("content://" + CourseContract.authority + "/exam");
}

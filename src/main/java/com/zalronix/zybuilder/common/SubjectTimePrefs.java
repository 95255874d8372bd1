package com.zalronix.zybuilder.common;

import android.content.Context;

import com.zalronix.zybuilder.utils.SpUtils;

/**
 * When the user started answering a paper, per paper id: the answering screen stores it and the
 * uploads send it as the start time.
 */
public class SubjectTimePrefs {
    private static final String KEY_START_TIME = "subject_start_time_";

    public static void setStartTime(Context context, int paperId, long time) {
        SpUtils.put(context, KEY_START_TIME + paperId, time);
    }

    public static long getStartTime(Context context, int paperId) {
        return (long) SpUtils.get(context, KEY_START_TIME + paperId, 0L);
    }
}

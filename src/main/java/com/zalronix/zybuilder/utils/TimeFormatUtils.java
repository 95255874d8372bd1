package com.zalronix.zybuilder.utils;

import java.util.Locale;

public class TimeFormatUtils {

    /**
     * Seconds as a clock text, the same way the answering screen's timer shows it: "HH:mm:ss" from
     * one hour up, "mm:ss" below, e.g. 3725 gives "01:02:05" and 125 gives "02:05".
     */
    public static String formatTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }
}

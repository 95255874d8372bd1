package com.zalronix.zybuilder.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateUtils {

    /**
     * Labels of the last seven days as "MM-dd", today first, then yesterday and so on back to six
     * days ago.
     */
    public static List<String> getLastSevenDayLabels() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        List<String> labels = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            labels.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return labels;
    }
}

package com.eldero.teacher.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Times as the server gives them: Unix time in seconds (10 digits) or milliseconds (13 digits).
 */
public class DateTimeUtil {

    /** The time in milliseconds, or -1 when it is not a number. */
    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            long t = Long.parseLong(time.trim());
            // Thirteen or more characters are taken as milliseconds, fewer as seconds, so
            // "1700000000" becomes 1700000000000. A negative time ends up below 0 and reads as not
            // a number.
            return time.trim().length() >= 13 ? t : t * 1000;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The time written with pattern; a value that is not a number is returned as it is. */
    public static String parseToString(String time, String pattern) {
        long t = toMillis(time);
        if (t < 0) {
            return time == null ? "" : time;
        }
        // Locale.CHINA fixes month and weekday names whatever the device locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(t);
    }

    /** One field of the time (a Calendar field: 1 year, 2 month counted from 1, 5 day). */
    public static String getSomething(String time, int field) {
        long t = toMillis(time);
        if (t < 0) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        int v = c.get(field);
        // Calendar months start at 0, so 1 is added and January gives "1".
        return "" + (field == Calendar.MONTH ? v + 1 : v);
    }

    /** The date written with pattern, as Unix time in seconds; 0 when it can't be read. */
    public static long parseToMillis(String date, String pattern) {
        try {
            // The result is in seconds (milliseconds / 1000). A null or unparseable date gives 0.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }
}

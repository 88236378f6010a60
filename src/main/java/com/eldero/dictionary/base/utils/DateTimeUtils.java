/*
 * Turns millisecond values into strings. formatMs renders an elapsed duration as a clock, and
 * getDateTimeFromMillisecond renders an epoch time as a date-time stamp down to milliseconds.
 */
package com.eldero.dictionary.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 将时间戳的单位从毫秒转化为hh:mm:ss 的字符串
 */
public class DateTimeUtils {

    public static String formatMs(long ms) {
        StringBuilder timeBuilder = new StringBuilder("");

        // Integer division drops the sub-second part, so 1999 ms counts as 1 second.
        int totalSecond = (int) (ms / 1000);
        int second = totalSecond % 60;
        int minute = (totalSecond / 60) % 60;
        // Hours are not wrapped at 24: 90000000 ms gives 90000 s, which is 25 hours and formats as
        // "25:00:00".
        int hour = totalSecond / 3600;

        // The hour field is left out when it is zero, giving mm:ss under an hour and hh:mm:ss from
        // one hour up. For example, 3723000 ms gives 1 h, 2 min, 3 s, shown as "01:02:03".
        if (hour > 9)  // > 9
        {
            timeBuilder.append(hour);
            timeBuilder.append(":");
        } else if (hour > 0)  // <= 9, > 0
        {
            timeBuilder.append("0");
            timeBuilder.append(hour);
            timeBuilder.append(":");
        } // = 0 不显示

        if (minute > 9)  // > 9
        {
            timeBuilder.append(minute);
            timeBuilder.append(":");
        } else if (minute > 0)  // <= 9, > 0
        {
            timeBuilder.append("0");
            timeBuilder.append(minute);
            timeBuilder.append(":");
        } else  // = 0
        {
            timeBuilder.append("00");
            timeBuilder.append(":");
        }

        // Each branch pads to two digits: 65000 ms gives "01:05". A negative input makes every
        // field zero or negative, so -61000 ms falls through to "00:00".
        if (second > 9)  // > 9
        {
            timeBuilder.append(second);
        } else if (second > 0)  // <= 9, > 0
        {
            timeBuilder.append("0");
            timeBuilder.append(second);
        } else  // = 0
        {
            timeBuilder.append("00");
        }

        return timeBuilder.toString();
    }

    /**
     * 将毫秒数格式化为“yyyy-MM-dd-HHmmssSSS”的格式
     * "yyyy-MM-dd-HHmmssSSS"   毫秒（格式化到毫秒）
     *
     * @param mss 毫秒数
     * @return 格式化后的日期时间字符串
     */
    public static String getDateTimeFromMillisecond(Long mss) {
        // A new formatter is made on each call because SimpleDateFormat holds mutable state. It
        // uses the device's default time zone. A null mss throws NullPointerException when it is
        // unboxed.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HHmmssSSS");
        return formatter.format(new Date(mss));
    }
}

/*
 * Checks two helpers the screens use: HttpUrl moving any address onto the server named by the
 * teacher.server system property, and DateTimeUtil reading a server time the same way whether it
 * is given in seconds or in milliseconds.
 */
package com.eldero.teacher;

import static org.junit.Assert.assertEquals;

import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.utils.DateTimeUtil;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/** The rules the screens rest on: the one server setting, and server times in seconds or milliseconds. */
public class UtilsTest {

    @Test
    public void everyAddressGoesToTheServerSetting() {
        System.setProperty("teacher.server", "http://127.0.0.1:9/");
        // Only the scheme and host are swapped for the setting; the path and query are kept.
        assertEquals("http://127.0.0.1:9/api/home/public/slide?a=1", HttpUrl.onServer("https://edu-api.example/api/home/public/slide?a=1"));
        assertEquals("http://127.0.0.1:9/upload/a.png", HttpUrl.photo("upload/a.png"));
        // A photo value that is already a full address is left as it is, while a relative one, as
        // above, is joined to the setting.
        assertEquals("http://cdn.test/a.png", HttpUrl.photo("http://cdn.test/a.png"));
    }

    @Test
    public void timesInSecondsAndMillisecondsReadAlike() {
        TimeZone old = TimeZone.getDefault();
        // The expected strings are clock times in this zone, so the default zone is pinned here
        // and restored in finally even when an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2024-03-05 08:00", DateTimeUtil.parseToString("1709596800", "yyyy-MM-dd HH:mm"));
            assertEquals("2024-03-05 08:00", DateTimeUtil.parseToString("1709596800000", "yyyy-MM-dd HH:mm"));
            assertEquals("3", DateTimeUtil.getSomething("1709596800", Calendar.MONTH));
            // The result is in seconds and is 28800 (eight hours) below the stamp that reads 08:00
            // above, so a date alone parses to local midnight.
            assertEquals(1709568000L, DateTimeUtil.parseToMillis("2024-03-05", "yyyy-MM-dd"));
            // Empty input gives 0 rather than throwing.
            assertEquals(0L, DateTimeUtil.parseToMillis("", "yyyy-MM-dd"));
        } finally {
            TimeZone.setDefault(old);
        }
    }
}

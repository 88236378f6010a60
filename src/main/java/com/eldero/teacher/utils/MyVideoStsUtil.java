package com.eldero.teacher.utils;

import com.eldero.teacher.beans.HttpUrl;

/**
 * Where the player's STS credentials come from: the server's sts path on the server setting.
 */
public class MyVideoStsUtil {

    /** The STS URL; millis makes each call a fresh request. */
    public static String getStsUrl(String millis) {
        // millis goes into the query unencoded, so it must be plain URL-safe text.
        return HttpUrl.server() + "/api/home/video/sts?time=" + millis;
    }
}

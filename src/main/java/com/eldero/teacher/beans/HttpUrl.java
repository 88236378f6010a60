package com.eldero.teacher.beans;

import android.text.TextUtils;

import java.net.URI;

/**
 * The app's server address and the URLs built on it. The address is the one setting, the system
 * property teacher.server (default http://127.0.0.1:8080); the hosts written in the code only carry
 * the path.
 */
public class HttpUrl {

    /** The server address, without a trailing slash. */
    public static String server() {
        String s = System.getProperty("teacher.server", "http://127.0.0.1:8080");
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    /** The same URL's path and query on the server. */
    public static String onServer(String url) {
        try {
            URI uri = new URI(url);
            String path = uri.getRawPath();
            if (TextUtils.isEmpty(path)) {
                path = "/";
            }
            return server() + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        } catch (Exception e) {
            return url;
        }
    }

    /** An image path as the server gives it, made absolute on the server; absolute URLs stay. */
    public static String photo(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return server() + (path.startsWith("/") ? "" : "/") + path;
    }

    /** The H5 exam page of paper id, for the attempt key. */
    public static String getExamH5(String id, String key) {
        return server() + "/h5/exam?id=" + id + "&key=" + key;
    }

    /** The H5 exam page (ExamActivity's "right" extra false): the server has the one page. */
    public static String getExamH52(String id, String key) {
        return getExamH5(id, key);
    }

    /** The explanation page of one question. */
    public static String getExamDetail(String id) {
        return server() + "/h5/detail?id=" + id;
    }
}

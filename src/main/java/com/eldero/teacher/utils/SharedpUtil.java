/*
 * Keeps typed values in one private SharedPreferences file, fetched from the application context
 * on each call, so callers need no Context. Puts use apply(): the new value is readable at once,
 * while the disk write happens in the background.
 */
package com.eldero.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.teacher.application.CSApplication;

/**
 * The app's stored settings and user data (KeyBean keys), in one SharedPreferences file.
 */
public class SharedpUtil {
    /**
     * Changing this name starts from an empty file; saved values stay in the old one.
     */
    private static final String FILE = "teacher";

    private static SharedPreferences sp() {
        return CSApplication.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}

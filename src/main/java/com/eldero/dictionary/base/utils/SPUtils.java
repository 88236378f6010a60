package com.eldero.dictionary.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.teacher.application.CSApplication;

/**
 * The module's shared preferences, opened through the application context.
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // The preferences are fetched on each call, so the singleton holds no Context.
        // CSApplication's context must exist before the first use.
        return CSApplication.getContext().getSharedPreferences("dictionary", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk later, but a read right after already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** An unset key reads as "", so it can go out as a header value. */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }
}

// Stands in for the MVVMHabit library's me.goldze.mvvmhabit.utils.KLog (logs to android.util.Log).
package me.goldze.mvvmhabit.utils;

import android.util.Log;

public final class KLog {
    private static final String TAG = "KLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void a(Object msg) {
        Log.println(Log.ASSERT, TAG, String.valueOf(msg));
    }
}

// Stands in for MVVMHabit's me.goldze.mvvmhabit.utils.Utils: the application context for its helpers.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public final class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Utils.init(context) was not called");
        }
        return context;
    }
}

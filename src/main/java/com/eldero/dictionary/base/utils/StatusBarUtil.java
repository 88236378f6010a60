package com.eldero.dictionary.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark or light status-bar icons.
 */
public class StatusBarUtil {
    /** Dark icons, for a light status bar; returns 3 when set (Android 6+), else 0. */
    public static int statusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The OR keeps the other flags, such as the layout-fullscreen flags set by
            // CommonUtils.setStatus.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 3;
        }
        return 0;
    }

    /** White icons, for a dark or coloured status bar. */
    public static void statusBarLightModeWhite(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The AND with the complement clears only the light-status-bar flag.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

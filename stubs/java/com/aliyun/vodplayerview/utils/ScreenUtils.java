// Stand-in for the Aliyun player-view module's screen helper.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

// Stand-in for the Alivc player's log helper: writes to the Android log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

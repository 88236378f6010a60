// Stand-in for the pgyer SDK's crash reporter: there is no crash-report service here, so register sends nothing.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    public static void register(Context context) {
    }
}

package com.eldero.cs.other;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Tints the (translucent) status bar of an activity: setStatusBarTintEnabled, setStatusBarTintResource.
 */
public class StatusBar extends SystemBarTintManager {

    /**
     * This only passes the activity through. All tinting comes from SystemBarTintManager.
     */
    public StatusBar(Activity activity) {
        super(activity);
    }
}

package com.eldero.teacher.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's Application: holds the app context for the static helpers and starts ARouter.
 */
public class CSApplication extends Application {
    /**
     * Set in onCreate. Until the Application is created, getContext returns null.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ARouter.init(this);
    }
}

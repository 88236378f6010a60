package com.eldero.teacher.camera;

import android.app.Application;
import android.hardware.Camera;

/**
 * The one camera the app may hold open; closeCamera frees it before another screen takes it.
 */
public class CameraManager {
    private static CameraManager instance;
    private Camera camera;

    private CameraManager() {
    }

    /**
     * The application argument is not used. Every call returns the same instance.
     */
    public static synchronized CameraManager getInstance(Application application) {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * Calling this with no camera open, or a second time, does nothing.
     */
    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}

package com.eldero.teacher.camera;

import android.app.Application;
import android.media.MediaPlayer;

/**
 * The one media player the app may have playing; stopMedia stops and frees it.
 */
public class MediaPlayerManager {
    private static MediaPlayerManager instance;
    private MediaPlayer player;

    private MediaPlayerManager() {
    }

    /**
     * The application argument is not used. Every call returns the same instance.
     */
    public static synchronized MediaPlayerManager getInstance(Application application) {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    /**
     * Calling this with nothing playing, or a second time, does nothing.
     */
    public void stopMedia() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

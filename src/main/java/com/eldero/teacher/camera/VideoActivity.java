/*
 * Plays the file given in the filePath extra in a full-screen VideoView with the standard media
 * controls, and finishes at once when the extra is missing.
 */
package com.eldero.teacher.camera;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video file given as the extra filePath.
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        String path = getIntent().getStringExtra("filePath");
        // Without a path there is nothing to play, so the screen closes right after setting its
        // content.
        if (path == null) {
            finish();
            return;
        }
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(path));
        video.start();
    }
}

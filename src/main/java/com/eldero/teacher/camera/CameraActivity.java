package com.eldero.teacher.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.eldero.teacher.utils.FileUtils;

import java.io.File;

/**
 * Takes a photo (fileType 1) or a video (fileType 2) with the phone's camera app and returns its
 * file as the extra filePath.
 */
public class CameraActivity extends Activity {
    private static final int TAKE = 1;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean video = getIntent().getIntExtra("fileType", 1) == 2;
        File dir = FileUtils.getPrivateFilePath().getParentFile();
        file = new File(dir, "camera_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        try {
            startActivityForResult(intent, TAKE);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE && resultCode == RESULT_OK && file.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("filePath", file.getAbsolutePath()));
        }
        finish();
    }
}

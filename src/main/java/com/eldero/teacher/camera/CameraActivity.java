package com.eldero.teacher.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.eldero.teacher.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The camera screen. A stand-in for the phone's camera (a device, which no run here has): taking a
 * photo writes a plain placeholder picture (one grey square) as a JPEG file and returns its path as
 * the extra filePath. A video (fileType 2) can't be recorded: it returns nothing.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anything but fileType 2 counts as a photo, the default included.
        if (getIntent().getIntExtra("fileType", 1) != 2) {
            // Written in the parent of the private file directory, named by the current time in
            // milliseconds so successive photos get distinct names.
            File file = new File(FileUtils.getPrivateFilePath().getParentFile(), "camera_" + System.currentTimeMillis() + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // RESULT_OK is set only once the JPEG is written. On failure, or for a video, the
                // caller gets Android's default RESULT_CANCELED with no data.
                setResult(RESULT_OK, new Intent().putExtra("filePath", file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}

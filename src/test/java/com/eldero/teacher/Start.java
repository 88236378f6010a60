package com.eldero.teacher;

import android.app.Dialog;
import android.widget.TextView;

import com.eldero.teacher.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The start command (README): the stub server, then the app from its launcher as a phone starts it;
 * once the home screen has its data it is saved to target/screens/start.png and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity main = AppRun.start();
        // The exam time reads "--" until the home data has arrived, so waiting for any other text
        // keeps the shot from catching an empty screen.
        AppRun.idleUntil(() -> !"--".contentEquals(((TextView) main.findViewById(R.id.exam_time)).getText()));
        // One more idle lets the work queued by that data finish before the picture is taken.
        AppRun.idle();
        File png = new File("target/screens/start.png");
        AppRun.shot(main, png);
        System.out.println("== " + png + " (server " + AppRun.server().url() + ")");
        System.out.println("== texts on screen:");
        for (String t : AppRun.texts(main.getWindow().getDecorView())) {
            System.out.println(t);
        }
        // Only the latest dialog is printed, and only if it is still showing over the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== over it, a dialog:");
            for (String t : AppRun.texts(dialog.getWindow().getDecorView())) {
                System.out.println(t);
            }
        }
    }
}

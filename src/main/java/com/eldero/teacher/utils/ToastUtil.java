/*
 * Shows a short toast with the application context. It is shown directly when called on the main
 * thread; otherwise it is posted to a main-looper handler, because a toast must be made on a
 * thread with a looper.
 */
package com.eldero.teacher.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.eldero.teacher.application.CSApplication;

/**
 * Short toasts, shown on the main thread.
 */
public class ToastUtil {

    public static void showToastN(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CSApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CSApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

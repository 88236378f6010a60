/*
 * Shows the splash layout, then after SHOW milliseconds (1500) opens MainActivity and finishes
 * itself.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;

/**
 * The launcher: shows the splash for a moment, then opens MainActivity and closes.
 */
public class LogoActivity extends BaseActivity {
    private static final int SHOW = 1500;
    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(LogoActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        handler.postDelayed(next, SHOW);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable means a splash closed early, for example with back, does
        // not still open MainActivity.
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}

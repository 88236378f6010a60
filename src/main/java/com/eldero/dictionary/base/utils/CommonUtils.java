package com.eldero.dictionary.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Status-bar colours, the tab indicator width and option texts for the practice screens.
 */
public class CommonUtils {
    /** Colours the status bar. */
    public static void setStatus(Activity activity, int color) {
        // Below Lollipop this does nothing, because setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The colour only shows if the translucent flag is cleared and the window draws the
            // system bar backgrounds.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** A see-through status bar with the screen drawn under it. */
    public static void setStatus(Activity activity) {
        setStatus(activity, Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // The OR keeps the flags already set. Layout-fullscreen draws the content under the status
        // bar, so screens must leave room for it at the top themselves.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Makes each tab, and so its indicator, as wide as its text, 10dp apart. */
    public static void reflex(final TabLayout tabLayout) {
        // This runs after the pending layout, so the tab views already exist with their text.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // This assumes the TabLayout's first child is a LinearLayout holding one ViewGroup
                // per tab; the casts fail otherwise.
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                // For example, a density of 3 gives 30px.
                int dp10 = (int) (10 * tabLayout.getResources().getDisplayMetrics().density);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
                    for (int j = 0; j < tabView.getChildCount(); j++) {
                        if (tabView.getChildAt(j) instanceof TextView) {
                            TextView text = (TextView) tabView.getChildAt(j);
                            // Measuring with 0, 0 means no limit, so the width is the text's
                            // natural width.
                            text.measure(0, 0);
                            tabView.setPadding(0, 0, 0, 0);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            params.width = text.getMeasuredWidth();
                            params.leftMargin = dp10;
                            params.rightMargin = dp10;
                            tabView.setLayoutParams(params);
                        }
                    }
                }
            }
        });
    }

    /** An option's text as the server sends it (HTML) in plain text. */
    public static String translation1(String text) {
        // A null option gives "". The trim drops the line breaks that block tags leave at the
        // ends.
        return text == null ? "" : Html.fromHtml(text).toString().trim();
    }
}

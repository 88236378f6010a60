package com.eldero.teacher.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * One popup at a time, showing a view over the screen.
 */
public class PopupUtil {
    /**
     * Only one popup is held, so opening another closes the previous one first.
     */
    private static PopupWindow popup;

    /**
     * Shows content across the screen at gravity (e.g. Gravity.BOTTOM) of anchor's window;
     * cancelable: a touch outside or back closes it.
     */
    public static void showViewEvery(View content, View anchor, int gravity, boolean cancelable) {
        closePopup();
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(cancelable);
        popup.setOutsideTouchable(cancelable);
        // Some background must be set for outside touches and back to dismiss on older Android;
        // colour 0 keeps it transparent.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.showAtLocation(anchor, gravity, 0, 0);
    }

    public static void closePopup() {
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            // Cleared even when already dismissed, so calling closePopup twice is harmless.
            popup = null;
        }
    }
}

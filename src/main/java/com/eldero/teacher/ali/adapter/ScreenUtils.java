/*
 * Reads the pixel size of the default display through the application context's WindowManager, and
 * classifies an x coordinate as right or left of the screen's horizontal middle.
 */
package com.eldero.teacher.ali.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    public static int getWidth(Context mContext){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getHeight(Context mContext){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static boolean isInRight(Context context, int showX){
        // Both checks are strict. For a width of 1080, halfX is 540, so showX 600 is right, 500 is
        // left, and 540 is neither.
        int halfX = getWidth(context)/2;
        if (showX > halfX){
            return true;
        } else {
            return false;
        }
    }

    public static boolean isInLeft(Context context, int showX){
        int halfX = getWidth(context)/2;
        if (showX < halfX){
            return true;
        } else {
            return false;
        }
    }
}

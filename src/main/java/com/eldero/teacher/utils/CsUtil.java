package com.eldero.teacher.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.teacher.application.CSApplication;
import com.eldero.teacher.beans.HttpUrl;

/**
 * Common helpers: log, resources of the app context, images by Glide.
 */
public class CsUtil {
    private static final String TAG = "CsUtil";

    public static void e(String msg) {
        // Concatenating with "" turns a null msg into "null", so Log never receives null.
        Log.e(TAG, "" + msg);
    }

    public static String getString(int resId) {
        // Uses the Application context, so it works only after CSApplication.onCreate has run.
        return CSApplication.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(CSApplication.getContext(), resId);
    }

    /** A dimension in pixels. */
    public static float getDimension(int resId) {
        return CSApplication.getContext().getResources().getDimension(resId);
    }

    /** Loads an image (URL, file or resource id) into the view, with the placeholder meanwhile and on error. */
    public static void setGlideImage(Object model, int placeholder, ImageView imageView) {
        // The same placeholder shows both while loading and when loading fails.
        Glide.with(imageView.getContext()).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Loads an avatar (a path as the server gives it, or a URL); an empty one shows the placeholder. */
    public static void setGlideAvatar(String url, int placeholder, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // A relative server path is made absolute first, and absolute URLs pass through.
        setGlideImage(HttpUrl.photo(url), placeholder, imageView);
    }

    /** Puts a drawable beside the text, on the side given as a Gravity (LEFT, TOP, RIGHT, BOTTOM). */
    public static void setDrawableEvery(int drawableRes, TextView textView, int where) {
        Drawable d = ContextCompat.getDrawable(CSApplication.getContext(), drawableRes);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // A where value other than the four sides clears all four drawables.
        textView.setCompoundDrawables(where == Gravity.LEFT ? d : null, where == Gravity.TOP ? d : null,
                where == Gravity.RIGHT ? d : null, where == Gravity.BOTTOM ? d : null);
    }

    /** The file name at the end of a URL or path. */
    public static String getUrlName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String s = url;
        int q = s.indexOf('?');
        if (q >= 0) {
            s = s.substring(0, q);
        }
        // "a/b/c.mp4?x=1" gives "c.mp4". A string without '/' comes back whole, and one ending in
        // '/' gives "".
        return s.substring(s.lastIndexOf('/') + 1);
    }
}

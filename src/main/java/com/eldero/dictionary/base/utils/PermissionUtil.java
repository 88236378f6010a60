/*
 * Runtime permission helper built on static state. requestPermissions stores the listener and asks
 * the Activity only for the permissions still denied; it records the request code only in that
 * case. The Activity must forward its onRequestPermissionsResult here, and a matching code then
 * reports granted or denied to the stored listener. Only one request is tracked at a time: a later
 * call replaces the listener and code.
 */
package com.eldero.dictionary.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe 权限检查的工具方法
 */
public class PermissionUtil {
    private static OnPermissionListener mOnPermissionListener;
    /**
     * -1 means no prompt has been shown; the value is set only when the system is actually asked.
     */
    private static int mRequestCode = -1;

    /**
     * Callers must run on API 23 or later, because TargetApi only silences lint and adds no
     * runtime check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {

        // 如果context 不是Activity的类型
        if (!(context instanceof Activity)) {
            throw new RuntimeException("Context must be an Activity");
        }

        mOnPermissionListener = listener;
        List<String> deniedPermissions = getDeniedPermissions(context, permissions);
        // If nothing is denied, the listener fires at once with no dialog, and mRequestCode keeps
        // whatever value it had before.
        if (deniedPermissions.size() > 0) {
            mRequestCode = requestCode;
            // 重新申请权限
            ((Activity) context).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        } else {
            if (mOnPermissionListener != null) {
                mOnPermissionListener.onPermissionGranted();
            }
        }
    }

    private static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results whose code differs from the stored one are ignored, so other requests made by
        // the same Activity do not trigger this listener.
        if (mRequestCode != -1 && requestCode == mRequestCode) {
            if (mOnPermissionListener != null) {
                if (verifyPermissions(grantResults)) {
                    mOnPermissionListener.onPermissionGranted();
                } else {
                    mOnPermissionListener.onPermissionDenied();
                }
            }
        }
    }

    private static boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array leaves the loop unentered and returns true, so it is
        // reported as granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}

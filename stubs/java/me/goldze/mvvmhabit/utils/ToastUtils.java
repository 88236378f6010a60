// Stands in for MVVMHabit's me.goldze.mvvmhabit.utils.ToastUtils.
package me.goldze.mvvmhabit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast sToast;

    /** Shows the text on the main thread, replacing the toast shown before. */
    public static void showShort(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }
}

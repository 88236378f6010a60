// Stand-in for the Aliyun player-view module's Commen: copies a folder of the app's assets into
// external storage, then calls the callback on the main looper (so one set just after the copy call is
// called). A missing asset is a failure.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Commen {
    private static Commen instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private Commen(Context context) {
        this.context = context;
    }

    public static synchronized Commen getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new Commen(app);
        }
        return instance;
    }

    public Commen copyAssetsToSD(String srcPath, String sdPath) {
        String error = null;
        // The copy runs on the calling thread and blocks until it is done; the Aliyun module's
        // Commen copies on a worker thread and sends only the callback through the main looper.
        try {
            copy(srcPath, new File(Environment.getExternalStorageDirectory(), sdPath));
        } catch (IOException e) {
            error = String.valueOf(e.getMessage());
        }
        final String failure = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (failure == null) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(failure);
                }
            }
        });
        return this;
    }

    private void copy(String asset, File target) throws IOException {
        String[] names = context.getAssets().list(asset);
        if (names != null && names.length > 0) {
            target.mkdirs();
            for (String name : names) {
                copy(asset + "/" + name, new File(target, name));
            }
            return;
        }
        InputStream in = context.getAssets().open(asset);
        OutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    public void onDestroy() {
        callback = null;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}

// Stand-in for the pgyer SDK's update manager. There is no distribution service here: the check
// always reports "no update" to the listener, and an apk download fails.
package com.pgyersdk.update;

import android.net.Uri;

public class PgyUpdateManager {
    private static DownloadFileListener downloadFileListener;

    public static void installApk(Uri uri) {
        // Nothing is ever downloaded, so there is nothing to install.
    }

    public static void downLoadApk(String url) {
        if (downloadFileListener != null) {
            downloadFileListener.downloadFailed();
        }
    }

    public static class Builder {
        private UpdateManagerListener updateManagerListener;
        private DownloadFileListener downloadFileListener;

        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean canRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean delete) {
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            downloadFileListener = listener;
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            updateManagerListener = listener;
            return this;
        }

        public void register() {
            PgyUpdateManager.downloadFileListener = downloadFileListener;
            if (updateManagerListener != null) {
                updateManagerListener.onNoUpdateAvailable();
            }
        }
    }
}

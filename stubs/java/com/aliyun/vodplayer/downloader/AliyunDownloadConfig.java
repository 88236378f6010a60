// Stand-in for the Aliyun VOD downloader's settings: where files go and how many download at once.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    private String downloadDir;
    private int maxNums = 1;

    public void setSecretImagePath(String path) {
        // The stand-in stores no encrypted files, so it needs no key image.
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public int getMaxNums() {
        return maxNums;
    }

    public void setMaxNums(int maxNums) {
        this.maxNums = maxNums;
    }
}

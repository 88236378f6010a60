// Stand-in for the Aliyun VOD downloader's record of one video in one quality.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {

    public enum Status { Idle, Prepare, Wait, Start, Stop, Complete, Error }

    private String vid;
    private String title;
    private String quality;
    private Status status = Status.Idle;
    private int progress;
    private long size;
    private String savePath;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    public String toString() {
        return vid + " " + quality + " " + status + " " + progress + "%";
    }
}

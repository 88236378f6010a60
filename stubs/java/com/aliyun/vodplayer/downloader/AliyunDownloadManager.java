// Stand-in for the Aliyun VOD cloud downloader. It keeps its list of medias and plays the transfer
// without a cloud: prepareDownloadMedia reports the video in one quality; a started media goes
// Start -> progress 25, 50, 75 (one step per 100 ms) -> Complete, when a small file is written at
// its save path in the download dir. At most maxNums medias run at once, the others Wait and start
// when one ends. Listener calls are posted to the main looper.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo.Status;
import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadMediaInfo> medias = new ArrayList<AliyunDownloadMediaInfo>();
    private AliyunDownloadConfig config = new AliyunDownloadConfig();
    private AliyunDownloadInfoListener listener;
    private AliyunRefreshStsCallback refreshStsCallback;

    private AliyunDownloadManager(Context context) {
        this.context = context;
    }

    /** One manager per application (a new application, as in each Robolectric test, gets a new one). */
    public static synchronized AliyunDownloadManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AliyunDownloadManager(app);
        }
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }

    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
        refreshStsCallback = callback;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        this.listener = listener;
    }

    public void prepareDownloadMedia(AliyunVidSts sts) {
        final AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(sts.getVid());
        info.setTitle(sts.getTitle());
        info.setQuality(sts.getQuality() == null ? "HD" : sts.getQuality());
        info.setStatus(Status.Prepare);
        // The size recorded is the byte length of the short text line written on completion, not
        // the size of a video file as the Aliyun downloader reports it.
        info.setSize(content(info).length);
        info.setSavePath(new File(config.getDownloadDir(), info.getVid() + "_" + info.getQuality() + ".mp4").getPath());
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<AliyunDownloadMediaInfo> list = new ArrayList<AliyunDownloadMediaInfo>();
                list.add(info);
                if (listener != null) {
                    listener.onPrepared(list);
                }
            }
        });
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        for (AliyunDownloadMediaInfo m : new ArrayList<AliyunDownloadMediaInfo>(medias)) {
            if (m != info && TextUtils.equals(m.getVid(), info.getVid()) && TextUtils.equals(m.getQuality(), info.getQuality())) {
                medias.remove(m);
            }
        }
        if (!medias.contains(info)) {
            medias.add(info);
        }
        info.setStatus(Status.Wait);
        report(Status.Wait, info);
    }

    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        if (!medias.contains(info)) {
            medias.add(info);
        }
        if (info.getStatus() == Status.Start || info.getStatus() == Status.Complete) {
            return;
        }
        if (running() < config.getMaxNums()) {
            begin(info);
        } else {
            info.setStatus(Status.Wait);
            report(Status.Wait, info);
        }
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        Status old = info.getStatus();
        if (old == Status.Start || old == Status.Wait) {
            info.setStatus(Status.Stop);
            report(Status.Stop, info);
            if (old == Status.Start) {
                startWaiting();
            }
        }
    }

    public void stopDownloadMedias(List<AliyunDownloadMediaInfo> infos) {
        for (AliyunDownloadMediaInfo info : new ArrayList<AliyunDownloadMediaInfo>(infos)) {
            stopDownloadMedia(info);
        }
    }

    /** The medias not yet complete. */
    public List<AliyunDownloadMediaInfo> getDownloadingMedias() {
        List<AliyunDownloadMediaInfo> list = new ArrayList<AliyunDownloadMediaInfo>();
        for (AliyunDownloadMediaInfo m : medias) {
            if (m.getStatus() != Status.Complete) {
                list.add(m);
            }
        }
        return list;
    }

    private int running() {
        int n = 0;
        for (AliyunDownloadMediaInfo m : medias) {
            if (m.getStatus() == Status.Start) {
                n++;
            }
        }
        return n;
    }

    private void startWaiting() {
        for (AliyunDownloadMediaInfo m : new ArrayList<AliyunDownloadMediaInfo>(medias)) {
            if (m.getStatus() == Status.Wait && running() < config.getMaxNums()) {
                begin(m);
            }
        }
    }

    private void begin(final AliyunDownloadMediaInfo info) {
        if (refreshStsCallback != null) {
            // Whatever credentials refreshSts returns are discarded, since nothing is fetched
            // here; the Aliyun downloader uses them to reach the video.
            refreshStsCallback.refreshSts(info.getVid(), info.getQuality(), "mp4", info.getTitle(), false);
        }
        info.setStatus(Status.Start);
        report(Status.Start, info);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!medias.contains(info) || info.getStatus() != Status.Start) {
                    return;
                }
                if (info.getProgress() < 75) {
                    info.setProgress(info.getProgress() + 25);
                    if (listener != null) {
                        listener.onProgress(info, info.getProgress());
                    }
                    handler.postDelayed(this, 100);
                    return;
                }
                try {
                    File file = new File(info.getSavePath());
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(content(info));
                    out.close();
                    info.setProgress(100);
                    info.setStatus(Status.Complete);
                    if (listener != null) {
                        listener.onCompletion(info);
                    }
                } catch (IOException e) {
                    info.setStatus(Status.Error);
                    if (listener != null) {
                        listener.onError(info, -1, e.getMessage(), "");
                    }
                }
                startWaiting();
            }
        }, 100);
    }

    private void report(final Status status, final AliyunDownloadMediaInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (status == Status.Wait) {
                    listener.onWait(info);
                } else if (status == Status.Start) {
                    listener.onStart(info);
                } else {
                    listener.onStop(info);
                }
            }
        });
    }

    private static byte[] content(AliyunDownloadMediaInfo info) {
        return ("stand-in video " + info.getVid() + " " + info.getQuality() + "\n").getBytes();
    }
}

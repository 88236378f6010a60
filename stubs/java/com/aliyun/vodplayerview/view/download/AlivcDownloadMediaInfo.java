// Stand-in for the Aliyun player-view module's row of the download list: a media and whether it is ticked.
package com.aliyun.vodplayerview.view.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

public class AlivcDownloadMediaInfo {
    private AliyunDownloadMediaInfo info;
    private boolean checked;

    public AlivcDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        this.info = info;
    }

    public AliyunDownloadMediaInfo getAliyunDownloadMediaInfo() {
        return info;
    }

    void setAliyunDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        this.info = info;
    }

    boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }
}

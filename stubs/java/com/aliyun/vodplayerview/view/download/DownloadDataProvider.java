// Stand-in for the Aliyun player-view module's DownloadDataProvider (as customised by the app): the
// stored download records, keyed by vid, kept in the shared preferences "aliyun_downloads". A record
// left running or waiting comes back stopped. Deleting a record deletes its file.
package com.aliyun.vodplayerview.view.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadDataProvider {
    private static DownloadDataProvider instance;
    private final Context context;
    private final SharedPreferences preferences;
    private final Map<String, AliyunDownloadMediaInfo> infos = new LinkedHashMap<String, AliyunDownloadMediaInfo>();

    private DownloadDataProvider(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("aliyun_downloads", Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(preferences.getString("infos", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                info.setVid(o.getString("vid"));
                info.setTitle(o.optString("title"));
                info.setQuality(o.optString("quality"));
                Status status = Status.valueOf(o.getString("status"));
                info.setStatus(status == Status.Start || status == Status.Wait ? Status.Stop : status);
                info.setProgress(o.optInt("progress"));
                info.setSize(o.optLong("size"));
                info.setSavePath(o.optString("savePath"));
                infos.put(info.getVid(), info);
            }
        } catch (JSONException e) {
            infos.clear();
        }
    }

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DownloadDataProvider(app);
        }
        return instance;
    }

    public Map<String, AliyunDownloadMediaInfo> getAllDownloadMediaInfo() {
        return new LinkedHashMap<String, AliyunDownloadMediaInfo>(infos);
    }

    public void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        infos.put(info.getVid(), info);
        save();
    }

    /** Stores the new state of a media that has a record; others are left out. */
    public void updateDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        if (infos.containsKey(info.getVid())) {
            addDownloadMediaInfo(info);
        }
    }

    public void deleteAllDownloadInfo(ArrayList<AlivcDownloadMediaInfo> list) {
        for (AlivcDownloadMediaInfo item : list) {
            AliyunDownloadMediaInfo info = item.getAliyunDownloadMediaInfo();
            infos.remove(info.getVid());
            if (info.getSavePath() != null) {
                new File(info.getSavePath()).delete();
            }
        }
        save();
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (AliyunDownloadMediaInfo info : infos.values()) {
                array.put(new JSONObject().put("vid", info.getVid()).put("title", info.getTitle())
                        .put("quality", info.getQuality()).put("status", info.getStatus().name())
                        .put("progress", info.getProgress()).put("size", info.getSize())
                        .put("savePath", info.getSavePath()));
            }
        } catch (JSONException e) {
            return;
        }
        preferences.edit().putString("infos", array.toString()).apply();
    }
}

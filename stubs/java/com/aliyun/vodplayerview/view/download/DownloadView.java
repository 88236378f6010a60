// Stand-in for the Aliyun player-view module's DownloadView: the list of downloads, one row per
// media (a tick box and its text) under a "删除" button that hands the ticked rows to the listener.
// A tap on a finished row reports onDownloadedItemClick; on another row it stops a running download,
// starts a stopped one, and reports onDownloadingItemClick.
package com.aliyun.vodplayerview.view.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo.Status;

import java.util.ArrayList;
import java.util.Map;

public class DownloadView extends FrameLayout {
    private final ArrayList<AlivcDownloadMediaInfo> items = new ArrayList<AlivcDownloadMediaInfo>();
    private final LinearLayout rows;
    private OnDownloadViewListener onDownloadViewListener;
    private OnDownloadItemClickListener onDownloadItemClickListener;

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root);
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setPadding(24, 12, 24, 12);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<AlivcDownloadMediaInfo> checked = new ArrayList<AlivcDownloadMediaInfo>();
                for (AlivcDownloadMediaInfo item : items) {
                    if (item.isChecked()) {
                        checked.add(item);
                    }
                }
                if (onDownloadViewListener != null) {
                    onDownloadViewListener.onDeleteDownloadInfo(checked);
                }
            }
        });
        root.addView(delete);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        root.addView(scroll);
    }

    public void addAllDownloadMediaInfo(Map<String, AliyunDownloadMediaInfo> infos) {
        for (AliyunDownloadMediaInfo info : infos.values()) {
            put(info);
        }
        refresh();
    }

    public void updateInfo(AliyunDownloadMediaInfo info) {
        put(info);
        refresh();
    }

    public void updateInfoByComplete(AliyunDownloadMediaInfo info) {
        updateInfo(info);
    }

    public void updateInfoByError(AliyunDownloadMediaInfo info) {
        updateInfo(info);
    }

    /** Removes the ticked rows. */
    public void deleteDownloadInfo() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).isChecked()) {
                items.remove(i);
            }
        }
        refresh();
    }

    private void put(AliyunDownloadMediaInfo info) {
        for (AlivcDownloadMediaInfo item : items) {
            AliyunDownloadMediaInfo old = item.getAliyunDownloadMediaInfo();
            if (TextUtils.equals(old.getVid(), info.getVid()) && TextUtils.equals(old.getQuality(), info.getQuality())) {
                item.setAliyunDownloadMediaInfo(info);
                return;
            }
        }
        items.add(new AlivcDownloadMediaInfo(info));
    }

    private void refresh() {
        rows.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final AlivcDownloadMediaInfo item = items.get(i);
            final AliyunDownloadMediaInfo info = item.getAliyunDownloadMediaInfo();
            LinearLayout row = new LinearLayout(getContext());
            CheckBox box = new CheckBox(getContext());
            box.setChecked(item.isChecked());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    item.setChecked(isChecked);
                }
            });
            row.addView(box);
            TextView text = new TextView(getContext());
            text.setText((info.getTitle() == null ? info.getVid() : info.getTitle()) + " " + info.getQuality() + " "
                    + (info.getStatus() == Status.Complete ? "已下载" : info.getProgress() + "%"));
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getStatus() == Status.Complete) {
                        if (onDownloadItemClickListener != null) {
                            onDownloadItemClickListener.onDownloadedItemClick(position);
                        }
                        return;
                    }
                    if (onDownloadViewListener != null && info.getStatus() == Status.Start) {
                        onDownloadViewListener.onStop(info);
                    } else if (onDownloadViewListener != null && info.getStatus() == Status.Stop) {
                        onDownloadViewListener.onStart(info);
                    }
                    if (onDownloadItemClickListener != null) {
                        onDownloadItemClickListener.onDownloadingItemClick(items, position);
                    }
                }
            });
            row.addView(text);
            rows.addView(row);
        }
    }

    public void setOnDownloadViewListener(OnDownloadViewListener listener) {
        onDownloadViewListener = listener;
    }

    public void setOnDownloadedItemClickListener(OnDownloadItemClickListener listener) {
        onDownloadItemClickListener = listener;
    }

    public interface OnDownloadViewListener {
        void onStop(AliyunDownloadMediaInfo downloadMediaInfo);

        void onStart(AliyunDownloadMediaInfo downloadMediaInfo);

        void onDeleteDownloadInfo(ArrayList<AlivcDownloadMediaInfo> downloadMediaInfos);
    }

    public interface OnDownloadItemClickListener {
        void onDownloadedItemClick(int position);

        void onDownloadingItemClick(ArrayList<AlivcDownloadMediaInfo> downloadMediaInfos, int position);
    }
}

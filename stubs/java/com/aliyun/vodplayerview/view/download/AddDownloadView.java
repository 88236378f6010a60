// Stand-in for the Aliyun player-view module's AddDownloadView: the qualities of a prepared video
// to choose from, with "下载" and "取消", and in Full mode "已下载视频" to show the download list.
package com.aliyun.vodplayerview.view.download;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;

import java.util.ArrayList;
import java.util.List;

public class AddDownloadView extends LinearLayout {
    private final RadioGroup qualities;
    private List<AliyunDownloadMediaInfo> infos = new ArrayList<AliyunDownloadMediaInfo>();
    private OnViewClickListener onViewClickListener;
    private OnShowNativeVideoBtnClickListener onShowVideoListener;

    public AddDownloadView(Activity context, AliyunScreenMode mode) {
        super(context);
        setOrientation(VERTICAL);
        qualities = new RadioGroup(context);
        addView(qualities);
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons);
        button(buttons, "下载").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = qualities.indexOfChild(qualities.findViewById(qualities.getCheckedRadioButtonId()));
                if (onViewClickListener != null && index >= 0) {
                    onViewClickListener.onDownload(infos.get(index));
                }
            }
        });
        button(buttons, "取消").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onCancel();
                }
            }
        });
        if (mode == AliyunScreenMode.Full) {
            button(buttons, "已下载视频").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShowVideoListener != null) {
                        onShowVideoListener.onShowVideo();
                    }
                }
            });
        }
    }

    private TextView button(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(24, 12, 24, 12);
        parent.addView(button);
        return button;
    }

    /** Lists the qualities and ticks the first. */
    public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
        this.infos = infos;
        qualities.removeAllViews();
        for (AliyunDownloadMediaInfo info : infos) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(info.getQuality() + " " + info.getSize() + "B");
            qualities.addView(button);
        }
        if (qualities.getChildCount() > 0) {
            qualities.check(qualities.getChildAt(0).getId());
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        onViewClickListener = listener;
    }

    public void setOnShowVideoListLisener(OnShowNativeVideoBtnClickListener listener) {
        onShowVideoListener = listener;
    }

    public interface OnViewClickListener {
        void onCancel();

        void onDownload(AliyunDownloadMediaInfo info);
    }

    public interface OnShowNativeVideoBtnClickListener {
        void onShowVideo();
    }
}

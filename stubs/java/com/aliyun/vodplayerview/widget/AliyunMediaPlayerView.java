// Stand-in for the app's custom AliyunMediaPlayerView (a URL player built on the Alivc media player):
// a player view without a decoder; see StandInPlayer for how it plays. Its play button reports the
// state it leads to: 4 started, 2 paused.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alivc.player.MediaPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.HashMap;
import java.util.Map;

public class AliyunMediaPlayerView extends StandInPlayer {
    private MediaPlayer.MediaPlayerStoppedListener onStoppedListener;
    private OnPlayerViewClickListener onPlayerViewClickListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;

    public AliyunMediaPlayerView(Context context) {
        this(context, null);
    }

    public AliyunMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTheme(Theme theme) {
    }

    public void setUrlSource(String url) {
        open(title, url != null && url.startsWith("rtmp"));
    }

    public void setTitle(String title) {
        this.title = title;
        show(null);
    }

    /** The stages the player has passed, each with the uptime in ms when prepared. */
    public Map<String, String> getAllDebugInfo() {
        Map<String, String> info = new HashMap<String, String>();
        if (preparedAt > 0) {
            for (String key : new String[]{"create_player", "open-url", "find-stream", "open-stream"}) {
                info.put(key, String.valueOf(preparedAt));
            }
        }
        return info;
    }

    public void setOnStoppedListener(MediaPlayer.MediaPlayerStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        onPlayerViewClickListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        onPlayStateBtnClickListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        // The stand-in watches no network, so it reports no change.
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        // The screen mode stays Small, so it never changes.
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        // Only a drag on a seek bar starts a seek; the stand-in has none.
    }

    @Override
    void onPlayStateClick(IAliyunVodPlayer.PlayerState before) {
        if (onPlayStateBtnClickListener != null) {
            onPlayStateBtnClickListener.onPlayBtnClick(state == IAliyunVodPlayer.PlayerState.Started ? 4 : 2);
        }
    }

    @Override
    void onDownloadClick() {
        if (onPlayerViewClickListener != null) {
            onPlayerViewClickListener.onClick(AliyunScreenMode.Small, PlayViewType.Download);
        }
    }

    @Override
    void onStopped() {
        if (onStoppedListener != null) {
            onStoppedListener.onStopped();
        }
    }

    public enum Theme { Blue }

    public enum PlayViewType { Download }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    public interface OnSeekStartListener {
        void onSeekStart();
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }
}

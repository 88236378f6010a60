// Stand-in for the Aliyun player-view module's AliyunVodPlayerView (as customised by the app): a
// player view without a decoder; see StandInPlayer for how it plays. The play button reports the
// state it left, as the module does; the download button reports PlayViewType.Download.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends StandInPlayer {
    private IAliyunVodPlayer.OnStoppedListener onStoppedListener;
    private OnPlayerViewClickListener onPlayerViewClickListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the theme; the module's view recolours its controls with it.
     */
    public void setTheme(Theme theme) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVidSts(AliyunVidSts sts) {
        open(sts.getTitle(), false);
    }

    public void setLocalSource(AliyunLocalSource source) {
        String url = source.getSource();
        open(source.getTitle(), url != null && url.startsWith("rtmp"));
    }

    public void setTitleBarCanShow(boolean show) {
        // The stand-in has no title bar; its title shows in the middle.
    }

    /** Custom: keeps the player in landscape when full screen; the stand-in has no full-screen mode. */
    public void alwaysHeng() {
    }

    /** Custom: hides the "more" and download buttons. */
    public void hideMoreAndDownload() {
        moreButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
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
            onPlayStateBtnClickListener.onPlayBtnClick(before);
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
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
    }

    public interface OnSeekStartListener {
        void onSeekStart();
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }
}

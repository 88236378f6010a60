// Stand-in for the Aliyun VOD player interface: its player states and listener types.
package com.aliyun.vodplayer.media;

/**
 * Declares none of the player's methods, unlike the SDK interface; only its nested types exist
 * here.
 */
public interface IAliyunVodPlayer {

    enum PlayerState { Idle, Prepared, Started, Paused, Completed, Stopped, Error }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String vid, String quality);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }
}

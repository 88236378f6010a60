// Stand-in for the Alivc media player interface; only its stop callback is used.
package com.alivc.player;

public interface MediaPlayer {

    interface MediaPlayerStoppedListener {
        void onStopped();
    }
}

// Shared part of the stand-ins AliyunVodPlayerView and AliyunMediaPlayerView: a player view that
// decodes nothing. It shows its title and state and a bar of buttons (tags "play", "more",
// "download"). A source is prepared on the next main-looper turn (onPrepared, then start() when
// auto-play is on); start() reports the first frame once per source. The position runs with the
// main looper's clock (SystemClock.uptimeMillis) times the speed; an on-demand source lasts
// DURATION ms and completes when the position reaches it (also at once on seekTo(getDuration())
// while playing); an rtmp (live) source has duration 0 and never completes.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.SpeedValue;

abstract class StandInPlayer extends FrameLayout {
    /** The length of every on-demand source, in ms. */
    public static final int DURATION = 10 * 60 * 1000;
    final Handler handler = new Handler(Looper.getMainLooper());
    final TextView tips;
    final TextView playButton;
    final TextView moreButton;
    final TextView downloadButton;
    PlayerState state = PlayerState.Idle;
    boolean autoPlay;
    String title;
    long preparedAt;
    private String word = "";
    private boolean live;
    private boolean firstFrame;
    private boolean resumeOnResume;
    private int position;
    private int duration;
    private long startedAt;
    private SpeedValue speed = SpeedValue.One;
    private int volume = 100;
    private int brightness = 50;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    private IAliyunVodPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private ControlView.OnShowMoreClickListener onShowMoreClickListener;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.Started) {
                return;
            }
            if (getCurrentPosition() < duration) {
                scheduleEnd();
                return;
            }
            position = duration;
            state = PlayerState.Completed;
            show("播放完成");
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    StandInPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        tips = new TextView(context);
        tips.setTextColor(Color.WHITE);
        addView(tips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playButton = button(bar, "play", "播放");
        moreButton = button(bar, "more", "更多");
        downloadButton = button(bar, "download", "下载");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerState before = state;
                if (before == PlayerState.Started) {
                    pause();
                } else {
                    start();
                }
                if (state != before) {
                    onPlayStateClick(before);
                }
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowMoreClickListener != null) {
                    onShowMoreClickListener.showMore();
                }
            }
        });
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClick();
            }
        });
    }

    private TextView button(LinearLayout bar, String tag, String text) {
        TextView button = new TextView(getContext());
        button.setTag(tag);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(24, 12, 24, 12);
        bar.addView(button);
        return button;
    }

    /** Called after the play button changed the state; before is the state it left. */
    abstract void onPlayStateClick(PlayerState before);

    abstract void onDownloadClick();

    abstract void onStopped();

    void open(String title, boolean live) {
        handler.removeCallbacksAndMessages(null);
        this.title = title;
        this.live = live;
        state = PlayerState.Idle;
        position = 0;
        duration = live ? 0 : DURATION;
        firstFrame = false;
        show("加载中");
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = PlayerState.Prepared;
                preparedAt = SystemClock.uptimeMillis();
                show("准备完成");
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay && state == PlayerState.Prepared) {
                    start();
                }
            }
        });
    }

    /** Shows the title and word (null keeps the last word). */
    void show(String word) {
        if (word != null) {
            this.word = word;
        }
        tips.setText(title == null ? this.word : title + " " + this.word);
        playButton.setText(state == PlayerState.Started ? "暂停" : "播放");
    }

    private void scheduleEnd() {
        handler.removeCallbacks(end);
        if (!live) {
            handler.postDelayed(end, (long) ((duration - getCurrentPosition()) / speed.value));
        }
    }

    public void start() {
        if (state != PlayerState.Prepared && state != PlayerState.Paused && state != PlayerState.Completed) {
            return;
        }
        if (state == PlayerState.Completed) {
            position = 0;
        }
        state = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        show("播放中");
        if (!firstFrame) {
            firstFrame = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onFirstFrameStartListener != null) {
                        onFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
        scheduleEnd();
    }

    public void pause() {
        if (state != PlayerState.Started) {
            return;
        }
        position = getCurrentPosition();
        state = PlayerState.Paused;
        handler.removeCallbacks(end);
        show("暂停");
    }

    public void seekTo(int ms) {
        if (state == PlayerState.Idle || state == PlayerState.Stopped) {
            return;
        }
        position = Math.max(0, live ? ms : Math.min(ms, duration));
        if (state == PlayerState.Completed && position < duration) {
            state = PlayerState.Paused;
        }
        startedAt = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
        if (state == PlayerState.Started) {
            scheduleEnd();
        }
    }

    public int getCurrentPosition() {
        if (state != PlayerState.Started) {
            return position;
        }
        int p = position + (int) ((SystemClock.uptimeMillis() - startedAt) * speed.value);
        return live ? p : Math.min(p, duration);
    }

    public int getDuration() {
        return duration;
    }

    public void changeSpeed(SpeedValue speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        if (state == PlayerState.Started) {
            scheduleEnd();
        }
    }

    public SpeedValue getCurrentSpeed() {
        return speed;
    }

    public int getCurrentVolume() {
        return volume;
    }

    public void setCurrentVolume(int volume) {
        // Only stored here; the module's view sets the player's volume with it.
        this.volume = volume;
    }

    public int getCurrentScreenBrigtness() {
        return brightness;
    }

    public void setCurrentScreenBrigtness(int brightness) {
        this.brightness = brightness;
        if (getContext() instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
            lp.screenBrightness = brightness / 100f;
            ((Activity) getContext()).getWindow().setAttributes(lp);
        }
    }

    public void showErrorTipView(int errorCode, int errorEvent, String errorMsg) {
        pause();
        show(errorMsg + " (" + errorCode + ")");
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        // Nothing is streamed, so there is nothing to cache.
    }

    public void enableNativeLog() {
        // There is no native player to log.
    }

    public void disableNativeLog() {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        // Every source has one quality, so it never changes.
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener listener) {
        // No play address is fetched, so none expires.
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    /** Playing stops while the activity is stopped, and goes on when it resumes. */
    public void onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            start();
        }
    }

    public void onStop() {
        if (state == PlayerState.Started) {
            pause();
            resumeOnResume = true;
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (state != PlayerState.Idle && state != PlayerState.Stopped) {
            state = PlayerState.Stopped;
            onStopped();
        }
    }

    /** The stand-in takes no key: it hands each one on to the activity. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}

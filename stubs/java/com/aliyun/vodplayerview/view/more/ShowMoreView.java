// Stand-in for the Aliyun player-view module's "more" panel: download, screen-cast and barrage
// buttons, the speeds (radio buttons R.id.rb_speed_*), and brightness and volume bars (0-100).
package com.aliyun.vodplayerview.view.more;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayerview.R;

public class ShowMoreView extends LinearLayout {
    private OnDownloadButtonClickListener onDownloadButtonClickListener;
    private OnScreenCastButtonClickListener onScreenCastButtonClickListener;
    private OnBarrageButtonClickListener onBarrageButtonClickListener;
    private OnSpeedCheckedChangedListener onSpeedCheckedChangedListener;
    private OnLightSeekChangeListener onLightSeekChangeListener;
    private OnVoiceSeekChangeListener onVoiceSeekChangeListener;

    public ShowMoreView(Activity context, AliyunShowMoreValue value) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons);
        text(buttons, "下载").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownloadButtonClickListener != null) {
                    onDownloadButtonClickListener.onDownloadClick();
                }
            }
        });
        text(buttons, "投屏").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScreenCastButtonClickListener != null) {
                    onScreenCastButtonClickListener.onScreenCastClick();
                }
            }
        });
        text(buttons, "弹幕").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBarrageButtonClickListener != null) {
                    onBarrageButtonClickListener.onBarrageClick();
                }
            }
        });
        text(this, "倍速");
        RadioGroup speeds = new RadioGroup(context);
        speeds.setOrientation(HORIZONTAL);
        int[] ids = {R.id.rb_speed_normal, R.id.rb_speed_onequartern, R.id.rb_speed_onehalf, R.id.rb_speed_twice};
        String[] names = {"正常", "1.25X", "1.5X", "2X"};
        for (int i = 0; i < ids.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(ids[i]);
            button.setText(names[i]);
            speeds.addView(button);
        }
        speeds.check(ids[value.getSpeed().ordinal()]);
        speeds.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onSpeedCheckedChangedListener != null) {
                    onSpeedCheckedChangedListener.onSpeedChanged(group, checkedId);
                }
            }
        });
        addView(speeds);
        text(this, "亮度");
        bar(value.getScreenBrightness(), true);
        text(this, "音量");
        bar(value.getVolume(), false);
    }

    private TextView text(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 12, 24, 12);
        parent.addView(view);
        return view;
    }

    private void bar(int progress, final boolean light) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (light && onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                } else if (!light && onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (light && onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStart(seekBar);
                } else if (!light && onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (light && onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStop(seekBar);
                } else if (!light && onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnDownloadButtonClickListener(OnDownloadButtonClickListener listener) {
        onDownloadButtonClickListener = listener;
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener listener) {
        onScreenCastButtonClickListener = listener;
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener listener) {
        onBarrageButtonClickListener = listener;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        onSpeedCheckedChangedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        onLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        onVoiceSeekChangeListener = listener;
    }

    public interface OnDownloadButtonClickListener {
        void onDownloadClick();
    }

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }
}

/*
 * Plays one video in an Aliyun player view. The source is a URL from the intent, or, when only a
 * vid is given, STS credentials fetched over HTTP; with neither, the screen finishes at once.
 * Player callbacks reach the activity through small listener classes that hold it by
 * WeakReference. Those callbacks set the shared isStart and isPause flags, which a background
 * thread reads to count watched seconds. When the saved KeyBean.ls flag is true, leaving the
 * screen by back key, title bar or end of playback reports more than 60 counted seconds through
 * MainFragment.setTimeLong before finishing. Without that flag, the end of playback first asks for
 * a name and mobile number and posts them. Orientation changes hide or show the title bar and
 * switch the player between a 16:9 box and full screen.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.fragments.MainFragment;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.MyVideoStsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoBigActivity extends BaseActivity {
    /**
     * DOWNLOAD_ERROR is the message code PlayerHandler switches on, and DOWNLOAD_ERROR_KEY is the
     * Bundle key it reads the error text from.
     */
    private static final int DOWNLOAD_ERROR = 1;
    private static final String DOWNLOAD_ERROR_KEY = "error_key";
    @ViewInject(R.id.main_statuTop)
    View main_statuTop;
    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;
    @ViewInject(R.id.titlebar_rightt)
    TextView titlebar_rightt;
    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;
    @ViewInject(R.id.titlebar_ll)
    LinearLayout titlebar_ll;
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Null until onDownloadPrepared fills it; onReNetConnected treats null or empty as having no
     * downloads to check.
     */
    List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList;
    private TextView live_des;
    /**
     * Row data for MyRecyclerAdapter; each element is read as a JSONObject with user_img,
     * from_client_name, content and time keys.
     */
    private JSONArray list = new JSONArray();

    private MyRecyclerAdapter adapter = new MyRecyclerAdapter();
    /**
     * vid picks the video for STS playback and is also the id sent with the watch time in close();
     * title feeds the title bar and the player source and is overwritten by setPlaySource.
     */
    String upId, title, vid;
    /**
     * A non-empty url takes priority over vid in onCreate and is played as a local source.
     */
    String url;

    /**
     * Polls with no sleep while isPause is false, so it spins at full CPU whenever playback is not
     * in the paused-timer state. After a 10 × 60 × 1000 = 600000 ms wait, if isPause is still
     * true, it pauses the player and shows the pause dialog. Confirming the dialog restarts
     * playback and re-arms the wait. This thread is never started.
     */
    Thread pauseThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (true) {
                if (isPause) {
                    try {
                        // An interrupt during this sleep is only logged, so the second isPause
                        // check below still runs afterwards.
                        Thread.sleep(10 * 60 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isPause) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // isPause is cleared before the dialog appears so the outer loop
                                // does not arm another ten-minute wait while the dialog is
                                // showing.
                                isPause = false;
                                CsUtil.e("pauseThread:" + timeLong);
                                if (mAliyunVodPlayerView != null) {
                                    mAliyunVodPlayerView.pause();
                                    showPause(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            closeDialog();
                                            mAliyunVodPlayerView.start();
                                            // Setting both flags re-arms the ten-minute wait and
                                            // resumes the seconds count from where it stopped.
                                            isPause = true;
                                            isStart = true;
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        }
    });
    /**
     * Both flags are written from the UI thread and read from background loops; isStart is
     * volatile, as the second counter's loop would otherwise never see it change, and so is the
     * count that close() reads.
     */
    boolean isPause = false;
    volatile boolean isStart = false;
    volatile int timeLong = 0;
    /**
     * Counts whole seconds while isStart is true, e.g. 90 iterations add 90 to timeLong. While
     * isStart is false it spins with no sleep. The count is what close() reports, and it goes up
     * only on this thread. An interrupt (close() or onDestroy) ends it.
     */
    Thread timeThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // The loop tests the interrupt flag as well as catching the exception, so an interrupt
            // that arrives while isStart is false and the thread is not sleeping still ends it.
            while (!Thread.currentThread().isInterrupted()) {
                if (isStart) {
                    try {
                        Thread.sleep(1000);
                        // The count rises only after a full second has slept, so a partial second
                        // before close() is dropped; an interrupt mid-sleep returns without adding
                        // it.
                        timeLong += 1;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView to affect the window being
        // built; phones matched by isStrangePhone keep their default theme.
        if (!isStrangePhone()) {
            setTheme(R.style.NoActionTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big);
        // ViewUtils.inject fills the @ViewInject fields, so it must run before setStatuTop and
        // initView touch them.
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        vid = getIntent().getStringExtra("vid");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // The seconds counter is started only when the saved KeyBean.ls flag is true; close()
        // checks the same flag before reporting, so without it timeLong stays 0.
        if (SharedpUtil.getBoolean(KeyBean.ls, false)) {
            timeThread.start();
        }
        // The player view is set up before a source is chosen, because setPlaySource and the STS
        // reply both skip their work while mAliyunVodPlayerView is null.
        initAliyunPlayerView();
        initView();
        // Source choice: a non-empty url is played directly; otherwise a non-empty vid starts the
        // STS request; with both empty the screen closes. For example, url null and vid "abc" go
        // to initSts.
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(vid)) {
                finish();
            } else {
                initSts();
            }
        } else {
            setPlaySource(url, title);
        }
    }

    private void initSts() {
        // The current time in milliseconds goes into the STS URL, so each request carries a
        // different value. On success, the Credentials object becomes an AliyunVidSts that is
        // handed to the player.
        OkUtil.getAsyn(MyVideoStsUtil.getStsUrl("" + System.currentTimeMillis()), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                CsUtil.e("requestVidSts: " + e.getMessage());
                // A network failure only shows a toast; there is no retry, and the screen stays
                // open with no source set.
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                CsUtil.e("requestVidSts: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply without "Credentials" throws a JSONException here, handled below.
                    object = object.getJSONObject("Credentials");
                    // optString does not throw on a missing key, so from here on only the
                    // getJSONObject call above can end the parse early.
                    String acId = object.optString("AccessKeyId");
                    String sce = object.optString("AccessKeySecret");
                    String stt = object.optString("SecurityToken");

                    AliyunVidSts vidSts = new AliyunVidSts();
                    vidSts.setVid(vid);
                    vidSts.setAcId(acId);
                    vidSts.setAkSceret(sce);
                    vidSts.setSecurityToken(stt);
                    vidSts.setTitle(title);
                    // The reply can arrive after onDestroy has released and nulled the player, so
                    // the null check stops a crash then.
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.setVidSts(vidSts);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        /**
         * 设置边播边存
         */
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The first argument is false. The values after it are the directory, a duration of 60 ×
        // 60 = 3600 seconds and a size of 300 MB, as the inline notes say.
        mAliyunVodPlayerView.setPlayingCache(false, sdDir + "/test_save_cache", 60 * 60 /*时长, s */, 300 /*大小，MB*/);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        /*设置自动播放*/
        mAliyunVodPlayerView.setAutoPlay(true);

        /*准备成功监听*/
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));

        /*网络连接监听*/
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));

        /*播放完成监听*/
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));

        /*设置首帧显示监听*/
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));

        /*设置切换清晰度监听*/
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));

        /*设置停止监听*/
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));

        // This listener handles every view type, Download included, by doing nothing.
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new MyPlayViewClickListener());
        /**
         * 屏幕切换监听
         */
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));

        /*设置URL过期监听*/
        mAliyunVodPlayerView.setOnUrlTimeExpiredListener(new MyOnUrlTimeExpiredListener(this));

        /*设置播放按钮点击监听*/
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));

        /*设置拖动监听*/
        mAliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        /*开始拖动监听*/
        mAliyunVodPlayerView.setOnSeekStartListener(new MySeekStartListener(this));
        mAliyunVodPlayerView.alwaysHeng();
        mAliyunVodPlayerView.enableNativeLog();
    }

    private void initView() {
        titlebar_rightt.setTextColor(CsUtil.getColor(R.color.main_gray));
        titlebar_text.setText(title);
        titlebar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar arrow takes the same path as the back key, so watch time is
                // reported before the screen finishes.
                close();
            }
        });
        live_des = (TextView) findViewById(R.id.live_des);

    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled first, so any later callback or network reply finds
        // null and skips its work.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        // timeThread ends with the screen, if close() has not ended it already.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        // isAlive is false for a thread that was never started, so this branch is skipped in that
        // case.
        if (pauseThread.isAlive()) {
            pauseThread.interrupt();
            pauseThread = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same as setPlaySource but without a null check or title update, so it must not be called
     * after onDestroy. Nothing calls it.
     */
    private void changePlayLocalSource(String path, String title) {
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(path);
        asb.setTitle(title);
        AliyunLocalSource localSource = asb.build();
        mAliyunVodPlayerView.setLocalSource(localSource);
    }


    /**
     * 准备成功监听
     */
    private void onPrepared() {
        CsUtil.e(getString(R.string.log_prepare_success));
    }

    /**
     * Started clears both flags and Paused sets both, so the seconds counter runs only while the
     * reported state is Paused. Any other state leaves the flags as they were.
     */
    private void onPlayStateSwitch(IAliyunVodPlayer.PlayerState newState) {
        if (newState == IAliyunVodPlayer.PlayerState.Started) {
            CsUtil.e("暂停");
            isPause = false;
            isStart = false;
        } else if (newState == IAliyunVodPlayer.PlayerState.Paused) {
            CsUtil.e("播放");
            isPause = true;
            isStart = true;
        }
    }

    /**
     * 首帧显示监听
     */
    private void onFirstFrameStart() {
        CsUtil.e(getString(R.string.log_first_frame_played));
        // The first rendered frame is what starts the seconds count, so time spent loading before
        // it is not counted.
        isStart = true;
        isPause = true;
    }

    /**
     * 播放完成监听
     */
    private void onCompletion() {
        // Both flags are cleared before the dialog or close(), so the counter stops at the end of
        // the video and time spent on the dialog is not added.
        isPause = false;
        isStart = false;
        CsUtil.e(getString(R.string.log_play_completion));
        // Without KeyBean.ls the viewer is asked for details. If both fields are filled they are
        // submitted; if either is empty, the dialog and the screen close. With the flag set, it
        // goes straight to close().
        if (!SharedpUtil.getBoolean(KeyBean.ls, false)) {
            ToastUtil.showToastN(getString(R.string.log_play_completion));
            showNoLogin(new onNoLoginListener() {
                @Override
                public void onNoLoginClick(String str, String name) {
                    if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(name)) {
                        submit(str, name);
                    } else {
                        closeDialog();
                        close();
                    }
                }
            });
        } else {
            close();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // Counting stops first so timeLong no longer changes while the report is being sent.
        isPause = false;
        isStart = false;
        // The report is sent only with KeyBean.ls set and more than 60 counted seconds. For
        // example, 61 is sent as "61", while exactly 60 finishes without any request.
        if (SharedpUtil.getBoolean(KeyBean.ls, false) && timeLong > 60) {
            CsUtil.e("timeLong:" + timeLong);
            // The screen finishes in both callbacks, so a failed report still closes it, and the
            // counted time is then lost.
            MainFragment.setTimeLong(vid, "0", timeLong + "", new OkUtil.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // The counter is interrupted and the field nulled here, so onDestroy later
                    // finds null and skips its own interrupt.
                    if (timeThread != null && timeThread.isAlive()) {
                        timeThread.interrupt();
                        timeThread = null;
                    }
                    finish();
                }

                @Override
                public void onResponse(String response) {
                    CsUtil.e("SetTimeLong: " + response);
                    if (timeThread != null && timeThread.isAlive()) {
                        timeThread.interrupt();
                        timeThread = null;
                    }
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Posts mobile and name as form fields. Any msg in the reply is shown first; the dialog and
     * screen close only when code is 1. For example, a reply with code 0 and a msg shows the
     * message and leaves the dialog open for another try.
     */
    public void submit(String telString, String nameString) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", telString);
        map.put("name", nameString);
        OkUtil.postAsyn("https://subscribe.example/api/home/public/add_subscribe", map, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure only toasts, leaving the dialog open so the viewer can submit
                // again or close it.
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String t) {
                CsUtil.e("NoLogin:" + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String string = jsonObject.optString("msg");
                    if (!TextUtils.isEmpty(string)) {
                        ToastUtil.showToastN(string);
                    }
                    if (jsonObject.optInt("code") == 1) {
                        closeDialog();
                        close();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON shows a server-error toast and also leaves the
                    // dialog open.
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    /**
     * Keeps its own copy of the list. It is used by onReNetConnected to count stopped downloads.
     * Nothing calls this method.
     */
    private void onDownloadPrepared(List<AliyunDownloadMediaInfo> mediaInfoList) {
        // The first item's save path is logged only when the list is non-empty, so an empty list
        // does not throw here.
        if (mediaInfoList.size() > 0) {
            Log.e("ssss", mediaInfoList.get(0).getSavePath());
        }
        aliyunDownloadMediaInfoList = new ArrayList<>();
        aliyunDownloadMediaInfoList.addAll(mediaInfoList);
    }

    private void onChangeQualitySuccess(String finalQuality) {
        CsUtil.e(getString(R.string.log_change_quality_success));
    }

    void onChangeQualityFail(int code, String msg) {
        CsUtil.e(getString(R.string.log_change_quality_fail));
    }

    /**
     * Blocking form of the STS fetch: it waits on HTTP in the calling thread and sets no title. It
     * returns null on any failure, including a reply without Credentials, where optJSONObject
     * gives null and the next call throws into the catch below.
     */
    private static AliyunVidSts getStsformdoget(String vid) {
        try {
            String result = HttpClientUtil.doGet(MyVideoStsUtil.getStsUrl("" + System.currentTimeMillis()));
            CsUtil.e("doGet = " + result);
            JSONObject object = new JSONObject(result);
            object = object.optJSONObject("Credentials");
            String acId = object.optString("AccessKeyId");
            String sce = object.optString("AccessKeySecret");
            String stt = object.optString("SecurityToken");
            AliyunVidSts vidSts = new AliyunVidSts();
            vidSts.setVid(vid);
            vidSts.setAcId(acId);
            vidSts.setAkSceret(sce);
            vidSts.setSecurityToken(stt);
            return vidSts;
        } catch (Exception e) {
            CsUtil.e("e = " + e.getMessage());
            return null;
        }

    }

    /**
     * 停止监听
     */
    private void onStopped() {
        CsUtil.e("onStopped ");
        FixedToastUtils.show(getApplicationContext(), R.string.log_play_stopped);
    }

    /**
     * 设置播放地址
     *
     * @param path
     */
    private void setPlaySource(final String path, String title) {
        // The path is wrapped as an AliyunLocalSource whatever its scheme, so a network URL takes
        // the same route as a file path here.
        CsUtil.e("setPlaySource: " + path);
        this.title = title;
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(path);
        asb.setTitle(title);
        AliyunLocalSource localSource = asb.build();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setLocalSource(localSource);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The display mode is reapplied before the player resumes, since the orientation may have
        // changed while the screen was in the background.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the title bar is hidden so the player can fill the screen; any other
        // orientation shows it again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titlebar_ll.setVisibility(View.GONE);
        } else {
            titlebar_ll.setVisibility(View.VISIBLE);
        }
        updatePlayerViewMode();
    }

    /**
     * 更新播放器显示模式，横竖屏，全屏
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // The current resource configuration is read instead of a passed one, so the same
            // method serves onResume, onWindowFocusChanged and onConfigurationChanged.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                /**设置显示模式为正常模式*/
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // The portrait height is 9/16 of the screen width, giving a 16:9 box. For example,
                // a 1080 px wide screen gives 9 × 1080 / 16 = 607.5, cast down to 607 px.
                layoutParams.height = (int) (9.0f * ScreenUtils.getWidth(this) / 16);
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                /**设置显示模式为全屏模式*/
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 播放器未处理的按键交给 Activity
        boolean isBackKey = true;
        if (mAliyunVodPlayerView != null) {
            isBackKey = mAliyunVodPlayerView.onKeyDown(keyCode, event);
        }
        if (isBackKey) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus reapplies the display mode, so the full-screen flags are set again after
        // a dialog or another window closes.
        updatePlayerViewMode();
    }

    private void onReNetConnected(boolean isReconnect) {
        if (isReconnect) {
            // Only a reconnect with a non-empty download list is checked. A single toast is shown
            // if at least one item has Stop status; for example, three items with one stopped give
            // stopNum 1 and one toast.
            if (aliyunDownloadMediaInfoList != null && aliyunDownloadMediaInfoList.size() > 0) {
                int stopNum = 0;
                for (AliyunDownloadMediaInfo item : aliyunDownloadMediaInfoList) {
                    if (item.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                        stopNum++;
                    }
                }
                if (stopNum > 0) {
                    FixedToastUtils.show(this, "网络恢复, 请手动开启下载任务...");
                }
            }
        }
    }

    private void onNetUnConnected() {
    }

    /**
     * 获取URL的Scheme
     *
     * @param url
     * @return
     */
    private String getUrlScheme(String url) {
        // Uri.parse does not validate its input; a string with no scheme, such as a bare file
        // path, gives a null scheme.
        Uri uri = Uri.parse(url);
        return uri.getScheme();
    }

    /**
     * Seek完成监听
     */

    private void onSeekComplete() {
        CsUtil.e(getString(R.string.log_seek_completed));
        // A finished seek re-arms the ten-minute pause wait but leaves isStart unchanged, so
        // seeking neither starts nor stops the seconds count.
        isPause = true;
    }

    private void onSeekStart() {
        CsUtil.e(getString(R.string.log_seek_start));
    }

    /**
     * URL expiry is received but ignored, so no new credentials or source are requested when it
     * fires.
     */
    private void onUrlTimeExpired(String vid, String quality) {
    }

    /*播放完成监听*/
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<VideoBigActivity> activityWeakReference;

        public MyCompletionListener(VideoBigActivity activity) {
            activityWeakReference = new WeakReference<VideoBigActivity>(activity);
        }


        @Override
        public void onCompletion() {
            // get() returns null once the activity has been collected, and the callback is then
            // dropped without effect.
            VideoBigActivity activity = activityWeakReference.get();

            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        WeakReference<VideoBigActivity> weakReference;

        MySeekStartListener(VideoBigActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekStart() {
            // Seek start only reaches a log call; it changes none of the counting flags.
            VideoBigActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekStart();
            }
        }
    }

    private static class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        WeakReference<VideoBigActivity> weakReference;

        MySeekCompleteListener(VideoBigActivity activity) {
            weakReference = new WeakReference<VideoBigActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            // Forwards to onSeekComplete, which is the step that re-arms the pause wait after each
            // seek.
            VideoBigActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<VideoBigActivity> weakReference;

        MyPlayStateBtnClickListener(VideoBigActivity activity) {
            weakReference = new WeakReference<VideoBigActivity>(activity);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
            // The player state given with the click is passed on unchanged, and onPlayStateSwitch
            // decides the flags from it.
            VideoBigActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

    private static class MyOnUrlTimeExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
        WeakReference<VideoBigActivity> weakReference;

        public MyOnUrlTimeExpiredListener(VideoBigActivity activity) {
            weakReference = new WeakReference<VideoBigActivity>(activity);
        }

        @Override
        public void onUrlTimeExpired(String vid, String quality) {
            VideoBigActivity activity = weakReference.get();
            if (activity != null) {
                activity.onUrlTimeExpired(vid, quality);
            }
        }
    }

    /**
     * Unlike most listeners here, this one is an inner class, so it holds the activity implicitly
     * as well as through its weak reference.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<VideoBigActivity> weakReference;

        public MyNetConnectedListener(VideoBigActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            VideoBigActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            VideoBigActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<VideoBigActivity> weakReference;

        public MyOrientationChangeListener(VideoBigActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            // The activity is looked up but not used, so player orientation events cause no action
            // here; layout follows onConfigurationChanged instead.
            VideoBigActivity activity = weakReference.get();
        }
    }

    /**
     * The DOWNLOAD_ERROR branch only logs. A null error string passed to Log.d can throw. No
     * instance is created.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<VideoBigActivity> mActivty;

        public PlayerHandler(VideoBigActivity activity) {
            mActivty = new WeakReference<VideoBigActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoBigActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                switch (msg.what) {
                    case DOWNLOAD_ERROR: {
                        Bundle data = msg.getData();
                        if (data != null) {
                            String errorMsg = data.getString(DOWNLOAD_ERROR_KEY);
                            Log.d("donwload", errorMsg);
                        }
                    }
                    break;
                }
            }
        }
    }

    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<VideoBigActivity> activityWeakReference;

        public MyStoppedListener(VideoBigActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            // Forwards to onStopped, which shows a toast through the application context so it
            // does not depend on this window.
            VideoBigActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<VideoBigActivity> activityWeakReference;

        public MyChangeQualityListener(VideoBigActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            // Both quality outcomes are only logged; the chosen quality and the failure code are
            // not used.
            VideoBigActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            VideoBigActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code, msg);
            }
        }
    }

    private class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        @Override
        public void onClick(AliyunScreenMode screenMode
                , AliyunVodPlayerView.PlayViewType viewType) {
            switch (viewType) {
                case Download:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置点击准备好的监听
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<VideoBigActivity> activityWeakReference;

        public MyPrepareListener(VideoBigActivity activity) {
            activityWeakReference = new WeakReference<VideoBigActivity>(activity);
        }

        @Override
        public void onPrepared() {
            // Preparation only logs; counting waits for the first frame rather than for
            // preparation.
            VideoBigActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * 首帧显示监听
     */
    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<VideoBigActivity> activityWeakReference;

        public MyFrameInfoListener(VideoBigActivity activity) {
            activityWeakReference = new WeakReference<VideoBigActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            // Forwards to onFirstFrameStart, which sets the flags that start the seconds count and
            // the pause wait.
            VideoBigActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    /**
     * Reads the shared JSONArray list, which stays empty, so no rows are shown.
     * The adapter is never attached to a view.
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {

        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //创建ViewHolder
            final View view = LayoutInflater.from(VideoBigActivity.this).inflate(R.layout.item_live_chat, parent, false);
            // The view type is passed into the holder, but every position reports type 0 and the
            // holder's lookup ignores it.
            return new MyRecycleHolder(viewType, view);
        }

        @Override
        public int getItemCount() {
            return list.length();
        }


        @Override
        public void onBindViewHolder(MyRecycleHolder holder, int position) {
            // Each row reads the element at its position as a JSONObject, and its click listener
            // does nothing.
            JSONObject jsonObject = (JSONObject) list.opt(position);
            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            CsUtil.setGlideAvatar(jsonObject.optString("user_img"), R.mipmap.default_avatar, holder.image);
            holder.name.setText(jsonObject.optString("from_client_name"));
            holder.des.setText(jsonObject.optString("content"));
            holder.time.setText(jsonObject.optString("time"));
        }

        /**
         * Every item reports id 0 and view type 0, so all rows share one layout and have no stable
         * ids.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    public class MyRecycleHolder extends RecyclerView.ViewHolder {

        LinearLayout itemClick;
        ImageView image;
        TextView name, des, time;

        /**
         * The row views are looked up once when the holder is created, so onBindViewHolder only
         * has to set their content.
         */
        public MyRecycleHolder(int viewType, View itemView) {
            super(itemView);
            getholder(viewType, itemView);
        }

        public void getholder(int viewType, View view) {
            itemClick = (LinearLayout) view.findViewById(R.id.itemClick);
            name = (TextView) view.findViewById(R.id.live_name);
            des = (TextView) view.findViewById(R.id.live_des);
            time = (TextView) view.findViewById(R.id.live_time);
            image = (ImageView) view.findViewById(R.id.live_image);
        }
    }
}

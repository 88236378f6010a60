/*
 * Plays a live stream for a room id passed in the intent, with a text chat over a WebSocket beside
 * the player. onCreate reads the id and title, sets up the player view, title bar, keyboard
 * padding and send button, then posts the id to fetch the live record and opens the socket on a
 * background thread. The record's play_url becomes an rtmp source. Incoming "say" frames go into
 * the shared list on the UI thread and are shown by MyAdapter. When the ls preference is on, a
 * counter thread adds seconds while isStart is true, and close() reports counts above 60 before
 * finishing.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.fragments.MainFragment;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.MyVideoStsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VideoLiveActivity extends BaseActivity {
    private AliyunVodPlayerView mAliyunVodPlayerView;

    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;
    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;
    @ViewInject(R.id.titlebar_rightt)
    TextView titlebar_rightt;
    @ViewInject(R.id.titlebar_ll)
    LinearLayout titlebar_ll;
    @ViewInject(R.id.live_edit)
    EditText live_edit;
    @ViewInject(R.id.live_send)
    TextView live_send;
    @ViewInject(R.id.live_relative)
    RelativeLayout live_relative;
    @ViewInject(R.id.main_statuTop)
    View main_statuTop;

    private TextView live_des;

    /**
     * Record parsed from the live API response. It stays null until a response with code 1 and
     * object data arrives, and both initLive and onActivityResult set no source while it is null.
     */
    private JSONObject live;
    private ListView listView;

    /**
     * Chat frames received from the socket, oldest first. They are only added inside
     * runOnUiThread, and both adapters read them by position.
     */
    private ArrayList<JSONObject> list = new ArrayList<>();
    private MyAdapter adapter = new MyAdapter();
    /**
     * Written by the global layout listener and read by the chat area's touch listener to decide
     * whether a touch should just hide the keyboard.
     */
    private boolean isOpen = false;
    /**
     * Checked in onConnected; while it is false, every successful connection sends a login frame.
     */
    private boolean isLogin = false;

    /**
     * Room id from the intent. It is posted to the live API, sent as room_id in the login frame
     * and passed to the watch-time report in close().
     */
    String id;
    String title;

    WebSocket webSocket;
    Thread webThread;

    WsListener listener = new WsListener();

    /**
     * Both fields are volatile because player callbacks and close() on the UI thread touch them
     * while timeThread reads and increments them.
     */
    volatile boolean isStart = false;
    volatile int timeLong = 0;
    /**
     * Counts whole seconds of playback: each pass with isStart true sleeps one second, then adds
     * one, so 90 seconds of playing gives timeLong 90. An interrupt during the sleep returns from
     * run; at other times the loop condition sees the interrupt flag and exits.
     */
    Thread timeThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                if (isStart) {
                    try {
                        Thread.sleep(1000);
                        timeLong++;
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
        // The theme has to be set before super.onCreate so the window picks it up; phones flagged
        // by isStrangePhone keep their default theme.
        if (!isStrangePhone()) {
            setTheme(R.style.NoActionTheme);
        }
        super.onCreate(savedInstanceState);


        // The counter only starts under the same preference that close() checks, so a report is
        // only sent when seconds were counted.
        if (SharedpUtil.getBoolean(KeyBean.ls, false)) {
            timeThread.start();
        }

        setContentView(R.layout.activity_live);
        // Injection has to follow setContentView because the annotated fields are looked up in the
        // inflated layout, and initView uses them right after.
        ViewUtils.inject(this);

        setStatuTop(main_statuTop);
        setStatuDark(VideoLiveActivity.this, true);

        // The extras are read before the init calls because initView shows the title and initLive
        // posts the id.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        initAliyunPlayerView();
        initView();
        initLive();
        // The socket is opened without waiting for the live fetch, so chat can start before the
        // stream source is set.
        initSocket();

    }


    /**
     * Configures the player view for auto play with no playback cache and its own title bar
     * hidden, and registers listeners. Each listener holds the activity only through a
     * WeakReference and forwards to a private method here; the calls are skipped once the activity
     * has been collected.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);


        /**
         * 关闭边播放边缓存
         */
        String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // The first argument false turns caching off; the directory, the 3600 second keep time and
        // the size 300 are passed anyway.
        mAliyunVodPlayerView.setPlayingCache(false, cacheDir, 60 * 60 /*缓存保存时间*/, 300L /*缓存大小*/);
        // 设置皮肤
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);


        // 自动播放
        mAliyunVodPlayerView.setAutoPlay(true);

        /**
         * 设置播放器监听
         * */
        // prepare 成功
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        // 网络连接监听
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        // 播放完成监听
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        // 监听视频开始,缓冲完成即开始播放的时间
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        // 监听视频清晰度切换成功
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        // 播放停止监听, stop()之后,会回调
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        //监听点击
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new MyPlayViewClickListener());

        //屏幕方向改变监听
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        //url过期监听
        mAliyunVodPlayerView.setOnUrlTimeExpiredListener(new MyOnUrlTimeExpiredListener(this));
        //播放暂停开始监听
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        //跳转完成监听
        mAliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        //跳转开始监听
        mAliyunVodPlayerView.setOnSeekStartListener(new MySeekStartListener(this));

        // 隐藏默认显示的标题
        mAliyunVodPlayerView.setTitleBarCanShow(false);
        // 隐藏分享和下载按钮

        mAliyunVodPlayerView.hideMoreAndDownload();
        //禁用原生Log
        mAliyunVodPlayerView.disableNativeLog();
    }

    /**
     * Treats the gap between the screen height and the bottom of the window's visible frame as the
     * keyboard height and pads scrollToView's bottom by it, so the input row stays above the
     * keyboard. For example, with a screen of 1920 px and a visible bottom at 1100, the padding
     * becomes 820 and isOpen is true; a bottom of 1920 gives 0 and false.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View root, final View scrollToView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getContext().getResources().getDisplayMetrics().heightPixels;
                int keyboardHeight = screenHeight - r.bottom;
                if (keyboardHeight != 0) {
                    isOpen = true;
                    // Padding is only reset when it differs, because setPadding requests a new
                    // layout, and that would fire this listener again.
                    if (scrollToView.getPaddingBottom() != keyboardHeight)
                        scrollToView.setPadding(0, 0, 0, keyboardHeight);
                } else {
                    isOpen = false;
                    if (scrollToView.getPaddingBottom() != 0)
                        scrollToView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }

    /**
     * Wires the title bar, the keyboard handling around the chat area, and the send button, and
     * binds the chat list to the adapter.
     */
    private void initView() {
        titlebar_rightt.setTextColor(CsUtil.getColor(R.color.main_gray));
        titlebar_rightt.setVisibility(View.VISIBLE);
        titlebar_text.setText(title);
        titlebar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        View rootView = getWindow().getDecorView();
        // While the keyboard is open, a touch on the chat area only hides it and returns true to
        // consume the event; otherwise the view's normal handling runs.
        live_relative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isOpen) {
                    InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        // The listener watches the decor view, whose visible frame shrinks when the keyboard
        // opens, and pads live_relative.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(rootView, live_relative));
        live_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // webSocket is assigned on the background thread in initSocket; until then a tap
                // does nothing and the typed text is kept.
                if (webSocket != null) {
                    // JSONObject.quote wraps the text in quotes and escapes it, so input like he
                    // said "hi" becomes "he said \"hi\"" and cannot break the frame. to_client_id
                    // "all" addresses every client in the room.
                    String send = "{\"type\":\"say\",\"to_client_id\":\"all\",\"to_client_name\":\"所有人\",\"content\":" + JSONObject.quote(live_edit.getText().toString()) + "}";
                    webSocket.sendText(send);
                    // The field is cleared right after sendText queues the frame, without waiting
                    // for the server to echo it back.
                    live_edit.setText("");
                    InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
                }
            }
        });
        // These two views are found by id instead of being injected, so this has to run after
        // setContentView.
        live_des = (TextView) findViewById(R.id.live_des);
        listView = (ListView) findViewById(R.id.live_list);
        listView.setAdapter(adapter);


    }

    /**
     * 初始化直播
     */
    private void initLive() {
        // Shows the loading dialog and posts the room id. Both callbacks close the dialog, and a
        // network error shows a toast and leaves live unset.
        showLoading();
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("id", id);
        OkUtil.postAsyn("http://video-school.example/api/home/video/live", nameValuePairs, new OkUtil.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                closeDialog();
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("initVideo  " + response);
                try {
                    JSONObject j = new JSONObject(response);
                    String msg = j.optString("msg");
                    String data = j.optString("data");
                    int code = j.optInt("code");
                    // code 1 means success. data is itself JSON text that may hold an object or an
                    // array, and only an object is stored in live.
                    if (code == 1) {
                        Object opp = new JSONTokener(data).nextValue();
                        if (opp instanceof JSONObject) {
                            live = (JSONObject) opp;
                        } else if (opp instanceof JSONArray) {
                            JSONArray reply_dataResults = (JSONArray) opp;
                        }
                    } else {
                        // On other codes the server's msg is shown if it is not empty.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    // Invalid JSON in the response or in data shows the generic server-error
                    // toast.
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // Checked after the try, so the description and play source are set only when live
                // holds an object from this or an earlier response.
                if (live != null) {
                    live_des.setText(live.optString("live_description"));
                    setPlaySource(live.optString("play_url"), live.optString("live_name"));
                }
            }
        });
    }

    /**
     * The factory is called on a new thread, and connectAsynchronously returns at once while the
     * library connects on its own thread. The timeout is 10000 ms, the frame queue holds 5 frames,
     * and a missing close frame counts as an error.
     */
    private void initSocket() {
        webThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    webSocket = new WebSocketFactory().createSocket(HttpUrl.chat(), 10000)
                            .setFrameQueueSize(5)
                            .setMissingCloseFrameAllowed(false)
                            .addListener(listener)
                            .connectAsynchronously();
                } catch (IOException e) {
                    // If createSocket throws, webSocket stays null, so the send button does
                    // nothing and no chat frames arrive.
                    e.printStackTrace();
                }
            }
        });
        webThread.start();

    }


    @Override
    protected void onDestroy() {
        // Releases the player, socket and threads before super.onDestroy, and nulls each reference
        // so later callbacks see null.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (webSocket != null) {
            webSocket.disconnect();
            // Removing the listener keeps callbacks from the closing connection away from this
            // destroyed activity.
            webSocket.removeListener(listener);
            webSocket.sendClose();
            webSocket = null;
        }
        if (webThread != null) {
            webThread.interrupt();
            webThread = null;
        }
        // Interrupting ends the counter loop whether it is sleeping or idle, so it does not keep
        // running after the screen closes.
        if (timeThread != null) {
            timeThread.interrupt();
        }

        super.onDestroy();
    }

    /**
     * Forwards the quality-change result to the activity, and drops it if the activity has already
     * been collected.
     */
    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<VideoLiveActivity> activityWeakReference;

        public MyChangeQualityListener(VideoLiveActivity activity) {
            activityWeakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            VideoLiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            VideoLiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code, msg);
            }
        }
    }

    /**
     * Forwards the prepared callback, which only logs.
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<VideoLiveActivity> activityWeakReference;

        public MyPrepareListener(VideoLiveActivity activity) {
            activityWeakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onPrepared() {
            VideoLiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whenever any started activity returns, the stream is restarted from the last live
        // record; nothing happens when none was loaded.
        super.onActivityResult(requestCode, resultCode, data);
        // 重新设置播放源
        if (live != null) {
            setPlaySource(live.optString("play_url"), live.optString("live_name"));
        }
    }

    /**
     * Unlike setPlaySource, it uses the path exactly as given, without adding an rtmp prefix.
     */
    private void changePlayLocalSource(String path, String title) {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(path);
        alsb.setTitle(title);
        AliyunLocalSource localSource = alsb.build();
        mAliyunVodPlayerView.setLocalSource(localSource);
    }


    private void onPrepared() {
        CsUtil.e(getString(R.string.log_prepare_success));
    }

    /**
     * Called when playback completes; stops the counter without resetting timeLong.
     */
    private void onCompletion() {

        isStart = false;
        CsUtil.e(getString(R.string.log_play_completion));
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * With the ls preference on and more than 60 seconds counted, reports the time and finishes
     * only once the request returns, whether or not it succeeds. For example, timeLong 45 finishes
     * at once with no report, while 61 sends id, "1" and "61" first. With the preference off, it
     * finishes at once.
     */
    private void close() {
        if (SharedpUtil.getBoolean(KeyBean.ls, false)) {
            if (timeLong > 60) {
                CsUtil.e("timeLong:" + timeLong);
                MainFragment.setTimeLong(id, "1", timeLong + "", new OkUtil.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Both callbacks stop and drop the counter before finishing, so it cannot
                        // keep running after the report.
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
        } else {
            finish();
        }
    }

    /**
     * The first rendered frame turns the counter on; before that, time spent buffering is not
     * counted.
     */
    private void onFirstFrameStart() {
        isStart = true;
        CsUtil.e(getString(R.string.log_first_frame_played));
    }

    List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList;

    /**
     * Keeps a copy of the download list for onReNetConnected and logs the first entry's save path.
     * An empty list is still stored, and the reconnect check then skips it.
     */
    private void onDownloadPrepared(List<AliyunDownloadMediaInfo> infoList) {
        if (infoList.size() > 0) {
            String savePath = infoList.get(0).getSavePath();
            Log.e("ssss", savePath);
        }
        aliyunDownloadMediaInfoList = new ArrayList<>();
        aliyunDownloadMediaInfoList.addAll(infoList);

    }

    private void onChangeQualitySuccess(String finalQuality) {
        CsUtil.e(getString(R.string.log_change_quality_success));
    }

    void onChangeQualityFail(int code, String msg) {
        CsUtil.e(getString(R.string.log_change_quality_fail));
    }

    /**
     * Fetches temporary credentials with a GET built from the current time in milliseconds and
     * fills an AliyunVidSts with them and the given vid. Any exception returns null, including a
     * response without a Credentials object, since optJSONObject then yields null and the next
     * call throws.
     */
    private static AliyunVidSts getStsformdoget(String vidUrl) {
        try {
            String getStsurl = MyVideoStsUtil.getStsUrl(System.currentTimeMillis() + "");

            String responseMsgdoGet = HttpClientUtil.doGet(getStsurl);

            CsUtil.e("doGet = " + responseMsgdoGet);

            JSONObject jsonObj = new JSONObject(responseMsgdoGet);

            JSONObject Credentials = jsonObj.optJSONObject("Credentials");

            String AccessKeyId = Credentials.optString("AccessKeyId");

            String AccessKeySecret = Credentials.optString("AccessKeySecret");

            String SecurityToken = Credentials.optString("SecurityToken");

            AliyunVidSts vidSts = new AliyunVidSts();

            vidSts.setVid(vidUrl);

            vidSts.setAcId(AccessKeyId);

            vidSts.setAkSceret(AccessKeySecret);

            vidSts.setSecurityToken(SecurityToken);

            return vidSts;
        } catch (Exception e) {
            CsUtil.e("e = " + e.getMessage());
        }
        return null;
    }

    /**
     * Shows the stopped message as a toast through the application context.
     */
    private void onStopped() {
        FixedToastUtils.show(getApplicationContext(), R.string.log_play_stopped);
    }

    /**
     * Forwards the stopped callback that the player raises after stop().
     */
    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<VideoLiveActivity> activityWeakReference;

        public MyStoppedListener(VideoLiveActivity activity) {
            activityWeakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onStopped() {
            VideoLiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }

    }


    private void setPlaySource(String path, String strTitle) {
        // The title field is overwritten with the stream name, but the title bar text is not
        // updated here.
        this.title = strTitle;
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        String URL = "";
        if (path.startsWith("rtmp://")) {
            URL = path;
        } else {
            URL = "rtmp://" + path;
        }
        CsUtil.e("setPlaySource: " + URL);
        asb.setSource(URL);
        asb.setTitle(strTitle);
        AliyunLocalSource localSource = asb.build();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setLocalSource(localSource);
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // The layout is re-applied before the player resumes, because the orientation may have
        // changed while the activity was in the background.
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

    /**
     * Landscape hides the app title bar and the chat area and lets the player show its own title
     * bar; portrait restores both. updatePlayerViewMode then resizes the player.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titlebar_ll.setVisibility(View.GONE);
            live_relative.setVisibility(View.GONE);
            mAliyunVodPlayerView.setTitleBarCanShow(true);
        } else {
            titlebar_ll.setVisibility(View.VISIBLE);
            live_relative.setVisibility(View.VISIBLE);
            mAliyunVodPlayerView.setTitleBarCanShow(false);
        }
        updatePlayerViewMode();
    }

    /**
     * Portrait clears full screen and sets the player to a 16:9 box across the screen width;
     * landscape makes it fill the window. The cast requires the player's parent to be a
     * LinearLayout.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // View.VISIBLE is 0, so this clears the immersive flags set in landscape.
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams)
                        mAliyunVodPlayerView.getLayoutParams();
                // Height comes from the width at 16:9; a width of 1080 gives 1080 * 9 / 16 =
                // 607.5, which the int cast cuts to 607.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Immersive full screen is only set on phones not flagged by isStrangePhone; the
                // player still fills the window on all phones.
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams)
                        mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }


    private void onNetUnConnected() {

    }

    /**
     * On a reconnect, counts the stored downloads in Stop status and shows one toast if there are
     * any; a first connect or a missing list shows nothing.
     */
    private void onReNetConnected(boolean isReconnect) {

        // 网络重连时提示手动开启已停止的下载任务
        if (isReconnect && aliyunDownloadMediaInfoList != null && aliyunDownloadMediaInfoList.size() > 0) {
            int number = 0;
            for (AliyunDownloadMediaInfo mediaInfo : aliyunDownloadMediaInfoList) {
                if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                    number++;
                }
            }
            if (number > 0) {
                FixedToastUtils.show(this, "网络恢复, 请手动开启下载任务...");
            }
        }
    }

    /**
     * 获取url的scheme
     */
    private String getUrlScheme(String url) {
        return Uri.parse(url).getScheme();
    }

    /**
     * Forwards the expired video id and quality; the activity's handler does nothing with them.
     */
    private static class MyOnUrlTimeExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
        WeakReference<VideoLiveActivity> weakReference;

        public MyOnUrlTimeExpiredListener(VideoLiveActivity activity) {
            weakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onUrlTimeExpired(String s, String s1) {
            VideoLiveActivity activity = weakReference.get();
            activity.onUrlTimeExpired(s, s1);
        }
    }

    private void onUrlTimeExpired(String videoId, String quality) {
    }

    /**
     * Sets the counter from the state reported by a click on the play button: Started clears
     * isStart and Paused sets it, and any other state leaves it as is.
     */
    private void onPlayStateSwitch(IAliyunVodPlayer.PlayerState newPlayState) {
        if (newPlayState == IAliyunVodPlayer.PlayerState.Started) {
            isStart = false;
        } else if (newPlayState == IAliyunVodPlayer.PlayerState.Paused) {
            isStart = true;
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<VideoLiveActivity> weakReference;

        MyPlayStateBtnClickListener(VideoLiveActivity activity) {
            weakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
            VideoLiveActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

    /**
     * Forwards seek completion, which is only logged.
     */
    private static class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        WeakReference<VideoLiveActivity> weakReference;

        MySeekCompleteListener(VideoLiveActivity activity) {
            weakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            VideoLiveActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    private void onSeekComplete() {
        CsUtil.e(getString(R.string.log_seek_completed));
    }

    /**
     * Forwards the start of a seek, which is only logged.
     */
    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        WeakReference<VideoLiveActivity> weakReference;

        MySeekStartListener(VideoLiveActivity activity) {
            weakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onSeekStart() {
            VideoLiveActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekStart();
            }
        }
    }

    private void onSeekStart() {
        CsUtil.e(getString(R.string.log_seek_start));
    }


    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<VideoLiveActivity> weakReference;

        public MyOrientationChangeListener(VideoLiveActivity activity) {
            weakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            VideoLiveActivity activity = weakReference.get();
        }
    }


    /**
     * Forwards both network events; only reconnects lead to any action, in onReNetConnected.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<VideoLiveActivity> weakReference;

        public MyNetConnectedListener(VideoLiveActivity activity) {
            weakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            VideoLiveActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            VideoLiveActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    /**
     * Forwards the first-frame event that starts the watch counter.
     */
    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<VideoLiveActivity> activityWeakReference;

        public MyFrameInfoListener(VideoLiveActivity activity) {
            activityWeakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            VideoLiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    /**
     * Forwards playback completion that stops the watch counter.
     */
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<VideoLiveActivity> activityWeakReference;

        public MyCompletionListener(VideoLiveActivity activity) {
            activityWeakReference = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void onCompletion() {
            VideoLiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    private class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the layout each time window focus changes, so the full-screen flags follow
        // the current orientation.
        updatePlayerViewMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            // The player gets the key first; when it returns false, the activity returns false as
            // well and the default key handling is skipped.
            if (!mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handles messages on the thread whose Looper it is created on. A message with what 1 logs the
     * text stored under error_key; other messages are ignored, and nothing is done once the
     * activity is gone.
     */
    private static class PlayerHandler extends Handler {
        private static final String DOWNLOAD_ERROR_KEY = "error_key";
        private static final int DOWNLOAD_ERROR = 1;
        private final WeakReference<VideoLiveActivity> mActivty;

        public PlayerHandler(VideoLiveActivity activity) {
            mActivty = new WeakReference<VideoLiveActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoLiveActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                if (msg.what == DOWNLOAD_ERROR) {
                    String errorMsg = msg.getData().getString(DOWNLOAD_ERROR_KEY);
                    Log.d("donwload", errorMsg);
                }
            }
        }
    }

    /**
     * Caches one chat row's views so getView only calls findViewById when it inflates a new row.
     */
    public class MyHolder {
        LinearLayout itemClick;
        ImageView image;
        TextView name;
        TextView des;
        TextView time;
    }

    /**
     * Shows the chat list in the ListView, reusing convertView rows through MyHolder. It reads
     * list directly, so it must be notified on the UI thread after each change.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyHolder holder;
            if (convertView == null) {
                convertView = View.inflate(VideoLiveActivity.this, R.layout.item_live_chat, null);
                holder = new MyHolder();
                holder.itemClick = (LinearLayout) convertView.findViewById(R.id.itemClick);
                holder.name = (TextView) convertView.findViewById(R.id.live_name);
                holder.des = (TextView) convertView.findViewById(R.id.live_des);
                holder.time = (TextView) convertView.findViewById(R.id.live_time);
                holder.image = (ImageView) convertView.findViewById(R.id.live_image);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            if (position == 0) {
                CsUtil.e(list.size() + "");
            }
            // Each element is a received "say" frame; optString returns an empty string for any
            // missing field, so incomplete frames show blank text.
            final JSONObject object = list.get(position);


            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The avatar URL comes from the frame's user_img, with default_avatar passed as the
            // fallback image.
            CsUtil.setGlideAvatar(object.optString("user_img"), R.mipmap.default_avatar, holder.image);
            holder.name.setText(object.optString("from_client_name"));
            holder.des.setText(object.optString("content"));
            holder.time.setText(object.optString("time"));

            return convertView;
        }
    }

    /**
     * Binds the same list and item layout for a RecyclerView, with one view type, 0, for every
     * row.
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {

        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(VideoLiveActivity.this, R.layout.item_live_chat, null);
            return new MyRecycleHolder(viewType, view);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder holder, int position) {
            if (position == 0) {
                CsUtil.e(list.size() + "");
            }
            final JSONObject object = list.get(position);


            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            CsUtil.setGlideAvatar(object.optString("user_img"), R.mipmap.default_avatar, holder.image);
            holder.name.setText(object.optString("from_client_name"));
            holder.des.setText(object.optString("content"));
            holder.time.setText(object.optString("time"));

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Looks up the row's views once when it is created, so binding does no lookups.
     */
    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        LinearLayout itemClick;
        ImageView image;
        TextView name;
        TextView des;
        TextView time;

        public MyRecycleHolder(int viewType, View itemView) {
            super(itemView);
            getholder(viewType, itemView);
        }


        public void getholder(int viewType, View itemView) {
            itemClick = (LinearLayout) itemView.findViewById(R.id.itemClick);
            name = (TextView) itemView.findViewById(R.id.live_name);
            des = (TextView) itemView.findViewById(R.id.live_des);
            time = (TextView) itemView.findViewById(R.id.live_time);
            image = (ImageView) itemView.findViewById(R.id.live_image);
        }
    }

    /**
     * Socket callbacks arrive on the library's threads. Only "say" frames change the screen, and
     * they do so through runOnUiThread, because list and the views may only be touched on the main
     * thread.
     */
    class WsListener extends WebSocketAdapter {
        @Override
        public void onTextMessage(WebSocket webSocket, final String text) {
            try {
                super.onTextMessage(webSocket, text);
                CsUtil.e(" onTextMessage: " + text);
                // Text that is not a JSON object throws, and the catch below logs it and drops the
                // frame.
                final JSONObject object = new JSONObject(text);
                String type = object.optString("type");
                if (!TextUtils.isEmpty(type)) {
                    if ("say".equals(type)) {
                        runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              // Every chat frame also carries user_count, so the
                                              // online count in the title bar changes with each
                                              // message, such as "12" followed by the live_online
                                              // string.
                                              titlebar_rightt.setText(object.optString("user_count") + CsUtil.getString(R.string.live_online));
                                              // Add, notify, then scroll, in that order, so the
                                              // count already includes the new row: a list of 4
                                              // grows to 5 and scrolls to position 4.
                                              CsUtil.e(list.add(object) + " size: " + list.size());
                                              adapter.notifyDataSetChanged();
                                              listView.smoothScrollToPosition(adapter.getCount() - 1);
                                          }
                                      }
                        );

                    }
                }
            } catch (Exception e) {
                CsUtil.e(e.getMessage());
            }
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            // Sends a login frame with the stored user id (default "0") and name, falling back to
            // "用户" plus the id when no name is stored. The name is quoted with a leading space,
            // and room_id is the activity's id. user_id is written without quotes, so the frame is
            // valid JSON only for a numeric id, such as 42 giving "user_id":42.
            if (!isLogin) {
                String id = SharedpUtil.getString(KeyBean.id, "0");
                String s = SharedpUtil.getString(KeyBean.name, "");
                String username = TextUtils.isEmpty(s) ? "用户" + id : s;
                String json = "{\"type\":\"login\",\"user_id\":" + id + ",\"client_name\":" + JSONObject.quote(" " + username) + ",\"room_id\":\"" + VideoLiveActivity.this.id + "\"}";
                // webSocket here is the activity field, not the websocket parameter of this
                // callback.
                webSocket.sendText(json);
            }
            CsUtil.e("连接成功");
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            // A failed connect is only logged and no reconnect is attempted.
            super.onConnectError(websocket, exception);
            CsUtil.e("连接错误：" + exception.getMessage());
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            // A disconnect is only logged; the webSocket field keeps the old socket.
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            CsUtil.e("断开连接");

        }
    }
}

/*
 * Plays one course's videos with the player view using temporary STS credentials, lists the
 * course's videos in groups, and lets the user download videos and handouts or open an exam.
 * onCreate copies the assets the download manager needs, builds the player and the list, then
 * requests credentials; their reply triggers the list request, which picks the video to play and
 * starts a two-minute timer that reports the seconds watched. The credentials live in static
 * fields that every source built here reads, and so does the download refresh callback. The
 * playback position is saved in SharedpUtil under each vid, and the last vid under the course
 * title, so the list request can resume that video and onPrepared can seek into it. Player and
 * download events reach the activity through small listener classes, most of which hold it by weak
 * reference.
 */
package com.eldero.teacher.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayerview.utils.Commen;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.download.AddDownloadView;
import com.aliyun.vodplayerview.view.download.AlivcDialog;
import com.aliyun.vodplayerview.view.download.AlivcDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadChoiceDialog;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.aliyun.vodplayerview.view.download.DownloadView;
import com.aliyun.vodplayerview.view.more.AliyunShowMoreValue;
import com.aliyun.vodplayerview.view.more.ShowMoreView;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.view.tipsview.ErrorInfo;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.beans.VideosBean;
import com.eldero.teacher.fragments.MainFragment;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.FileUtils;
import com.eldero.teacher.utils.MyVideoStsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.example.percentlayout.MyCircleView;
import com.example.percentlayout.PercentRelativeLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.utils.KLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoStsActivity extends BaseActivity {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Static, so the static MyRefreshStsCallback can read them; they stay null until initSts
     * succeeds, and onUrlTimeExpired overwrites them when its own fetch works.
     */
    static String accessKeyId;
    static String accessKeySecret;
    static String securityToken;
    /**
     * Screen mode last recorded by hideDownloadDialog or hideShowMoreDialog; hideDownloadDialog
     * compares each new mode with it to decide whether to dismiss its dialog.
     */
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    @ViewInject(R.id.main_statuTop)
    View main_statuTop;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private Gson gson = new Gson();
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    /**
     * currentVideoPosition is the flat index, across all groups, of the video being played and
     * drives onNext; currentVidItemPosition is the flat index of the last tapped row, used with
     * oldTime to ignore repeat taps. With groups of 3 and 4 videos, the second video of the second
     * group has flat index 3 + 1 = 4.
     */
    private int currentVideoPosition, currentVidItemPosition;
    /**
     * Set to UnConnectInternet by onNetUnConnected and back to Normal by onReNetConnected; onNext
     * does not advance while it is UnConnectInternet.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;
    @ViewInject(R.id.video_test)
    TextView video_test;
    private TextView video_name;
    private TextView video_des;
    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;
    @ViewInject(R.id.titlebar_ll)
    LinearLayout titlebar_ll;
    private String id;
    /**
     * Extras from the starting intent: id is posted to the list request, and free decides in
     * onActivityResult whether the list is reloaded. buy is replaced by the server's value in
     * initVideo, and setPlaySource plays only when it equals "1".
     */
    private String free;
    private String buy = "1";
    /**
     * Groups of videos from the server; VideoAdapter holds this same list object, so initVideo
     * refills it in place with clear and addAll and then only needs a notify.
     */
    List<VideosBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * When true, setPlaySource plays the string in url as a local source instead of requesting by
     * vid, and the more-options download entry is refused; tapping a row sets it back to false.
     */
    private boolean isLocal = false;
    /**
     * Switches every row between download controls and the handout and exam controls; toggled by
     * the download button wired in initView.
     */
    private boolean isDownload = false;
    private TextView video_download;
    @ViewInject(R.id.video_download_layout)
    RelativeLayout video_download_layout;
    @ViewInject(R.id.video_download_img)
    ImageView video_download_img;
    /**
     * Vid of the video being played; it is the SharedpUtil key of its saved position and the value
     * stored under the course title.
     */
    String currentVid;
    private int videTime = 0;
    /**
     * upId is the video id that MainFragment.setTimeLong reports watched seconds for; url is the
     * source used on the local playback path of setPlaySource.
     */
    String upId;
    String url;
    private int ingPosition = 0, oldPosition = 0;
    private String des;
    /**
     * Count of videos summed group by group in initVideo; changePlaySource ignores indexes at or
     * past it, and onNext wraps to 0 when it is reached.
     */
    private int listLength;
    /**
     * Time in milliseconds of the last row tap; the row, handout, exam and download click handlers
     * ignore a tap on that same row within 2000 ms of it.
     */
    private long oldTime;
    private AlivcShowMoreDialog showMoreDialog;
    private String title;
    /**
     * Runs on the thread that created the activity, so the timer thread posts here instead of
     * touching views. Message 121 reports the seconds watched (timeLong) for upId and then saves
     * the playback position. Reports are skipped while no video is chosen (upId empty).
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 121 && !TextUtils.isEmpty(upId)) {
                MainFragment.setTimeLong(upId, "0", timeLong + "", new OkUtil.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // The position is saved only after a successful report, and a position of
                        // 0 is not saved, so an unstarted video does not overwrite the earlier
                        // resume point. timeLong is not reset here, so each two-minute report
                        // carries the running total since the current video's first frame.
                        int position = mAliyunVodPlayerView.getCurrentPosition();
                        if (position > 0) {
                            SharedpUtil.putString(title, currentVid);
                            SharedpUtil.putInt(currentVid, position);
                        }
                    }
                });
            }
            super.handleMessage(msg);
        }
    };
    /**
     * currentFile and currentPager hold the handout file and exam paper id of the video being
     * played, set together with currentVid wherever a video is chosen.
     */
    String currentLengTh,currentFile;
    int currentPager;
    String currentTitle;
    /**
     * setPlaySource skips the vid source while this is true; both callbacks of initSts clear it.
     */
    private boolean inRequest;
    String currentIsSee;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate and setContentView so the window and the
        // inflated views use that theme.
        if (!isStrangePhone()) {
            setTheme(R.style.NoActionTheme);
        }
        // The download manager and downloadDataProvider are created only in this copy's success
        // callback, so they stay null until it reports success.
        copyAssets();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alivc_player_layout_skin2);
        // Fills the @ViewInject fields by id from the content view, so it must follow
        // setContentView; before it those fields are null.
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        id = getIntent().getStringExtra("id");
        free = getIntent().getStringExtra("free");
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");
        if (SharedpUtil.getBoolean(KeyBean.ls, false)) {
            timeThread.start();
        }
        // The player must exist before the views and list are built, and initSts comes last
        // because its reply calls initVideo, which uses adapter.
        initAliyunPlayerView();

        initView();
        initVideoListView();
        initSts();
    }

    private Handler handlers;
    /**
     * Latest known download info per vid. It is seeded from stored downloads and updated by the
     * download listener, and the row binder reads it to pick each row's download icon, ring and
     * text.
     */
    Map<String, AliyunDownloadMediaInfo> infos = new HashMap<>();

    /**
     * Copies the assets folder "encrypt" to the "aliyun" folder on external storage; the success
     * callback then builds the download configuration around the copied file. On failure nothing
     * is set up, so the manager and provider stay null.
     */
    private void copyAssets() {
        commenUtils = Commen.getInstance(getApplicationContext()).copyAssetsToSD("encrypt", "aliyun");
        commenUtils.setFileOperateCallback(new Commen.FileOperateCallback() {
            @Override
            public void onSuccess() {
                config = new AliyunDownloadConfig();

                // This path has to name the file the copy just wrote into the "aliyun" folder,
                // since the download config reads the secret image from there.
                config.setSecretImagePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "aliyun" + "/encryptedApp.dat");
                File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "test_save/");
                // mkdir creates only the last folder, which is enough here because its parent is
                // the storage root.
                if (!path.exists()) {
                    path.mkdir();
                }
                config.setDownloadDir(path.getAbsolutePath());

                //设置同时下载个数
                config.setMaxNums(1);

                // Manager and provider come from getInstance and getSingleton with the application
                // context, so the same instances serve every caller instead of one per activity.
                downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
                downloadManager.setDownloadConfig(config);

                downloadDataProvider = DownloadDataProvider.getSingleton(getApplicationContext());
                //获取sts.
                downloadManager.setRefreshStsCallback(new MyRefreshStsCallback());
                // The listener holds the activity only weakly, so a download still reporting after
                // this screen is collected does not keep it alive; the callbacks then see null and
                // skip their work.
                downloadManager.setDownloadInfoListener(new MyDownloadInfoListener(VideoStsActivity.this));
                // Seeds infos with the downloads stored in earlier sessions, so rows show their
                // finished or partial state before any new event arrives.
                infos.putAll(downloadDataProvider.getAllDownloadMediaInfo());
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }


    /**
     * 初始化播放器
     */
    private void initAliyunPlayerView() {
        // 获得AliyunVodPlayerView
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        // Keeps the display on while this view is shown, so long lessons are not cut off by the
        // screen timeout.
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // 播放时候的缓存路径
        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mAliyunVodPlayerView.setPlayingCache(false, cachePath, 60 * 60, 300);

        // 主题 皮肤
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        // 自动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        // 设置监听
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        // 网络连接监听
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        // 播放完成监听
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        // 首帧显示监听
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        // 切换清晰度监听
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        // 播放停止监听
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        // 设置view点击监听
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new MyPlayViewClickListener());
        // 屏幕变化监听
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        // 播放时间过期监听
        mAliyunVodPlayerView.setOnUrlTimeExpiredListener(new MyOnUrlTimeExpiredListener(this));
        // 显示更多的点击监听
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        // 播放暂停开始监听
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        // 跳转完成监听
        mAliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        // 跳转开始监听
        mAliyunVodPlayerView.setOnSeekStartListener(new MySeekStartListener(this));

        //设置显示或者隐藏标题栏
        mAliyunVodPlayerView.setTitleBarCanShow(false);
        //关闭本地日志
        mAliyunVodPlayerView.disableNativeLog();
    }


    /**
     * Fetches credentials synchronously and returns them as a ready source for id instead of
     * storing them; onUrlTimeExpired uses it. Any failure is caught and yields null, including an
     * empty reply or one without "Credentials", where optJSONObject gives null and the next line
     * throws.
     */
    private static AliyunVidSts getStsformdoget(String id) {
        try {
            String url = MyVideoStsUtil.getStsUrl(System.currentTimeMillis() + "");
            String result = HttpClientUtil.doGet(url);
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            CsUtil.e("doGet = success");
            JSONObject ret = new JSONObject(result);
            JSONObject credentials = ret.optJSONObject("Credentials");
            String ak = credentials.optString("AccessKeyId");
            String sk = credentials.optString("AccessKeySecret");
            String token = credentials.optString("SecurityToken");

            AliyunVidSts aliyunVidSts = new AliyunVidSts();
            aliyunVidSts.setVid(id);
            aliyunVidSts.setAcId(ak);
            aliyunVidSts.setAkSceret(sk);
            aliyunVidSts.setSecurityToken(token);
            // Quality is not forced, so the player may choose it.
            aliyunVidSts.setForceQuality(false);
            return aliyunVidSts;
        } catch (Exception e) {
            CsUtil.e("e = " + e.getMessage());
        }
        return null;
    }

    /**
     * Creates the timer once; initSts and both branches of initVideo call this, and the null check
     * keeps those later calls from adding timers. The first tick fires at once and then every
     * 120000 ms, two minutes.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer's own thread, so it only posts message 121 and
                    // lets refreshHandler touch the player on the activity's thread.
                    Message message = new Message();
                    message.what = 121;
                    refreshHandler.sendMessage(message);
                    KLog.e("执行了～～～～～～～～～～～～～～～");
                }
            };
            timer.schedule(timerTask, 0, 120000);
        }
    }

    private Timer timer;
    private TimerTask timerTask;

    /**
     * The credentials must be stored in the static fields before initVideo runs. getVideoSts and
     * MyRefreshStsCallback read only those fields when building a source. A null body is parsed as
     * an empty string, which throws JSONException, as does a reply without "Credentials", so the
     * list is then not requested and the timer is not started.
     */
    private void initSts() {
        String stsUrl = MyVideoStsUtil.getStsUrl(System.currentTimeMillis() + "");
        OkUtil.getAsyn(stsUrl, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the static credentials stay as they were and neither the list nor the
                // timer is started, so the list stays empty.
                CsUtil.e("requestVidSts: " + e.getMessage());
                inRequest=false;
            }

            @Override
            public void onResponse(String response) {
                inRequest=false;
                CsUtil.e("initSts: success");
                String result = response == null ? "" : response;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject credentials = json.getJSONObject("Credentials");
                    accessKeyId = credentials.optString("AccessKeyId");
                    accessKeySecret = credentials.optString("AccessKeySecret");
                    securityToken = credentials.optString("SecurityToken");
                    // initVideo comes first; its own startTimer call and this one share the
                    // single-timer guard. The tick at delay 0 can arrive before the list reply
                    // sets upId, and refreshHandler skips it then.
                    initVideo();
                    startTimer();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求视频列表信息
     *
     */
    private void initVideo() {
        Map<String, String> params = new HashMap<>();
        // The course id from the intent is the only parameter; the reply replaces buy and the
        // whole list.
        params.put("id", id);
        OkUtil.postAsyn("http://video.example/api/home/video_v2/videos", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure list keeps its earlier contents and the notify just redraws them.
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response) {
                VideosBean videosBean = gson.fromJson(response, VideosBean.class);
                VideosBean.DataBean data = videosBean.getData();
                buy = data.getBuy();
                list.clear();
                list.addAll(data.getList());
                // listLength is rebuilt from 0 while walking the groups, each group adding its
                // size before its rows are checked.
                listLength = 0;
                if (list.size() > 0) {
                    //恢复上次播放的视频
                    for (VideosBean.DataBean.ListBean listBean : list) {//遍历组
                        List<VideosBean.DataBean.ListBean.VideoListBean> video_list = listBean.getVideo_list();
                        listLength = listLength + video_list.size();
                        int position = 0;
                        for (VideosBean.DataBean.ListBean.VideoListBean videoListBean : video_list) {//遍历子
                            String currentVid = videoListBean.getVid();
                            // The vid saved under the course title by close, refreshHandler or
                            // changePlaySource marks the video to resume.
                            String isYes = SharedpUtil.getString(title, "");
                            if (!TextUtils.isEmpty(isYes) && isYes.equals(currentVid)) {//当播放对象不为空且等于当前Vid时
                                // listLength already includes this group here, so subtracting its
                                // size gives the group's start. With groups of 3 and 4 and a match
                                // at position 2 of the second group: 7 + 2 - 4 = 5.
                                currentVideoPosition=listLength+position-video_list.size();
                                // The loop's local currentVid shadows the field, so the field is
                                // set through VideoStsActivity.this.
                                VideoStsActivity.this.currentVid = videoListBean.getVid();
                                currentIsSee = videoListBean.getIs_see();
                                videTime = videoListBean.getLength();
                                currentTitle = videoListBean.getName();
                                currentFile = videoListBean.getLive_file();
                                currentPager = videoListBean.getPaper_id();
                                upId = videoListBean.getId();
                                setPlaySource();
                                adapter.notifyDataSetChanged();
                                startTimer();
                                // Returning ends both loops, so the first match wins and the
                                // default choice below is skipped.
                                return;
                            }
                            position++;//子index
                        }
                    }
                    //进行正常初始化
                    List<VideosBean.DataBean.ListBean.VideoListBean> video_list = list.get(0).getVideo_list();
                    if (video_list.size() > 0) {
                        currentVid = video_list.get(0).getVid();
                        currentIsSee = video_list.get(0).getIs_see();
                        videTime = video_list.get(0).getLength();
                        currentTitle = video_list.get(0).getName();
                        currentFile = video_list.get(0).getLive_file();
                        currentPager = video_list.get(0).getPaper_id();
                        upId = video_list.get(0).getId();
                        setPlaySource();
                        adapter.notifyDataSetChanged();
                        startTimer();
                    }
                }
            }
        });
    }

    private DownloadView dialogDownloadView;

    private void initView() {
        titlebar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through close(), like the back key, so position and watched
                // time are saved before leaving.
                close();
            }
        });
        video_name = (TextView) this.findViewById(R.id.video_name);
        video_des = (TextView) this.findViewById(R.id.video_des);
        if (!TextUtils.isEmpty(des)) {
            video_des.setText(des);
            video_des.setVisibility(View.VISIBLE);
        } else {
            video_des.setVisibility(View.GONE);
        }

        video_download = (TextView) this.findViewById(R.id.video_download);
        video_download_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows how to leave the current mode: entering download mode shows the
                // back text and close icon, leaving restores the download label and icon.
                if (isDownload) {
                    video_download.setText(CsUtil.getString(R.string.video_download));
                    video_download_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.video_download_img)));
                    video_download.setTextColor(CsUtil.getColor(R.color.main_gray));
                } else {
                    video_download.setText(CsUtil.getString(R.string.back));
                    video_download_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.video_download_close_img)));
                    video_download.setTextColor(CsUtil.getColor(R.color.main_gray));
                }
                isDownload = !isDownload;
                // Rebinds every row so each one switches between download controls and handout and
                // exam controls.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initVideoListView() {
        recyclerView = (RecyclerView) this.findViewById(R.id.video_list);
        // One column, so the grid behaves as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter keeps a reference to list itself, which initVideo refills.
        adapter = new VideoAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code: when free is empty the list and buy flag are
        // fetched again, which also re-selects and starts a video.
        if (TextUtils.isEmpty(free)) {
            initVideo();
        }
    }

    private void callDownloadPrepare(String vid, String title) {
        // The prepared qualities come back in MyDownloadInfoListener.onPrepared, which sorts them
        // and calls onDownloadPrepared to open the choice dialog.
        AliyunVidSts aliyunVidSts = getVideoSts(vid, title);
        downloadManager.prepareDownloadMedia(aliyunVidSts);
    }

    private AliyunVidSts getVideoSts(String vid, String title) {
        // Built only from the static credentials, so before initSts succeeds the source carries
        // null keys; no request is made here.
        AliyunVidSts aliyunVidSts = new AliyunVidSts();
        aliyunVidSts.setVid(vid);
        aliyunVidSts.setAcId(accessKeyId);
        aliyunVidSts.setAkSceret(accessKeySecret);
        aliyunVidSts.setSecurityToken(securityToken);
        aliyunVidSts.setTitle(title);
        return aliyunVidSts;
    }


    private void downloadViewSetting(final DownloadView downloadView) {
        // Fills the view with every stored download and routes its start, stop and delete actions
        // to the manager and the provider.
        downloadView.addAllDownloadMediaInfo(downloadDataProvider.getAllDownloadMediaInfo());
        downloadView.setOnDownloadViewListener(new DownloadView.OnDownloadViewListener() {
            @Override
            public void onStop(AliyunDownloadMediaInfo downloadMediaInfo) {
                downloadManager.stopDownloadMedia(downloadMediaInfo);
            }

            @Override
            public void onStart(AliyunDownloadMediaInfo downloadMediaInfo) {
                downloadManager.startDownloadMedia(downloadMediaInfo);
            }

            @Override
            public void onDeleteDownloadInfo(final ArrayList<AlivcDownloadMediaInfo> downloadMediaInfos) {
                final AlivcDialog alivcDialog = new AlivcDialog(VideoStsActivity.this);
                alivcDialog.setDialogIcon(R.drawable.icon_delete_tips);
                alivcDialog.setMessage(getResources().getString(R.string.alivc_delete_confirm));
                alivcDialog.setOnConfirmclickListener(getResources().getString(R.string.alivc_dialog_sure), new AlivcDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        alivcDialog.dismiss();
                        // Deletion clears both this view and the dialog's view, then removes the
                        // entries from the provider; an empty selection only shows a toast.
                        if (downloadMediaInfos != null && downloadMediaInfos.size() > 0) {
                            downloadView.deleteDownloadInfo();
                            if (dialogDownloadView != null) {
                                dialogDownloadView.deleteDownloadInfo();
                            }
                            downloadDataProvider.deleteAllDownloadInfo(downloadMediaInfos);
                        } else {
                            FixedToastUtils.show(VideoStsActivity.this, "没有删除的视频选项...");
                        }
                    }
                });
                alivcDialog.setOnCancelOnclickListener(getResources().getString(R.string.alivc_dialog_cancle), new AlivcDialog.onCancelOnclickListener() {
                    @Override
                    public void onCancel() {
                        alivcDialog.dismiss();
                    }
                });
                alivcDialog.show();
            }
        });
        downloadView.setOnDownloadedItemClickListener(new DownloadView.OnDownloadItemClickListener() {
            @Override
            public void onDownloadedItemClick(int position) {
                CsUtil.e("downloadView:onDownloadedItemClick");
            }

            @Override
            public void onDownloadingItemClick(ArrayList<AlivcDownloadMediaInfo> downloadMediaInfos, int position) {
                //出错或等待的任务重新开始
                AliyunDownloadMediaInfo downloadMediaInfo = downloadMediaInfos.get(position).getAliyunDownloadMediaInfo();
                AliyunDownloadMediaInfo.Status status = downloadMediaInfo.getStatus();
                // A tap restarts only failed or waiting tasks; tasks in other states are left as
                // they are.
                if (status == AliyunDownloadMediaInfo.Status.Error || status == AliyunDownloadMediaInfo.Status.Wait) {
                    downloadManager.startDownloadMedia(downloadMediaInfo);
                }
            }
        });
    }

    private void onPrepared() {
        // Saved position in milliseconds, 0 when none is stored or after onCompletion reset it.
        int progress = SharedpUtil.getInt(currentVid, 0);
        mAliyunVodPlayerView.getDuration();
        if (progress != 0) {
            //超过15秒时回退10秒续播
            if (progress > 15000) {
                progress = progress - 10000;
            }
            mAliyunVodPlayerView.seekTo(progress);
        }

        video_test.setText(getString(R.string.log_prepare_success));
        CsUtil.e(getString(R.string.log_prepare_success));
    }

    private void onCompletion() {
        // Position reset to 0 so this video starts from the beginning next time.
        SharedpUtil.putInt(currentVid, 0);
        video_test.setText(getString(R.string.log_play_completion));
        CsUtil.e(getString(R.string.log_play_completion));
        // Clearing isStart stops timeThread's count while the report is in flight.
        isPause = false;
        isStart = false;
        // Either reply resets timeLong and only then calls onNext, so the next video's seconds are
        // not added to this report.
        MainFragment.setTimeLong(upId, "0", timeLong + "", new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                timeLong = 0;
                onNext();
            }

            @Override
            public void onResponse(String response) {
                CsUtil.e("SetTimeLong: " + response);
                timeLong = 0;
                onNext();
            }
        });
    }

    boolean isPause = false;
    volatile boolean isStart = false;
    /**
     * isStart and timeLong are shared with timeThread, which counts on its own thread; volatile
     * makes writes on one thread visible on the other.
     */
    volatile int timeLong = 0;
    /**
     * Adds one to timeLong for each second while isStart is true. It is started in onCreate only
     * when the KeyBean.ls flag is set, the same flag setPlaySource requires before playing. An
     * interrupt (close() or onDestroy) ends it.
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
    Thread pauseThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (true) {
                if (isPause) {
                    try {
                        Thread.sleep(10 * 60 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isPause) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isPause = false;
                                if (mAliyunVodPlayerView != null) {
                                    mAliyunVodPlayerView.pause();
                                    showPause(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeDialog();
                                            mAliyunVodPlayerView.start();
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

    private void onPlayStateSwitch(IAliyunVodPlayer.PlayerState playerState) {
        // The state is treated as the one at the moment of the click: Started stops the count of
        // seconds, Paused starts it again.
        if (playerState == IAliyunVodPlayer.PlayerState.Started) {
            CsUtil.e("暂停");
            video_test.setText("暂停");
            isPause = false;
            isStart = false;
        } else if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
            video_test.setText("播放");
            CsUtil.e("播放");
            isStart = true;
            isPause = true;
        }
    }

    private void onFirstFrameStart() {
        video_test.setText(getString(R.string.log_first_frame_played));
        CsUtil.e(getString(R.string.log_first_frame_played));
        isPause = true;
        isStart = true;
        // Each newly started video counts its seconds from zero.
        timeLong = 0;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // Login flag; time is reported only for logged-in users.
        boolean isStudy = SharedpUtil.getBoolean(KeyBean.ls, false);
        int currentPosition = mAliyunVodPlayerView.getCurrentPosition();
        // Saved only when playback has moved past 0, so leaving before the first frame keeps the
        // old resume point.
        if (currentPosition > 0) {
            SharedpUtil.putString(title, currentVid);
            SharedpUtil.putInt(currentVid, currentPosition);
        }
        CsUtil.e("timeLong:" + timeLong);
        // Sessions of 60 seconds or less finish at once without a report: 45 s closes immediately,
        // 90 s waits for the report.
        if (isStudy && timeLong > 60) {
            MainFragment.setTimeLong(upId, "0", timeLong + "", new OkUtil.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    CsUtil.e("SetTimeLong: " + e.getMessage());
                    // The counter is stopped before finishing, and the field is set to null so
                    // onDestroy skips a second interrupt.
                    if (timeThread != null && timeThread.isAlive()) {
                        timeThread.interrupt();
                        timeThread = null;
                    }
                    // Finishing happens in both callbacks, so a failed report still closes the
                    // screen.
                    VideoStsActivity.this.finish();
                }

                @Override
                public void onResponse(String response) {
                    CsUtil.e("SetTimeLong: " + response);
                    if (timeThread != null && timeThread.isAlive()) {
                        timeThread.interrupt();
                        timeThread = null;
                    }
                    VideoStsActivity.this.finish();
                }
            });
        } else {
            VideoStsActivity.this.finish();
        }
    }

    private void onNext() {
        // Offline: show the error tip unless playing locally, and stay on the current video.
        if (currentError == ErrorInfo.UnConnectInternet) {
            if (!isLocal) {
                mAliyunVodPlayerView.showErrorTipView(4014, -1, "当前网络不可用");
            }
            return;
        }
        // Wraps to the first video: with listLength 7, position 6 becomes 7 and then 0.
        currentVideoPosition++;
        if (currentVideoPosition >= listLength) {
            currentVideoPosition = 0;
        }
        // An empty list leaves the source unchanged.
        if (listLength > 0) {
            changePlaySource(currentVideoPosition);
        }
    }

    private void showAddDownloadView(AliyunScreenMode mode) {
        // Builds the quality choice dialog from aliyunDownloadMediaInfoList, filled by
        // onDownloadPrepared.
        downloadDialog = new DownloadChoiceDialog(this, mode);
        final AddDownloadView addDownloadView = new AddDownloadView(VideoStsActivity.this, mode);
        addDownloadView.onPrepared(aliyunDownloadMediaInfoList);
        addDownloadView.setOnViewClickListener(viewClickListener);

        // Inflated separately so that, in full-screen mode, the dialog can later swap its content
        // to this list of downloads.
        final View inflate = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.alivc_dialog_download_video, null, false);
        dialogDownloadView = (DownloadView) inflate.findViewById(R.id.download_view);


        downloadDialog.setContentView(addDownloadView);
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // The dialog is shown only while the activity is not finishing, since a dialog on a
        // finishing activity has no usable window.
        if (!isFinishing()) {
            downloadDialog.show();
            downloadDialog.setCanceledOnTouchOutside(true);
            // Only the full-screen dialog offers the switch to the downloaded list;
            // downloadViewSetting wires that view first.
            if (mode == AliyunScreenMode.Full) {
                addDownloadView.setOnShowVideoListLisener(new AddDownloadView.OnShowNativeVideoBtnClickListener() {
                    @Override
                    public void onShowVideo() {
                        //查看已经下载的视频列表
                        downloadViewSetting(dialogDownloadView);
                        downloadDialog.setContentView(inflate);
                    }
                });
            }
        }

    }


    private Dialog downloadDialog = null;
    List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList;
    private AliyunDownloadConfig config;
    private AliyunDownloadManager downloadManager;
    private DownloadDataProvider downloadDataProvider;

    private Commen commenUtils;
    private AddDownloadView.OnViewClickListener viewClickListener = new AddDownloadView.OnViewClickListener() {
        @Override
        public void onCancel() {
            // Cancel only closes the dialog; nothing is queued.
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
        }

        @Override
        public void onDownload(AliyunDownloadMediaInfo downloadMediaInfo) {
            // The dialog closes before the chosen quality is handed to addNewInfo.
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            //添加队列信息，回调到MyDownloadInfoListener中
            addNewInfo(downloadMediaInfo);
        }
    };
    private boolean isIng = false;

    private void addNewInfo(AliyunDownloadMediaInfo downloadMediaInfo) {
        CsUtil.e("addNewInfo");
        // Must run before infos.put below: addDownloadMediaInfo skips vids already in infos, so
        // reversing the order would keep the task out of the provider.
        addDownloadMediaInfo(downloadMediaInfo);
        if (downloadMediaInfo != null && downloadMediaInfo.getVid() != null) {
            infos.put(downloadMediaInfo.getVid(), downloadMediaInfo);
            adapter.notifyDataSetChanged();
        }
        // Without a manager, because the asset copy has not succeeded, the task is recorded but
        // not started.
        if (downloadManager != null && downloadMediaInfo != null) {
            downloadManager.addDownloadMedia(downloadMediaInfo);
            downloadManager.startDownloadMedia(downloadMediaInfo);
        }

    }

    /**
     * 添加下載資源
     *
     * @param aliyunDownloadMediaInfo
     */
    public void addDownloadMediaInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // Ignores null, empty vids and vids already tracked in infos, so picking a second quality
        // for the same video adds nothing to the provider.
        if (aliyunDownloadMediaInfo == null || TextUtils.isEmpty(aliyunDownloadMediaInfo.getVid())) {
            return;
        }

        if (infos.containsKey(aliyunDownloadMediaInfo.getVid())) {
            CsUtil.e("addDownloadMediaInfo:containsKey:" + aliyunDownloadMediaInfo.getVid());
            return;
        }
        // Finished downloads are not stored again here; any other status is saved to the provider.
        if (aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
            //若完成
            CsUtil.e("addDownloadMediaInfo:Complete");
        } else {
            CsUtil.e("addDownloadMediaInfo:downloadMedia");
            downloadDataProvider.addDownloadMediaInfo(aliyunDownloadMediaInfo);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 更新下载进度
     * 当下载队列中的某一个视频的信息改变时，通知更新这一条视频的数据
     *
     * @param aliyunDownloadMediaInfo
     */
    public void updateInfoOnProgress(final AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        oldInfo = aliyunDownloadMediaInfo;
        CsUtil.e("updateInfo:" + aliyunDownloadMediaInfo.getStatus());
        if (null == aliyunDownloadMediaInfo || null == aliyunDownloadMediaInfo.getVid()) {
            return;
        }
        // Unlike updateInfo, progress updates only the in-memory map, not the provider. The map
        // and adapter are changed on the main thread, where binding reads them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infos.put(aliyunDownloadMediaInfo.getVid(), aliyunDownloadMediaInfo);
                // Skipped while the list is scrolling; the next progress event or rebind shows the
                // change.
                if (adapter != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private AliyunDownloadMediaInfo oldInfo;

    public void updateInfo( final AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // Called for start, stop and completion events; records the info both in memory and in the
        // provider.
        CsUtil.e("updateInfo:" + aliyunDownloadMediaInfo.getStatus());
        if (null == aliyunDownloadMediaInfo || null == aliyunDownloadMediaInfo.getVid()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infos.put(aliyunDownloadMediaInfo.getVid(), aliyunDownloadMediaInfo);
                downloadDataProvider.updateDownloadMediaInfo(aliyunDownloadMediaInfo);
                // Refreshing is skipped while the list is moving, and the next update or rebind
                // shows the change.
                if (adapter != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void onDownloadPrepared(List<AliyunDownloadMediaInfo> downloadMediaInfoList) {

        // Logs the save path of the first quality when any exists.
        if (downloadMediaInfoList.size() > 0) {
            CsUtil.e(downloadMediaInfoList.get(0).getSavePath());
        }
        // A fresh copy, already sorted by size, that the choice dialog and the network handlers
        // read.
        aliyunDownloadMediaInfoList = new ArrayList<AliyunDownloadMediaInfo>();
        aliyunDownloadMediaInfoList.addAll(downloadMediaInfoList);
        // This path opens the dialog in small-screen form; the full-screen form comes from
        // showMore.
        showAddDownloadView(AliyunScreenMode.Small);

    }


    private void onChangeQualitySuccess(String finalQuality) {
        CsUtil.e(getString(R.string.log_change_quality_success));
    }

    void onChangeQualityFail(int code, String msg) {
        CsUtil.e(getString(R.string.log_change_quality_fail));
    }


    private void changePlaySource(int id) {
        // id is a flat index; the loop subtracts each group's size until it falls inside one. With
        // groups of 3 and 4, id 5 skips the first group (allPosition 3) and picks index 2 of the
        // second.
        currentVideoPosition = id;
        // An index at or past listLength changes only currentVideoPosition.
        if (id < listLength) {
            int allPosition = 0;
            for (VideosBean.DataBean.ListBean listBean : list) {//遍历组
                List<VideosBean.DataBean.ListBean.VideoListBean> video_list = listBean.getVideo_list();
                if (id < allPosition + video_list.size()) {
                    upId = video_list.get(id - allPosition).getId();
                    currentVid = video_list.get(id - allPosition).getVid();
                    currentIsSee = video_list.get(id - allPosition).getIs_see();
                    videTime = video_list.get(id - allPosition).getLength();
                    currentTitle = video_list.get(id - allPosition).getName();
                    currentFile = video_list.get(id - allPosition).getLive_file();
                    currentPager = video_list.get(id - allPosition).getPaper_id();
                    setVisiableText();
                    adapter.notifyDataSetChanged();

                    //再次记录正在播放的直播
                    SharedpUtil.putString(title, currentVid);

                    // The source is set directly here, without the login and purchase checks that
                    // setPlaySource makes.
                    AliyunVidSts aliyunVidSts = getVideoSts(currentVid, currentTitle);

                    if (mAliyunVodPlayerView != null && aliyunVidSts != null) {
                        mAliyunVodPlayerView.setVidSts(aliyunVidSts);
                    }
                    break;
                } else {
                    allPosition += video_list.size();
                }
            }
        }
    }

    private void setVisiableText() {
        // Shows the chosen video's name and the course description.
        video_name.setText(currentTitle);
        video_des.setText(des);
    }

    private void changePlayLocalSource(String playUrl, String title) {
        setVisiableText();
        adapter.notifyDataSetChanged();
        //再次记录正在播放的直播
        SharedpUtil.putString(title, currentVid);
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(playUrl);
        asb.setTitle(title);
        AliyunLocalSource build = asb.build();
        mAliyunVodPlayerView.setLocalSource(build);
    }

    private void setPlaySource() {
        setVisiableText();
        // Checks run in order: logged-in flag, then purchase ("1"), then local source versus vid
        // source.
        if (SharedpUtil.getBoolean(KeyBean.ls, false)) {
            if ("1".equals(buy)) {
                if (isLocal) {
                    AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    asb.setSource(url);
                    // A local rtmp url gets an empty title.
                    String scheme = Uri.parse(url).getScheme();
                    // 判断是否是rtmp视频，如果是，传入标题
                    if ("rtmp".equals(scheme)) {
                        asb.setTitle("");
                    }
                    AliyunLocalSource build = asb.build();

                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.setLocalSource(build);
                    }
                } else if (!inRequest){
                    AliyunVidSts aliyunVidSts = getVideoSts(currentVid, currentTitle);
                    if (aliyunVidSts != null) {
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setVidSts(aliyunVidSts);
                        }
                    }
                }
            } else {
                // Not bought: the first button finishes with result code 1222 for the caller, the
                // second just finishes.
                showYesNo("请先购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                        VideoStsActivity.this.setResult(1222);
                        VideoStsActivity.this.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                        finish();
                    }
                });
            }
        } else {
            // Not logged in: one button opens the login screen and leaves this one open, the other
            // finishes.
            showYesNo("请先登录", CsUtil.getString(R.string.dialog_login), CsUtil.getString(R.string.no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                    startActivity(new Intent(VideoStsActivity.this, LoginActivity.class));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                    VideoStsActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the layout for the current orientation, which may have changed while the
        // screen was away, before resuming the player.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 退出应用 停止播放
        if (mAliyunVodPlayerView != null) {
            // Forwards the stop to the player so playback does not continue while the screen is
            // hidden.
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * 屏幕切换时，设置全屏
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lays the player out again for the new orientation.
        updatePlayerViewMode();
    }

    /**
     * 更新播放器显示模式
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // Portrait: player height is width × 9 / 16, so 1080 px wide gives 607 (607.5
            // truncated by the int cast), with the title bar and status bar shown.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                titlebar_ll.setVisibility(View.VISIBLE);
                //显示状态栏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                //设置view的布局，宽高
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.setTitleBarCanShow(false);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape: the title bar hides and the player fills the screen; the full-screen
                // flags and immersive mode are skipped when isStrangePhone matches.
                titlebar_ll.setVisibility(View.GONE);
                //隐藏状态栏
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                //设置view的布局，宽高
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The player's own title bar is allowed only in landscape.
                mAliyunVodPlayerView.setTitleBarCanShow(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // One failing step skips the rest of this cleanup, but super.onDestroy still runs after
        // the empty catch.
        try {
            if (timer != null) {
                // Cancelling the timer stops further messages to refreshHandler once the screen is
                // gone.
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (mAliyunVodPlayerView != null) {
                // The player is released and set to null; the null checks in updatePlayerViewMode
                // and onKeyDown rely on that.
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;
            }
            if (commenUtils != null) {
                commenUtils.onDestroy();
                commenUtils = null;
            }
            if (timeThread != null) {
                // Stops timeThread if close has not already done so.
                timeThread.interrupt();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player view sees each key first; when it returns false the activity returns false
        // without its default handling.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes re-run the layout, which re-applies the full-screen flags.
        updatePlayerViewMode();
    }

    /**
     * Dismisses the more-options dialog only when returning to small screen, and records that
     * mode.
     */
    private void hideShowMoreDialog(boolean orientation, AliyunScreenMode currentscreenMode) {
        //此处需隐藏dialog，在页面销毁时需dismiss，防止弹窗内存泄漏
        if (showMoreDialog != null && currentscreenMode == AliyunScreenMode.Small) {
            showMoreDialog.dismiss();
            currentScreenMode = currentscreenMode;
        }
    }

    /**
     * Dismisses the download dialog when the new mode differs from currentScreenMode, then records
     * the new mode; a repeat of the same mode leaves it open.
     */
    private void hideDownloadDialog(boolean orientationChange, AliyunScreenMode currentscreenMode) {

        if (downloadDialog != null) {
            if (currentScreenMode == currentscreenMode) {
                return;
            }
            downloadDialog.dismiss();
            currentScreenMode = currentscreenMode;
        }

    }

    private void onNetUnConnected() {
        // Marks the screen offline for onNext and stops the tasks in the last prepared quality
        // list, not every stored download.
        currentError = ErrorInfo.UnConnectInternet;
        if (aliyunDownloadMediaInfoList != null && aliyunDownloadMediaInfoList.size() > 0) {
            downloadManager.stopDownloadMedias(aliyunDownloadMediaInfoList);
        }
    }

    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<VideoStsActivity> weakReference;

        public MyNetConnectedListener(VideoStsActivity activity) {
            weakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                // Forwards only while the activity is still reachable.
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    private void onReNetConnected(boolean isReconnect) {
        // Clearing currentError lets onNext advance again.
        currentError = ErrorInfo.Normal;
        // Only a reconnect after a loss checks stopped tasks. They are not restarted; a toast asks
        // the user to start them, so two of three in Stop give one toast.
        if (isReconnect) {
            if (aliyunDownloadMediaInfoList != null && aliyunDownloadMediaInfoList.size() > 0) {
                int unfinishedCount = 0;
                for (AliyunDownloadMediaInfo info : aliyunDownloadMediaInfoList) {
                    if (info.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                        unfinishedCount++;
                    }
                }
                if (unfinishedCount > 0) {
                    FixedToastUtils.show(VideoStsActivity.this, "网络恢复, 请手动开启下载任务...");
                }
            }
        }
    }

    private void onUrlTimeExpired(String vid, String quality) {
        // Blocks while fetching fresh credentials. On success the static fields are replaced for
        // later sources and for refreshSts; the player is not given a new source here, and on
        // failure the old values stay.
        AliyunVidSts aliyunVidSts = getStsformdoget(vid);
        if (aliyunVidSts != null) {
            currentVid = aliyunVidSts.getVid();
            accessKeyId = aliyunVidSts.getAcId();
            accessKeySecret = aliyunVidSts.getAkSceret();
            securityToken = aliyunVidSts.getSecurityToken();
        }
    }

    private static class MyOnUrlTimeExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
        WeakReference<VideoStsActivity> weakReference;

        public MyOnUrlTimeExpiredListener(VideoStsActivity activity) {
            weakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void onUrlTimeExpired(String vid, String quality) {
            VideoStsActivity activity = weakReference.get();
            // Forwards the expiry to the activity.
            activity.onUrlTimeExpired(vid, quality);
        }
    }

    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<VideoStsActivity> weakReference;

        public MyOrientationChangeListener(VideoStsActivity activity) {
            weakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            VideoStsActivity activity = weakReference.get();
            // The download dialog is handled first, then the more-options dialog; both write
            // currentScreenMode, so the download check compares against the mode stored by the
            // previous change.
            activity.hideDownloadDialog(from, currentMode);
            activity.hideShowMoreDialog(from, currentMode);
        }
    }

    private static class MyRefreshStsCallback implements AliyunRefreshStsCallback {
        @Override
        public AliyunVidSts refreshSts(String vid, String quality,String path, String title,boolean isTime) {
            CsUtil.e("refreshSts , vid = " + vid);
            AliyunVidSts sts = new AliyunVidSts();
            sts.setVid(vid);
            sts.setAcId(accessKeyId);
            sts.setAkSceret(accessKeySecret);
            sts.setSecurityToken(securityToken);
            sts.setQuality(quality);
            sts.setTitle(title);
            return sts;
        }
    }

    private void showMore(final VideoStsActivity activity) {
        // A new dialog each time, seeded with the player's current speed, volume and brightness.
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue showMoreValue = new AliyunShowMoreValue();
        showMoreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        showMoreValue.setVolume(mAliyunVodPlayerView.getCurrentVolume());
        showMoreValue.setScreenBrightness(mAliyunVodPlayerView.getCurrentScreenBrigtness());
        ShowMoreView showMoreView = new ShowMoreView(activity, showMoreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        //进入缓存页面的接口
        showMoreView.setOnDownloadButtonClickListener(new ShowMoreView.OnDownloadButtonClickListener() {
            @Override
            public void onDownloadClick() {
                showMoreDialog.dismiss();
                // Local playback has no vid to download; otherwise the full-screen quality dialog
                // opens with the last prepared list.
                if (isLocal) {
                    FixedToastUtils.show(activity, "Url类型不支持下载");
                } else {
                    showAddDownloadView(AliyunScreenMode.Full);
                }
            }
        });
        //投屏接口
        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
                FixedToastUtils.show(VideoStsActivity.this, "功能开发中, 敬请期待...");
            }
        });
        //弹幕接口
        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                FixedToastUtils.show(VideoStsActivity.this, "功能开发中, 敬请期待...");
            }
        });
        //speed的点击接口
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Each radio button maps to one fixed speed; other ids change nothing.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        //亮度调节接口
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {

            @Override
            public void onStart(SeekBar seekBar) {
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar value is passed to the player unchanged; the volume bar below works
                // the same way.
                mAliyunVodPlayerView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });

        //音量调节接口
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {

            @Override
            public void onStart(SeekBar seekBar) {
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                mAliyunVodPlayerView.setCurrentVolume(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });
    }

    private String getUrlScheme(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme();
    }

    private void onSeekComplete() {
        CsUtil.e(getString(R.string.log_seek_completed));
        isPause = true;
    }

    private void onSeekStart() {
        CsUtil.e(getString(R.string.log_seek_start));
    }

    private void onStopped() {

    }

    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {

        private WeakReference<VideoStsActivity> activityWeakReference;

        public MyStoppedListener(VideoStsActivity activity) {
            this.activityWeakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void onStopped() {
            // Forwards the stop event while the activity is reachable.
            VideoStsActivity basicPlayerActivity = activityWeakReference.get();
            if (basicPlayerActivity != null) {
                basicPlayerActivity.onStopped();
            }
        }
    }

    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<VideoStsActivity> activityWeakReference;

        public MyChangeQualityListener(VideoStsActivity basicPlayerActivity) {
            this.activityWeakReference = new WeakReference<VideoStsActivity>(basicPlayerActivity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            // Quality change results are only logged.
            VideoStsActivity basicPlayerActivity = activityWeakReference.get();
            if (basicPlayerActivity != null) {
                basicPlayerActivity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            VideoStsActivity basicPlayerActivity = activityWeakReference.get();
            if (basicPlayerActivity != null) {
                basicPlayerActivity.onChangeQualityFail(code, msg);
            }
        }
    }

    /**
     * Receives download manager events and updates the activity's map, the provider and any open
     * download view, with toasts for start, stop and completion.
     */
    private static class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        private WeakReference<VideoStsActivity> weakReference;

        public MyDownloadInfoListener(VideoStsActivity activity) {
            this.weakReference = new WeakReference<VideoStsActivity>(activity);
        }

        public MyDownloadInfoListener(WeakReference<VideoStsActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            //该回调携带了视频相关的所有清晰度信息，可以在这里开始做清晰度选择了。
            Collections.sort(infos, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo o1, AliyunDownloadMediaInfo o2) {
                    // Sorts ascending by size: sizes 300 and 100 compare as 1, so the 100 entry
                    // comes first in the choice dialog.
                    if (o1.getSize() > o2.getSize()) {
                        return 1;
                    } else if (o1.getSize() < o2.getSize()) {
                        return -1;
                    } else if (o1.getSize() == o2.getSize()) {
                        return 0;
                    }
                    return 0;
                }
            });

            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onDownloadPrepared(infos);
            }
        }

        /*
         * 开始下载视频的回调
         * @param infos 开始下载视频的信息(AliyunDownloadMediaInfo)
         * */
        @Override
        public void onStart(AliyunDownloadMediaInfo infos) {
            CsUtil.e("onStart");
            // 下载文件开始
            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                FixedToastUtils.show(activity, "开始下载");
                // isIng marks a task in progress; the row click for a stopped task reads it.
                activity.isIng = true;
                activity.updateInfo(infos);
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo infos, int progress) {
            CsUtil.e("onProgress:" + infos.getProgress() + " percent:" + progress);
            CsUtil.e("onProgress:info~~~~~~~~" + infos);
            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                // Progress goes through the memory-only update, and the open download view gets it
                // too.
                activity.updateInfoOnProgress(infos);
                if (activity.dialogDownloadView != null) {
                    activity.dialogDownloadView.updateInfo(infos);
                }
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo infos) {
            CsUtil.e("onStop");
            //当停止下载时通知
            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                // A stop clears isIng and persists the stopped state.
                activity.isIng = false;
                FixedToastUtils.show(activity, "下载停止");
                activity.updateInfo(infos);
                if (activity.dialogDownloadView != null) {
                    activity.dialogDownloadView.updateInfo(infos);
                }
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo infos) {
            CsUtil.e("onCompletion");
            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                FixedToastUtils.show(activity, "下载完成");
                activity.isIng = false;
                //更新列表下载中的信息
                activity.updateInfo(infos);
                // A finished task is removed from the downloading list of an open download view.
                if (activity.dialogDownloadView != null) {
                    /*
                    完成下载将下载中该条信息删除
                    */
                    activity.dialogDownloadView.updateInfoByComplete(infos);
                }
                // The completed info is handed to the provider so it stays listed later.
                activity.downloadDataProvider.addDownloadMediaInfo(infos);
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo downloadMediaInfo, int errorCode, String errorMsg, String requestId) {
            CsUtil.e(errorCode + " onError " + errorMsg);

            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                if (activity.dialogDownloadView != null) {
                    // Errors update only the open download view; the row map is not touched here.
                    activity.dialogDownloadView.updateInfoByError(downloadMediaInfo);

                }
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo infos) {
            CsUtil.e("onWait");
        }

        /**
         * m3u8内的文件更新回调
         *
         * @param infos 当前下载的视频
         * @param index 更新的index
         */
        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo infos, int index) {
            CsUtil.e("onM3u8IndexUpdate");
        }
    }

    private class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
            // Only the player's download button is handled; it prepares the video now playing.
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
                callDownloadPrepare(currentVid, currentTitle);
            }
        }
    }

    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {

        private WeakReference<VideoStsActivity> activityWeakReference;

        public MyFrameInfoListener(VideoStsActivity activity) {
            this.activityWeakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            VideoStsActivity basicPlayerActivity = activityWeakReference.get();
            if (basicPlayerActivity != null) {
                basicPlayerActivity.onFirstFrameStart();
            }
        }
    }

    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<VideoStsActivity> activityWeakReference;

        public MyCompletionListener(VideoStsActivity activity) {
            this.activityWeakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void onCompletion() {
            VideoStsActivity basicPlayerActivity = activityWeakReference.get();
            if (basicPlayerActivity != null) {
                basicPlayerActivity.onCompletion();
            }
        }
    }

    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {

        private WeakReference<VideoStsActivity> activityWeakReference;

        public MyPrepareListener(VideoStsActivity activity) {
            this.activityWeakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void onPrepared() {
            VideoStsActivity basicPlayerActivity = activityWeakReference.get();
            if (basicPlayerActivity != null) {
                basicPlayerActivity.onPrepared();
            }
        }
    }

    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<VideoStsActivity> weakReference;

        MyShowMoreClickLisener(VideoStsActivity activity) {
            weakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void showMore() {
            VideoStsActivity activity = weakReference.get();
            activity.showMore(activity);
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<VideoStsActivity> weakReference;

        MyPlayStateBtnClickListener(VideoStsActivity activity) {
            weakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

    private static class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        WeakReference<VideoStsActivity> weakReference;

        MySeekCompleteListener(VideoStsActivity activity) {
            weakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        WeakReference<VideoStsActivity> weakReference;

        MySeekStartListener(VideoStsActivity activity) {
            weakReference = new WeakReference<VideoStsActivity>(activity);
        }

        @Override
        public void onSeekStart() {
            VideoStsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekStart();
            }
        }
    }

    /**
     * One row per group: a title and a nested list of its videos. Each bind creates a new inner
     * adapter, so a notify on this adapter rebuilds every group's rows with the current state.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
        private MyViewHolder holder;
        private List<VideosBean.DataBean.ListBean> listBean;

        public VideoAdapter(List<VideosBean.DataBean.ListBean> listBean) {
            this.listBean = listBean;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(VideoStsActivity.this).inflate(R.layout.item_videos, parent, false);
            holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            VideosBean.DataBean.ListBean listBean1 = this.listBean.get(position);
            String version_name = listBean1.getVersion_name();
            holder.tv_banknum.setText(version_name);
            holder.recycle.setLayoutManager(new GridLayoutManager(VideoStsActivity.this, 1));
            // position, the group index, goes to the inner adapter so it can compute flat indexes.
            MyRecyclerAdapter myRecyclerAdapter = new MyRecyclerAdapter(listBean1.getVideo_list(), position);
            holder.recycle.setAdapter(myRecyclerAdapter);
        }

        @Override
        public int getItemCount() {
            return this.listBean.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_banknum;
            RecyclerView recycle;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_banknum = (TextView) itemView.findViewById(R.id.tv_title);
                recycle = (RecyclerView) itemView.findViewById(R.id.recycle);
            }
        }
    }

    /**
     * Binds one group's videos; allPosition holds the group's index, not a count of videos.
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<VideoStsActivity.MyRecycleHolder> {

        private List<VideosBean.DataBean.ListBean.VideoListBean> listBean;
        private int allPosition;

        public MyRecyclerAdapter(List<VideosBean.DataBean.ListBean.VideoListBean> listBean, int allPosition) {
            this.listBean = listBean;
            this.allPosition = allPosition;
        }

        @Override
        public VideoStsActivity.MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(VideoStsActivity.this).inflate(R.layout.item_video_list1, parent, false);
            return new VideoStsActivity.MyRecycleHolder(viewType, view);
        }

        @Override
        public int getItemCount() {
            return this.listBean.size();
        }

        @Override
        public long getItemId(int position) {
            // A constant id and view type: one layout for every row and no stable ids.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(final VideoStsActivity.MyRecycleHolder holder, final int position) {
            final VideosBean.DataBean.ListBean.VideoListBean videoListBean = this.listBean.get(position);
            final String vid = videoListBean.getVid();
            String is_see = videoListBean.getIs_see();
            videoListBean.getLength();
            final String live_file = videoListBean.getLive_file();
            final int paper_id = videoListBean.getPaper_id();
            final String name = videoListBean.getName();
            holder.name.setText(name);
            // Title color: pink for the video playing; otherwise black, turned gray when the
            // server marks it seen ("1") or a position is saved for it.
            if (!TextUtils.isEmpty(currentVid)) {
                if (currentVid.equals(vid)) {
                    VideoStsActivity.this.oldPosition = position;
                    holder.name.setTextColor(VideoStsActivity.this.getResources().getColor(R.color.pink_FE2C2D));
                } else {
                    holder.name.setTextColor(VideoStsActivity.this.getResources().getColor(R.color.main_black));
                    if (!TextUtils.isEmpty(is_see) && "1".equals(is_see)) {
                        holder.name.setTextColor(VideoStsActivity.this.getResources().getColor(R.color.main_grad));
                    }
                    int currentP = SharedpUtil.getInt(vid, 0);
                    if (currentP > 0) {
                        holder.name.setTextColor(VideoStsActivity.this.getResources().getColor(R.color.main_grad));
                    }
                }
            }
            // Reset first because views are recycled and may still carry another row's ring.
            holder.circleView.setVisibility(View.GONE);
            holder.circleView.setProgress(0);

            Log.i("onProgress", "position~~~~~~~~~~~~" + position);

            if (infos.size() > 0 && infos.containsKey(vid)) {
                AliyunDownloadMediaInfo infos1 = VideoStsActivity.this.infos.get(vid);
                if (infos1 != null && infos1.getStatus() != null) {
                    final AliyunDownloadMediaInfo.Status status = infos1.getStatus();
                    Log.i("circleView", "circleView" + infos1.getProgress());
                    CsUtil.e(status.name());

                    // Complete shows the finished text and icon; Error and Wait show the ring with
                    // progress; Stop shows the pause text without a ring; any other status counts
                    // as downloading, with a ring.
                    if (status == AliyunDownloadMediaInfo.Status.Complete) {
                        holder.download_img.setClickable(false);
                        holder.des.setText("已下载");
                        holder.download_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.video_download_complete)));
                    } else if (infos1.getStatus() == AliyunDownloadMediaInfo.Status.Error) {
                        holder.download_img.setClickable(true);
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.setProgress(infos1.getProgress());
                        holder.des.setText(CsUtil.getString(R.string.download_error));
                        holder.download_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.video_download)));
                    } else if (infos1.getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
                        holder.download_img.setClickable(true);
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.setProgress(infos1.getProgress());
                        holder.des.setText(CsUtil.getString(R.string.download_wait));
                        holder.download_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.video_downloading)));

                    } else if (status == AliyunDownloadMediaInfo.Status.Stop) {
                        holder.download_img.setClickable(true);
                        holder.des.setText(CsUtil.getString(R.string.download_pause));
                        holder.download_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.video_downloading)));
                    } else {
                        downloadManager.getDownloadingMedias();
                        holder.download_img.setClickable(true);
                        holder.des.setText(CsUtil.getString(R.string.download_downloading));
                        ingPosition = position;
                        holder.download_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.video_downloading)));
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.setProgress(infos1.getProgress());
                    }
                }
                CsUtil.e("updateInfoOnProgress onBindViewHolder:" + infos1.getProgress());
            } else {
                // No task for this vid: plain download icon, no ring, empty text.
                holder.circleView.setVisibility(View.GONE);
                holder.circleView.setProgress(0);
                holder.download_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.video_download)));
                holder.download_img.setClickable(true);
                holder.des.setText("");
            }
            boolean hasDownload = false;
            if (!TextUtils.isEmpty(live_file)) {
                holder.tm_img.setVisibility(View.VISIBLE);
                // The handout state is a string stored under the file name; "tm_download_complete"
                // marks it downloaded and stops the click download below.
                String tm_img = SharedpUtil.getString(live_file, "");
                if (TextUtils.isEmpty(tm_img) || "tm_download".equals(tm_img)) {
                    holder.tm_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.tm_download)));
                } else if ("tm_downloadding".equals(tm_img)) {
                    holder.tm_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.tm_downloading)));
                } else if ("tm_download_complete".equals(tm_img)) {
                    holder.tm_img.setImageDrawable(VideoStsActivity.this.getResources().getDrawable((R.drawable.tm_download_complete)));
                    hasDownload = true;
                }
            } else {
                holder.tm_img.setVisibility(View.GONE);
            }
            final boolean finalHasDownload = hasDownload;
            // The row's index over all groups, as currentVidItemPosition counts
            int f = position;
            // Adds the sizes of all earlier groups: position 1 in the third group, after groups of
            // 3 and 4, gives 1 + 7 = 8.
            for (int i = 0; i < allPosition; i++) {
                f += list.get(i).getVideo_list().size();
            }
            final int flat = f;
            // The exam icon appears only when a paper id above 0 exists.
            if (paper_id > 0) {
                holder.do_the_title_img.setVisibility(View.VISIBLE);
            } else {
                holder.do_the_title_img.setVisibility(View.GONE);
            }
            if (VideoStsActivity.this.isDownload) {
                holder.do_the_title_layout.setVisibility(View.GONE);
                holder.download_layout.setVisibility(View.VISIBLE);
            } else {
                holder.do_the_title_layout.setVisibility(View.VISIBLE);
                holder.download_layout.setVisibility(View.GONE);
            }
            //讲义下载点击事件
            holder.tm_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipped when the handout is already downloaded.
                    if (!finalHasDownload) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // oldTime changes only on a row tap, so this blocks the handout for 2000
                        // ms after tapping the same row: a row tap at 10000 ms blocks a handout
                        // tap at 11500 but not one at 12500.
                        if (VideoStsActivity.this.currentVidItemPosition == flat && currentTimeMillis - VideoStsActivity.this.oldTime <= 2000) {
                            return;
                        }
                        showLoading();
                        final String urlName = CsUtil.getUrlName(live_file);
                        try {
                            // Saved into the app's download folder under the name taken from the
                            // url; both callbacks close the loading dialog.
                            OkUtil.downloadAsyn(HttpUrl.photo(live_file), FileUtils.getDownloadFubaDir(), urlName, new OkUtil.ResultCallback<String>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    VideoStsActivity.this.closeDialog();
                                    ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                                }

                                @Override
                                public void onResponse(String response) {
                                    VideoStsActivity.this.closeDialog();
                                    ToastUtil.showToastN("已下载,请到我的下载查看");
                                }
                            });
                        } catch (Exception e) {
                            ToastUtil.showToastN("未获取到讲义");
                        }
                    }
                }
            });
            //试题库点击事件
            holder.do_the_title_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (VideoStsActivity.this.currentVidItemPosition == flat && currentTimeMillis - VideoStsActivity.this.oldTime <= 2000) {
                        return;
                    }
                    // The exam screen gets {"id": "<paper id>"} as a JSON string extra named
                    // object.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", paper_id + "");
                    } catch (JSONException e) {
                    }
                    startActivity(new Intent(VideoStsActivity.this, ExamStartActivity.class).putExtra("object", jsonObject.toString()));
                }
            });
            //下載按鈕事件
            holder.download_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTimeMillis = System.currentTimeMillis();
                    downloadManager.getDownloadingMedias();
                    if (VideoStsActivity.this.currentVidItemPosition == flat && currentTimeMillis - VideoStsActivity.this.oldTime <= 2000) {
                        return;
                    }
                    // Acts only in download mode.
                    if (isDownload) {
                        if (infos.size() > 0 && infos.containsKey(vid)) {
                            AliyunDownloadMediaInfo aliyunDownloadMediaInfo = VideoStsActivity.this.infos.get(vid);
                            CsUtil.e("addDownloadMediaInfo:containsKey:" + vid + " " + aliyunDownloadMediaInfo.getStatus());
                            if (aliyunDownloadMediaInfo != null && aliyunDownloadMediaInfo.getStatus() != null) {
                                // Error: prepare again, which reopens the quality dialog through
                                // onPrepared; Stop: resume; Wait: stop; any other status is
                                // stopped too.
                                if (aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Error) {
                                    CsUtil.e("重新下载");
                                    downloadManager.prepareDownloadMedia(VideoStsActivity.this.getVideoSts(vid, ""));
                                } else if (aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                                    CsUtil.e("继续下载");
                                    if (!VideoStsActivity.this.isIng) {
                                        VideoStsActivity.this.ingPosition = position;
                                    }
                                    downloadManager.startDownloadMedia(aliyunDownloadMediaInfo);
                                    notifyItemChanged(position);
                                } else if (aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
                                    downloadManager.stopDownloadMedia(aliyunDownloadMediaInfo);
                                    notifyItemChanged(position);
                                } else {
                                    CsUtil.e("停止下载:" + aliyunDownloadMediaInfo.getStatus());
                                    downloadManager.stopDownloadMedia(aliyunDownloadMediaInfo);
                                }
                            }
                            //通过链接重新请求信息
                        } else {
                            // No task yet: prepare it, and the text shows waiting until a quality
                            // is chosen.
                            downloadManager.prepareDownloadMedia(VideoStsActivity.this.getVideoSts(vid, ""));
                            holder.des.setText(CsUtil.getString(R.string.download_wait));
                        }
                    }
                }
            });
            //条目点击事件
            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the outgoing video's position before switching, so going back to it
                    // resumes there.
                    int currentPosition = mAliyunVodPlayerView.getCurrentPosition();
                    if (currentPosition > 0) {
                        SharedpUtil.putInt(currentVid, currentPosition);
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    int p = position;
                    for (int i = 0; i < allPosition; i++) {
                        p += list.get(i).getVideo_list().size();
                    }
                    // The same flat index within 2000 ms counts as a repeat tap and is ignored.
                    if (currentVidItemPosition == p && currentTimeMillis - oldTime <= 2000) {
                        return;
                    }
                    oldTime = currentTimeMillis;
                    currentVidItemPosition = p;
                    currentTitle = name;
                    VideoStsActivity.this.currentFile = live_file;
                    VideoStsActivity.this.currentPager = paper_id;
                    // Row taps play by vid, leaving local mode.
                    isLocal = false;
                    changePlaySource(currentVidItemPosition);
                }
            });
        }
    }


    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView des;
        ImageView download_img;
        ImageView tm_img;
        ImageView do_the_title_img;
        MyCircleView circleView;
        LinearLayout itemClick;
        PercentRelativeLayout do_the_title_layout;
        PercentRelativeLayout download_layout;

        public MyRecycleHolder(int viewType, View view) {
            super(view);
            getholder(viewType, view);
        }

        /**
         * Looks up every child view once, when the holder is created, and clears the ring.
         */
        public void getholder(int viewType, View itemView) {
            itemClick = (LinearLayout) itemView.findViewById(R.id.itemClick);
            circleView = (MyCircleView) itemView.findViewById(R.id.circle);
            circleView.setProgress(0);
            name = (TextView) itemView.findViewById(R.id.video_text);
            des = (TextView) itemView.findViewById(R.id.video_des);
            tm_img = (ImageView) itemView.findViewById(R.id.tm_img);
            do_the_title_img = (ImageView) itemView.findViewById(R.id.do_the_title_img);
            download_img = (ImageView) itemView.findViewById(R.id.download_img);
            do_the_title_layout = (PercentRelativeLayout) itemView.findViewById(R.id.do_the_title_layout);
            download_layout = (PercentRelativeLayout) itemView.findViewById(R.id.download_layout);
        }
    }

}

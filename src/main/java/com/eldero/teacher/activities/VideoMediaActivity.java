/*
 * Plays one video whose URL and title arrive as extras in the launching Intent, in a player view
 * that takes a 16:9 strip in portrait and the whole screen in landscape. onCreate injects the
 * views, wires the title bar and a five-column grid, registers the player callbacks, and then
 * hands the URL to the player. The prepared callback is what starts playback. Player callbacks
 * mostly go through nested listener classes that reach the activity through a WeakReference and
 * forward to its methods. Resume, stop, destroy and key events are passed on to the player view,
 * and orientation, focus and resume changes all re-run the same layout update.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alivc.player.MediaPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunMediaPlayerView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.utils.CsUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONArray;

public class VideoMediaActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.main_statuTop) View main_statuTop;
    @ViewInject(R.id.titlebar_ll) LinearLayout titlebar_ll;
    @ViewInject(R.id.titlebar_left) LinearLayout titlebar_left;
    @ViewInject(R.id.titlebar_text) TextView titlebar_text;
    @ViewInject(R.id.video_view) AliyunMediaPlayerView video_view;
    @ViewInject(R.id.video_name) TextView video_name;
    @ViewInject(R.id.video_des) TextView video_des;
    @ViewInject(R.id.video_download) TextView video_download;
    @ViewInject(R.id.video_list) RecyclerView video_list;
    @ViewInject(R.id.list_ll) LinearLayout list_ll;
    private String url;
    private String title;
    /**
     * Backing data for the grid adapter. getItemCount uses its length and onBindViewHolder reads
     * it by index, so each position below length() must hold a JSON object for optJSONObject to
     * return one.
     */
    private JSONArray list = new JSONArray();
    /**
     * Created with the activity, so it already exists when initView attaches it to the
     * RecyclerView.
     */
    private MyRecyclerAdapter adapter = new MyRecyclerAdapter();
    private int currentVideoPosition;//当前正在播放的视频位置

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the layout is inflated
        // with it.
        if(!isStrangePhone()){
            setTheme(R.style.NoActionTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolive);
        // Injection has to come right after setContentView, because every later step reads the
        // @ViewInject fields.
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this,true);
        // url and title are read before initAliyunPlayerView, because that method ends with
        // play(), which passes both to the player.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initView();
        initAliyunPlayerView();
    }

    private void initView(){
        titlebar_text.setText(title);
        titlebar_left.setOnClickListener(this);
        video_download.setOnClickListener(this);
        // Five cells per row. For example, a list of 12 items gives rows of 5, 5 and 2.
        video_list.setLayoutManager(new GridLayoutManager(this,5));
        video_list.setAdapter(adapter);
    }
    /**
     * 初始化播放器
     */
    private void initAliyunPlayerView() {
        video_view.setKeepScreenOn(true);
        // The cache directory sits under the external storage root and is passed to
        // setPlayingCache, whose first argument is false here.
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/test_save_cache";//设置保存路径
        video_view.setPlayingCache(false, sdPath, 60 * 60 , 300L);// 设置边播边缓存;//开启边播边存
        //设置主题
        video_view.setTheme(AliyunMediaPlayerView.Theme.Blue);
        //监听
        video_view.setOnPreparedListener(new MyPrepareListener(this));//视频播放新监听
        video_view.setNetConnectedListener(new MyNetConnectedListener(this));//视频播放新监听（网络回调
        video_view.setOnCompletionListener(new MyCompletionListener(this));//视频播放完毕结束
        video_view.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        video_view.setOnChangeQualityListener(new MyChangeQualityListener(this));//监听视频清晰度切换完成
        video_view.setOnStoppedListener(new MyStoppedListener(this));//监听视频播放停止事件
        video_view.setmOnPlayerViewClickListener(new MyPlayViewClickListener());//设置播放器的点击回调事件监听
        video_view.setOrientationChangeListener(new MyOrientationChangeListener(this));//设置屏幕旋转监听回调
        video_view.setOnUrlTimeExpiredListener(new IAliyunVodPlayer.OnUrlTimeExpiredListener() {
            @Override
            public void onUrlTimeExpired(String s, String s1) {
            }
        });//视频url过期监听
        video_view.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
            @Override
            public void showMore() {
                //弹出更多
            }
        });//弹出更多设置窗回调
        video_view.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));//暂停和开始
        video_view.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        video_view.setOnSeekStartListener(new MySeekStartListener(this));
        // play() comes after every listener is registered, so the prepared callback is already in
        // place when the source is set.
        video_view.disableNativeLog();
        play();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar and portrait restores it. updatePlayerViewMode then
        // resizes the player to match.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titlebar_ll.setVisibility(View.GONE);
        } else {
            //竖屏
            titlebar_ll.setVisibility(View.VISIBLE);
        }
        updatePlayerViewMode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request or result code, sets the source and title
        // again. This leads through onPrepared back to start().
        play();
    }

    private void play() {
        video_view.setUrlSource(url);
        video_view.setTitle(title);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button has a case here, and it closes the activity.
        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }

    /**
     * 播放器准备完成监听
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        // 使用弱引用避免Activity泄露
        private WeakReference<VideoMediaActivity> activityWeakReference;

        public MyPrepareListener(VideoMediaActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            // get() returns null once the activity has been collected. The callback is then
            // dropped instead of touching a dead activity.
            VideoMediaActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private void onPrepared() {
        CsUtil.e("准备");
        // This is the only place in the class that starts playback. It runs after each successful
        // prepare.
        video_view.start();
    }


    // 实现播放器播放结束回调接口
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<VideoMediaActivity> activityWeakReference;

        public MyCompletionListener(VideoMediaActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            VideoMediaActivity activity = activityWeakReference.get();

            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    private void onCompletion() {
        CsUtil.e("结束，下一个");
    }

    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<VideoMediaActivity> activityWeakReference;

        public MyFrameInfoListener(VideoMediaActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            VideoMediaActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    private void onFirstFrameStart() {
        // Each of the four keys found in the player's debug map adds one CsUtil.e message. The
        // first-frame message is emitted whether or not any key is present.
        Map<String, String> debugInfo = video_view.getAllDebugInfo();
        if (debugInfo.get("create_player") != null) {
            CsUtil.e("播放创建成功");
        }
        if (debugInfo.get("open-url") != null) {
            CsUtil.e("url请求成功");
        }
        if (debugInfo.get("find-stream") != null) {
            CsUtil.e("请求流成功");
        }
        if (debugInfo.get("open-stream") != null) {
            CsUtil.e("开始传输码流");
        }
        CsUtil.e("第一帧播放完成");
    }

    /**
     * 播放器切换清晰度监听
     */
    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        // 使用弱引用避免Activity泄露
        private WeakReference<VideoMediaActivity> activityWeakReference;

        public MyChangeQualityListener(VideoMediaActivity activity) {
            activityWeakReference = new WeakReference<VideoMediaActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            VideoMediaActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            VideoMediaActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code,msg);
            }
        }
    }

    private void onChangeQualitySuccess(String finalQuality) {
        CsUtil.e("切换清晰度成功");
    }

    void onChangeQualityFail(int code, String msg) {
        CsUtil.e("切换清晰度失败");
    }

    private static class MyStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<VideoMediaActivity> activityWeakReference;

        public MyStoppedListener(VideoMediaActivity activity) {
            activityWeakReference = new WeakReference<VideoMediaActivity>(activity);
        }

        @Override
        public void onStopped() {
            VideoMediaActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    private void onStopped(){
        // The toast gets the application context rather than the activity itself.
        FixedToastUtils.show(VideoMediaActivity.this.getApplicationContext(),R.string.log_play_stopped);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout is refreshed before the player view resumes, so the player comes back at the
        // size for the current orientation.
        updatePlayerViewMode();
        if(video_view!=null){
            video_view.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(video_view!=null){
            video_view.onStop();
        }
    }

    /**
     * 更新播放器视图模式
     */
    private void updatePlayerViewMode() {
        // onDestroy sets video_view to null. Focus, resume and configuration calls that arrive
        // after that skip the layout work.
        if (video_view != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                video_view.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_view.getLayoutParams();
                //设置view的布局，宽高之类
                params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Status and navigation bars are hidden only when isStrangePhone() is false.
                // Otherwise only the size below changes.
                if(!isStrangePhone()){
                    //隐藏状态栏
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    video_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
                // The LayoutParams object is changed in place to fill the parent in both
                // directions.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_view.getLayoutParams();
                //设置View的布局，宽高
                params.height =  ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if(video_view!=null){
            // The player view is told to release before the field is cleared. After that, the null
            // checks elsewhere keep calls away from it.
            video_view.onDestroy();
            video_view = null;
        }
        super.onDestroy();

    }

    /**
     * 按键事件先交给播放器处理
     *
     * @param event 事件
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (video_view != null) {
            // When the player view returns false for a key, the activity returns false at once and
            // the default handling in super is skipped. Any other result falls through to super.
            if (!video_view.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听窗口的焦点事件,更新播放器的view模式
     *
     * @param hasFocus 是否含有焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, so the full-screen or portrait flags are applied
        // again each time.
        updatePlayerViewMode();
    }


    /**
     * 返回当前URL的scheme
     */
    private String getUrlScheme(String url) {
        return Uri.parse(url).getScheme();
    }

    /**
     * 屏幕旋转方向监听
     */
    private static class MyOrientationChangeListener implements AliyunMediaPlayerView.OnOrientationChangeListener {

        private final WeakReference<VideoMediaActivity> weakReference;

        public MyOrientationChangeListener(VideoMediaActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            VideoMediaActivity activity = weakReference.get();
        }
    }

    /**
     * 暂停和开始按钮点击事件
     */
    private static class MyPlayStateBtnClickListener implements AliyunMediaPlayerView.OnPlayStateBtnClickListener {
        //使用弱引用避免activity泄露
        WeakReference<VideoMediaActivity> weakReference;

        MyPlayStateBtnClickListener(VideoMediaActivity mediaActivity) {
            weakReference = new WeakReference<>(mediaActivity);
        }

        @Override
        public void onPlayBtnClick(int playerState) {
            VideoMediaActivity mediaActivity = weakReference.get();
            if (mediaActivity != null) {
                // The raw player state integer is forwarded unchanged to onPlayStateSwitch.
                mediaActivity.onPlayStateSwitch(playerState);
            }
        }
    }

    /**
     * 设置暂停和开始状态
     */
    private void onPlayStateSwitch(int after) {
        // Only 2 and 4 are matched. Any other state produces no message.
        if (after == 2) {//暂停
            CsUtil.e("暂停");
        } else if (after == 4) {//开始
            CsUtil.e("开始");
        }
    }

    /**
     * 播放器的点击事件
     */
    private class MyPlayViewClickListener implements AliyunMediaPlayerView.OnPlayerViewClickListener {
        public MyPlayViewClickListener() {

        }

        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunMediaPlayerView.PlayViewType viewType) {
            // Only the Download view type is acted on. Every other type and screen mode is
            // ignored.
            if (viewType == AliyunMediaPlayerView.PlayViewType.Download) {
                CsUtil.e("MyPlayViewClickListener:下载");
            }
        }
    }

    /**
     * 网络状态变化监听
     */
    private class MyNetConnectedListener implements AliyunMediaPlayerView.NetConnectedListener {
        WeakReference<VideoMediaActivity> weakReference;

        public MyNetConnectedListener(VideoMediaActivity mediaActivity) {
            weakReference = new WeakReference<>(mediaActivity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            VideoMediaActivity mediaActivity = weakReference.get();
        }

        @Override
        public void onNetUnConnected() {
            VideoMediaActivity mediaActivity = weakReference.get();
        }
    }

    /**
     * Seek开始监听回调
     */
    private static class MySeekStartListener implements AliyunMediaPlayerView.OnSeekStartListener {
        WeakReference<VideoMediaActivity> weakReference;

        MySeekStartListener(VideoMediaActivity mediaActivity) {
            weakReference = new WeakReference<>(mediaActivity);
        }

        @Override
        public void onSeekStart() {
            VideoMediaActivity mediaActivity = weakReference.get();
            if (mediaActivity != null) {
                mediaActivity.onSeekStart();
            }
        }
    }

    /**
     * Reached through MySeekStartListener each time the player reports that a seek has begun.
     */
    private void onSeekStart() {
        CsUtil.e("开始");
    }


    private static class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        WeakReference<VideoMediaActivity> weakReference;

        MySeekCompleteListener(VideoMediaActivity mediaActivity) {
            weakReference = new WeakReference<>(mediaActivity);
        }

        @Override
        public void onSeekComplete() {
            VideoMediaActivity mediaActivity = weakReference.get();
            if (mediaActivity != null) {
                mediaActivity.onSeekComplete();
            }
        }
    }

    /**
     * Reached through MySeekCompleteListener once the player reports a seek has finished.
     */
    private void onSeekComplete() {
        CsUtil.e("结束");
    }

    /**
     * Fills each grid cell from the matching entry of list, so the cell count follows
     * list.length().
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {
        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(VideoMediaActivity.this).inflate(R.layout.item_video_list, parent, false);
            // viewType is passed through to the holder. getItemViewType returns 0 for every
            // position, so all cells share one layout.
            return new MyRecycleHolder(viewType,v);
        }

        @Override
        public void onBindViewHolder(final MyRecycleHolder holder, final int position) {
            // The "vid" string is read per position. optString gives an empty string when the key
            // is missing.
            final String vid = list.optJSONObject(position).optString("vid");
            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.progress.setVisibility(View.GONE);
            // Labels are 1-based: position 0 shows "1" and position 4 shows "5". The progress bar
            // is hidden and the description is set to a fixed text.
            holder.name.setText((position+1)+"");
            holder.des.setText("未知");
        }

        @Override
        public int getItemCount() {
            return list.length();
        }

        @Override
        public int getItemViewType(int position) {return 0;}

        @Override
        public long getItemId(int position) {return 0;}
    }

    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        LinearLayout itemClick;
        TextView name,des;
        FrameLayout ll;
        ProgressBar progress;
        ImageView state;
        LinearLayout miss;
        public MyRecycleHolder(int viewType, View itemView) {
            super(itemView);
            getholder(viewType,itemView);
        }
        /**
         * Every child view is looked up once, when the holder is created, so binding only sets
         * values on views already found.
         */
        public void getholder(int viewType, View itemView){
            itemClick =(LinearLayout)itemView.findViewById(R.id.itemClick);
            miss =(LinearLayout)itemView.findViewById(R.id.video_miss);
            ll =(FrameLayout)itemView.findViewById(R.id.video_ll);
            progress =(ProgressBar)itemView.findViewById(R.id.video_progress);
            name =(TextView) itemView.findViewById(R.id.video_text);
            des =(TextView) itemView.findViewById(R.id.video_des);
            state =(ImageView) itemView.findViewById(R.id.video_state);
        }
    }
}

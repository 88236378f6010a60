/*
 * Hosts the app's five main screens as fragments stacked in one container and switches between
 * them from a bottom menu, showing only the selected one. At startup it copies assets for the
 * video download manager and saves an address JSON file from assets into preferences. It then
 * fetches the list of types from the server, picks the current type (the last one picked if saved,
 * else the first), and fills a drop-down list grouped into sections with a recent-history section
 * first. Picking a type sets the static typeId and typeName and refreshes the video fragment. It
 * also handles results from other screens (logout, tab switch, name or avatar change), logs out
 * when the server reports an expired session, and checks for app updates two seconds after start.
 */
package com.eldero.teacher.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.utils.Commen;
import com.eldero.cs.other.FlowLayout;
import com.eldero.cs.smart.SmartRefreshLayout;
import com.eldero.cs.smart.api.RefreshLayout;
import com.eldero.cs.smart.listener.OnRefreshListener;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.fragments.ClassFragment;
import com.eldero.teacher.fragments.LiveFragment;
import com.eldero.teacher.fragments.MainFragment;
import com.eldero.teacher.fragments.MeFragment;
import com.eldero.teacher.fragments.VideoFragment;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.squareup.okhttp.Request;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only by addTypeNew; the adapter compares each entry's id with it to highlight the
     * current type.
     */
    public static String typeId = "";
    public static String typeName = "";
    @ViewInject(R.id.main_ll)
    View main_ll;
    @ViewInject(R.id.main_miss)
    LinearLayout main_miss;
    @ViewInject(R.id.main_others)
    ListView main_others;
    @ViewInject(R.id.main_type)
    TextView main_type;
    @ViewInject(R.id.main_typell)
    LinearLayout main_typell;
    @ViewInject(R.id.main_types)
    LinearLayout main_types;
    /**
     * Header label that shows the current type's name; created in initType, so addTypeNew must not
     * run before initType.
     */
    private TextView currentType;
    /**
     * Tab chosen by the last onTabClicked call; it keeps its old value if the login tab was tapped
     * while logged out.
     */
    private int index;
    /**
     * Position of the fragment now shown; starts at 0 to match the initial transaction that shows
     * mainFragment.
     */
    private int currentTabIndex;
    /**
     * Menu labels in the same order as fragments, so one index selects both the label and the
     * fragment.
     */
    private TextView[] mTabs;
    @ViewInject(R.id.memu_1)
    TextView memu_1;
    @ViewInject(R.id.memu_2)
    TextView memu_2;
    @ViewInject(R.id.memu_3)
    TextView memu_3;
    @ViewInject(R.id.memu_4)
    TextView memu_4;
    @ViewInject(R.id.memu_5)
    TextView memu_5;
    @ViewInject(R.id.memu_ll1)
    LinearLayout memu_ll1;
    @ViewInject(R.id.memu_ll2)
    LinearLayout memu_ll2;
    @ViewInject(R.id.memu_ll3)
    LinearLayout memu_ll3;
    @ViewInject(R.id.memu_ll4)
    LinearLayout memu_ll4;
    @ViewInject(R.id.memu_ll5)
    LinearLayout memu_ll5;

    /**
     * Minimum width of currentType: a third of the screen width minus 5 px, e.g. 1080 px wide
     * gives 1080 / 3 - 5 = 355.
     */
    private int wwhh;

    @ViewInject(R.id.unread_1m)
    TextView unread_1m;
    @ViewInject(R.id.unread_2m)
    TextView unread_2m;
    @ViewInject(R.id.unread_3m)
    TextView unread_3m;
    @ViewInject(R.id.unread_4m)
    TextView unread_4m;
    @ViewInject(R.id.unread_5m)
    TextView unread_5m;

    @ViewInject(R.id.main_smart)
    SmartRefreshLayout main_smart;
    /**
     * Drop-down adapter with one row per section key; each row lists that section's types from map
     * as tappable labels.
     */
    public class OtherAdatper extends BaseAdapter {

        /**
         * The row count follows keys, not map, so the history array sits in map but shows no row
         * until its key is added.
         */
        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds a fresh row on each call: a title with the section key and a flow of one label
         * per type in that section.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_other_list, null);
            TextView other_title = (TextView) view.findViewById(R.id.other_title);
            FlowLayout other_layout = (FlowLayout) view.findViewById(R.id.other_layout);
            other_layout.removeAllViews();
            String key = keys.get(position);
            other_title.setText(key);
            JSONArray array = map.get(key);
            // A section with a missing or empty array shows just its title.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject object = array.optJSONObject(i);
                    String id = object.optString("id");
                    String name = object.optString("type_name");
                    TextView textView = new TextView(MainActivity.this);
                    textView.setPadding(30,30,30,30);
                    textView.setText(name);
                    textView.setTag(id);
                    // Tapping a type makes it current, then moves it to the front of the history,
                    // which reloads the list and hides the drop-down.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addTypeNew(object);
                            addHisArray(object);
                        }
                    });
                    // The entry whose id matches the current typeId uses the title size and button
                    // color; all others use the normal size and black.
                    if (typeId.equals(id)) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,CsUtil.getDimension(R.dimen.item_titlesize));
                        textView.setTextColor(CsUtil.getColor(R.color.main_button));
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,CsUtil.getDimension(R.dimen.item_normalsize));
                        textView.setTextColor(CsUtil.getColor(R.color.main_black));
                    }
                    other_layout.addView(textView);
                    // Layout params are set after addView, giving each label a 15 px margin on
                    // every side inside the flow layout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(15, 15, 15, 15);
                    textView.setLayoutParams(layoutParams);
                }
            }

            return view;
        }
    }

    private MainFragment mainFragment;
    private VideoFragment videoFragment;
    private LiveFragment liveFragment;
    private ClassFragment classFragment;
    private MeFragment meFragment;

    /**
     * Filled in onCreate in tab order (main, video, live, class, me); onTabClicked and the refresh
     * listener index into it.
     */
    private Fragment[] fragments = new Fragment[]{};

    /**
     * Section titles in display order; the history key, when present, is put at position 0.
     */
    ArrayList<String> keys = new ArrayList<>();
    /**
     * Types grouped by section key, plus the history array under hisString.
     */
    HashMap<String, JSONArray> map = new HashMap<>();

    OtherAdatper adatper = new OtherAdatper();
    private boolean isFirst = true;

    /**
     * The fragments must exist before initData's callback can call addTypeNew, which refreshes
     * videoFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewUtils.inject(this);
        PgyCrashManager.register(this);
        initView();
        mainFragment = new MainFragment();
        videoFragment = new VideoFragment();
        liveFragment = new LiveFragment();
        classFragment = new ClassFragment();
        meFragment = new MeFragment();
        // Same order as mTabs and the menu layouts, so index 0 through 4 maps to tabs 1 through 5.
        fragments = new Fragment[]{mainFragment, videoFragment, liveFragment,classFragment, meFragment};
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Adds all five fragments at once and hides all but the first, so later tab switches only
        // hide and show.
        transaction.add(R.id.main_frame, mainFragment)
                .add(R.id.main_frame, videoFragment)
                .add(R.id.main_frame, liveFragment)
                .add(R.id.main_frame, classFragment)
                .add(R.id.main_frame, meFragment)
                .show(mainFragment).hide(videoFragment).hide(liveFragment).hide(classFragment).hide(meFragment).commit();
        CsUtil.setDrawableEvery(R.mipmap.xiala,main_type,5);
        main_type.setOnClickListener(this);
        main_miss.setOnClickListener(this);
        // Reads the asset file once per start and stores it under KeyBean.add.
        initJsonAddress();
        initData();
        // Read after initData starts the request; the request's callbacks read it to decide
        // whether to show the test prompt.
        test = SharedpUtil.getBoolean(KeyBean.test, false);
        // Delays the update check by 2000 ms; posting on a view runs check on the UI thread.
        memu_1.postDelayed(new Runnable() {
            @Override
            public void run() {
                check();
            }
        }, 2000);

    }

    /**
     * True once the test prompt has been offered in this session, so initData shows it at most
     * once per run unless it is already stored as true.
     */
    boolean test = false;

    /**
     * Registers an update check that is not forced and offers no retry on failure; old downloaded
     * APKs are deleted before checking.
     */
    private void check() {
        new PgyUpdateManager.Builder()
                .setForced(false)                //设置是否强制更新
                .setUserCanRetry(false)         //失败后是否提示重新下载
                .setDeleteHistroyApk(true)     // 检查更新前是否删除本地历史 Apk
                .setDownloadFileListener(new DownloadFileListener() {
                    @Override
                    public void downloadFailed() {
                        //下载失败
                        CsUtil.e("下载失败");
                    }

                    @Override
                    public void downloadSuccessful(Uri uri) {
                        CsUtil.e("下载成功");
                        // Hides the progress bar and hands the downloaded APK to the installer.
                        menu_update.setVisibility(View.GONE);
                        PgyUpdateManager.installApk(uri);
                    }

                    @Override
                    public void onProgressUpdate(Integer... integers) {
                        //下载时的进度提示 integer是下载的进度
                        CsUtil.e("下载进度" + integers[0]);
                        // The bar appears only while progress is below its maximum, so a final
                        // value equal to the max leaves it as it was.
                        if (menu_update != null && integers[0] < menu_update.getMax()) {
                            menu_update.setVisibility(View.VISIBLE);
                            menu_update.setProgress(integers[0]);
                        }
                    }
                })
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新是回调此方法
                        CsUtil.e("当前已是最新版本");
                    }

                    @Override
                    public void onUpdateAvailable(final AppBean appBean) {
                        //有更新时回调此方法
                        CsUtil.e("发现新版本");
                        // Only the confirm button starts the download; cancel passes no listener
                        // and just closes the dialog.
                        showAlertDialog("", "发现新版本", "点击更新", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                            }
                        }, null);
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //更新检测失败回调
                        CsUtil.e("版本:" + e.getMessage());
                    }
                })
                .register();
    }
    /**
     * Rechecks the session on every resume and refreshes the video fragment when the login flag
     * differs from the last value seen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean ls = SharedpUtil.getBoolean(KeyBean.ls, false);
        initCount(ls);
        // oldLogin starts false, so a user who is already logged in gets one refresh on the first
        // resume.
        if (ls != oldLogin) {
            refreshUI();
            oldLogin = ls;
        }

    }

    /**
     * Posts the cart request, used here to test the session. A response code of 10001 logs out,
     * but only when check is true, so a logged-out user is not logged out again.
     */
    private void initCount(final boolean check) {
        HashMap<String, String> map = new HashMap<String, String>();
        OkUtil.postAsyn("http://teacher-api.example/api/home/shop/cart", map, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    if (jsonObject.optInt("code") == 1) {
                        Object o = new JSONTokener(data).nextValue();
                        if (o instanceof JSONObject) {
                            JSONObject json = (JSONObject) o;
                        } else if (o instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) o;

                        }
                    } else if (jsonObject.optInt("code") == 10001) {
                        // check is the login flag read in onResume.
                        if (check) {
                            logout();
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {

                        }
                    }

                } catch (JSONException e) {
                    // Reached when the response is not valid JSON.
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }
    /**
     * Login flag from the previous onResume; compared with the current one to detect a login or
     * logout made elsewhere.
     */
    private boolean oldLogin = false;

    /**
     * Shows the APK download progress from the update check; hidden again when the download
     * succeeds.
     */
    @ViewInject(R.id.menu_update)
    ProgressBar menu_update;


    /**
     * Sets up the download manager once the assets are copied, binds the tabs and the
     * pull-to-refresh layout, and attaches the drop-down adapter.
     */
    private void initView() {
        Commen.getInstance(getApplicationContext())
                .copyAssetsToSD("encrypt", "aliyun")
                .setFileOperateCallback(new Commen.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        // Runs only after the encrypt assets were copied to the aliyun folder,
                        // since the config points at a file inside that copy.
                        AliyunDownloadConfig config = new AliyunDownloadConfig();
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aliyun/encryptedApp.dat";
                        config.setSecretImagePath(path);
                        String destDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/";
                        File outDir = new File(destDir);
                        // mkdir creates only the last folder, which is enough because the external
                        // storage root exists.
                        if (!outDir.exists()) {
                            outDir.mkdir();
                        }
                        config.setDownloadDir(outDir.getAbsolutePath());
                        // Allows one download at a time.
                        config.setMaxNums(1);
                        downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
                        downloadManager.setDownloadConfig(config);
                        downloadManager.setRefreshStsCallback(new MyRefreshStsCallback());
                        // Stops any downloads still listed as in progress, so none resume on their
                        // own at app start.
                        List<AliyunDownloadMediaInfo> allMedias = downloadManager.getDownloadingMedias();
                        downloadManager.stopDownloadMedias(allMedias);
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
        // Uses the default display width in pixels.
        wwhh = getWindowManager().getDefaultDisplay().getWidth();
        wwhh = wwhh / 3 - 5;
        setStatuTop(main_ll);
        setStatuDark(this,true);
        // Tab 0 starts selected to match the fragment shown in onCreate.
        mTabs = new TextView[5];
        mTabs[0] = memu_1;
        mTabs[1] = memu_2;
        mTabs[2] = memu_3;
        mTabs[3] = memu_4;
        mTabs[4] = memu_5;
        mTabs[0].setSelected(true);
        memu_ll1.setOnClickListener(this);
        memu_ll2.setOnClickListener(this);
        memu_ll3.setOnClickListener(this);
        memu_ll4.setOnClickListener(this);
        memu_ll5.setOnClickListener(this);

        // The refresh header does not push the content down.
        main_smart.setEnableHeaderTranslationContent(false);
        main_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the visible fragment by calling its onResume directly,
                // then closes the spinner after 2000 ms whether or not the reload has finished.
                fragments[currentTabIndex].onResume();
                // This delay is in milliseconds.
                main_smart.finishRefresh(2000);
            }
        });
        main_smart.setEnableRefresh(true);
        main_smart.setEnableLoadmore(false);

        // The adapter starts empty; initOther and initHisArray fill keys and map and then notify
        // it.
        main_others.setAdapter(adatper);
    }
    /**
     * Only the video fragment reacts to a type or login change here.
     */
    private void refreshUI() {
        videoFragment.refresh();
    }
    /**
     * Called with the server's type array; creates the header label, picks the current type and
     * builds the drop-down when there is more than one type.
     */
    private void initType(JSONArray jsonArray) {

        // A new label is added each time this runs, and addTypeNew writes to the latest one.
        currentType = new TextView(MainActivity.this);
        currentType.setMinWidth(wwhh);
        currentType.setGravity(Gravity.CENTER);
        currentType.setTextSize(TypedValue.COMPLEX_UNIT_PX,CsUtil.getDimension(R.dimen.item_bigsize));
        currentType.setTextColor(CsUtil.getColor(R.color.main_button));
        main_types.addView(currentType);
        JSONObject object = null;
        // With an empty array no type is chosen and typeId stays as it was.
        if (jsonArray.length() > 0) {
             object = jsonArray.optJSONObject(0);
            String lastHis = SharedpUtil.getString(KeyBean.lastHis, "");
            // A saved last pick that parses and has a non-empty id replaces the first entry. It is
            // taken as stored, without looking it up in jsonArray.
            if (!TextUtils.isEmpty(lastHis)) {
                Log.e("ssss","lastHis:"+lastHis);
                try {
                     JSONObject temp = new JSONObject(lastHis);
                    if (!TextUtils.isEmpty(temp.optString("id"))) {
                            object = temp;

                    }
                } catch (JSONException e) {
                }
            }
        }
        // Setting the type also refreshes the video fragment.
        if (object != null) {
            addTypeNew(object);
        }
        // A single type needs no chooser, so the drop-down arrow is hidden.
        if (jsonArray.length() > 1) {
            initOther(jsonArray);
        } else {
            main_type.setVisibility(View.GONE);
        }
    }

    /**
     * Groups every type, including the current one, under the key from getKey, in first-seen
     * order, after the history section is loaded.
     */
    private void initOther(JSONArray jsonArray) {
        // Loading history first puts its key at position 0 before the other sections are added.
        initHisArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
           String key = getKey(object);
            // Adds to the section's existing array, or opens a new section and records its key
            // once.
            if (map.containsKey(key)) {
                JSONArray jsonArray1 = map.get(key);
                jsonArray1.put(object);
            } else {
                JSONArray temp = new JSONArray();
                temp.put(object);
                map.put(key, temp);
                keys.add(key);
            }
        }
        main_type.setVisibility(View.VISIBLE);
    }

    /**
     * Tests the four keywords in order, and the first one contained in type_name wins, so a name
     * holding both the first and third keyword goes to the first. A name with none goes to the
     * fallback section.
     */
    private String getKey(JSONObject object) {
        if (object.optString("type_name").contains("高中")) {
            return "高中";
        } else if (object.optString("type_name").contains("中学")) {
            return "中学";
        } else if (object.optString("type_name").contains("初中")) {
            return "初中";
        } else if (object.optString("type_name").contains("小学")) {
            return "小学";
        }
        return "幼儿";
    }
    /**
     * Key of the recent-history section in map and keys; the row title shows this text.
     */
    private String hisString = "历史记录";
    /**
     * Rebuilds the history with the tapped type first and the older entries after it, minus any
     * with the same id, capped at 10. E.g. history [A, B, C] and tapping B gives [B, A, C].
     */
    private void addHisArray(JSONObject object) {
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray1 = map.get(hisString);
        try {
            // The tapped type goes in first, so it always stays and replaces any older copy.
            jsonArray.put(object);
            if (jsonArray1 != null && jsonArray1.length() > 0) {
                for (int i = 0; i < jsonArray1.length(); i++) {
                    // Entries are matched by id only, so the stored copy is replaced by the newly
                    // tapped object.
                    if (!object.optString("id").equals(jsonArray1.optJSONObject(i).optString("id"))) {
                        jsonArray.put(jsonArray1.optJSONObject(i));
                   }
                    // Stops once the new array holds 10 entries: the tapped one plus 9 older ones
                    // at most.
                    if (jsonArray.length() == 10) {
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last pick is saved on its own so initType can restore it on the next start.
        SharedpUtil.putString(KeyBean.lastHis, object.toString());
        SharedpUtil.putString(KeyBean.his, jsonArray.toString());
        initHisArray();
    }

    /**
     * Reloads history from preferences into map, puts its key first when there is any history,
     * redraws the list and closes the drop-down.
     */
    private void initHisArray() {
        JSONArray jsonArray = null;
        // The default is an empty JSON array, so a first run parses without error.
        String his = SharedpUtil.getString(KeyBean.his, "[]");
        if (!TextUtils.isEmpty(his)) {
            try {
                jsonArray = new JSONArray(his);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Unparsable saved history is treated as empty.
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        // The key is added only once and only when history exists, and it is never removed here.
        if (jsonArray.length() > 0 && !keys.contains(hisString)) {
            keys.add(0, hisString);
        }
        // Always replaces the array, even an empty one, so getView finds the latest history.
        map.put(hisString, jsonArray);
        adatper.notifyDataSetChanged();
        // Closes the drop-down, so a tap in it also dismisses it.
        main_miss.setVisibility(View.GONE);

    }

    /**
     * Sets the shared type id and name, updates the header label and refreshes the video fragment.
     * currentType must already exist.
     */
    private void addTypeNew(JSONObject object) {
        typeId = object.optString("id");
        typeName = object.optString("type_name");
        currentType.setText(typeName);
        currentType.setTag(typeId);
        refreshUI();
    }

    //显示和隐藏
    @Override
    public void onClick(View v) {
        // Any menu tab closes the drop-down before switching. The type label toggles the drop-down
        // open or closed.
        switch (v.getId()) {
            case R.id.memu_ll1:
            case R.id.memu_ll2:
            case R.id.memu_ll3:
            case R.id.memu_ll4:
            case R.id.memu_ll5:
                // isShown also needs every parent to be visible, not just this view.
                if (main_miss.isShown()) {
                    main_miss.setVisibility(View.GONE);
                }
                onTabClicked(v);
                break;
            case R.id.main_type:
                if (main_miss.isShown()) {
                    main_miss.setVisibility(View.GONE);
                } else {
                    main_miss.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Dispatches on resultCode, not requestCode, so any screen returning one of these codes
     * triggers the action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1235 logs out, 1236 returns to the first tab, 1237 saves a new name, 3001 uploads the
        // first picked photo, and 1222 opens the class tab.
        if (resultCode == 1235) {
            logout();
        } else if (resultCode == 1236) {
            if (currentTabIndex != 0) {
                onTabClicked(memu_ll1);
            }
        } else if (resultCode == 1237) {
            // data must be non-null here; its text extra is sent as the new name with no image.
            setInfo(data.getStringExtra("text"), "");
        } else if (resultCode == 3001) {
            CsUtil.e("onActivityResult:" + CSPhotoActivity.selectList.size());
            // Reads the picker's static selection list and uploads only its first image.
            if (CSPhotoActivity.selectList.size() > 0) {
                String img = CSPhotoActivity.selectList.get(0);
                upload(img);
            }
        }else if (resultCode == 1222) {
            showClass();
        }
    }

    /**
     * Sends only the non-empty fields, so a call can update the name or the image alone. On
     * success it reloads the profile through getInfo.
     */
    private void setInfo(String name, String img) {
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        // An empty name or image is left out of the request.
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        if (!TextUtils.isEmpty(img)) {
            map.put("img", img);
        }
        OkUtil.postAsyn("http://teacher-api.example/api/home/users/set", map, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("SetInfo: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    // The server's updated profile is fetched rather than written to preferences
                    // from these arguments.
                    if (jsonObject.optInt("code") == 1) {
                        getInfo();
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }

                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    /**
     * Uploads the image file as a multipart part named file. The data field of a successful reply
     * is passed to setInfo as the new image.
     */
    public void upload(String path) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Extra form field sent with the file.
        map.put("filetype", "image");
        try {
            OkUtil.postAsyn("http://teacher-api.example/home/app_pay/upload", new OkUtil.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    closeDialog();
                    CsUtil.e("上传图片" + e.getMessage());
                    ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                }

                @Override
                public void onResponse(String response) {
                    closeDialog();
                    CsUtil.e("上传图片" + response);
                    // An empty reply closes the dialog and shows nothing.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.optString("msg");
                            String data = jsonObject.optString("data");
                            if (jsonObject.optInt("code") == 1) {
                                // Continues the avatar chain: upload, then setInfo, then getInfo
                                // and a Me screen refresh.
                                setInfo("", data);
                            } else {
                                ToastUtil.showToastN(msg);
                            }
                        } catch (JSONException e) {
                            ToastUtil.showToastN(CsUtil.getString(R.string.dataerror));
                        }
                    }
                }
            }, new File(path), "file", map);
        } catch (IOException e) {
            // Reached if postAsyn throws while preparing the file.
            ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
        }
    }

    /**
     * Fetches the profile, saves name and img to preferences, and reloads the Me screen so it
     * shows them.
     */
    private void getInfo() {
        showLoading();
        OkUtil.postAsyn("http://teacher-api.example/api/home/users/index", new HashMap(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("GetInfo:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    if (jsonObject.optInt("code") == 1) {
                        Object o = new JSONTokener(data).nextValue();
                        if (o instanceof JSONObject) {
                            JSONObject json = (JSONObject) o;
                            // Missing fields are stored as empty strings because optString returns
                            // "" for absent keys.
                            SharedpUtil.putString(KeyBean.name, json.optString("name"));
                            SharedpUtil.putString(KeyBean.img, json.optString("img"));
                            // Calling onResume directly makes the fragment redraw from the values
                            // just saved.
                            meFragment.onResume();
                        } else if (o instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) o;

                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }

                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    /**
     * Switches tabs in code by passing the menu layouts, the same way a tap does.
     */
    public void showVideo() {
        onTabClicked(memu_ll2);
    }
    public void showLive() {
        onTabClicked(memu_ll3);
    }
    public void showClass() {
        onTabClicked(memu_ll4);
    }
    /**
     * Maps the tapped layout to a tab index, swaps the visible fragment, updates the selected
     * label and reloads the new fragment. The Me tab opens the login screen instead when the user
     * is not logged in.
     */
    public void onTabClicked(View view) {
        boolean ls = SharedpUtil.getBoolean(KeyBean.ls, false);
        switch (view.getId()) {
            case R.id.memu_ll1:
                index = 0;
                break;
            case R.id.memu_ll2:
                index = 1;
                break;
            case R.id.memu_ll3:
                index = 2;
                break;
            case R.id.memu_ll4:
                index = 3;
                break;
            case R.id.memu_ll5:
                // Returns before changing any state, so the current tab stays shown while the
                // login screen opens.
                if (!ls) {
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 1234);
                    return;
                }
                index = 4;
                break;
        }
        // Switching is skipped when the tab is already shown, but the reload at the end still
        // runs.
        if (currentTabIndex != index) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction trx = supportFragmentManager.beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            trx.show(fragments[index]);
            // commitAllowingStateLoss lets the switch run even after the state was saved, e.g.
            // when reached from onActivityResult.
            trx.commitAllowingStateLoss();
        }
        // Clears the old label before marking the new one, so one label stays selected even when
        // both are the same.
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);
        currentTabIndex = index;
        // The type selector is shown only on the first two tabs.
        if (index == 1 || index == 0) {
            main_typell.setVisibility(View.VISIBLE);
        } else {
            main_typell.setVisibility(View.GONE);
        }
        // Each tab switch, including a repeat tap, reloads the fragment's content.
        fragments[currentTabIndex].onResume();
    }

    /**
     * Reads the whole asset file and stores it as one string in preferences. On a read error,
     * whatever was read so far, possibly nothing, is stored.
     */
    private void initJsonAddress() {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = getAssets();
        BufferedReader br ;
        try {
            InputStream is = assetManager.open("address_utf.json");
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            // Lines are joined with no separator, which is harmless for JSON because line breaks
            // only ever fall between tokens.
            while (null != (line = br.readLine())) {
                sb.append(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after the try, so preferences are written even when reading failed.
        String json = sb.toString();
        SharedpUtil.putString(KeyBean.add, json);
    }

    /**
     * Gives the download manager fresh playback info when it asks. Being static, it holds no
     * reference to the activity.
     */
    private static class MyRefreshStsCallback implements AliyunRefreshStsCallback {
        @Override
        public AliyunVidSts refreshSts(String vid, String quality,String format,String title,boolean isencript) {
            //刷新sts回调，返回新的sts信息
            CsUtil.e("refreshSts , vid = " + vid);
            // Only vid, quality and title are copied from the arguments; format and isencript are
            // not used.
            AliyunVidSts aliyunVidSts = new AliyunVidSts();
            aliyunVidSts.setVid(vid);
            aliyunVidSts.setAcId(null);
            aliyunVidSts.setAkSceret(null);
            aliyunVidSts.setSecurityToken(null);
            aliyunVidSts.setQuality(quality);
            aliyunVidSts.setTitle(title);
            return aliyunVidSts;
        }
    }
    /**
     * Set only in the asset-copy success callback in initView, so it stays null until the copy
     * finishes.
     */
    private AliyunDownloadManager downloadManager;
    /**
     * Opens the live tab if the activity was started with pushMain "1", then loads the type list.
     * Whether the request fails or succeeds, a logged-out user is offered the test screen once.
     */
    private void initData() {
        String stringExtra = getIntent().getStringExtra("pushMain");
        // Switching happens before the types arrive, so the type selector is already hidden for
        // this tab.
        if ("1".equals(stringExtra)) {
            showLive();
        }
        // The loading dialog is closed in both callbacks.
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        OkUtil.postAsyn("http://teacher-api.example/api/home/public/get_type", map, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                closeDialog();
                // The prompt is offered only to logged-out users and at most once per session.
                if (!SharedpUtil.getBoolean(KeyBean.ls,false)) {
                    if (!test) {
                        test = true;
                        showTextCenter(CsUtil.getString(R.string.main_test), CsUtil.getString(R.string.main_test_start), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeDialog();
                                startActivityForResult(new Intent(MainActivity.this, TestActivity.class), 1234);
                            }
                        });
                    }
                }

            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("MainTitle: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    // Only an array in data builds the types. An object is ignored, and any other
                    // value shows a data-error toast.
                    if (jsonObject.optInt("code") == 1) {
                        Object o = new JSONTokener(data).nextValue();
                        if (o instanceof JSONObject) {
                            JSONObject json = (JSONObject) o;
                        } else if (o instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) o;
                            initType(jsonArray);
                        } else {
                            ToastUtil.showToastN(CsUtil.getString(R.string.dataerror));
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }

                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // Runs after parsing even on a bad reply, so the test prompt does not depend on
                // the type list loading.
                if (!SharedpUtil.getBoolean(KeyBean.ls,false)) {
                    if (!test) {
                        test = true;
                        showTextCenter(CsUtil.getString(R.string.main_test), CsUtil.getString(R.string.main_test_start), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeDialog();
                                startActivityForResult(new Intent(MainActivity.this, TestActivity.class), 1234);
                            }
                        });
                    }
                }

            }
        });
    }

    /*
        退出登录
         */
    public void logout() {
        // Returns to the first tab before leaving, if another one was last chosen.
        if (index != 0) {
            onTabClicked(memu_ll1);
        }
        // Resets the four stored time counters to "0".
        SharedpUtil.putString(KeyBean.time_all, "0");
        SharedpUtil.putString(KeyBean.time_video, "0");
        SharedpUtil.putString(KeyBean.time_live, "0");
        SharedpUtil.putString(KeyBean.time_count, "0");
        // Clears the stored user info before leaving.
        LoginActivity.initMyInfo(new JSONObject(), true);
        // Opens the logo screen and closes this one, so the main screen is rebuilt on the next
        // login.
        startActivity(new Intent(MainActivity.this, LogoActivity.class));
        finish();
    }


}

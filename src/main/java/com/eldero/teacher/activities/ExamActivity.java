/*
 * Runs an exam page in a WebView and keeps a native answer sheet beside it that marks which
 * questions have been touched. The page talks back through JavaScript confirm() calls: a number
 * marks that question as answered, and "success" opens the result screen with the same id and key.
 * Submitting goes through exit, which asks for confirmation until every question is marked, then
 * calls the page's commit(). Exam pages get token, device and class headers, and a login banner
 * shows while the stored login flag is unset.
 */
package com.eldero.teacher.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExamActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.main_statuTop)
    View main_statuTop;

    @ViewInject(R.id.info_ll)
    LinearLayout info_ll;

    @ViewInject(R.id.info_text)
    TextView info_text;
    @ViewInject(R.id.info_button)
    TextView info_button;

    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;

    @ViewInject(R.id.titlebar_lefti)
    ImageView titlebar_lefti;

    @ViewInject(R.id.titlebar_leftt)
    TextView titlebar_leftt;

    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;

    @ViewInject(R.id.titlebar_right)
    LinearLayout titlebar_right;

    @ViewInject(R.id.titlebar_righti)
    ImageView titlebar_righti;

    @ViewInject(R.id.exam_submit)
    TextView exam_submit;

    @ViewInject(R.id.exam_result)
    GridView exam_result;

    @ViewInject(R.id.webview)
    WebView webview;

    @ViewInject(R.id.exam_miss)
    LinearLayout exam_miss;

    private String id;
    private String name;
    /**
     * Per-attempt key, sent in the exam URL and passed to ExamResultActivity so both refer to the
     * same sitting.
     */
    private String key;
    private int all;
    /**
     * One slot per question, 0 untouched and 1 answered; its length fixes the answer-sheet size.
     */
    private int[] list;
    /**
     * Becomes true once every slot is 1 or once the user confirms an early submit; exit then
     * submits without asking.
     */
    private boolean isOver = false;
    /**
     * Chooses between the two exam URLs and whether the exit label and answer-sheet button are
     * shown.
     */
    private boolean isRight = true;
    private int wwhh;
    MyAdapter adapter = new MyAdapter();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        ViewUtils.inject(this);
        //设置状态栏高度块的高度
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        all = getIntent().getIntExtra("all", 0);
        // A missing or zero "all" extra falls back to 20 questions, so list always has at least
        // one slot.
        if(all==0) {
            all = 20;
        }
        isRight = getIntent().getBooleanExtra("right", true);
        list = new int[all];
        key = Build.SERIAL + System.currentTimeMillis();//设备id+时间戳

        // Headers sent with exam-host loads; the token is left out when none is stored, so the
        // page loads as a guest.
        String token = SharedpUtil.getString(KeyBean.token,"");
        if(!TextUtils.isEmpty(token)){
            map.put("XX-Token",token);
        }
        map.put("XX-Device-Type","android");
        map.put("XX-Class-Id", KeyBean.class_id);

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a change to the stored flag made while another screen was in
        // front takes effect on return.
        if (!SharedpUtil.getBoolean(KeyBean.ls, false)) {
            info_ll.setVisibility(View.VISIBLE);
        } else {
            info_ll.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Form data is cleared before destroy, since the WebView cannot be used after destroy().
        webview.clearFormData();
        webview.destroy();
    }

    private void initView() {
        wwhh = getWindowManager().getDefaultDisplay().getWidth();
        wwhh = (wwhh - 500) / 8;
        info_text.setText(CsUtil.getString(R.string.login_info));
        info_button.setText(CsUtil.getString(R.string.dialog_login));
        info_button.setOnClickListener(this);
        // In the other mode the right button gets no listener and stays hidden, so the answer
        // sheet can only be closed by tapping it.
        if (isRight) {
            titlebar_leftt.setText(CsUtil.getString(R.string.exit));
            titlebar_lefti.setVisibility(View.GONE);
            titlebar_leftt.setVisibility(View.VISIBLE);
            titlebar_right.setOnClickListener(this);
            titlebar_righti.setImageResource(R.mipmap.dtk);
            titlebar_righti.setVisibility(View.VISIBLE);
        }
        titlebar_left.setOnClickListener(this);
        exam_miss.setOnClickListener(this);
        exam_submit.setOnClickListener(this);
        exam_result.setAdapter(adapter);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CsUtil.e("shouldOverrideUrlLoading:"+url);
                // A "js" scheme URL is left to the WebView by returning false.
                if(Uri.parse(url).getScheme().equals("js")){
                    return false;
                }else{
                    // Phone links open the dialer through call() instead of loading in the page.
                    if(url.startsWith("tel:")){
                        call(ExamActivity.this,url);
                        return true;
                    }
                    // Only URLs on the exam host are reloaded with the header map, so the token is
                    // not sent to other hosts; those load without headers.
                    if (isExamHost(url)) {
                        webview.loadUrl(url,map);
                    } else {
                        webview.loadUrl(url);
                    }
                }
                return true;
            }
        });

        webview.setWebChromeClient(new WebChromeClient(){
            /**
             * 处理alert弹出框
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                CsUtil.e("onJsAlert: url:"+url+" message:"+message);
                return super.onJsAlert(view, url, message, result);
            }
            /**
             * 处理prompt弹出框
             */
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                CsUtil.e("onJsPrompt: url:"+url+" message:"+message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            /**
             * 处理confirm弹出框
             */
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The page's confirm() carries its messages here, and no dialog is shown because
                // this returns true.
                CsUtil.e("onJsConfirm: url:"+url+" message:"+message);
                if("success".equals(message)){
                    startActivity(new Intent(ExamActivity.this,ExamResultActivity.class).putExtra("id",id).putExtra("key",key));
                    finish();
                }else {
                    try {
                        // A numeric message is a 1-based question number; anything that is neither
                        // "success" nor a number is ignored.
                        int index = Integer.parseInt(message);
                        change(index);
                    }catch (Exception e){}
                }
                // Always answers the JavaScript call, so the page's confirm() returns true and the
                // script carries on.
                result.confirm();
                return true;
            }
        });

        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setJavaScriptEnabled(true);//启用JS
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setSupportZoom(true);//设置支持缩放,这个属性默认true
        webview.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放setBuiltInZoomControls(true)时才能起作用
        webview.getSettings().setDisplayZoomControls(false);//隐藏缩放控件
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置在JS中可通过window.open打开窗口，应用程序可重写onCreateWindow()来响应这些请求
        webview.setScrollContainer(false);
    }

    /**
     * Instance field, so it is built before onCreate fills it and is ready for the first load in
     * initData.
     */
    Map<String,String> map = new HashMap<>();

    /**
     * Compares the URL's host, ignoring case, with the host of the exam URL for the current mode;
     * a URL with no host never matches.
     */
    private boolean isExamHost(String url) {
        String host = Uri.parse(url).getHost();
        String examUrl = isRight ? HttpUrl.getExamH5(id, key) : HttpUrl.getExamH52(id, key);
        String examHost = Uri.parse(examUrl).getHost();
        return host != null && host.equalsIgnoreCase(examHost);
    }

    private void initData() {
        titlebar_text.setText(name);
        if (isRight) {
            // The first load always carries the headers, whatever the host.
            webview.loadUrl(HttpUrl.getExamH5(id, key), map);
        } else {
            webview.loadUrl(HttpUrl.getExamH52(id, key), map);
        }
    }

    /**
     * @param i 选择的题
     */
    private void change(int i) {
        // Out-of-range numbers are dropped. Example with 20 questions: 3 sets list[2] to 1; a
        // second 3 leaves it at 1, so repeats never inflate the count.
        if (i > 0 && i <= list.length) {
            list[i-1] = 1;
            CsUtil.e("i:"+i+" length:"+list.length);
            int done = 0;
            // Recounts the whole array each time; when the sum equals its length, every question
            // has been answered.
            for (int a : list) done += a;
            if (done == list.length) {
                CsUtil.e("全部答完");
                isOver = true;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 交卷
     */
    private void exit(final String info) {
        // Without isOver the user is asked first; confirming sets isOver and calls exit again,
        // which this time calls the page's commit().
        if (isOver) {
            webview.loadUrl("javascript:commit()");
        } else {
            showYesNo(CsUtil.getString(R.string.yes) + CsUtil.getString(R.string.now) + info + "?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                    isOver = true;
                    exit(info);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_button:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.titlebar_left:
                exit(CsUtil.getString(R.string.exam_submit));
                break;
            case R.id.titlebar_right:
                // The right title button toggles the answer sheet, while tapping the sheet itself
                // only hides it.
                if (exam_miss.isShown()) {
                    exam_miss.setVisibility(View.GONE);
                } else {
                    exam_miss.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.exam_miss:
                if(exam_miss.isShown()){
                    exam_miss.setVisibility(View.GONE);
                }
                break;
            case R.id.exam_submit:
                exit(CsUtil.getString(R.string.exam_submit));
                break;
        }
    }


    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row each time and ignores convertView, so no earlier cell state
            // carries over.
            convertView = View.inflate(ExamActivity.this, R.layout.item_result_list, null);
            LinearLayout itemClick = (LinearLayout)convertView.findViewById(R.id.itemClick);
            FrameLayout resultLayout = (FrameLayout) convertView.findViewById(R.id.result_ll);
            TextView resultText = (TextView) convertView.findViewById(R.id.result_text);

            // Answered questions get a green cell with white text, the rest a plain background
            // with black text; labels run from 1.
            if (1==list[position]) {
                resultLayout.setBackgroundResource(R.color.main_green);
                resultText.setTextColor(CsUtil.getColor(R.color.main_white));
            } else {
                resultLayout.setBackgroundResource(R.drawable.alivc_dialog_bg);
                resultText.setTextColor(CsUtil.getColor(R.color.main_black));
            }
            resultText.setText(""+(position + 1));
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }


    /**
     * 拨打电话，6.0及以上先申请权限（call打开拨号盘，不需要此权限）
     */
    public static void startCall(Activity context, String path) {
        // On API 23 and above it goes through the permission check; below that it dials straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ExamActivity.getPersimmions(context, path);
        } else {//说明系统版本在6.0之前
            ExamActivity.call(context, path);
        }
    }

    /**
     * 打开拨号盘，由用户确认拨打
     */
    public static void call(Activity context, String path) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; a null path shows a toast instead.
        if (null != path) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(path));
            context.startActivity(intent);
        } else {
            ToastUtil.showToastN("此号码异常");
        }
    }

    /**
     * * 获取相应的权限
     */
    @TargetApi(23)
    private static void getPersimmions(Activity context, String path) {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            /***
             * 判断是否有权限
             */
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }

            // When the permission is missing it is requested with code 127 and nothing is dialled
            // here; only an already granted permission leads straight to call().
            if (permissions.size() > 0) {
                context.requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else {
                call(context, path);
            }
        }
    }

}

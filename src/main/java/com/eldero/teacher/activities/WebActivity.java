/*
 * Shows web content in a WebView, with the source chosen by the "webview" type and "webviewurl"
 * extras of the launching Intent. The content can be a server-relative address, raw HTML, or a
 * document fetched by POST whose title and body come from the JSON reply. The WebView setup
 * enables JavaScript and zoom, sends tel: links to the dialer and keeps other links inside the
 * same view. On resume, a page whose title equals the exam_detail string shows or hides an info
 * strip from a stored flag. Static helpers place a phone call, asking for CALL_PHONE first on API
 * 23 and later.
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
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内置浏览器
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.main_statuTop) View main_statuTop;
    @ViewInject(R.id.titlebar_left) LinearLayout titlebar_left;
    @ViewInject(R.id.titlebar_right) LinearLayout titlebar_right;
    @ViewInject(R.id.titlebar_text) TextView titlebar_text;
    @ViewInject(R.id.titlebar_rightt) TextView titlebar_rightt;
    @ViewInject(R.id.webview) WebView webview;
    @ViewInject(R.id.info_ll) LinearLayout info_ll;
    @ViewInject(R.id.info_button) TextView info_button;
    @ViewInject(R.id.info_text) TextView info_text;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        //浅色状态栏
        setStatuDark(this,true);
        // The soft keyboard stays hidden when the screen opens, and the window resizes when the
        // keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When title is null or any other text, equals is false and the info strip is left as the
        // layout set it.
        if(CsUtil.getString(R.string.exam_detail).equals(title)){
            // A stored true hides the strip. A missing value defaults to false, which shows it.
            if(SharedpUtil.getBoolean(KeyBean.ls,false)){
                info_ll.setVisibility(View.GONE);
            }else{
                info_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Form data is cleared before destroy(), because the WebView must not be used after it is
        // destroyed.
        webview.clearFormData();
        webview.destroy();
    }

    private void initView(){
        titlebar_left.setOnClickListener(this);
        titlebar_right.setOnClickListener(this);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                CsUtil.e(url);
                // tel: links open the dialer with the number filled in and do not place a call.
                // Both branches return true, so the WebView never handles the link itself.
                if(url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else{
                    // Every other link loads into this same WebView, so navigation stays inside
                    // the activity.
                    webview.loadUrl(url);
                    return true;
                }
            }
        });
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                CsUtil.e("onJsAlert: url:" + url +
                        " message:" + message);
                return super.onJsAlert(view, url, message, result);
            }
        });
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);//设置不阻止网络图片
        webview.getSettings().setSupportZoom(true);//支持缩放，默认为true，是下面那个的前提
        webview.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false,则不可放大缩小
        webview.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        webview.setScrollContainer(false);
    }

    private void initData(){
        // A missing "webview" extra gives type 0.
        int type = getIntent().getIntExtra("webview", 0);
        final String content = getIntent().getStringExtra("webviewurl");
        title = getIntent().getStringExtra("webviewtitle");
        titlebar_text.setText(title);
        // With no content, only the title is set and nothing is loaded.
        if(TextUtils.isEmpty(content)){
            return;
        }
        if(TextUtils.isEmpty(content)||type==0){
            webview.loadUrl("http://www.baidu.com");
        }else if(!TextUtils.isEmpty(content)&&type!=0){
            // Example traces: type 1 loads the address built by HttpUrl.onServer, type 2 renders
            // content as HTML with no base URL, and type 3 fetches by POST. Type 4 loads nothing,
            // and any other value such as 5 loads the fixed fallback page.
            if(type==1){
                webview.loadUrl(HttpUrl.onServer(content));
            }else if(type==2){
                CsUtil.e(content);
                webview.loadDataWithBaseURL(null,content, "text/html",  "utf-8", null);
            }else if(type==3){
                getUrl(content);
            }else if(type!=4){
                webview.loadUrl("http://www.baidu.com");
            }
        }
    }

    /**
     * 查询协议接口
     */
    private void getUrl(String url){
        // The POST sends an empty parameter map. All handling of the reply happens in the
        // callback.
        OkUtil.postAsyn(url, new HashMap<String, String>(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                CsUtil.e(request.toString());
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }
            @Override
            public void onResponse(String response) {
                CsUtil.e("协议接口"+response);
                try {
                    // When the reply has no "data" object, nothing on screen changes.
                    JSONObject object = new JSONObject(response).optJSONObject("data");
                    if(object!=null){
                        String postTitle = object.optString("post_title");
                        titlebar_text.setText(postTitle);
                        String postContent = object.optString("post_content");
                        if(postContent.startsWith("http://")||postContent.startsWith("https://")){
                            webview.loadUrl(postContent);
                        }else{
                            webview.loadDataWithBaseURL(null,postContent, "text/html",  "utf-8", null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
    /**
     * 拨打电话（直接拨打）
     */
    public static void startCall(Activity context, String phone) {
        // On API 23 and later, the runtime permission check decides whether the call goes ahead.
        if(Build.VERSION.SDK_INT >= 23){
            getPersimmions(context,phone);
        }else{
            call(context,phone);
        }
    }

    public static void call(Activity context, String phone){
        if (phone != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // The phone string is parsed as a URI exactly as given. No scheme is added.
            intent.setData(Uri.parse(phone));
            context.startActivity(intent);
        }else{
            // A null number shows a toast instead of starting a call.
            ToastUtil.showToastN("此号码异常");
        }
    }
    /**
     * 动态启动权限（目前暂时只有打电话）
     */
    @TargetApi(23)
    private static void getPersimmions(Activity activity, String phone) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // The request is sent with the fixed code 127.
            int requestCode = 127;
            // When CALL_PHONE is already granted, the list stays empty and call() runs at once.
            // Otherwise the permission is requested and no call is placed on this path.
            if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            if (permissions.size() > 0) {
                activity.requestPermissions(permissions.toArray(new String[permissions.size()]),requestCode);
            } else {
                call(activity,phone);
            }
        }
    }
}

/*
 * Shows a bundled HTML page in a WebView and handles its link clicks: tel: links open the phone
 * dialer, and every other URL loads back into the same WebView. onCreate injects the views and
 * styles the status bar. It then runs initView to set up the client and settings before initData
 * loads the asset page, so the first load already uses them. The static startCall, getPersimmions
 * and call form a separate dialing path: on API 23 and above, CALL_PHONE is checked before call
 * builds the dial intent.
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
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class PushWebActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.webview)
    WebView webview;

    @ViewInject(R.id.main_statuTop)
    View main_statuTop;
    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;
    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);

        // The keyboard starts hidden, and when it does appear the window resizes so inputs on the
        // page stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Form data is cleared before destroy, because the WebView must not be used once destroy
        // has released it.
        webview.clearFormData();
        webview.destroy();
    }

    private void initView() {

        titlebar_left.setOnClickListener(this);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CsUtil.e(url);
                if(url.startsWith("tel:")){
                    call(PushWebActivity.this,url);
                }else{
                    webview.loadUrl(url);
                }
                return true;
            }
        });
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setSupportZoom(true);
        // Built-in controls enable pinch zoom, and setDisplayZoomControls(false) hides their
        // on-screen buttons.
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setScrollContainer(false);
    }

    private void initData() {
        webview.loadUrl("file:///android_asset/pushweb.html");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }

    /**
     * From API 23 the call permission is granted at runtime, so it is checked first. Older
     * versions are granted it at install. call opens the dialer, which needs no permission.
     */
    public static void startCall(Activity context, String num) {
        if (Build.VERSION.SDK_INT >= 23) {
            getPersimmions(context, num);
        } else {
            call(context, num);
        }
    }

    /**
     * Opens the dialer, where the user confirms the call; a null number shows a toast instead. The
     * string is parsed as the intent's data URI exactly as given.
     */
    public static void call(Activity context, String num) {
        if (num != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(num));
            context.startActivity(intent);
        } else {
            ToastUtil.showToastN("此号码异常");
        }
    }

    @TargetApi(23)
    private static void getPersimmions(Activity context, String num) {
        // The API level is checked again so that checkSelfPermission and requestPermissions, which
        // exist only from API 23, are reached only there, even when this method is called without
        // startCall.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            // If CALL_PHONE is missing, it is requested with request code 127 and nothing is
            // dialed on this path; the user's answer comes back through the activity's
            // permission-result callback with that code.
            if (permissions.size() > 0) {
                context.requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else {
                call(context, num);
            }
        }
    }
}

/*
 * Binds a phone number to a third-party login. onCreate reads qq_token, unionid and nickname from
 * the launching intent and reuses the forgot-password layout with its password rows hidden.
 * getcode asks for an SMS code of type bindMobile and, on code 1, startTask runs a 60-second
 * countdown that clears isGet so the code button is ignored meanwhile. submit checks phone, code
 * and the agreement toggle, posts them with whichever token is non-empty, and on code 1 finishes
 * with result 1234; leaving by the title bar or back key finishes with 1235.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cs.other.EmojiTextWatcher;
import com.eldero.teacher.BuildConfig;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BangActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;

    @ViewInject(R.id.main_statuTop)
    View main_statuTop;

    @ViewInject(R.id.activity_ll)
    LinearLayout activity_ll;

    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;

    @ViewInject(R.id.forget_phone)
    EditText forget_phone;

    @ViewInject(R.id.forget_getcode)
    TextView forget_getcode;

    @ViewInject(R.id.forget_code)
    EditText forget_code;

    @ViewInject(R.id.forget_pass1)
    EditText forget_pass1;

    @ViewInject(R.id.forget_pass2)
    EditText forget_pass2;

    @ViewInject(R.id.forget_miss)
    LinearLayout forget_miss;

    @ViewInject(R.id.forget_submit)
    TextView forget_submit;

    @ViewInject(R.id.login_xieyi)
    TextView login_xieyi;

    @ViewInject(R.id.login_xieyill)
    LinearLayout login_xieyill;

    @ViewInject(R.id.login_xieyiweb)
    TextView login_xieyiweb;

    /**
     * Gate for requesting a code: true when idle, false for the length of a countdown; written
     * only inside runOnUiThread blocks.
     */
    private boolean isGet = true;
    /**
     * These "" defaults are replaced in onCreate by getStringExtra, which gives null for an absent
     * extra; submit's TextUtils.isEmpty checks accept either.
     */
    private String qq_token = "";
    private String wx_token = "";
    private String nickname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        qq_token = getIntent().getStringExtra("qq_token");
        wx_token = getIntent().getStringExtra("unionid");
        nickname = getIntent().getStringExtra("nickname");
        initView();
    }

    private void initView() {
        titlebar_text.setText(CsUtil.getString(R.string.bang));
        // The button label is the first two characters of the bang string, so that string must
        // have at least two characters or substring throws.
        forget_submit.setText(CsUtil.getString(R.string.bang).substring(0, 2));
        titlebar_left.setOnClickListener(this);
        activity_ll.setOnClickListener(this);
        forget_getcode.setOnClickListener(this);
        forget_submit.setOnClickListener(this);
        // The shared layout's password fields and extra row are hidden because binding needs only
        // the phone and the code.
        forget_pass1.setVisibility(View.GONE);
        forget_pass2.setVisibility(View.GONE);
        forget_miss.setVisibility(View.GONE);
        // The agreement toggle starts selected; submit refuses to go on while it is deselected.
        login_xieyi.setSelected(true);
        login_xieyi.setOnClickListener(this);
        login_xieyiweb.setOnClickListener(this);
        forget_phone.addTextChangedListener(new EmojiTextWatcher(forget_phone));
        forget_code.addTextChangedListener(new EmojiTextWatcher(forget_code));
    }

    public void getcode() {
        // Only the emptiness check trims; the untrimmed text is what gets sent.
        final String mobile = forget_phone.getText().toString();
        if (TextUtils.isEmpty(mobile.trim())) {
            ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "bindMobile");
        OkUtil.postAsyn("https://school-api.example/api/home/public/sendSms", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("Getcode:" + response);
                try {
                    JSONObject objectjson = new JSONObject(response);
                    String message = objectjson.optString("msg");
                    int code = objectjson.optInt("code");
                    // The msg is toasted on both branches, but only code 1 starts the countdown,
                    // so a refused request leaves the button usable.
                    if (code == 1) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToastN(message);
                        }
                        startTask();
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToastN(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    // 60-second countdown on the "get code" button before another code can be requested
    private void startTask() {
        // Runs on a worker thread so the one-second sleeps don't block the UI; every view and
        // isGet change is posted back with runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isGet goes false before the first tick, so taps during the countdown
                        // skip getcode.
                        isGet = false;
                        forget_getcode.setSelected(true);
                    }
                });
                // Shows 60S down to 1S, each followed by a one-second sleep, so the button unlocks
                // about 60 seconds after starting.
                for (int i = 60; i > 0; i--) {
                    final int temp = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            forget_getcode.setText(temp + "S");
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the current sleep short; the loop goes on to the
                        // next tick.
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the original label and unselected look and lets getcode run
                        // again.
                        isGet = true;
                        forget_getcode.setText(CsUtil.getString(R.string.getCode));
                        forget_getcode.setSelected(false);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Checks phone, code and agreement in that order, toasting and returning at the first failure.
     */
    public void submit() {
        final String mobile = forget_phone.getText().toString();
        if (TextUtils.isEmpty(mobile.trim())) {
            ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
            return;
        }
        String code = forget_code.getText().toString();
        if (TextUtils.isEmpty(code.trim())) {
            ToastUtil.showToastN(CsUtil.getString(R.string.code_input));
            return;
        }
        if (!login_xieyi.isSelected()) {
            ToastUtil.showToastN(CsUtil.getString(R.string.xieyi_input));
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("nickname", nickname);
        params.put("code", code);
        // Each token is sent only when present, so a request carries whichever of qq_token or
        // unionid the caller supplied.
        if (!TextUtils.isEmpty(qq_token)) {
            params.put("qq_token", qq_token);
        }
        if (!TextUtils.isEmpty(wx_token)) {
            params.put("unionid", wx_token);
        }
        // register_from carries the build's FROM constant.
        params.put("register_from", BuildConfig.FROM);
        OkUtil.postAsyn("https://school-api.example/api/home/public/wx_bind", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("Bang:" + response);
                try {
                    JSONObject objectjson = new JSONObject(response);
                    String message = objectjson.optString("msg");
                    // This code is the server's result code; the entered code was already put into
                    // params.
                    int code = objectjson.optInt("code");
                    if (code == 1) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToastN(message);
                        }
                        // Result 1234 reports a successful bind to the caller; it is set before
                        // finish so the caller receives it.
                        BangActivity.this.setResult(1234);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToastN(message);
                        }
                    }
                } catch (Exception e) {
                    // This catch covers any exception from parsing or handling, not just
                    // JSONException, and shows the generic server-error toast.
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.forget_getcode:
                // Ignored while a countdown is running.
                if (isGet) {
                    getcode();
                }
                break;
            case R.id.forget_submit:
                submit();
                break;
            case R.id.titlebar_left:
                // Result 1235 reports leaving without binding.
                setResult(1235);
                finish();
                break;
            case R.id.login_xieyi:
                // Flips the agreement state that submit checks.
                login_xieyi.setSelected(!login_xieyi.isSelected());
                break;
            case R.id.login_xieyiweb:
                Intent intent = new Intent(this, WebActivity.class);
                // Opens WebActivity with a type flag of 1, the agreement title and the agreement
                // page address as extras.
                intent.putExtra("webview", 1);
                intent.putExtra("webviewtitle", CsUtil.getString(R.string.xieyi_click));
                intent.putExtra("webviewurl", "http://school-api.example/useAgreement");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets 1235 and finishes like the title-bar button before the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1235);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Logs the user in by password, by SMS code or by WeChat, then stores the returned user in
 * preferences. Password and code logins go through submit. WeChat goes through wx, which sends an
 * auth request; the code comes back by broadcast to wxReceiver, and wxLogin posts it. All three
 * logins pass through post: on code 1 with data it saves the user with initMyInfo and finishes,
 * while a reply carrying unionid opens BangActivity instead. A 1234 result from that screen
 * retries wxLogin with the same authCode.
 */
package com.eldero.teacher.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cs.other.EmojiTextWatcher;
import com.eldero.dictionary.base.local.LocalDataSourceImpl;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录：密码或短信验证码登录，微信登录（未绑定手机时去绑定），注册和忘记密码。
 * Result 1236 when logged in (MainActivity then shows the home tab).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.activity_ll)
    LinearLayout activity_ll;
    @ViewInject(R.id.main_statuTop)
    View main_statuTop;
    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;
    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;
    @ViewInject(R.id.login_passtab)
    TextView login_passtab;
    @ViewInject(R.id.login_codetab)
    TextView login_codetab;
    @ViewInject(R.id.login_phone)
    EditText login_phone;
    @ViewInject(R.id.login_passll)
    LinearLayout login_passll;
    @ViewInject(R.id.login_pass)
    EditText login_pass;
    @ViewInject(R.id.login_codell)
    LinearLayout login_codell;
    @ViewInject(R.id.login_code)
    EditText login_code;
    @ViewInject(R.id.login_getcode)
    TextView login_getcode;
    @ViewInject(R.id.login_submit)
    TextView login_submit;
    @ViewInject(R.id.login_forget)
    TextView login_forget;
    @ViewInject(R.id.login_register)
    TextView login_register;
    @ViewInject(R.id.login_wx)
    TextView login_wx;

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Request codes checked in onActivityResult: FORGET covers both the forget-password and
     * register screens, and BANG covers the phone binding screen.
     */
    private static final int FORGET = 1, BANG = 2;

    /**
     * The preference keys initMyInfo copies from a server user object; KeyBean.ls is derived from
     * them, not copied.
     */
    private static final String[] FIELDS = {KeyBean.id, KeyBean.token, KeyBean.mobile, KeyBean.name,
            KeyBean.nickname, KeyBean.img, KeyBean.bind_user};

    /** True: password login; false: SMS code login. */
    private boolean isPass = true;
    /**
     * False while the SMS countdown runs; clicks on the get-code button are ignored until onFinish
     * sets it back to true.
     */
    private boolean isGet = true;
    /**
     * The latest WeChat auth code, kept in a field so wxLogin can post it again after a successful
     * binding.
     */
    private String authCode;
    private IWXAPI api;

    /** WXEntryActivity sends the WeChat auth code here. */
    private BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The code is stored before wxLogin runs because wxLogin reads this field, not the
            // intent.
            authCode = intent.getStringExtra("authCode");
            wxLogin();
        }
    };

    /**
     * Stores the user object the server gives (id, token, mobile, name, nickname, img, bind_user)
     * and sets the logged-in flag by its id; all: also clear the fields it lacks (logout passes
     * an empty object).
     */
    public static void initMyInfo(JSONObject info, boolean all) {
        // With all false, keys missing from info keep their stored values: info {"id":5} updates
        // only id and leaves token as it was. With all true every key is written, and a missing or
        // JSON-null value is stored as an empty string.
        for (String key : FIELDS) {
            if (all || info.has(key)) {
                SharedpUtil.putString(key, info.isNull(key) ? "" : info.optString(key));
            }
        }
        // The flag is recomputed from whatever id is stored after the loop, so it is true exactly
        // when a non-empty id is stored.
        SharedpUtil.putBoolean(KeyBean.ls, !TextUtils.isEmpty(SharedpUtil.getString(KeyBean.id, "")));
        // the practice module keeps each paper's record under this user
        LocalDataSourceImpl.getInstance().saveUserName(SharedpUtil.getString(KeyBean.id, ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        titlebar_text.setText(CsUtil.getString(R.string.login));
        titlebar_left.setOnClickListener(this);
        activity_ll.setOnClickListener(this);
        login_passtab.setOnClickListener(this);
        login_codetab.setOnClickListener(this);
        login_getcode.setOnClickListener(this);
        login_submit.setOnClickListener(this);
        login_forget.setOnClickListener(this);
        login_register.setOnClickListener(this);
        login_wx.setOnClickListener(this);
        login_phone.addTextChangedListener(new EmojiTextWatcher(login_phone));
        login_pass.addTextChangedListener(new EmojiTextWatcher(login_pass));
        login_code.addTextChangedListener(new EmojiTextWatcher(login_code));
        login_passtab.setSelected(true);
        // The API is created and registered here, before wx() can send an auth request through it.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        // Registered here and unregistered in onDestroy, so an auth code broadcast reaches wxLogin
        // only while this screen exists.
        registerReceiver(wxReceiver, new IntentFilter("WXLogin.com.eldero.teacher"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wxReceiver);
        super.onDestroy();
    }

    /** 短信验证码，type login */
    private void getcode() {
        String mobile = login_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
            return;
        }
        // The loading dialog is closed in both callbacks, on network error and on any response.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "login");
        OkUtil.postAsyn("https://school.example/api/home/public/sendSms", params, new OkUtil.ResultCallback<String>() {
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
                    JSONObject jo = new JSONObject(response);
                    String msg = jo.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastN(msg);
                    }
                    // Only code 1 starts the countdown. Any msg is shown whatever the code, so a
                    // refused request shows the server's reason and leaves the button usable.
                    if (jo.optInt("code") == 1) {
                        startTask();
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON lands here and shows the generic service
                    // error.
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    // 60秒后可再次获取
    private void startTask() {
        isGet = false;
        login_getcode.setSelected(true);
        // Runs for 60 000 ms in total and ticks once per second.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up to whole seconds: 59 400 ms shows "60S" and
                // 900 ms shows "1S".
                login_getcode.setText((millisUntilFinished + 999) / 1000 + "S");
            }

            @Override
            public void onFinish() {
                isGet = true;
                login_getcode.setText(CsUtil.getString(R.string.getCode));
                login_getcode.setSelected(false);
            }
        }.start();
    }

    private void submit() {
        String mobile = login_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        String url = "https://school.example/api/home/public/login";
        // The mobile number is checked for both modes, but only the field of the selected tab is
        // read. Code mode also switches the request to the mobile_login endpoint.
        if (isPass) {
            String pass = login_pass.getText().toString().trim();
            if (TextUtils.isEmpty(pass)) {
                ToastUtil.showToastN(CsUtil.getString(R.string.pass_input));
                return;
            }
            params.put("password", pass);
        } else {
            String code = login_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToastN(CsUtil.getString(R.string.code_input));
                return;
            }
            params.put("code", code);
            url = "https://school.example/api/home/public/mobile_login";
        }
        post(url, params);
    }

    /** 微信登录：未安装微信时提示 */
    private void wx() {
        // Without the WeChat app no request is sent, so no auth code broadcast can follow.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToastN(CsUtil.getString(R.string.wx_none));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value travels with the auth request and returns alongside the code.
        req.state = "login";
        api.sendReq(req);
    }

    /** 微信授权码登录；未绑定手机号时去绑定 */
    private void wxLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("code", authCode);
        post("https://school.example/api/home/public/wx_login", params);
    }

    private void post(String url, Map<String, String> params) {
        // Shared by the password, code and WeChat logins; both callbacks close this dialog.
        showLoading();
        OkUtil.postAsyn(url, params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("Login:" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String msg = obj.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastN(msg);
                    }
                    JSONObject data = obj.optJSONObject("data");
                    // Success needs both code 1 and a data object; the msg toast above appears
                    // either way.
                    if (obj.optInt("code") == 1 && data != null) {
                        // all is true so that fields absent from this reply are cleared, not left
                        // over from the previously stored user.
                        initMyInfo(data, true);
                        loginOk();
                    } else if (data != null && data.has("unionid")) {
                        startActivityForResult(new Intent(LoginActivity.this, BangActivity.class)
                                .putExtra("qq_token", "")
                                .putExtra("unionid", data.optString("unionid"))
                                .putExtra("nickname", data.optString("nickname")), BANG);
                    }
                } catch (Exception e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    private void loginOk() {
        setResult(1236);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1234 result from binding retries the WeChat login; any other result leaves the
        // user on this screen.
        if (requestCode == BANG && resultCode == 1234) {
            // 绑定成功，再次微信登录
            wxLogin();
        } else if (requestCode == FORGET && SharedpUtil.getBoolean(KeyBean.ls, false)) {
            // 注册成功即已登录
            loginOk();
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before the branch on the view id.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(login_phone.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.login_passtab:
            case R.id.login_codetab:
                // Both tabs share this branch: isPass is true only for the password tab, and the
                // two input groups swap visibility to match.
                isPass = v.getId() == R.id.login_passtab;
                login_passtab.setSelected(isPass);
                login_codetab.setSelected(!isPass);
                login_passll.setVisibility(isPass ? View.VISIBLE : View.GONE);
                login_codell.setVisibility(isPass ? View.GONE : View.VISIBLE);
                break;
            case R.id.login_getcode:
                if (isGet) {
                    getcode();
                }
                break;
            case R.id.login_submit:
                submit();
                break;
            case R.id.login_forget:
            case R.id.login_register:
                // Forget-password and register open the same screen, told apart by isForget. On
                // return, onActivityResult checks the stored ls flag rather than the result code.
                startActivityForResult(new Intent(this, ForgetActivity.class)
                        .putExtra("isForget", v.getId() == R.id.login_forget), FORGET);
                break;
            case R.id.login_wx:
                wx();
                break;
        }
    }
}

/*
 * Changes the user's password in one of two modes, picked with two tabs: giving the old password,
 * or verifying a phone number with an SMS code. onClick handles every tap: it switches isLeft and
 * the visible rows for the tabs, calls getcode to request a code, and calls submit to post the
 * change. After a successful code request, startTask runs a 60-second countdown that keeps isGet
 * false, so taps on the code button are ignored until it ends. Both requests expect the same JSON
 * reply, which carries a msg to show and a code that is 1 on success.
 */
package com.eldero.teacher.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cs.other.EmojiTextWatcher;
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

public class SetPassActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.main_statuTop)
    View main_statuTop;
    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;
    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;
    @ViewInject(R.id.setpa_phone)
    TextView setpa_phone;
    @ViewInject(R.id.setpa_code)
    EditText setpa_code;
    @ViewInject(R.id.setpa_getcode)
    TextView setpa_getcode;
    @ViewInject(R.id.setpa_pass)
    EditText setpa_pass;
    @ViewInject(R.id.setpa_pass1)
    EditText setpa_pass1;
    @ViewInject(R.id.setpa_pass2)
    EditText setpa_pass2;
    @ViewInject(R.id.setpa_submit)
    TextView setpa_submit;
    @ViewInject(R.id.pass_oldnew)
    TextView pass_oldnew;
    @ViewInject(R.id.pass_oldnewline)
    View pass_oldnewline;
    @ViewInject(R.id.pass_mobile)
    TextView pass_mobile;
    @ViewInject(R.id.pass_mobileline)
    View pass_mobileline;
    @ViewInject(R.id.setpa_phonell)
    LinearLayout setpa_phonell;
    @ViewInject(R.id.setpa_codell)
    LinearLayout setpa_codell;
    @ViewInject(R.id.setpa_passll1)
    LinearLayout setpa_passll1;
    @ViewInject(R.id.activity_ll)
    LinearLayout activity_ll;

    /**
     * Gates the get-code button: true means a new SMS may be requested, false while the countdown
     * runs. Only runnables posted to the UI thread write it.
     */
    private boolean isGet = true;
    /**
     * Chooses what submit checks and sends: true means old password plus new password, false means
     * phone number plus SMS code. It starts in old-password mode.
     */
    private boolean isLeft = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpass);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);

        initView();
    }

    private void initView() {
        titlebar_text.setText(CsUtil.getString(R.string.set_pass));
        titlebar_left.setOnClickListener(this);
        activity_ll.setOnClickListener(this);
        setpa_getcode.setOnClickListener(this);
        setpa_submit.setOnClickListener(this);
        pass_oldnew.setOnClickListener(this);
        pass_mobile.setOnClickListener(this);

        setpa_code.addTextChangedListener(new EmojiTextWatcher(setpa_code));
        setpa_pass1.addTextChangedListener(new EmojiTextWatcher(setpa_pass1));
        setpa_pass2.addTextChangedListener(new EmojiTextWatcher(setpa_pass2));
    }

    public void getcode() {
        String newMobile = setpa_phone.getText().toString();
        // Only blank text is rejected; the number is then sent exactly as read, without trimming.
        if (TextUtils.isEmpty(newMobile.trim())) {
            ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", newMobile);
        params.put("type", "forget");

        OkUtil.postAsyn("https://school.example/api/home/public/sendSms", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                // The loading dialog is closed before parsing, so it disappears on every reply,
                // including a malformed one.
                closeDialog();
                CsUtil.e(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    // optInt returns 0 when code is missing or not a number, so such replies count
                    // as failure. Only code 1 starts the countdown; a non-empty msg is shown in
                    // either case.
                    int code = jsonObject.optInt("code");

                    if (code == 1) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                        startTask();
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON shows the generic server-error toast instead.
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    private void startTask() {
        // The countdown runs on its own thread so the one-second sleeps do not block the UI, and
        // every change to the view or flag is posted back through runOnUiThread. The button shows
        // 60S, 59S and so on down to 1S, one second apart, then goes back to the get-code text and
        // is no longer selected.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isGet = false;
                        setpa_getcode.setSelected(true);
                    }
                });
                // i goes from 60 down to 1, so 60 labels are posted with 60 sleeps between them.
                // An interrupt only cuts that one second short, and the loop carries on.
                for (int i = 60; i > 0; i--) {
                    // The runnable needs a final copy because it cannot capture the changing loop
                    // variable.
                    final int temp = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setpa_getcode.setText(temp + "S");
                        }
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isGet = true;
                        setpa_getcode.setText(CsUtil.getString(R.string.getCode));
                        setpa_getcode.setSelected(false);
                    }
                });
            }
        }).start();
    }

    public void submit() {
        Map<String, String> params = new HashMap<>();
        // Old-password mode sends oldpassword and password. Phone mode sends mobile and code
        // instead. Checks run in screen order, and the first empty field stops with its own toast.
        if (isLeft) {
            String oldPass = setpa_pass.getText().toString().trim();
            if (TextUtils.isEmpty(oldPass)) {
                ToastUtil.showToastN(CsUtil.getString(R.string.pass_inputold));
                return;
            }
            String newPass1 = setpa_pass1.getText().toString().trim();
            if (TextUtils.isEmpty(newPass1)) {
                ToastUtil.showToastN(CsUtil.getString(R.string.pass_setnew));
                return;
            }
            params.put("oldpassword", oldPass);
            params.put("password", newPass1);
        } else {
            String phoneNew = setpa_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNew)) {
                ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
                return;
            }
            String code = setpa_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToastN(CsUtil.getString(R.string.code_input));
                return;
            }
            params.put("mobile", phoneNew);
            params.put("code", code);
        }

        // The confirm field is required in both modes and is sent as password_confirm. showLoading
        // comes after every check, so a rejected form never leaves a dialog open.
        String newPass2 = setpa_pass2.getText().toString().trim();
        if (TextUtils.isEmpty(newPass2)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.pass_surenew));
            return;
        }
        showLoading();
        params.put("password_confirm", newPass2);

        OkUtil.postAsyn("https://school.example/api/home/users/editPassword", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastN(msg);
                    }

                    int code = jsonObject.optInt("code");
                    // On code 1 the screen closes; any other code leaves it open with the fields
                    // as typed. The broad catch turns any parsing failure into the server-error
                    // toast.
                    if (code == 1) {
                        finish();
                    }
                } catch (Exception e) {

                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first on every tap. activity_ll has no case below, so tapping it
        // only hides the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(setpa_getcode.getWindowToken(), 0);

        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.setpa_getcode:
                // While the countdown runs, isGet is false and taps on the code button do nothing.
                if (isGet) {
                    getcode();
                }
                break;
            case R.id.setpa_submit:
                submit();
                break;
            // The tabs swap row visibility: old-password mode shows setpa_passll1 and hides the
            // phone and code rows, and phone mode does the reverse. Only isLeft decides what
            // submit checks and sends.
            case R.id.pass_oldnew:
                isLeft = true;
                setpa_passll1.setVisibility(View.VISIBLE);
                setpa_codell.setVisibility(View.GONE);
                setpa_phonell.setVisibility(View.GONE);
                break;
            case R.id.pass_mobile:
                isLeft = false;
                setpa_passll1.setVisibility(View.GONE);
                setpa_codell.setVisibility(View.VISIBLE);
                setpa_phonell.setVisibility(View.VISIBLE);
                break;

        }
    }
}

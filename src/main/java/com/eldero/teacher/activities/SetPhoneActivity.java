/*
 * Changes the account's phone number with two SMS checks: one code sent to the current number and
 * another sent to the new one. initView reads the current number from SharedpUtil and shows it
 * masked. getcode1 and getcode2 each request a "change" SMS; on success each starts its own
 * 60-second countdown thread, which keeps isGet1 or isGet2 false so onClick ignores that button in
 * the meantime. submit posts both codes with the new number and, on success, saves the new number
 * under KeyBean.mobile before closing. Every reply is JSON: a non-empty msg is shown as a toast,
 * and a code of 1 means success.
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
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPhoneActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.main_statuTop)
    View main_statuTop;
    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;
    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;
    @ViewInject(R.id.setph_phone1)
    TextView setph_phone1;
    @ViewInject(R.id.setph_code1)
    EditText setph_code1;
    @ViewInject(R.id.setph_getcode1)
    TextView setph_getcode1;
    @ViewInject(R.id.setph_phone2)
    EditText setph_phone2;
    @ViewInject(R.id.setph_code2)
    EditText setph_code2;
    @ViewInject(R.id.setph_getcode2)
    TextView setph_getcode2;
    @ViewInject(R.id.setph_submit)
    TextView setph_submit;
    @ViewInject(R.id.activity_ll)
    LinearLayout activity_ll;

    /**
     * The two flags track the two code buttons separately, so one countdown never blocks the other
     * button. Only runnables posted to the UI thread write them.
     */
    private boolean isGet1 = true;
    private boolean isGet2 = true;

    /**
     * The current number as stored, read once in initView; getcode1 sends it unmasked.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setphone);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);

        initView();
    }

    private void initView() {
        titlebar_text.setText(CsUtil.getString(R.string.set_mobile));
        titlebar_left.setOnClickListener(this);
        activity_ll.setOnClickListener(this);
        setph_getcode1.setOnClickListener(this);
        setph_getcode2.setOnClickListener(this);
        setph_submit.setOnClickListener(this);

        setph_code1.addTextChangedListener(new EmojiTextWatcher(setph_code1));
        setph_phone2.addTextChangedListener(new EmojiTextWatcher(setph_phone2));
        setph_code2.addTextChangedListener(new EmojiTextWatcher(setph_code2));

        // The stored number must be at least seven characters long, because substring(7) throws on
        // shorter text, including the empty default. For 12345678901 the view shows 123****8901:
        // the first three characters, four stars, then everything from index 7.
        mobile = SharedpUtil.getString(KeyBean.mobile, "");
        setph_phone1.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    //  第一次获取验证码
    public void getcode1() {
        // No input check is needed here, because the number comes from storage rather than from a
        // field.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "change");

        OkUtil.postAsyn("https://school.example/api/home/public/sendSms", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                // The dialog closes before parsing, so it disappears on every reply.
                closeDialog();
                CsUtil.e(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    // optInt returns 0 for a missing or non-numeric code, so only an explicit 1
                    // starts the countdown; a non-empty msg is shown either way.
                    int code = jsonObject.optInt("code");

                    if (code == 1) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                        startTask1();
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON only logs its stack trace here, with no toast,
                    // unlike submit.
                    e.printStackTrace();
                }
            }
        });
    }

    private void startTask1() {
        // Runs the countdown for the first button on a background thread. It posts 60 labels, from
        // 60S down to 1S, one second apart, to the UI thread, then resets the button text and
        // selection and sets isGet1 back to true.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isGet1 = false;
                        setph_getcode1.setSelected(true);
                    }
                });
                // An interrupt only cuts one second short; the loop still posts all 60 labels.
                for (int i = 60; i > 0; i--) {
                    final int temp = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setph_getcode1.setText(temp + "S");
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
                        isGet1 = true;
                        setph_getcode1.setText(CsUtil.getString(R.string.getCode));
                        setph_getcode1.setSelected(false);
                    }
                });
            }
        }).start();
    }

    //  第二次获取验证码
    public void getcode2() {
        // Only blank input is rejected here. The trimmed text is what gets sent, as submit sends it.
        String newMobile = setph_phone2.getText().toString();
        if (TextUtils.isEmpty(newMobile.trim())) {
            ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", newMobile.trim());
        params.put("type", "change");

        OkUtil.postAsyn("https://school.example/api/home/public/sendSms", params, new OkUtil.ResultCallback<String>() {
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
                    int code = jsonObject.optInt("code");

                    // Only code 1 starts the second button's countdown; the first button's state
                    // is left as it is.
                    if (code == 1) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                        startTask2();
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startTask2() {
        // Works like startTask1 but only touches setph_getcode2 and isGet2, so both countdowns can
        // run at the same time on separate threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isGet2 = false;
                        setph_getcode2.setSelected(true);
                    }
                });
                for (int i = 60; i > 0; i--) {
                    final int temp = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setph_getcode2.setText(temp + "S");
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
                        isGet2 = true;
                        setph_getcode2.setText(CsUtil.getString(R.string.getCode));
                        setph_getcode2.setSelected(false);
                    }
                });
            }
        }).start();
    }

    public void submit() {
        // Checks run in screen order: the code for the current number, the new number, then the
        // code for the new number. The first empty one stops with its toast before the loading
        // dialog opens.
        String code1 = setph_code1.getText().toString().trim();
        if (TextUtils.isEmpty(code1)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.code_input));
            return;
        }

        String mobile2 = setph_phone2.getText().toString().trim();
        if (TextUtils.isEmpty(mobile2)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.mobile_inputnew));
            return;
        }
        String code2 = setph_code2.getText().toString().trim();
        if (TextUtils.isEmpty(code2)) {
            ToastUtil.showToastN(CsUtil.getString(R.string.code_input));
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        // oldcode holds the code sent to the current number, and code holds the one sent to the
        // new number.
        params.put("oldcode", code1);
        params.put("mobile", mobile2);
        params.put("code", code2);

        OkUtil.postAsyn("https://school.example/api/home/users/changeMobile", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                closeDialog();
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("SetAccount: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastN(msg);
                    }

                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        // The trimmed new number is saved before finish, so the next read of
                        // KeyBean.mobile sees it. On any other code nothing is stored and the
                        // screen stays open.
                        SharedpUtil.putString(KeyBean.mobile, mobile2);
                        finish();
                    }
                } catch (JSONException e) {

                    // A reply that is not JSON shows the generic server-error toast.
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every tap. activity_ll has no case below, so tapping it does
        // only that.
        imm.hideSoftInputFromWindow(setph_getcode1.getWindowToken(), 0);

        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.setph_getcode1:
                // Each code button checks only its own flag, so a tap during that button's
                // countdown is ignored.
                if (isGet1) {
                    getcode1();
                }
                break;
            case R.id.setph_getcode2:
                if (isGet2) {
                    getcode2();
                }
                break;
            case R.id.setph_submit:
                submit();
                break;
        }
    }
}

/*
 * Runs one screen for both password reset and sign-up, choosing the mode from the "isForget"
 * intent extra. A tap on the code button sends an SMS-code request. On success it starts a
 * 60-second countdown that blocks repeat requests through isGet. Submit checks the fields and
 * posts them to either the reset or the register endpoint. After a successful sign-up the returned
 * profile goes to LoginActivity.initMyInfo, and in both modes the screen then closes.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.activity_ll)
	LinearLayout activity_ll;
	@ViewInject(R.id.main_statuTop)
	View main_statuTop;
	@ViewInject(R.id.titlebar_left)
	LinearLayout titlebar_left;
	@ViewInject(R.id.titlebar_text)
	TextView titlebar_text;
	@ViewInject(R.id.forget_phone)
	TextView forget_phone;
	@ViewInject(R.id.forget_code)
	EditText forget_code;
	@ViewInject(R.id.forget_pass1)
	EditText forget_pass1;
	@ViewInject(R.id.forget_pass2)
	EditText forget_pass2;
	@ViewInject(R.id.forget_getcode)
	TextView forget_getcode;
	@ViewInject(R.id.forget_submit)
	TextView forget_submit;
	@ViewInject(R.id.forget_chargel1)
	LinearLayout forget_chargel1;
	@ViewInject(R.id.forget_charge)
	EditText forget_charge;
	@ViewInject(R.id.login_xieyill)
	LinearLayout login_xieyill;
	@ViewInject(R.id.login_xieyi)
	TextView login_xieyi;
	@ViewInject(R.id.login_xieyiweb)
	TextView login_xieyiweb;
	/**
	 * Gates SMS-code requests: set false for the length of the countdown and back to true
	 * afterwards, always from the UI thread via runOnUiThread.
	 */
	private boolean isGet = true;
	/**
	 * True means reset mode and false means sign-up; onCreate overwrites it from the intent,
	 * defaulting to true when the extra is absent.
	 */
	private boolean isForget = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);
		ViewUtils.inject(this);
		setStatuTop(main_statuTop);
		setStatuDark(this, true);
		// Must be read before initView, which branches on this flag.
		isForget = getIntent().getBooleanExtra("isForget", true);
		initView();
	}

	private void initView() {
		// Both branches set the same hints; only the title and button text differ between modes.
		if (isForget) {
			titlebar_text.setText(CsUtil.getString(R.string.forget_submit));
			forget_submit.setText(CsUtil.getString(R.string.forget_submit));
			forget_pass1.setHint(CsUtil.getString(R.string.pass_input));
			forget_pass2.setHint(CsUtil.getString(R.string.pass_input_again));
		} else {
			titlebar_text.setText(CsUtil.getString(R.string.singup));
			forget_submit.setText(CsUtil.getString(R.string.singup));
			forget_pass1.setHint(CsUtil.getString(R.string.pass_input));
			forget_pass2.setHint(CsUtil.getString(R.string.pass_input_again));
		}
		titlebar_left.setOnClickListener(this);
		activity_ll.setOnClickListener(this);
		forget_getcode.setOnClickListener(this);
		forget_submit.setOnClickListener(this);
		forget_code.addTextChangedListener(new EmojiTextWatcher(forget_code));
		forget_pass1.addTextChangedListener(new EmojiTextWatcher(forget_pass1));
		forget_pass2.addTextChangedListener(new EmojiTextWatcher(forget_pass2));

		// Sign-up only: shows the charge field and agreement row, and preselects the agreement so
		// submit passes its check unless the user unticks it.
		if (!isForget) {
			forget_chargel1.setVisibility(View.VISIBLE);
			login_xieyill.setVisibility(View.VISIBLE);
			login_xieyi.setSelected(true);
			login_xieyi.setOnClickListener(this);
			login_xieyiweb.setOnClickListener(this);
		}
	}

	/**
	 * An empty or whitespace-only phone shows a toast and sends nothing; the request itself
	 * carries the untrimmed text.
	 */
	public void getcode() {
		String mobile = forget_phone.getText().toString();
		if (TextUtils.isEmpty(mobile.trim())) {
			ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
			return;
		}
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		// The type field tells the server which flow the code is for.
		if (isForget) {
			// 忘记
			params.put("type", "forget");
		} else {
			// 注册
			params.put("type", "register");
		}
		OkUtil.postAsyn("http://school.example/api/home/public/sendSms", params, new OkUtil.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				closeDialog();
				ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
			}

			@Override
			public void onResponse(String result) {
				closeDialog();
				CsUtil.e("Getcode:" + result);
				try {
					JSONObject jo = new JSONObject(result);
					String msg = jo.optString("msg");
					int code = jo.optInt("code");
					// optInt returns 0 when "code" is missing, so a reply without it counts as
					// failure and no countdown starts.
					if (code == 1) {
						if (!TextUtils.isEmpty(msg)) {
							ToastUtil.showToastN(msg);
						}
						// 开启读秒
						startTask();
					} else {
						if (!TextUtils.isEmpty(msg)) {
							ToastUtil.showToastN(msg);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
				}
			}
		});

	}

	/**
	 * Sleeps on a background thread so the UI stays responsive, and pushes every view change back
	 * through runOnUiThread.
	 */
	private void startTask() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						isGet = false;
						forget_getcode.setSelected(true);
					}
				});
				// Example: the label shows "60S" first and "1S" last, then after the sixtieth
				// one-second sleep it resets to the original text.
				for (int i = 60; i > 0; i--) {
					// A final copy is needed because the Runnable captures it while i keeps
					// changing.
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
						e.printStackTrace();
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						isGet = true;
						forget_getcode.setText(CsUtil.getString(R.string.getCode));
						forget_getcode.setSelected(false);
					}
				});
			}
		}).start();
	}

	/**
	 * Checks mobile, code, both passwords and, in sign-up mode, the agreement, in that order; the
	 * first failure shows a toast and returns before any request.
	 */
	public void submit() {
		String mobile = forget_phone.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
			return;
		}
		String code = forget_code.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showToastN(CsUtil.getString(R.string.code_input));
			return;
		}
		String pass1 = forget_pass1.getText().toString().trim();
		if (TextUtils.isEmpty(pass1)) {
			ToastUtil.showToastN(CsUtil.getString(R.string.pass_input));
			return;
		}
		String pass2 = forget_pass2.getText().toString().trim();
		if (TextUtils.isEmpty(pass2)) {
			ToastUtil.showToastN(CsUtil.getString(R.string.pass_input));
			return;
		}
		if (!isForget) {
			if (!login_xieyi.isSelected()) {
				ToastUtil.showToastN(CsUtil.getString(R.string.xieyi_input));
				return;
			}
		}
		// The reset endpoint is the default; sign-up mode replaces it below.
		String url = "https://school.example/api/home/public/forgetPassword";
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("password", pass1);
		params.put("password_confirm", pass2);
		if (!isForget) {
			// 注册
			url = "https://school.example/api/home/public/register";
			// Optional and untrimmed; sent only when non-empty.
			String charge = forget_charge.getText().toString();
			if (!TextUtils.isEmpty(charge)) {
				params.put("business_user", charge);
			}
			// A fixed string sent as register_from on every sign-up.
			params.put("register_from", "\u84b2\u516c\u82f1");
		}
		OkUtil.postAsyn(url, params, new OkUtil.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				closeDialog();
				ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
			}

			@Override
			public void onResponse(String response) {
				closeDialog();
				CsUtil.e("Forget:" + response);
				try {
					JSONObject obj = new JSONObject(response);
					String msg = obj.optString("msg");
					// optString yields an empty string when "data" is absent.
					String data = obj.optString("data");
					// Any server message is shown whatever the result code.
					if (!TextUtils.isEmpty(msg)) {
						ToastUtil.showToastN(msg);
					}
					int code = obj.optInt("code");
					// Only code 1 closes the screen; otherwise the user stays and can correct
					// input.
					if (code == 1) {
						if (!isForget) {
							// An object initializes the profile and an array is accepted silently.
							// Any other value shows a data error but still reaches finish. Empty
							// data makes nextValue throw, so the catch shows a service error and
							// finish is skipped.
							Object jsonoject = new JSONTokener(data).nextValue();
							if (jsonoject instanceof JSONObject) {
								// 初始化个人信息
								LoginActivity.initMyInfo((JSONObject) jsonoject, true);
							} else if (jsonoject instanceof JSONArray) {
							} else {
								ToastUtil.showToastN(CsUtil.getString(R.string.dataerror));
							}
						}
						finish();
					}
				} catch (Exception e) {
					// Catches every exception, including any thrown from initMyInfo.
					ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard on every click before dispatching.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(forget_getcode.getWindowToken(), 0);
		switch (v.getId()) {
		case R.id.titlebar_left:
			finish();
			break;
		case R.id.forget_getcode:
			// Taps during the countdown are ignored.
			if (isGet) {
				getcode();
			}
			break;
		case R.id.forget_submit:
			submit();
			break;
		case R.id.login_xieyi:
			// Toggles the selection state that submit checks.
			login_xieyi.setSelected(!login_xieyi.isSelected());
			break;
		case R.id.login_xieyiweb:
			// Opens the agreement page in WebActivity, passing the page title and URL as extras.
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("webview", 1);
			intent.putExtra("webviewtitle", CsUtil.getString(R.string.xieyi_click));
			intent.putExtra("webviewurl", "http://school.example/useAgreement");
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}

/*
 * Collects a mobile number and a name, requires both to be non-empty after trimming, and posts
 * them to the server. The response's msg is shown as a toast, and the screen closes when its code
 * is 1. Clicks hide the keyboard and route to either closing the screen or submitting.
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

import org.json.JSONObject;

public class PushInfoActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.activity_ll)
	LinearLayout activity_ll;
	@ViewInject(R.id.main_statuTop)
	View main_statuTop;
	@ViewInject(R.id.titlebar_left)
	LinearLayout titlebar_left;
	@ViewInject(R.id.titlebar_text)
	TextView titlebar_text;
	@ViewInject(R.id.push_info)
	TextView push_info;
	@ViewInject(R.id.push_mobile)
	EditText push_mobile;
	@ViewInject(R.id.push_name)
	EditText push_name;
	@ViewInject(R.id.push_submit)
	TextView push_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pushinfo);
		ViewUtils.inject(this);
		setStatuTop(main_statuTop);
		setStatuDark(PushInfoActivity.this, true);
		initView();
	}

	private void initView() {
		titlebar_text.setText(CsUtil.getString(R.string.pushinfo));
		// The push_info string resource is a format with one placeholder, filled with a fixed
		// phone number.
		push_info.setText(String.format(CsUtil.getString(R.string.push_info), "010-55501234"));
		titlebar_left.setOnClickListener(this);
		activity_ll.setOnClickListener(this);
		push_submit.setOnClickListener(this);
		push_mobile.addTextChangedListener(new EmojiTextWatcher(push_mobile));
		push_name.addTextChangedListener(new EmojiTextWatcher(push_name));
	}

	/**
	 * Mobile is checked before name, so with both empty only the mobile prompt appears. The
	 * loading dialog is closed in both callbacks, on error and on response.
	 */
	public void submit() {
		String url = "https://school-api.example/api/home/public/forgetPassword";
		Map<String, String> params = new HashMap<String, String>();
		String mobile = push_mobile.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.showToastN(CsUtil.getString(R.string.mobile_input));
			return;
		}
		String name = push_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToastN(CsUtil.getString(R.string.name_input));
			return;
		}
		params.put("mobile", mobile);
		params.put("name", name);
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
				CsUtil.e(response);
				try {
					JSONObject bean = new JSONObject(response);
					String msg = bean.optString("msg");
					// The message is shown for every code, success included, before the code
					// decides whether to close.
					if (!TextUtils.isEmpty(msg)) {
						ToastUtil.showToastN(msg);
					}
					int code = bean.optInt("code");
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
		// 关闭输入法
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Runs on every click, so a tap on the page background, which has no case below, only
		// dismisses the keyboard.
		imm.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
		switch (v.getId()) {
		case R.id.titlebar_left:
			finish();
			break;
		case R.id.push_submit:
			submit();
			break;
		}
	}
}

/*
 * Collects free-text feedback and posts it as "content" to the feedback endpoint. Submitting shows
 * a loading dialog, rejects empty text with a toast, and closes the dialog on every path. Any
 * message from the server is toasted, and the screen closes only when the server returns code 1.
 */
package com.eldero.teacher.activities;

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

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.main_statuTop)
	View main_statuTop;

	@ViewInject(R.id.titlebar_left)
	LinearLayout titlebar_left;
	@ViewInject(R.id.titlebar_text)
	TextView titlebar_text;

	@ViewInject(R.id.fankui_content)
	EditText fankui_content;
	@ViewInject(R.id.fankui_submit)
	TextView fankui_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fankui);
		ViewUtils.inject(this);
		setStatuTop(main_statuTop);
		setStatuDark(this, true);

		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		titlebar_text.setText(CsUtil.getString(R.string.set_fankui));
		titlebar_left.setOnClickListener(this);

		fankui_submit.setOnClickListener(this);
		fankui_content.setHint(CsUtil.getString(R.string.please_input)
				+ CsUtil.getString(R.string.set_fankuides));
		fankui_content.addTextChangedListener(new EmojiTextWatcher(
				fankui_content));
	}

	@Override
	public void onClick(View v) {
		((InputMethodManager) FeedbackActivity.this.getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
		switch (v.getId()) {
		case R.id.titlebar_left:
			finish();
			break;
		case R.id.fankui_submit:// 提交
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交联网
	 */
	public void submit() {
		// The loading dialog appears before validation, so the empty-text branch below must close
		// it itself before returning.
		showLoading();
		String content = fankui_content.getText().toString();
		// TextUtils.isEmpty only rejects zero-length text; input made only of spaces is still
		// sent.
		if (TextUtils.isEmpty(content)) {
			closeDialog();
			ToastUtil.showToastN(CsUtil.getString(R.string.please_input)
					+ CsUtil.getString(R.string.set_fankuides));
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("content", content);

		OkUtil.postAsyn("https://api.example/api/home/users/feedback", map, new OkUtil.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				closeDialog();
				ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
			}

			@Override
			public void onResponse(String response) {
				// The dialog is closed before parsing, so a malformed response still dismisses it.
				closeDialog();
				CsUtil.e("Feedback:" + response);
				try {
					JSONObject obj = new JSONObject(response);
					String msg = obj.optString("msg");

					// The server message is shown whatever the code, so the user sees both success
					// and failure text.
					if (!TextUtils.isEmpty(msg)) {
						ToastUtil.showToastN(msg);
					}
					switch (obj.optInt("code")) {
					case 1:
						// Only code 1 closes the screen; any other code leaves the typed text in
						// place so the user can retry.
						finish();
						break;

					default:
						break;
					}
				} catch (JSONException e) {
					// A response that is not valid JSON shows a generic service error and keeps
					// the screen open.
					ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
				}
			}
		});
	}
}

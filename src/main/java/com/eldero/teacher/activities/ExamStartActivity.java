/*
 * Shows the start screen for one exam paper, which arrives as a JSON string in the "object" intent
 * extra. It posts the paper id to the start endpoint and keeps the returned object in `bean`, then
 * writes a summary of question counts per type and the time limit into exam_info. showView falls
 * back to the passed-in object when the server returned nothing with a name. The submit button
 * navigates through ARouter to the exam details route with the stored user id, the paper id and
 * MainActivity.typeId, then closes this screen. On each resume, the login prompt is shown or
 * hidden according to the stored login flag.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 考试开始界面
 */
public class ExamStartActivity extends BaseActivity implements View.OnClickListener {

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
	@ViewInject(R.id.titlebar_text)
	TextView titlebar_text;

	@ViewInject(R.id.list_ll)
	LinearLayout list_ll;
	@ViewInject(R.id.exam_info)
	TextView exam_info;
	@ViewInject(R.id.exam_submit)
	TextView exam_submit;

	JSONObject oldBean; // 传过来的对象
	JSONObject bean; // 服务器返回的对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examstart);
		ViewUtils.inject(this);
		setStatuTop(main_statuTop);
		setStatuDark(this, true);

		String obj = getIntent().getStringExtra("object");
		try {
			oldBean = new JSONObject(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A paper without an id cannot be started or looked up, so the activity finishes.
		if (TextUtils.isEmpty(oldBean.optString("id"))) {
			finish();
		}

		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (SharedpUtil.getBoolean(KeyBean.ls, false)) {
			info_ll.setVisibility(View.GONE);
		} else {
			info_ll.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		info_text.setText(CsUtil.getString(R.string.login_info));
		info_button.setText(CsUtil.getString(R.string.dialog_login));
		info_button.setOnClickListener(this);

		titlebar_left.setOnClickListener(this);
		exam_submit.setOnClickListener(this);
	}

	/**
	 * Total question count across the five types, set in showView; for example 10+5+5+2+1 gives
	 * 23.
	 */
	int number = 0;

	private void showView() {
		// If the server object is missing or has an empty name, the intent's object is used
		// instead; this includes the empty object created after a failed request.
		if (null == bean || TextUtils.isEmpty(bean.optString("name"))) {
			bean = oldBean;
		}
		titlebar_text.setText(bean.optString("name"));

		int choose = bean.optInt("choose_number");
		int check = bean.optInt("check_number");
		int judge = bean.optInt("judge_number");
		int answer = bean.optInt("answer_number");
		int material = bean.optInt("material_number");

		int time = bean.optInt("time_long");
		// optInt yields 0 for missing keys, so absent counts appear as 0 in the summary rather
		// than failing.
		String summary = CsUtil.getString(R.string.exam_info) + "："
				+ CsUtil.getString(R.string.exam_choose) + choose + ","
				+ CsUtil.getString(R.string.exam_check) + check + ","
				+ CsUtil.getString(R.string.exam_judge) + judge + ","
				+ CsUtil.getString(R.string.exam_answer) + answer + ","
				+ CsUtil.getString(R.string.exam_material) + material + ","
				+ CsUtil.getString(R.string.exam_time) + time
				+ CsUtil.getString(R.string.minute) + "。";

		number = choose + check + judge + answer + material;
		exam_info.setText(summary);
	}

	/**
	 * Hides the soft keyboard first on any click, then acts on the clicked view's id.
	 */
	@Override
	public void onClick(View v) {
		((InputMethodManager) ExamStartActivity.this
				.getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
		switch (v.getId()) {
		case R.id.exam_submit:
			// If the start request has not finished yet, bean is still null and the passed-in
			// object is used; the second check stops navigation if that is null too.
			if (null == bean) {
				bean = oldBean;
			}
			if (null == bean) {
				return;
			}

			// 获取参数
			String id = SharedpUtil.getString(KeyBean.id, "0");
			// The user id falls back to "0" when none is stored.
			Bundle b = new Bundle();
			b.putString("Userid", id);
			b.putString("paper_uuid", bean.optString("id"));// paper
			b.putString("Typeid", MainActivity.typeId);// type
			// greenChannel makes ARouter skip its interceptors for this navigation.
			ARouter.getInstance().build("/example/ExampleDetails")
					.withBundle("bundle", b).greenChannel()
					.navigation();
			// Finishing removes this screen from the back stack, so leaving the exam does not
			// return here.
			finish();
			break;

		case R.id.info_button:
			// 登录
			this.startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.titlebar_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 联网请求数据
	 */
	private void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", oldBean.optString("id"));
		OkUtil.postAsyn("https://api.example/api/home/paper/start", map,
				new OkUtil.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
					}

					@Override
					public void onResponse(String response) {
						CsUtil.e("ExamStart:" + response);
						try {
							JSONObject obj = new JSONObject(response);
							String msg = obj.optString("msg");
							String data = obj.optString("data");
							switch (obj.optInt("code")) {
							case 1:
								Object json = new JSONTokener(data)
										.nextValue();
								if (json instanceof JSONObject) {
									bean = (JSONObject) json;
								} else if (json instanceof JSONArray) {
									JSONArray results = (JSONArray) json;

								}
								break;

							default:
								if (!TextUtils.isEmpty(msg)) {
									ToastUtil.showToastN(msg);
								}
								break;
							}
						} catch (JSONException e) {
							ToastUtil.showToastN(CsUtil
									.getString(R.string.seviceerror));
						}
						// After any outcome bean is non-null so showView can read it; an empty
						// object there makes showView fall back to oldBean.
						if (null == bean) {
							bean = new JSONObject();
						}

						showView();
					}
				});
	}

}

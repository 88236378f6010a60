/*
 * Shows the outcome of one exam attempt, identified by the "id" and "key" intent extras. It posts
 * both to the result endpoint, fills four counters (total score, correct, wrong, unanswered), and
 * fills a grid with one numbered cell per question, colored by whether that question was
 * unanswered, wrong or right. Tapping a cell opens WebActivity with a detail URL built from that
 * item's id. On each resume the stored login flag decides whether the login prompt is shown; on
 * the first resume while logged in, it also posts the same id and key to bind the anonymous
 * attempt to the user. The grid adapter reads the shared `array` field, which the result request
 * replaces before calling notifyDataSetChanged.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 考试结果
 */
public class ExamResultActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.info_ll)
	LinearLayout info_ll;
	@ViewInject(R.id.info_text)
	TextView info_text;
	@ViewInject(R.id.info_button)
	TextView info_button;

	@ViewInject(R.id.test_all)
	TextView test_all;
	@ViewInject(R.id.test_o)
	TextView test_o;
	@ViewInject(R.id.test_x)
	TextView test_x;
	@ViewInject(R.id.test_w)
	TextView test_w;

	// 列表
	@ViewInject(R.id.exam_result)
	GridView exam_result;
	@ViewInject(R.id.main_statuTop)
	View main_statuTop;

	@ViewInject(R.id.titlebar_left)
	LinearLayout titlebar_left;
	@ViewInject(R.id.titlebar_lefti)
	ImageView titlebar_lefti;
	@ViewInject(R.id.titlebar_leftt)
	TextView titlebar_leftt;
	@ViewInject(R.id.titlebar_text)
	TextView titlebar_text;

	/**
	 * Both values come from the intent and are sent as the only parameters of the result request
	 * and the binding request.
	 */
	private String id;
	private String key;
	private int wwhh;
	/**
	 * Backing data for the grid; it starts empty so getCount returns 0 until the result arrives.
	 * It is not left null after a response, because a missing "list" is replaced with an empty
	 * array.
	 */
	JSONArray array = new JSONArray();
	MyAdapter adapter = new MyAdapter();
	/**
	 * Guards bang so the binding request is sent at most once per activity instance, even though
	 * onResume runs on every return to this screen (for example coming back from LoginActivity
	 * after signing in).
	 */
	boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examresult);
		ViewUtils.inject(this);

		setStatuTop(main_statuTop);
		setStatuDark(this, true);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		id = getIntent().getStringExtra("id");
		key = getIntent().getStringExtra("key");

		// A missing or empty id or key means there is nothing to look up, so the activity is
		// finished.
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key)) {
			finish();
		}

		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The login flag is read from SharedpUtil under KeyBean.ls; when it is absent, the default
		// of false treats the user as logged out.
		if (SharedpUtil.getBoolean(KeyBean.ls, false)) {
			if (isFirst) {
				isFirst = false;
				// 绑定
				bang();
			}
			info_ll.setVisibility(View.GONE);
		} else {
			info_ll.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		wwhh = getWindowManager().getDefaultDisplay().getWidth();
		wwhh = (wwhh - 500) / 8;

		info_text.setText(CsUtil.getString(R.string.login_info));
		info_button.setText(CsUtil.getString(R.string.dialog_login));
		info_button.setOnClickListener(this);

		titlebar_text.setText(CsUtil.getString(R.string.exam_result));
		titlebar_leftt.setText(CsUtil.getString(R.string.exit));
		titlebar_lefti.setVisibility(View.GONE);
		titlebar_leftt.setVisibility(View.VISIBLE);
		titlebar_left.setOnClickListener(this);

		exam_result.setAdapter(adapter);
	}

	/**
	 * 匿名绑定
	 */
	// 绑定
	private void bang() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("key", key);

		OkUtil.postAsyn("https://api.example/api/home/topic/anonym_to_user", map,
				new OkUtil.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
					}

					@Override
					public void onResponse(String response) {
						CsUtil.e("ExamBang:" + response);
						try {
							JSONObject obj = new JSONObject(response);
							String msg = obj.optString("msg");
							String data = obj.optString("data");
							// Only code 1 counts as success, and the binding response body is not
							// used beyond that; any other code shows the server's msg when it is
							// non-empty.
							switch (obj.optInt("code")) {
							case 1:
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

					}
				});
	}

	/**
	 * 请求网络
	 */
	private void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("key", key);

		OkUtil.postAsyn("https://api.example/api/home/topic/get_result", map,
				new OkUtil.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
					}

					@Override
					public void onResponse(String response) {
						CsUtil.e("ExamResult:" + response);
						try {
							JSONObject obj = new JSONObject(response);
							String msg = obj.optString("msg");
							String data = obj.optString("data");
							switch (obj.optInt("code")) {
							case 1:
								// Parsing through JSONTokener.nextValue accepts "data" whether it
								// holds an object or an array; only the object form fills the
								// screen.
								Object json = new JSONTokener(data)
										.nextValue();
								if (json instanceof JSONObject) {
									JSONObject result = (JSONObject) json;

									int number = result.optInt("number");// 总数量
									int answer = result.optInt("answer");// 已回答
									int right_answer = result
											.optInt("right_answer");// 答对
									String total_score = result
											.optString("total_score");

									test_all.setText(total_score);
									test_o.setText(right_answer + "");
									// Wrong is answered minus right, and unanswered is total minus
									// answered. For example, number 20, answer 15 and right_answer
									// 12 show 12 correct, 3 wrong and 5 unanswered.
									test_x.setText((answer - right_answer)
											+ "");
									test_w.setText((number - answer) + "");

									array = result.optJSONArray("list");
									if (array == null) {
										array = new JSONArray();
									}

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
						// Runs after the success, error-code and parse-failure paths alike, so the
						// grid always redraws from the current array, which is still empty if no
						// list arrived.
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:
			finish();
			break;
		case R.id.info_button:
			// 登录
			this.startActivity(new Intent(this, LoginActivity.class));
			break;
		default:
			break;
		}
	}

	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return array.length();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh item view is inflated on every call; convertView is overwritten rather than
			// reused.
			convertView = View.inflate(ExamResultActivity.this,
					R.layout.item_result_list, null);
			LinearLayout itemClick = (LinearLayout) convertView
					.findViewById(R.id.itemClick);
			FrameLayout result_ll = (FrameLayout) convertView
					.findViewById(R.id.result_ll);
			TextView result_text = (TextView) convertView
					.findViewById(R.id.result_text);

			// Declared final so the click listener below can read this item's id when the cell is
			// tapped.
			final JSONObject result = array.optJSONObject(position);

			itemClick.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(ExamResultActivity.this,
							WebActivity.class)
							.putExtra("webview", 1)
							.putExtra("webviewtitle",
									CsUtil.getString(R.string.exam_detail))
							.putExtra(
									"webviewurl",
									HttpUrl.getExamDetail(result
											.optString("id"))));
				}
			});

			// The checks run in order: an empty "answer" marks the question unanswered whatever
			// is_error holds; otherwise is_error equal to "1" marks it wrong; any other value
			// counts as correct.
			if (TextUtils.isEmpty(result.optString("answer"))) {
				// 未答
				result_ll.setBackgroundResource(R.drawable.alivc_dialog_bg);
				result_text.setTextColor(CsUtil.getColor(R.color.main_black));
			} else if ("1".equals(result.optString("is_error"))) {
				// 答错
				result_ll.setBackgroundResource(R.color.main_red);
				result_text.setTextColor(CsUtil.getColor(R.color.main_white));
			} else {
				// 答对
				result_ll.setBackgroundResource(R.color.main_green);
				result_text.setTextColor(CsUtil.getColor(R.color.main_white));
			}

			// Cells are labeled from 1, so position 0 shows "1".
			result_text.setText((position + 1) + "");

			return convertView;
		}
	}

}

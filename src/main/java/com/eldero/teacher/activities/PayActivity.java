/*
 * Shows one order's details, fetched by the intent's order id, and lets the user pay it through
 * Alipay or WeChat Pay while it is still payable. onCreate reads the intent, initView wires
 * listeners, and initData posts the id, stores the returned object in bean and calls showView to
 * render it. showView fills the consignee fields from the order or, for payable orders, via
 * initAddress. Submitting runs buy, which validates the form, posts the order and hands the
 * server's data to payz or payw. Success finishes with result 1234, from the Alipay handler or a
 * preference flag checked in onResume.
 */
package com.eldero.teacher.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.eldero.cs.other.EmojiTextWatcher;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.beans.PayResult;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.DateTimeUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.eldero.teacher.utils.Util;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PayActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.activity_ll)
	LinearLayout activity_ll;
	@ViewInject(R.id.main_statuTop)
	View main_statuTop;
	@ViewInject(R.id.titlebar_left)
	LinearLayout titlebar_left;
	@ViewInject(R.id.titlebar_text)
	TextView titlebar_text;
	@ViewInject(R.id.order_number)
	TextView order_number;
	@ViewInject(R.id.order_time)
	TextView order_time;
	@ViewInject(R.id.order_money)
	TextView order_money;
	@ViewInject(R.id.order_payll)
	LinearLayout order_payll;
	@ViewInject(R.id.order_goods)
	LinearLayout order_goods;
	@ViewInject(R.id.order_books)
	LinearLayout order_books;
	@ViewInject(R.id.pay_wx)
	TextView pay_wx;
	@ViewInject(R.id.pay_ali)
	TextView pay_ali;
	@ViewInject(R.id.pay_submit)
	TextView pay_submit;
	@ViewInject(R.id.pay_submitll)
	LinearLayout pay_submitll;
	@ViewInject(R.id.order_people)
	EditText order_people;
	@ViewInject(R.id.order_phone)
	EditText order_phone;
	@ViewInject(R.id.order_address)
	EditText order_address;
	@ViewInject(R.id.order_statu)
	TextView order_statu;
	@ViewInject(R.id.order_statull)
	LinearLayout order_statull;
	/**
	 * Order object from the details response; it stays null when the request fails or data isn't a
	 * JSON object, and showView then only reveals the empty page.
	 */
	private JSONObject bean;
	private String order_id;
	/**
	 * Chosen payment method: true sends pay_type 1 and pays through payz, false sends 2 through
	 * payw. showView sets it to true on each render, after initView pre-selected the WeChat
	 * button.
	 */
	private boolean isAli = false;
	/**
	 * Intent extra, false by default; when true the status row stays hidden.
	 */
	private boolean isFirst = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payd);
		ViewUtils.inject(this);
		setStatuTop(main_statuTop);
		setStatuDark(PayActivity.this, true);
		order_id = getIntent().getStringExtra("order_id");
		isFirst = getIntent().getBooleanExtra("isFirst", false);
		// Without an order id there is nothing to load, so no view gets a listener and no request
		// is made.
		if (TextUtils.isEmpty(order_id)) {
			return;
		}
		initView();
		initData();
	}

	private void initView() {
		titlebar_text.setText(CsUtil.getString(R.string.order_detail));
		titlebar_left.setOnClickListener(this);
		activity_ll.setOnClickListener(this);
		pay_wx.setOnClickListener(this);
		pay_ali.setOnClickListener(this);
		pay_submit.setOnClickListener(this);
		pay_wx.setSelected(true);
		order_people.addTextChangedListener(new EmojiTextWatcher(order_people));
		order_phone.addTextChangedListener(new EmojiTextWatcher(order_phone));
		order_address.addTextChangedListener(new EmojiTextWatcher(order_address));
	}

	private void showView() {
		// A failed load or a response without an id still reveals the page that initData made
		// invisible, but leaves every field empty.
		if (bean == null || TextUtils.isEmpty(bean.optString("id"))) {
			activity_ll.setVisibility(View.VISIBLE);
			return;
		}
		order_number.setText(bean.optString("order_id"));
		order_time.setText(DateTimeUtil.parseToString(bean.optString("order_time"), CsUtil
				.getString(R.string.normal_time)));
		order_money.setText("￥" + bean.optString("order_price"));
		// Payment and submit sections start hidden and inputs read-only; only the final else
		// branch below reopens them.
		order_payll.setVisibility(View.GONE);
		pay_submitll.setVisibility(View.GONE);
		isAli = true;
		pay_wx.setSelected(false);
		pay_ali.setSelected(true);
		order_people.setEnabled(false);
		order_phone.setEnabled(false);
		order_address.setEnabled(false);
		isAli = true;
		// Status 3, 1 and 2 get fixed labels; any other value, an empty one included, is treated
		// as payable and loads the saved or fetched address.
		if ("3".equals(bean.optString("order_status"))) {
			order_statu.setText(CsUtil.getString(R.string.order_statu4));
		} else if ("1".equals(bean.optString("order_status"))) {
			order_statu.setText(CsUtil.getString(R.string.order_statu1));
		} else if ("2".equals(bean.optString("order_status"))) {
			order_statu.setText(CsUtil.getString(R.string.order_statu3));
		} else {
			order_payll.setVisibility(View.VISIBLE);
			pay_submitll.setVisibility(View.VISIBLE);
			order_statu.setText(CsUtil.getString(R.string.order_statu2));
			order_people.setEnabled(true);
			order_phone.setEnabled(true);
			order_address.setEnabled(true);
			initAddress();
		}
		if (isFirst) {
			order_statull.setVisibility(View.GONE);
		} else {
			order_statull.setVisibility(View.VISIBLE);
		}
		// An address on the order overwrites the fields, including anything initAddress just wrote
		// from preferences; setSelection puts the cursor at the end of each text.
		JSONObject address = bean.optJSONObject("order_address");
		if (address != null) {
			String name = address.optString("consignee");
			String phone = address.optString("phone");
			String address_str = address.optString("address");
			order_people.setText(name);
			order_people.setSelection(name.length());
			order_phone.setText(phone);
			order_phone.setSelection(phone.length());
			order_address.setText(address_str);
			order_address.setSelection(address_str.length());
		}
		// Both sections are hidden first; children of type 0 go to goods and type 3 to books, and
		// any other type is dropped.
		order_goods.setVisibility(View.GONE);
		order_books.setVisibility(View.GONE);
		JSONArray child = bean.optJSONArray("child");
		for (int i = 0; i < child.length(); i++) {
			JSONObject bean = child.optJSONObject(i);
			if ("0".equals(bean.optString("type"))) {
				order_goods.addView(getInflate(bean));
			} else if ("3".equals(bean.optString("type"))) {
				order_books.addView(getInflate(bean));
			}
		}
		// A section becomes visible only when it holds more than one child view, so with exactly
		// one it stays hidden.
		if (order_goods.getChildCount() > 1) {
			order_goods.setVisibility(View.VISIBLE);
		}
		if (order_books.getChildCount() > 1) {
			order_books.setVisibility(View.VISIBLE);
		}
		activity_ll.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds one row from a child item: classify A, name B, price 20 gives the texts "A-B" and
	 * "￥20". The listener has an empty body, so clicking a row triggers nothing.
	 */
	private View getInflate(JSONObject bean) {
		View view = View.inflate(this, R.layout.item_order_ll, null);
		TextView order_text = (TextView) view.findViewById(R.id.order_text);
		TextView order_edit = (TextView) view.findViewById(R.id.order_edit);
		order_text.setText(bean.optString("classify") + "-" + bean.optString("name"));
		order_edit.setText("￥" + bean.optString("price"));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		return view;
	}

	/**
	 * Reads the consignee fields from preferences keyed by the user id (default "0") followed by
	 * each field key. All four values must be non-empty to use them; otherwise the address is
	 * fetched from the server.
	 */
	public void initAddress() {
		String userId = SharedpUtil.getString(KeyBean.id, "0");
		String name = SharedpUtil.getString(userId + KeyBean.add_consignee, "");
		String phone = SharedpUtil.getString(userId + KeyBean.add_phone, "");
		String address = SharedpUtil.getString(userId + KeyBean.add_address, "");
		String more = SharedpUtil.getString(userId + KeyBean.add_more, "");
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)
				&& !TextUtils.isEmpty(more)) {
			order_people.setText(name);
			order_people.setSelection(name.length());
			order_phone.setText(phone);
			order_phone.setSelection(phone.length());
			// The address field shows address and more joined with no separator, and the cursor
			// lands after both, at their combined length.
			order_address.setText(address + more);
			order_address.setSelection(address.length() + more.length());
		} else {
			// The fetch posts no parameters. On code 1 with all four fields non-empty it caches
			// them and calls initAddress again, which then takes the preference branch; if any
			// field is empty nothing is cached and the fields stay as they were.
			String ADDRESSURL = "http://school-api.example/api/home/users/address";
			Map<String, String> params = new HashMap<String, String>();
			OkUtil.postAsyn(ADDRESSURL, params, new OkUtil.ResultCallback<String>() {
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
						String data = bean.optString("data");
						int code = bean.optInt("code");
						if (code == 1) {
							// data may parse as an object or an array; only an object is used.
							Object obj = new JSONTokener(data).nextValue();
							if (obj instanceof JSONObject) {
								JSONObject build = (JSONObject) obj;
								String consignee = build.optString("consignee");
								String phone = build.optString("phone");
								String more = build.optString("more");
								String address = build.optString("address");
								if (!TextUtils.isEmpty(consignee) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(more)
										&& !TextUtils.isEmpty(address)) {
									SharedpUtil.putString(userId + KeyBean.add_consignee, consignee);
									SharedpUtil.putString(userId + KeyBean.add_phone, phone);
									SharedpUtil.putString(userId + KeyBean.add_address, more);
									SharedpUtil.putString(userId + KeyBean.add_more, address);
									initAddress();
								}
							} else if (obj instanceof JSONArray) {
								JSONArray build = (JSONArray) obj;
							}
						} else if (!TextUtils.isEmpty(msg)) {
							ToastUtil.showToastN(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Hides the page until the response arrives; showView runs on every outcome (network error,
	 * non-1 code, bad JSON) so the page is revealed either way.
	 */
	private void initData() {
		activity_ll.setVisibility(View.INVISIBLE);
		String LOGINURL = "http://school-api.example/api/home/users/order_details";
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_id", order_id);
		OkUtil.postAsyn(LOGINURL, params, new OkUtil.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
				showView();
			}

			@Override
			public void onResponse(String response) {
				CsUtil.e(response);
				try {
					JSONObject bean = new JSONObject(response);
					String msg = bean.optString("msg");
					String data = bean.optString("data");
					int code = bean.optInt("code");
					if (code == 1) {
						Object obj = new JSONTokener(data).nextValue();
						if (obj instanceof JSONObject) {
							JSONObject build = (JSONObject) obj;
							// Only an object result replaces bean; with any other code bean keeps
							// its earlier value, null on the first load.
							PayActivity.this.bean = build;
						} else if (obj instanceof JSONArray) {
							JSONArray build = (JSONArray) obj;
						}
					} else if (!TextUtils.isEmpty(msg)) {
						ToastUtil.showToastN(msg);
					}
				} catch (JSONException e) {
					ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
				}
				showView();
			}
		});
	}

	/**
	 * Checks consignee, phone and address in that order, stopping at the first empty one with a
	 * prompt. It then posts the order id, pay_type (1 for Alipay, 2 for WeChat) and the address
	 * under bracketed form keys.
	 */
	public void buy() {
		String BUYURL = "https://school-api.example/home/app_pay/alipay";
		Map<String, String> params = new HashMap<String, String>();
		String order_people_str = order_people.getText().toString().trim();
		if (TextUtils.isEmpty(order_people_str)) {
			ToastUtil.showToastN(CsUtil.getString(R.string.please_input) + CsUtil.getString(R.string.address_name));
			return;
		}
		String order_phone_str = order_phone.getText().toString().trim();
		if (TextUtils.isEmpty(order_phone_str)) {
			ToastUtil.showToastN(CsUtil.getString(R.string.please_input) + CsUtil.getString(R.string.order_phone));
			return;
		}
		String order_address_str = order_address.getText().toString().trim();
		if (TextUtils.isEmpty(order_address_str)) {
			ToastUtil.showToastN(CsUtil.getString(R.string.please_input) + CsUtil.getString(R.string.order_address));
			return;
		}
		params.put("order_id", order_id);
		if (isAli) {
			params.put("pay_type", "1");
		} else {
			params.put("pay_type", "2");
		}
		params.put("address[consignee]", order_people_str);
		params.put("address[phone]", order_phone_str);
		params.put("address[address]", order_address_str);
		showLoading();
		OkUtil.postAsyn(BUYURL, params, new OkUtil.ResultCallback<String>() {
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
					String data = bean.optString("data");
					// Any server message is shown before the code is checked; with code 1 the data
					// string is the payment payload, Alipay order info for payz or a JSON object
					// for payw.
					if (!TextUtils.isEmpty(msg)) {
						ToastUtil.showToastN(msg);
					}
					int code = bean.optInt("code");
					if (code == 1) {
						if (isAli) {
							payz(data);
						} else {
							payw(data);
						}
					}
				} catch (Exception e) {
					ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before finishing so it acts only once, then the screen closes with
		// result 1234, as on Alipay success.
		if (SharedpUtil.getBoolean(KeyBean.pay, false)) {
			SharedpUtil.putBoolean(KeyBean.pay, false);
			setResult(1234);
			finish();
		}
	}

	@Override
	public void onClick(View arg0) {
		// 关闭输入法
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard on every click; a tap on the page background has no case below, so
		// dismissing the keyboard is its only effect.
		imm.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
		switch (arg0.getId()) {
		case R.id.titlebar_left:
			finish();
			break;
		case R.id.pay_wx:
			// Tapping the already chosen method does nothing; otherwise the flag and both button
			// states flip together.
			if (isAli) {
				isAli = false;
				pay_ali.setSelected(false);
				pay_wx.setSelected(true);
			}
			break;
		case R.id.pay_ali:
			if (!isAli) {
				isAli = true;
				pay_ali.setSelected(true);
				pay_wx.setSelected(false);
			}
			break;
		case R.id.pay_submit:
			submit();
			break;
		}
	}

	/**
	 * Alipay goes straight to buy; WeChat first needs the client installed and supporting the API,
	 * else the user is told it is missing and no request is sent.
	 */
	private void submit() {
		if (isAli) {
			buy();
		} else {
			IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID");
			if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
				buy();
			} else {
				ToastUtil.showToastN("未安装微信客户端");
				return;
			}
		}
	}

	/**
	 * The what value for messages from the payment thread; handleMessage doesn't check it.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Built while the activity is constructed on the main thread, so the Alipay result posted from
	 * the worker thread is handled on the UI thread. Status 9000 finishes with result 1234; any
	 * other status only shows a failure toast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			PayResult payResult = new PayResult((Map<String, String>) msg.obj);
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 9000 为支付宝支付成功状态
			if (TextUtils.equals(resultStatus, "9000")) {
				ToastUtil.showToastN("支付成功");
				setResult(1234);
				finish();
			} else {
				ToastUtil.showToastN("支付失败");
			}
		}
	};

	/**
	 * payV2 is a blocking call, so it runs on a new thread; each result entry is logged and the
	 * whole map is posted to mHandler.
	 */
	protected void payz(final String orderInfo) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(PayActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Set<String> keySet = result.keySet();
				for (String key : keySet) {
					CsUtil.e(key + ":" + result.get(key));
				}
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Reads the server's prepay fields, clears the pay flag, registers with the returned appid and
	 * sends a PayReq to the WeChat client; a malformed payload only prints a stack trace.
	 */
	protected void payw(String orderInfo) {
		try {
			JSONObject bean = new JSONObject(orderInfo);
			String appid = bean.optString("appid");
			String partnerid = bean.optString("mch_id");
			String prepayid = bean.optString("prepay_id");
			String out_trade_no = bean.optString("out_trade_no");
			String extdata = bean.optString("trade_type");
			bean.optString("sign");
			bean.optString("nonce_str");
			SharedpUtil.putBoolean(KeyBean.pay, false);
			IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, appid);
			msgApi.registerApp(appid);
			PayReq req = new PayReq();
			req.appId = "YOUR_WX_APP_ID";
			req.partnerId = partnerid;
			req.prepayId = prepayid;
			req.packageValue = "Sign=WXPay";
			// The millisecond clock is cut to its first 10 digits, whole seconds: a 13-digit value
			// loses its last three digits.
			String temp = System.currentTimeMillis() + "";
			if (temp.length() > 10) {
				temp = temp.substring(0, 10);
			}
			req.timeStamp = temp;
			// The nonce is the MD5 of that timestamp string; the key below is the MD5 of the
			// partner id followed by "teacher".
			req.nonceStr = Util.MD5Encode(temp);
			String Key = partnerid + "teacher";
			Key = Util.MD5Encode(Key);// MD5加密
			// The signature covers appid, noncestr, package, partnerid, prepayid and timestamp in
			// alphabetical key order, followed by the key, and is uppercased after hashing.
			String partnerSign = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=Sign=WXPay" + "&partnerid="
					+ req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=" + Key;
			partnerSign = Util.MD5Encode(partnerSign).toUpperCase();// 转大写字母
			req.sign = partnerSign;
			CsUtil.e("appid：" + req.appId);
			CsUtil.e("noncestr：" + req.nonceStr);
			CsUtil.e("package：" + req.packageValue);
			CsUtil.e("partnerid：" + req.partnerId);
			CsUtil.e("prepayid：" + req.prepayId);
			CsUtil.e("timestamp：" + req.timeStamp);
			CsUtil.e("Sign：" + req.sign);
			CsUtil.e("out_trade_no：" + out_trade_no);
			CsUtil.e("extData：" + extdata);
			req.extData = extdata;
			msgApi.sendReq(req);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

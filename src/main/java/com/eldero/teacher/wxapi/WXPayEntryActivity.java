/*
 * Receives WeChat payment results: onCreate and onNewIntent hand the intent to the IWXAPI handler,
 * which calls onResp. onResp maps the response type and error code to a message and shows it as a
 * toast. On success it also stores true under KeyBean.pay through SharedpUtil and sets result code
 * 1234 before finishing.
 */
package com.eldero.teacher.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldero.teacher.R;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wx);
		ImageView imageView = (ImageView) findViewById(R.id.wx_image);
		Glide.with(this).load(R.drawable.loading).into(imageView);

		// The handler is kept in a field so onNewIntent can pass later intents to it.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		CsUtil.e("微信支付"+req.openId);
	}

	@Override
	public void onResp(BaseResp resp) {
		CsUtil.e("微信支付"+resp.errStr+" 回复Code:"+resp.errCode);
		String result;
		// 5: 微信支付的回调
		if (resp.getType() == 5) {
			// Example: errCode 0 gives the success text, -2 the cancel text, and a code outside 0
			// to -5 such as -6 falls to the generic failure text.
			if (resp.errCode == 0) {
				result = "支付成功";
				// The stored flag outlives this activity and is written only when errCode is 0.
				SharedpUtil.putBoolean(KeyBean.pay,true);
			} else if (resp.errCode == -1) {
				result = "支付失败";
			} else if (resp.errCode == -2) {
				result = "取消支付";
			} else if (resp.errCode == -3) {
				result = "发送失败";
			} else if (resp.errCode == -4) {
				result = "认证失败";
			} else if (resp.errCode == -5) {
				result = "不支持支付";
			} else {
				result = "支付失败";
			}
		} else {
			result = "支付异常";
		}
		// Success is detected by comparing the message text, so the two success strings must stay
		// identical or 1234 is never set.
		if ("支付成功".equals(result)) {
			ToastUtil.showToastN(result);
			// This result code only reaches a caller that started the activity for a result.
			setResult(1234);
		} else {
			ToastUtil.showToastN(result);
		}
		// Every outcome, success or not, ends the activity here.
		finish();
	}
}

/*
 * Receives callbacks from the WeChat SDK: onCreate and onNewIntent pass the incoming intent to the
 * IWXAPI handler, which then calls onReq or onResp on this activity. onResp shows toasts for share
 * results. For a successful auth response, it broadcasts the returned code to this app's own
 * package under the "authCode" extra. The activity then closes, showing only a loading image
 * meanwhile.
 */
package com.eldero.teacher.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldero.teacher.R;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wx);
		ImageView imageView = (ImageView) findViewById(R.id.wx_image);
		Glide.with(this).load(R.drawable.loading).into(imageView);
		// The api field is created here and reused by onNewIntent, so a later intent depends on
		// onCreate having run first.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// first started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		CsUtil.e("微信发来消息" + req.openId);
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {

		// In both branches a user cancel produces no toast, while any other non-OK code shows a
		// failure toast; types other than 1 and 2 go straight to finish.
		if (resp.getType() == 2) {
			// 分享
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				ToastUtil.showToastN("分享成功");
			} else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
				ToastUtil.showToastN("分享失败");
			}
		} else if (resp.getType() == 1) {
			// 授权登录
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				// 判断resp的实例是否是SendAuth.Resp
				if (resp instanceof SendAuth.Resp) {
					SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
					// 获取微信传回的code
					String code = sendAuthResp.code;
					Intent intent = new Intent("WXLogin.com.eldero.teacher");
					// setPackage limits delivery to receivers in this app that listen for the
					// "WXLogin.com.eldero.teacher" action and read the "authCode" extra.
					intent.setPackage(getPackageName());
					intent.putExtra("authCode", code);
					sendBroadcast(intent);
				}
			} else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
				ToastUtil.showToastN("授权失败");
			}
		}
		// finish runs for every response, whatever its type or code, so the activity never stays
		// open after a callback.
		finish();
	}

}

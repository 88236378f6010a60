/*
 * Settings screen that routes taps on its rows to other screens, web pages, the phone dialer, a
 * cache wipe or a logout confirmation overlay. onCreate binds the annotated views, then initView
 * registers this activity as the one click listener, so the switch on view id in onClick decides
 * every action. Logout takes two steps: the logout row only reveals the set_miss overlay, and only
 * that overlay's confirm button clears the KeyBean.ls preference, sets result 1235 and closes the
 * screen. A returned result with code 1111 or 2222 restarts MainActivity in a fresh task.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

/**
 * 描述：设置
 **/

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.main_statuTop)   View         main_statuTop;
    @ViewInject(R.id.titlebar_text)   TextView     titlebar_text;
    @ViewInject(R.id.titlebar_left)   LinearLayout titlebar_left;
    @ViewInject(R.id.set_mobile)   TextView         set_mobile;
    @ViewInject(R.id.set_address)  TextView         set_address;
    @ViewInject(R.id.set_pass)     TextView         set_pass;
    @ViewInject(R.id.set_fankui)   TextView         set_fankui;
    @ViewInject(R.id.set_about)    TextView         set_about;
    @ViewInject(R.id.iphone_text)  TextView         iphone_text;
    @ViewInject(R.id.set_xieyi)    TextView         set_xieyi;
    @ViewInject(R.id.set_miss)     LinearLayout     set_miss;
    @ViewInject(R.id.set_logoutn)  TextView         set_logoutn;
    @ViewInject(R.id.set_logouty)  TextView         set_logouty;
    @ViewInject(R.id.set_clear)    TextView         set_clear;
    @ViewInject(R.id.set_logoutd)  TextView         set_logoutd;
    @ViewInject(R.id.set_logout)   TextView         set_logout;
    @ViewInject(R.id.version_text) TextView         version_text;
    @ViewInject(R.id.set_call_iphone)   RelativeLayout set_call_iphone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Injection must come after setContentView because the annotated fields are looked up in
        // the inflated layout; initView runs after it because it uses those fields.
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        initView();
    }

    private void initView() {
        titlebar_text.setText(CsUtil.getString(R.string.set));
        titlebar_left.setOnClickListener(this);
        version_text.setText("V2.5");
        set_mobile.setOnClickListener(this);
        set_pass.setOnClickListener(this);
        set_address.setOnClickListener(this);
        set_fankui.setOnClickListener(this);
        set_about.setOnClickListener(this);
        set_call_iphone.setOnClickListener(this);
        set_xieyi.setOnClickListener(this);
        set_clear.setOnClickListener(this);
        set_logout.setOnClickListener(this);
        // The overlay container is clickable too, so a tap on it outside its buttons dismisses it
        // the same way the cancel button does.
        set_miss.setOnClickListener(this);
        set_logouty.setOnClickListener(this);
        set_logoutn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both result codes take the same path: MainActivity is started with NEW_TASK |
        // CLEAR_TASK, which discards every activity in the current task, and this screen also
        // finishes. Any other result code is ignored.
        if (resultCode == 1111) {
            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }else if (resultCode==2222){
            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.set_address:
                startActivity(new Intent(this,AddressActivity.class));
                break;
            case R.id.set_about:
                startActivity(new Intent(this,WebActivity.class)
                                    .putExtra("webview",1)
                                    .putExtra("webviewtitle",CsUtil.getString(R.string.set_about))
                                    .putExtra("webviewurl","http://school.example/about"));
                break;
            case R.id.set_mobile:
                startActivity(new Intent(this,SetPhoneActivity.class));
                break;
            case R.id.set_pass:
                startActivity(new Intent(this,SetPassActivity.class));
                break;
            case R.id.set_call_iphone:
                // ACTION_DIAL opens the dialer with the displayed number filled in, so no call
                // permission is needed and the user still presses call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + iphone_text.getText())) );
                break;

            case R.id.set_fankui:
                startActivity(new Intent(this,FeedbackActivity.class));
                break;
            case R.id.set_xieyi:
                startActivity(new Intent(this,WebActivity.class)
                        .putExtra("webview",1)
                        .putExtra("webviewtitle",CsUtil.getString(R.string.xieyi_click))
                        .putExtra("webviewurl","http://school.example/useAgreement"));
                break;
            case R.id.set_clear:
                clearCache();
                break;
            case R.id.set_logout:
                // The logout row only shows the confirmation overlay; nothing is cleared at this
                // point.
                set_miss.setVisibility(View.VISIBLE);
                break;
            case R.id.set_miss:
            case R.id.set_logoutn:
                set_miss.setVisibility(View.GONE);
                break;
            case R.id.set_logouty:
                // Confirmed logout: the ls flag is set false before result 1235 is handed back and
                // the screen closes.
                SharedpUtil.putBoolean(KeyBean.ls, false);
                set_miss.setVisibility(View.GONE);
                setResult(1235);
             finish();
                break;

        }
    }

    /**
     * Deletes the entries of the internal and external cache directories on the calling thread,
     * between showing and closing the loading dialog, then shows the same toast whatever was
     * removed.
     */
    private void clearCache() {
        showLoading();
        deleteData(getCacheDir());
        deleteData(getExternalCacheDir());
        long l = getCacheDir().length();
        // external storage may be unavailable
        File externalCache = getExternalCacheDir();
        long l1 = externalCache != null ? externalCache.length() : 0;
        closeDialog();
        ToastUtil.showToastN("已清理到最低");
    }

    /**
     * Deletes only the direct children of the given directory; a null, missing or non-directory
     * argument is skipped, which covers getExternalCacheDir returning null.
     */
    private void deleteData(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File mfile: files) {
                mfile.delete();
            }
        }
    }

}

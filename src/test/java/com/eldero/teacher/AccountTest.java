package com.eldero.teacher;

import static com.eldero.teacher.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.cs.smart.SmartRefreshLayout;
import com.eldero.teacher.activities.*;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.camera.CameraActivity;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The account jobs, each from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void closeWindows() {
        // This removes this test's windows before the next test starts. The SMS countdowns would
        // otherwise still post into them.
        AppRun.closeWindows();
    }

    /**
     * screen is an Activity, meaning its whole window, or a View. The click must be handled
     * (performClick returns true), and the looper is idled so HTTP answers are in before the next
     * check.
     */
    static void tap(Object screen, int id) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        assertTrue(root.findViewById(id).performClick());
        idle();
    }

    /**
     * This does not idle: the text is read only by the tap that follows.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // This is the latest toast shown, so a check after a tap that shows no toast sees an older
        // text.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The child has finished: its result goes back to the parent that started it. */
    static void back(Activity child, Activity parent) {
        // A child still open has no result to give, so this fails first. The parent gets the
        // child's code and data as from a real return.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The Me tab's view (the tab shows once logged in). */
    static View me(MainActivity main) {
        // Tapping the tab first makes its fragment exist. The Me fragment is the fifth one.
        tap(main, R.id.memu_ll5);
        return main.getSupportFragmentManager().getFragments().get(4).getView();
    }

    static String sms(String mobile, String type) {
        // The code is sent by an HTTP call the app makes, so it can arrive after the tap. The
        // latest code for that mobile and type is returned.
        idleUntil(() -> server().lastSmsCode(mobile, type) != null);
        return server().lastSmsCode(mobile, type);
    }

    static LoginActivity loginScreen(MainActivity main) {
        // When logged out, the Me tab opens the login screen instead of showing.
        tap(main, R.id.memu_ll5);
        return next(main, LoginActivity.class);
    }

    @Test
    public void registerWithSmsCodeThenLogInByPassword() throws Exception {
        // The referrer must exist on the server before its id can be typed below.
        JSONObject referrer = login("13900000020", "pw");
        // An empty user is stored so the Me tab leads to the login screen.
        LoginActivity.initMyInfo(new JSONObject(), true);
        MainActivity main = start();
        LoginActivity login = loginScreen(main);
        tap(login, R.id.login_submit);
        // With no mobile typed, the submit is refused before anything is sent.
        assertEquals(login.getString(R.string.mobile_input), toast());
        tap(login, R.id.login_register);
        ForgetActivity reg = next(login, ForgetActivity.class);
        type(reg, R.id.forget_phone, "13900000001");
        tap(reg, R.id.forget_getcode);
        String code = sms("13900000001", "register");
        type(reg, R.id.forget_pass1, "pw1");
        type(reg, R.id.forget_pass2, "pw1");
        tap(reg, R.id.forget_submit);
        // Without a code, the form is refused locally with code_input.
        assertEquals(reg.getString(R.string.code_input), toast());
        // A code with an extra digit must be rejected by the server.
        type(reg, R.id.forget_code, code + "9");
        tap(reg, R.id.forget_submit);
        assertEquals("验证码错误", toast());
        type(reg, R.id.forget_code, code);
        type(reg, R.id.forget_charge, referrer.getString("id"));
        tap(reg, R.id.forget_submit);
        back(reg, login);
        // 1236 is the result a successful login gives, and registration ends the login screen with
        // it too.
        assertEquals(1236, shadowOf(login).getResultCode());
        assertTrue(SharedpUtil.getBoolean(KeyBean.ls, false));
        back(login, main);
        // The referrer's mobile is shown masked: the first 3 and last 4 digits stay, so
        // 13900000020 gives 139****0020.
        assertEquals(main.getString(R.string.me_bind) + "：139****0020", text(me(main), R.id.me_charge));

        // Logged out again, the same account now logs in by password only.
        LoginActivity.initMyInfo(new JSONObject(), true);
        login = loginScreen(main);
        type(login, R.id.login_phone, "13900000001");
        type(login, R.id.login_pass, "pw1");
        tap(login, R.id.login_submit);
        // The tap idled, so the reply has arrived and the screen is already finishing.
        assertTrue(login.isFinishing());
        assertEquals(1236, shadowOf(login).getResultCode());
        assertEquals("13900000001", SharedpUtil.getString(KeyBean.mobile, ""));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        login("13900000002", "old");
        LoginActivity.initMyInfo(new JSONObject(), true);
        LoginActivity login = loginScreen(start());
        tap(login, R.id.login_forget);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.forget_phone, "13900000002");
        tap(forget, R.id.forget_getcode);
        type(forget, R.id.forget_code, sms("13900000002", "forget"));
        type(forget, R.id.forget_pass1, "new");
        type(forget, R.id.forget_pass2, "new");
        tap(forget, R.id.forget_submit);
        back(forget, login);
        // After a reset, the user stays on the login screen to log in with the new password.
        assertFalse(login.isFinishing());
        type(login, R.id.login_phone, "13900000002");
        type(login, R.id.login_pass, "old");
        tap(login, R.id.login_submit);
        // The old password no longer works.
        assertEquals("账号或密码错误", toast());
        type(login, R.id.login_pass, "new");
        tap(login, R.id.login_submit);
        assertEquals(1236, shadowOf(login).getResultCode());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        login("13900000003", "pw");
        LoginActivity.initMyInfo(new JSONObject(), true);
        LoginActivity login = loginScreen(start());
        tap(login, R.id.login_codetab);
        // The code tab shows the row for the SMS code.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_codell).getVisibility());
        type(login, R.id.login_phone, "13900000003");
        tap(login, R.id.login_submit);
        // The mobile alone is not enough: the code is asked for.
        assertEquals(login.getString(R.string.code_input), toast());
        tap(login, R.id.login_getcode);
        type(login, R.id.login_code, sms("13900000003", "login"));
        tap(login, R.id.login_submit);
        assertEquals(1236, shadowOf(login).getResultCode());
        assertTrue(SharedpUtil.getBoolean(KeyBean.ls, false));
    }

    @Test
    public void passwordPhoneAndNicknameChange() throws Exception {
        login("13900000004", "pw");
        MainActivity main = start();
        View me = me(main);
        tap(me, R.id.me_set);
        SettingActivity set = next(main, SettingActivity.class);
        tap(set, R.id.set_pass);
        SetPassActivity pass = next(set, SetPassActivity.class);
        type(pass, R.id.setpa_pass, "pw");
        type(pass, R.id.setpa_pass1, "pw2");
        type(pass, R.id.setpa_pass2, "pw2");
        tap(pass, R.id.setpa_submit);
        assertEquals("密码已修改", toast());
        assertTrue(pass.isFinishing());
        // The server itself now accepts the new password, not only the screen.
        assertEquals(1, post("/api/home/public/login", "mobile", "13900000004", "password", "pw2").optInt("code"));

        tap(set, R.id.set_mobile);
        SetPhoneActivity phone = next(set, SetPhoneActivity.class);
        // The current mobile shows masked, as 139****0004.
        assertEquals("139****0004", text(phone.getWindow().getDecorView(), R.id.setph_phone1));
        tap(phone, R.id.setph_getcode1);
        type(phone, R.id.setph_code1, sms("13900000004", "change"));
        type(phone, R.id.setph_phone2, "13900000044");
        tap(phone, R.id.setph_getcode2);
        // Each number gets its own code, and both are needed.
        type(phone, R.id.setph_code2, sms("13900000044", "change"));
        tap(phone, R.id.setph_submit);
        assertEquals("手机号已更换", toast());
        // The account now logs in by the new number with the password set above.
        assertEquals(1, post("/api/home/public/login", "mobile", "13900000044", "password", "pw2").optInt("code"));
        tap(set, R.id.set_mobile);
        // The reopened screen reads the new number.
        assertEquals("139****0044", text(next(set, SetPhoneActivity.class).getWindow().getDecorView(), R.id.setph_phone1));

        tap(me, R.id.me_name);
        ChangeNickActivity nick = next(main, ChangeNickActivity.class);
        type(nick, R.id.change_mark, "小王老师");
        tap(nick, R.id.titlebar_right);
        // The nickname's result goes back to main so the Me tab shows the new name.
        back(nick, main);
        assertEquals("小王老师", text(me, R.id.me_name));
    }

    @Test
    public void avatarFromGalleryWithCropThenFromCamera() throws Exception {
        login("13900000005", "pw");
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x40 PNG is the whole gallery. Its bytes are compared with the upload at the end.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The phone's gallery: one picture
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            // Every query, whatever its URI or selection, returns the same single row for that
            // file.
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "_display_name"});
                c.addRow(new Object[]{1, photo.getPath(), photo.getName()});
                return c;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        MainActivity main = start();
        View me = me(main);
        tap(me, R.id.me_headpic);
        CSPhotoActivity csp = next(main, CSPhotoActivity.class);
        tap(csp, R.id.csp_photo);
        GridView grid = csp.findViewById(R.id.csp_grid);
        // The grid is not laid out, so the first cell is built from its adapter.
        View cell = grid.getAdapter().getView(0, null, grid);
        tap(cell, R.id.photo_frame);
        tap(csp, R.id.titlebar_right);
        // The phone's crop screen writes the cropped picture where it is asked to
        Intent crop = shadowOf(csp).getNextStartedActivity();
        // The app asks for the crop by this action and names the output file in EXTRA_OUTPUT.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Files.copy(photo.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data.
        shadowOf(csp).receiveResult(crop, Activity.RESULT_OK, new Intent());
        back(csp, main);
        String img = SharedpUtil.getString(KeyBean.img, "");
        // The file under the stored image name is byte for byte the picked photo.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server().store.uploads.get(img));
        ImageView head = me.findViewById(R.id.me_headpic);
        idleUntil(() -> !(head.getDrawable() instanceof BitmapDrawable)); // loaded, not the placeholder

        // Again, by the camera: the new picture is uploaded, not the one picked before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tap(me, R.id.me_headpic);
        csp = next(main, CSPhotoActivity.class);
        tap(csp, R.id.csp_camera);
        CameraActivity camera = next(csp, CameraActivity.class);
        // The camera's result goes to CSPhotoActivity, and then that screen's result goes to main.
        back(camera, csp);
        back(csp, main);
        String img2 = SharedpUtil.getString(KeyBean.img, "");
        assertNotEquals(img, img2);
        // The camera's result names its picture by the "filePath" extra, and that file is what was
        // uploaded.
        byte[] shot = Files.readAllBytes(new File(shadowOf(camera).getResultIntent().getStringExtra("filePath")).toPath());
        assertArrayEquals(shot, server().store.uploads.get(img2));
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        login("13900000006", "pw");
        MainActivity main = start();
        tap(me(main), R.id.me_set);
        SettingActivity set = next(main, SettingActivity.class);
        tap(set, R.id.set_fankui);
        FeedbackActivity fb = next(set, FeedbackActivity.class);
        tap(fb, R.id.fankui_submit);
        // Empty text is refused with please_input followed by set_fankuides.
        assertEquals(fb.getString(R.string.please_input) + fb.getString(R.string.set_fankuides), toast());
        type(fb, R.id.fankui_content, "希望增加夜间模式");
        tap(fb, R.id.fankui_submit);
        assertTrue(fb.isFinishing());
        // The text sent is the last feedback the server stored.
        JsonObject stored = server().store.feedback.get(server().store.feedback.size() - 1);
        assertEquals("希望增加夜间模式", stored.get("content").getAsString());
    }

    @Test
    public void settingsAboutAgreementAndLogout() throws Exception {
        login("13900000007", "pw");
        MainActivity main = start();
        tap(me(main), R.id.me_set);
        SettingActivity set = next(main, SettingActivity.class);
        tap(set, R.id.set_about);
        // The about and agreement pages are told apart by the end of webviewurl.
        assertTrue(next(set, WebActivity.class).getIntent().getStringExtra("webviewurl").endsWith("/about"));
        tap(set, R.id.set_xieyi);
        assertTrue(next(set, WebActivity.class).getIntent().getStringExtra("webviewurl").endsWith("/useAgreement"));
        tap(set, R.id.set_logout);
        // The logout asks first, and set_logouty confirms it.
        tap(set, R.id.set_logouty);
        // 1235 is the logout result. Main then clears the login state and goes back to the
        // launcher.
        assertEquals(1235, shadowOf(set).getResultCode());
        back(set, main);
        assertFalse(SharedpUtil.getBoolean(KeyBean.ls, false));
        assertEquals("", SharedpUtil.getString(KeyBean.token, ""));
        assertTrue(main.isFinishing());
        next(main, LogoActivity.class);
    }

    @Test
    public void meTabShowsUserAndOpensItsEntries() throws Exception {
        JSONObject user = login("13900000008", "pw");
        MainActivity main = start();
        View me = me(main);
        // With no nickname set, the name shows the masked mobile.
        assertEquals("139****0008", text(me, R.id.me_name));
        assertEquals("ID：" + user.getString("id"), text(me, R.id.me_id));
        // ids and screens pair by index and must stay the same length.
        int[] ids = {R.id.me_order, R.id.me_download, R.id.me_downloadpdf, R.id.me_che, R.id.titlebar_right, R.id.me_set};
        Class<?>[] screens = {OrderActivity.class, DownloadActivity.class, DownloadPdfActivity.class, ShopActivity.class,
                MessageActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(me, ids[i]);
            // getNextStartedActivity takes the intent off the queue, so each tap is checked
            // against only its own start.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void messagesListShowsStoredMessages() throws Exception {
        JSONObject user = login("13900000009", "pw");
        // Messages are kept per user under the id followed by KeyBean.message, as a JSON array
        // with the time in seconds.
        SharedpUtil.putString(user.getString("id") + KeyBean.message,
                "[{\"content\":\"今晚八点直播\",\"time\":\"1700000000\",\"type\":\"1\"}]");
        MainActivity main = start();
        tap(me(main), R.id.titlebar_right);
        MessageActivity msgs = next(main, MessageActivity.class);
        assertTrue(texts(msgs.getWindow().getDecorView()).contains("今晚八点直播"));
        // a pull to refresh reloads them and ends
        SmartRefreshLayout smart = msgs.findViewById(R.id.list_smart);
        smart.autoRefresh();
        idle();
        // The refresh must end by itself after the reload, not stay spinning.
        assertFalse(smart.isRefreshing());
    }

    @Test
    public void weChatLoginBindsAMobile() {
        LoginActivity login = loginScreen(start());
        tap(login, R.id.login_wx);
        assertEquals(login.getString(R.string.wx_none), toast());
        // WeChat answers the sign-in through WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        // WeChat's reply is made by hand and given straight to WXEntryActivity.onResp.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        idle();
        BangActivity bang = next(login, BangActivity.class);
        // For code "c1", the unionid passed to the bind screen is "wxc1".
        assertEquals("wxc1", bang.getIntent().getStringExtra("unionid"));
        type(bang, R.id.forget_phone, "13900000010");
        tap(bang, R.id.forget_getcode);
        type(bang, R.id.forget_code, sms("13900000010", "bindMobile"));
        tap(bang, R.id.forget_submit);
        // 1234 is the bind result. The login screen then ends with the usual 1236.
        assertEquals(1234, shadowOf(bang).getResultCode());
        back(bang, login);
        assertEquals(1236, shadowOf(login).getResultCode());
        assertEquals("13900000010", SharedpUtil.getString(KeyBean.mobile, ""));
    }
}

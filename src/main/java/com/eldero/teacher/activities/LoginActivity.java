package com.eldero.teacher.activities;

import android.text.TextUtils;

import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.SharedpUtil;

import org.json.JSONObject;

/**
 * Login. So far only the stored user: initMyInfo (the screen itself is the account issue's).
 */
public class LoginActivity extends BaseActivity {

    private static final String[] FIELDS = {KeyBean.id, KeyBean.token, KeyBean.mobile, KeyBean.name,
            KeyBean.nickname, KeyBean.img, KeyBean.bind_user};

    /**
     * Stores the user object the server gives (id, token, mobile, name, nickname, img, bind_user)
     * and sets the logged-in flag by its id; all: also clear the fields it lacks (logout passes
     * an empty object).
     */
    public static void initMyInfo(JSONObject info, boolean all) {
        for (String key : FIELDS) {
            if (all || info.has(key)) {
                SharedpUtil.putString(key, info.isNull(key) ? "" : info.optString(key));
            }
        }
        SharedpUtil.putBoolean(KeyBean.ls, !TextUtils.isEmpty(SharedpUtil.getString(KeyBean.id, "")));
    }
}

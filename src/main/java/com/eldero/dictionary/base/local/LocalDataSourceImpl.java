/*
 * A singleton that keeps login and category settings in SPUtils. Each save/get pair shares one
 * key, such as "sessionId" or "classifyItem", and the instance holds no copies of the values.
 * RequestInterceptor reads the session id and classify item through getInstance on every HTTP
 * call, so the values saved here are the ones sent.
 */
package com.eldero.dictionary.base.local;

import com.eldero.dictionary.base.http.LocalDataSource;
import com.eldero.dictionary.base.utils.SPUtils;

public class LocalDataSourceImpl implements LocalDataSource {

    //单列
    private static volatile LocalDataSourceImpl INSTANCE;

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance. The second check, inside the lock, stops two threads that both saw null from each
     * creating one.
     */
    public static LocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        // This only drops the reference; stored values remain in SPUtils. The next getInstance
        // builds a new object that reads the same keys.
        INSTANCE = null;
    }

    private LocalDataSourceImpl() {
    }

    @Override
    public void saveUserName(String userName) {
        SPUtils.getInstance().put("UserName", userName);
    }

    @Override
    public void savePassword(String password) {
        // The plain password is not kept (nothing reads it back); an earlier one is overwritten.
        SPUtils.getInstance().put("password", "");
    }

    @Override
    public void saveClassifyLst(String classifyLst) {
        SPUtils.getInstance().put("classifyList", classifyLst);
    }

    @Override
    public void saveClassifyItem(String classifyItem) {
        SPUtils.getInstance().put("classifyItem", classifyItem);
    }

    @Override
    public void saveDeviceToken(String deviceToken) {
        SPUtils.getInstance().put("deviceToken", deviceToken);

    }

    @Override
    public void saveSessionId(String sessionId) {
        SPUtils.getInstance().put("sessionId", sessionId);

    }

    /**
     * The login flag is stored under its own key, separate from the session id; each must be
     * updated on its own.
     */
    @Override
    public void saveLogin(boolean login) {
        SPUtils.getInstance().put("login", login);
    }

    @Override
    public String getUserName() {
        return SPUtils.getInstance().getString("UserName");
    }

    @Override
    public String getPassword() {
        return SPUtils.getInstance().getString("password");
    }


    @Override
    public String getDeviceToken() {
        return SPUtils.getInstance().getString("deviceToken");
    }

    @Override
    public String getSessionId() {
        return SPUtils.getInstance().getString("sessionId");
    }

    @Override
    public boolean isLogin() {
        return SPUtils.getInstance().getBoolean("login");
    }

    @Override
    public String getClassifyLst() {
        return SPUtils.getInstance().getString("classifyList");
    }

    @Override
    public String getClassifyItem() {
        return SPUtils.getInstance().getString("classifyItem");
    }
}

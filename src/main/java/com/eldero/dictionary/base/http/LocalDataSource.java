/*
 * Declares local storage for user name, password, session id, device token, a login flag and two
 * classify strings, each written by a save method and read by a matching getter.
 */
package com.eldero.dictionary.base.http;

public interface LocalDataSource {

    void saveUserName(String name);

    void savePassword(String password);

    void saveClassifyLst(String str);

    void saveClassifyItem(String str);

    void saveDeviceToken(String str);

    void saveSessionId(String sessionId);

    void saveLogin(boolean loginStatus);

    String getUserName();

    String getPassword();

    String getDeviceToken();

    String getSessionId();

    boolean isLogin();

    String getClassifyLst();

    String getClassifyItem();
}

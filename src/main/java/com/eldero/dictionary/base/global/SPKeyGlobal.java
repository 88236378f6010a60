/*
 * Holds the shared string key under which user information is stored and looked up.
 */
package com.eldero.dictionary.base.global;

public class SPKeyGlobal {
    //用户信息
    public static final String USER_INFO = "user_info";
}

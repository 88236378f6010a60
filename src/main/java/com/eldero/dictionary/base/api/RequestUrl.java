package com.eldero.dictionary.base.api;

/**
 * Constants of the practice module's requests and local database.
 */
public class RequestUrl {
    //学校的分类主键，随每个请求的请求头发送
    public static String CLASSIFY_UUID = "teacher";
    //本地答题数据库
    public static String DB_NAME = "example.db";
}

package com.eldero.teacher.beans;

/**
 * Keys of the app's SharedPreferences (SharedpUtil), and the class id sent with every request.
 */
public class KeyBean {
    // 登录状态与用户
    public static final String ls = "ls";
    /**
     * The user fields written by LoginActivity.initMyInfo. ls is set true exactly when id holds a
     * non-empty value.
     */
    public static final String id = "id";
    public static final String token = "token";
    public static final String mobile = "mobile";
    public static final String name = "name";
    public static final String nickname = "nickname";
    public static final String img = "img";
    public static final String bind_user = "bind_user";
    // 设置
    public static final String language = "language";
    /**
     * Setting keys. Reads pass their own defaults to SharedpUtil.
     */
    public static final String test = "test";
    public static final String pay = "pay";
    public static final String message = "message";
    // 考试类型
    public static final String lastHis = "lastHis";
    public static final String his = "his";
    // 学习统计和考试倒计时
    public static final String time_all = "time_all";
    public static final String time_video = "time_video";
    public static final String time_live = "time_live";
    public static final String time_count = "time_count";
    public static final String examTitle = "examTitle";
    public static final String examTime = "examTime";
    // 地址
    public static final String add = "add";
    public static final String add_consignee = "add_consignee";
    public static final String add_phone = "add_phone";
    public static final String add_address = "add_address";
    public static final String add_more = "add_more";

    /** The school's class id: a value, sent as the XX-Class-Id header. */
    public static final String class_id = "1";
}

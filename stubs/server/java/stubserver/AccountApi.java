package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import static stubserver.Store.obj;
import static stubserver.Store.pick;
import static stubserver.Store.s;

/** Accounts: SMS codes, register, login, password, mobile, profile, upload, feedback. */
class AccountApi {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final String P = "/api/home/public/", U = "/api/home/users/";

    static void register(StubServer server) {
        Store st = server.store;
        server.route(P + "sendSms", r -> {
            String mobile = mobile(r), type = r.s("type");
            if (!Arrays.asList("bindMobile", "forget", "register", "change", "login").contains(type)) throw new Fail("验证码类型错误");
            boolean known = st.userByMobile(mobile) != null;
            if ("register".equals(type) && known) throw new Fail("该手机号已注册");
            if (("forget".equals(type) || "login".equals(type)) && !known) throw new Fail("该手机号未注册");
            int low = (int) Math.pow(10, 3 + RANDOM.nextInt(3)); // 4 to 6 digits
            String code = String.valueOf(low + RANDOM.nextInt(9 * low));
            st.sms.put(mobile + "/" + type, code);
            // Nothing sends a text message here: the code reaches only the server's console
            // output, where a tester reads it to pass checkCode.
            System.out.println("[stubserver] SMS to " + mobile + " (" + type + "): code " + code);
            r.msg = "验证码已发送";
            return "";
        });
        server.route(P + "register", r -> {
            String mobile = mobile(r), password = password(r);
            if (st.userByMobile(mobile) != null) throw new Fail("该手机号已注册");
            checkCode(st, mobile, "register", r.s("code"));
            String name = mobile.substring(0, 3) + "****" + mobile.substring(7);
            r.msg = "注册成功";
            // The referral code names a registered user by ID or mobile; one that names nobody binds nobody
            JsonObject by = st.userById(r.s("business_user"));
            if (by == null) by = st.userByMobile(r.s("business_user"));
            return login(st, newUser(st, mobile, password, name, by == null ? "" : s(by, "id")));
        });
        server.route(P + "login", r -> {
            JsonObject u = st.userByMobile(mobile(r));
            if (u == null || !s(u, "password").equals(r.s("password"))) throw new Fail("账号或密码错误");
            return login(st, u);
        });
        server.route(P + "mobile_login", r -> {
            String mobile = mobile(r);
            checkCode(st, mobile, "login", r.s("code"));
            return login(st, st.userByMobile(mobile));
        });
        server.route(P + "forgetPassword", r -> {
            String mobile = mobile(r);
            JsonObject u = st.userByMobile(mobile);
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(st, mobile, "forget", r.s("code"));
            u.addProperty("password", password(r));
            r.msg = "密码已重置";
            return "";
        });
        // Binds a WeChat or QQ sign-in to the account of that mobile, made when there is none
        server.route(P + "wx_bind", r -> {
            String mobile = mobile(r);
            checkCode(st, mobile, "bindMobile", r.s("code"));
            JsonObject u = st.userByMobile(mobile);
            if (u == null) u = newUser(st, mobile, UUID.randomUUID().toString(), r.s("nickname"), "");
            for (String k : new String[]{"unionid", "qq_token"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
            r.msg = "绑定成功";
            return login(st, u);
        });
        // WeChat sign-in by auth code. No WeChat here: a code stands for one WeChat account, unionid "wx" + code
        server.route(P + "wx_login", r -> {
            String unionid = "wx" + r.need("code", "授权失败");
            for (JsonObject u : st.users) if (s(u, "unionid").equals(unionid)) return login(st, u);
            throw new Fail(2, "请绑定手机号", obj("unionid", unionid, "nickname", "微信用户"));
        });
        server.route(U + "editPassword", r -> {
            JsonObject u = r.user();
            String password = r.need("password_confirm", "请确认新密码");
            if (!r.s("oldpassword").isEmpty()) {
                if (!s(u, "password").equals(r.s("oldpassword"))) throw new Fail("原密码错误");
                if (!password.equals(r.s("password"))) throw new Fail("两次密码不一致");
            } else {
                if (!s(u, "mobile").equals(r.s("mobile"))) throw new Fail("手机号与账号不符");
                checkCode(st, r.s("mobile"), "forget", r.s("code"));
            }
            u.addProperty("password", password);
            r.msg = "密码已修改";
            return "";
        });
        server.route(U + "changeMobile", r -> {
            JsonObject u = r.user();
            String mobile = mobile(r);
            if (st.userByMobile(mobile) != null) throw new Fail("该手机号已被使用");
            checkCode(st, s(u, "mobile"), "change", r.s("oldcode"));
            checkCode(st, mobile, "change", r.s("code"));
            u.addProperty("mobile", mobile);
            r.msg = "手机号已更换";
            return "";
        });
        server.route(U + "index", r -> mine(st, r.user()));
        server.route(U + "set", r -> {
            JsonObject u = r.user();
            if (r.s("name").isEmpty() && r.s("img").isEmpty()) throw new Fail("没有要修改的内容");
            for (String k : new String[]{"name", "img"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
            return "";
        });
        // Stores the image; its path is then served back by GET
        server.route("/home/app_pay/upload", r -> {
            r.user();
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Fail("请选择文件");
            String name = r.fileNames.get("file"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            String path = "/upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
            st.uploads.put(path, file);
            return path;
        });
        server.route(U + "feedback", r -> {
            st.feedback.add(obj("user_id", s(r.user(), "id"), "content", r.need("content", "请输入反馈内容"), "time", Store.now()));
            r.msg = "感谢您的反馈";
            return "";
        });
        server.route(P + "add_subscribe", r -> {
            st.subscribes.add(obj("mobile", r.need("mobile", "请输入手机号"), "name", r.need("name", "请输入姓名")));
            r.msg = "预约成功";
            return "";
        });
    }

    private static JsonObject newUser(Store st, String mobile, String password, String name, String bindUser) {
        JsonObject u = obj("id", String.valueOf(1001 + st.users.size()), "mobile", mobile, "password", password,
                "name", name, "nickname", name, "img", "", "bind_user", bindUser);
        st.users.add(u);
        return u;
    }

    private static String mobile(Req r) {
        String m = r.s("mobile");
        if (!m.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return m;
    }

    private static String password(Req r) {
        String p = r.need("password", "请输入密码");
        if (!p.equals(r.s("password_confirm"))) throw new Fail("两次密码不一致");
        return p;
    }

    /** A code is good once: the last one sent to that mobile for that type. */
    static void checkCode(Store st, String mobile, String type, String code) {
        if (code.isEmpty() || !code.equals(st.sms.get(mobile + "/" + type))) throw new Fail("验证码错误");
        st.sms.remove(mobile + "/" + type);
    }

    /** A new token for the user; the user object the app keeps. */
    private static JsonObject login(Store st, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u);
        JsonObject data = mine(st, u);
        data.addProperty("token", token);
        return data;
    }

    /** The user's fields; bind_user is the referrer's object with its user_name, or "" when none. */
    private static JsonObject mine(Store st, JsonObject u) {
        JsonObject data = pick(u, "id", "mobile", "name", "nickname", "img"), by = st.userById(s(u, "bind_user"));
        if (by == null) data.addProperty("bind_user", "");
        else data.add("bind_user", obj("id", s(by, "id"), "user_name", s(by, "name")));
        return data;
    }
}

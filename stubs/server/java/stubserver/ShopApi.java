package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static stubserver.Store.obj;
import static stubserver.Store.s;

/** The shop: courses ("0") and materials ("1"), cart, orders, address, the pay order strings. */
class ShopApi {
    private static final String SHOP = "/api/home/shop/", U = "/api/home/users/";

    static void register(StubServer server) {
        Store st = server.store;
        server.route(SHOP + "course", r -> items(st, r.userOrNull(), "0"));
        server.route(SHOP + "material", r -> items(st, r.userOrNull(), "1"));
        server.route(SHOP + "cart", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : cartOf(st, r.user())) {
                JsonObject item = item(st, s(row, "type"), s(row, "pid"));
                boolean course = "0".equals(s(row, "type"));
                list.add(obj("pid", s(row, "pid"), "type", s(row, "type"), "cover", s(item, course ? "thumbnail" : "cover"),
                        "name", s(item, "name"), "desc", s(item, course ? "app_desc" : "publish"), "price", s(item, "price")));
            }
            return list;
        });
        server.route(SHOP + "add_cart", r -> {
            JsonObject row = newRow(st, r);
            for (JsonObject old : cartOf(st, r.user())) if (old.equals(row)) throw new Fail("已在购物车中");
            st.cart.add(row);
            r.msg = "已加入购物车";
            return "";
        });
        server.route(SHOP + "del_cart", r -> {
            JsonObject row = obj("user_id", s(r.user(), "id"), "pid", r.s("id"), "type", r.s("type"));
            if (!st.cart.remove(row)) throw new Fail("购物车中没有该商品");
            return "";
        });
        server.route(SHOP + "buy", r -> order(st, r.user(), List.of(newRow(st, r))));
        server.route(SHOP + "submit", r -> {
            List<JsonObject> rows = cartOf(st, r.user());
            if (rows.isEmpty()) throw new Fail("购物车为空");
            st.cart.removeAll(rows);
            return order(st, r.user(), rows);
        });
        // order_status "1": the paid orders; "2": the unpaid ones (the tab with the pay button)
        server.route(U + "order", r -> {
            String uid = s(r.user(), "id"), want = r.s("order_status");
            JsonArray list = new JsonArray();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                JsonObject o = st.orders.get(i);
                boolean unpaid = "0".equals(s(o, "order_status"));
                if (s(o, "user_id").equals(uid) && (want.isEmpty() || "2".equals(want) == unpaid)) list.add(o);
            }
            return list;
        });
        server.route(U + "order_details", r -> mine(st, r));
        server.route(U + "address", r -> {
            JsonObject a = st.addresses.get(s(r.user(), "id"));
            return a == null ? new JsonObject() : a;
        });
        server.route(U + "editAddress", r -> {
            String uid = s(r.user(), "id");
            st.addresses.put(uid, obj("id", uid, "consignee", r.need("consignee", "请输入收货人"), "phone", r.need("phone", "请输入电话"),
                    "more", r.need("more", "请选择地区"), "address", r.need("address", "请输入详细地址")));
            r.msg = "地址已保存";
            return "";
        });
        // The order string for Alipay (pay_type "1") or the WeChat pay params (pay_type "2")
        server.route("/home/app_pay/alipay", r -> {
            JsonObject o = mine(st, r);
            if (!"0".equals(s(o, "order_status"))) throw new Fail("订单已支付");
            JsonObject a = new JsonObject();
            for (String k : new String[]{"consignee", "phone", "address"}) a.addProperty(k, r.need("address[" + k + "]", "请填写收货信息"));
            o.add("order_address", a);
            String nonce = UUID.randomUUID().toString().replace("-", ""), id = s(o, "order_id");
            if ("1".equals(r.s("pay_type"))) {
                JsonObject biz = obj("out_trade_no", id, "total_amount", s(o, "order_price"),
                        "subject", s(o.getAsJsonArray("child").get(0).getAsJsonObject(), "name"));
                // The sign is a random hex nonce, not the RSA2 signature over the other parameters
                // that Alipay's app payment checks, and app_id is a fixed value, so the app gets a
                // string of the right shape only.
                return "app_id=2021000000000000&biz_content=" + enc(biz.toString()) + "&charset=utf-8&method=alipay.trade.app.pay"
                        + "&sign_type=RSA2&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                        + "&version=1.0&sign=" + nonce;
            }
            if (!"2".equals(r.s("pay_type"))) throw new Fail("请选择支付方式");
            // The sign is the upper-cased second half of the nonce, not a signature that WeChat
            // Pay computes over the parameters with the merchant key, and appid and mch_id are
            // fixed values.
            return obj("appid", "wx0000000000000000", "mch_id", "1900000000", "prepay_id", "wx" + nonce, "out_trade_no", id,
                    "trade_type", "APP", "nonce_str", nonce.substring(0, 16), "sign", nonce.substring(16).toUpperCase()).toString();
        });
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The course or material of the seed; refused when unknown. */
    static JsonObject item(Store st, String type, String id) {
        JsonObject item = "0".equals(type) || "1".equals(type) ? st.find("0".equals(type) ? "courses" : "materials", id) : null;
        if (item == null) throw new Fail("商品不存在");
        return item;
    }

    /** The user's row {user_id, pid, type} of params id and type: known and not bought yet. */
    private static JsonObject newRow(Store st, Req r) {
        item(st, r.s("type"), r.s("id"));
        if (st.paid(r.user(), r.s("type"), r.s("id"))) throw new Fail("已购买");
        return obj("user_id", s(r.user(), "id"), "pid", r.s("id"), "type", r.s("type"));
    }

    private static JsonArray items(Store st, JsonObject user, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("0".equals(type) ? "courses" : "materials")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("is_pay", st.paid(user, type, s(item, "id")) ? "1" : "0");
            list.add(item);
        }
        return list;
    }

    private static List<JsonObject> cartOf(Store st, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : st.cart) if (s(row, "user_id").equals(s(user, "id"))) rows.add(row);
        return rows;
    }

    /** The user's order of param order_id. */
    private static JsonObject mine(Store st, Req r) {
        JsonObject o = st.order(r.s("order_id"));
        if (!s(o, "user_id").equals(s(r.user(), "id"))) throw new Fail("订单不存在");
        return o;
    }

    /** A new unpaid order of these rows; returns its order_id. Children: type "0" course, "3" book. */
    private static String order(Store st, JsonObject user, List<JsonObject> rows) {
        int n = st.orders.size() + 1;
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", n);
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray child = new JsonArray();
        for (JsonObject row : rows) {
            boolean course = "0".equals(s(row, "type"));
            JsonObject item = item(st, s(row, "type"), s(row, "pid"));
            child.add(obj("pid", s(row, "pid"), "type", course ? "0" : "3", "classify", course ? "课程" : "教材",
                    "name", s(item, "name"), "price", s(item, "price")));
            sum = sum.add(new BigDecimal(s(item, "price")));
        }
        st.orders.add(obj("id", String.valueOf(n), "order_id", orderId, "user_id", s(user, "id"), "order_time", String.valueOf(Store.now()),
                "order_price", sum.setScale(2).toPlainString(), "order_status", "0", "child", child));
        return orderId;
    }
}

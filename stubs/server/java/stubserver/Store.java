package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The seed data (seed.json) and everything the server keeps in memory. */
public class Store {
    public final JsonObject seed;
    /** Server start, in seconds: live times in the seed are minutes from here. */
    public final long started = now();
    public final List<JsonObject> users = new ArrayList<>();
    public final Map<String, JsonObject> tokens = new HashMap<>();
    /** SMS codes by mobile + "/" + type. */
    public final Map<String, String> sms = new HashMap<>();
    /** Cart rows {user_id, pid, type}. */
    public final List<JsonObject> cart = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>();
    /** Addresses by user id. */
    public final Map<String, JsonObject> addresses = new HashMap<>();
    /** Exam answers {paper_id, key, user_id, answer{question id: letters}, time}. */
    public final List<JsonObject> results = new ArrayList<>();
    /** Watch records {user_id, vid, type, name, length, create_time}. */
    public final List<JsonObject> watched = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> subscribes = new ArrayList<>();
    /** Uploaded files by path. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A string field, "" when absent. */
    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JsonObject of key, value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : StubServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** The string fields of o with these keys. */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String k : keys) copy.addProperty(k, s(o, k));
        return copy;
    }

    public JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The seed item of that list with that id, or null. */
    public JsonObject find(String list, String id) {
        for (JsonElement e : list(list)) {
            if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject userById(String id) {
        for (JsonObject u : users) if (s(u, "id").equals(id)) return u;
        return null;
    }

    public JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    public JsonObject order(String orderId) {
        for (JsonObject o : orders) if (s(o, "order_id").equals(orderId)) return o;
        throw new StubServer.Fail("订单不存在");
    }

    /** Whether the user may use a shop item: it is free, or in one of the user's paid orders. */
    public boolean paid(JsonObject user, String type, String id) {
        JsonObject item = find("0".equals(type) ? "courses" : "materials", id);
        if (item != null && Double.parseDouble(s(item, "price")) == 0) return true;
        if (user == null) return false;
        String childType = "0".equals(type) ? "0" : "3";
        for (JsonObject o : orders) {
            if (!s(o, "user_id").equals(s(user, "id")) || "0".equals(s(o, "order_status"))) continue;
            for (JsonElement c : o.getAsJsonArray("child")) {
                JsonObject child = c.getAsJsonObject();
                if (s(child, "pid").equals(id) && s(child, "type").equals(childType)) return true;
            }
        }
        return false;
    }

    /** Whether the user may use what a course id unlocks ("" = nothing to buy). */
    public boolean hasCourse(JsonObject user, String courseId) {
        return courseId.isEmpty() || paid(user, "0", courseId);
    }
}

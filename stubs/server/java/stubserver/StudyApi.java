package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Store.obj;
import static stubserver.Store.pick;
import static stubserver.Store.s;

/** Exams, study records, video courses, live classes, STS credentials, files and pages. */
class StudyApi {
    private static final String P = "/api/home/public/", V = "/api/home/video/", T = "/api/home/topic/";

    static void register(StubServer server) {
        Store st = server.store;
        server.route(P + "get_type", r -> st.list("types"));
        server.route(P + "slide", r -> st.list("slides"));
        server.route(P + "evaluation", r -> st.list("evaluation"));
        server.route("/api/home/index/index", r -> obj("paper_type", st.list("paper_types")));
        // Papers of an exam type (class_type_id) and a paper type (id); type "1": to be bought
        server.route("/api/home/index/paper", r -> {
            JsonObject me = r.userOrNull();
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("papers")) {
                JsonObject p = e.getAsJsonObject();
                if (!s(p, "paper_type").equals(r.s("id"))) continue;
                if (!r.s("class_type_id").isEmpty() && !s(p, "class_type_id").equals(r.s("class_type_id"))) continue;
                int score = 0;
                for (JsonObject q : questions(p)) score += q.get("score").getAsInt();
                boolean over = me != null && resultOf(st, s(p, "id"), null, s(me, "id")) != null;
                list.add(obj("id", s(p, "id"), "name", s(p, "name"), "type", st.hasCourse(null, s(p, "course_id")) ? "0" : "1",
                        "over", over ? "1" : "0", "number", questions(p).size(), "time_long", s(p, "time_long"), "score", score));
            }
            return list;
        });
        server.route("/api/home/paper/start", r -> {
            JsonObject p = open(st, r), data = pick(p, "id", "name");
            for (String type : new String[]{"choose", "check", "judge", "answer", "material"}) {
                data.addProperty(type + "_number", questions(p).stream().filter(q -> s(q, "type").equals(type)).count());
            }
            data.add("time_long", p.get("time_long"));
            return data;
        });
        // The H5 exam page; it posts its answers to topic/submit
        server.route("/h5/exam", r -> {
            JsonObject p = open(st, r);
            JsonArray qs = new JsonArray();
            for (JsonObject q : questions(p)) {
                JsonObject shown = pick(q, "id", "type", "title"); // no right answer
                shown.add("options", q.get("options"));
                qs.add(shown);
            }
            JsonObject page = obj("id", s(p, "id"), "key", r.need("key", "缺少key"), "name", s(p, "name"), "questions", qs);
            String html = new String(StubServer.resource("exam.html"), StandardCharsets.UTF_8).replace("__PAPER__", new Gson().toJson(page));
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        // id, key (the app's anonymous session key), answer: JSON {question id: letters}
        server.route(T + "submit", r -> {
            JsonObject p = paper(st, r.s("id"));
            String key = r.need("key", "缺少key");
            JsonElement answer = JsonParser.parseString(r.s("answer").isEmpty() ? "{}" : r.s("answer"));
            if (!answer.isJsonObject()) throw new Fail("答案格式错误");
            st.results.remove(resultOf(st, s(p, "id"), key, null));
            JsonObject me = r.userOrNull();
            st.results.add(obj("paper_id", s(p, "id"), "key", key, "user_id", me == null ? "" : s(me, "id"),
                    "answer", answer, "time", String.valueOf(Store.now())));
            return "";
        });
        server.route(T + "get_result", r -> score(st, found(st, r)));
        server.route(T + "anonym_to_user", r -> {
            String me = s(r.user(), "id");
            JsonObject res = found(st, r);
            if (!s(res, "user_id").isEmpty() && !s(res, "user_id").equals(me)) throw new Fail("该答卷已属于其他用户");
            res.addProperty("user_id", me);
            return "";
        });
        // One question with its right answer and analysis (id: the question id)
        server.route("/h5/detail", r -> {
            for (JsonElement e : st.list("papers")) {
                for (JsonObject q : questions(e.getAsJsonObject())) {
                    if (!s(q, "id").equals(r.s("id"))) continue;
                    StringBuilder b = new StringBuilder("<p>" + esc(s(q, "title")) + "</p>");
                    JsonArray opts = q.getAsJsonArray("options");
                    for (int i = 0; i < opts.size(); i++) b.append("<p>").append((char) ('A' + i)).append(". ").append(esc(opts.get(i).getAsString())).append("</p>");
                    return html("试题详情", b + "<p>正确答案：" + s(q, "right") + "</p><p>解析：" + esc(s(q, "analysis")) + "</p>");
                }
            }
            throw new Fail("试题不存在");
        });
        server.route(P + "paper_history", r -> {
            String me = s(r.user(), "id");
            JsonArray list = new JsonArray();
            for (JsonObject res : st.results) {
                if (!s(res, "user_id").equals(me)) continue;
                JsonObject sc = score(st, res);
                list.add(obj("name", s(paper(st, s(res, "paper_id")), "name"), "time", s(res, "time"),
                        "more", obj("right", sc.get("right_answer"), "number", sc.get("number"))));
            }
            return list;
        });
        server.route(P + "video_history", r -> {
            String me = s(r.user(), "id");
            JsonArray list = new JsonArray();
            for (int i = st.watched.size() - 1; i >= 0; i--) if (s(st.watched.get(i), "user_id").equals(me)) list.add(st.watched.get(i));
            return list;
        });
        // Seconds watched (videos, lives, both) and the number of papers done
        server.route(P + "get_count", r -> {
            String me = s(r.user(), "id");
            long[] time = new long[2];
            for (JsonObject w : st.watched) {
                if (s(w, "user_id").equals(me)) time["1".equals(s(w, "type")) ? 1 : 0] += Long.parseLong(s(w, "length"));
            }
            long count = st.results.stream().filter(res -> s(res, "user_id").equals(me)).count();
            return obj("time", "" + (time[0] + time[1]), "video", "" + time[0], "live", "" + time[1], "count", "" + count);
        });
        server.route(P + "get_exam_progress_data", r -> {
            JsonObject e = st.seed.getAsJsonObject("exam_progress");
            Date at = new Date((st.started + e.get("days").getAsLong() * 86400) * 1000);
            return obj("exam_progress_title", s(e, "title"), "exam_progress_time", new SimpleDateFormat("yyyy-MM-dd").format(at));
        });
        // vid: a video's id or vid (type "0"), or a live's id (type "1"); length in seconds
        server.route(V + "up_time", r -> {
            String vid = r.s("vid"), type = r.s("type");
            JsonObject what = "1".equals(type) ? st.find("lives", vid) : "0".equals(type) ? video(st, vid) : null;
            if (what == null) throw new Fail("视频不存在");
            if (!r.s("length").matches("0*[1-9]\\d{0,8}")) throw new Fail("时长错误");
            // The player reports the seconds of one viewing as they grow (every 2 minutes, at the end):
            // a report on the user's last video not below its length goes on that record
            JsonObject last = null;
            for (JsonObject w : st.watched) if (s(w, "user_id").equals(s(r.user(), "id"))) last = w;
            if (last != null && s(last, "vid").equals(vid) && s(last, "type").equals(type)
                    && Integer.parseInt(s(last, "length")) <= Integer.parseInt(r.s("length"))) {
                last.addProperty("length", String.valueOf(Integer.parseInt(r.s("length"))));
                return "";
            }
            st.watched.add(obj("user_id", s(r.user(), "id"), "vid", vid, "type", type, "name", s(what, "1".equals(type) ? "live_name" : "name"),
                    "length", String.valueOf(Integer.parseInt(r.s("length"))), "create_time", String.valueOf(Store.now())));
            return "";
        });
        // The video courses of an exam type, and their free videos
        server.route(V + "index", r -> {
            JsonArray classify = new JsonArray(), free = new JsonArray();
            for (JsonElement e : st.list("video_courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!r.s("type_id").isEmpty() && !s(c, "type_id").equals(r.s("type_id"))) continue;
                classify.add(pick(c, "id", "name", "thumbnail", "app_desc"));
                for (JsonObject v : videos(c)) if (v.has("free")) free.add(obj("id", s(v, "id"), "b_name", s(v, "name")));
            }
            return obj("classify", classify, "free", free);
        });
        // A course's versions and videos; is_see: the user watched it; buy: the course is free or bought
        server.route("/api/home/video_v2/videos", r -> {
            JsonObject c = st.find("video_courses", r.s("id")), me = r.userOrNull();
            if (c == null) throw new Fail("课程不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("versions")) {
                JsonArray vl = new JsonArray();
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("videos")) {
                    JsonObject v = x.getAsJsonObject(), row = pick(v, "id", "vid", "name", "live_file");
                    row.add("length", v.get("length"));
                    row.addProperty("paper_id", v.has("paper_id") ? v.get("paper_id").getAsInt() : 0);
                    row.addProperty("is_see", me != null && seen(st, s(me, "id"), v) ? "1" : "0");
                    vl.add(row);
                }
                list.add(obj("version_name", s(e.getAsJsonObject(), "version_name"), "video_list", vl));
            }
            return obj("buy", st.hasCourse(me, s(c, "course_id")) ? "1" : "0", "list", list);
        });
        // Lives split into ongoing, next and over by their times (seed: minutes from the server's start)
        server.route(V + "live_list", r -> {
            JsonArray ing = new JsonArray(), next = new JsonArray(), over = new JsonArray();
            long now = Store.now();
            for (JsonElement e : st.list("lives")) {
                JsonObject l = e.getAsJsonObject();
                if (!r.s("type_id").isEmpty() && !s(l, "type_id").equals(r.s("type_id"))) continue;
                JsonObject row = live(st, l);
                (now < row.get("live_start_time").getAsLong() ? next : now < row.get("live_end_time").getAsLong() ? ing : over).add(row);
            }
            return obj("ing", ing, "next", next, "over", over);
        });
        server.route(V + "live", r -> {
            JsonObject l = st.find("lives", r.s("id"));
            if (l == null) throw new Fail("直播不存在");
            // A live not bought is refused with the prompt the app shows (msg)
            if (!st.hasCourse(r.userOrNull(), s(l, "course_id"))) throw new Fail(0, "请先购买课程", obj("buy", "0"));
            JsonObject data = live(st, l);
            for (String k : new String[]{"live_description", "play_url"}) data.addProperty(k, s(l, k));
            data.addProperty("buy", "1");
            return data;
        });
        // STS credentials for the player, fresh each call (Aliyun's reply shape, no envelope)
        server.route(V + "sts", r -> {
            JsonObject c = obj("AccessKeyId", "STS." + id(), "AccessKeySecret", id(), "SecurityToken", id() + id(),
                    "Expiration", Instant.ofEpochSecond(Store.now() + 3600).toString());
            return new Raw("application/json; charset=utf-8", obj("RequestId", id(), "Credentials", c).toString().getBytes(StandardCharsets.UTF_8));
        });
        // Uploaded images, then the files beside the seed (placeholder image, handout)
        server.route("/upload/", r -> {
            byte[] b = st.uploads.get(r.path);
            if (b == null) b = StubServer.resource(r.path.substring("/upload/".length()));
            if (b == null) throw new Fail(404, "no such file", "");
            String ext = r.path.substring(r.path.lastIndexOf('.') + 1);
            return new Raw("png".equals(ext) ? "image/png" : "pdf".equals(ext) ? "application/pdf" : "application/octet-stream", b);
        });
        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("pages").entrySet()) {
            JsonObject page = e.getValue().getAsJsonObject();
            String body = "<p>" + esc(s(page, "text")) + "</p>"; // a POST gets it as data (WebActivity type 3)
            server.route(e.getKey(), r -> "POST".equals(r.method) ? obj("post_title", s(page, "title"), "post_content", body) : html(s(page, "title"), body));
        }
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static JsonObject paper(Store st, String id) {
        JsonObject p = st.find("papers", id);
        if (p == null) throw new Fail("试卷不存在");
        return p;
    }

    static List<JsonObject> questions(JsonObject paper) {
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement q : paper.getAsJsonArray("questions")) qs.add(q.getAsJsonObject());
        return qs;
    }

    /** The paper of param id; refused with data "buy" when its course is neither free nor bought. */
    private static JsonObject open(Store st, Req r) {
        JsonObject p = paper(st, r.s("id"));
        if (!st.hasCourse(r.userOrNull(), s(p, "course_id"))) throw new Fail(0, "请先购买课程", "buy");
        return p;
    }

    /** The answers to a paper by key, or (key null) the user's last ones; null when none. */
    private static JsonObject resultOf(Store st, String paperId, String key, String userId) {
        JsonObject found = null;
        for (JsonObject res : st.results) {
            if (s(res, "paper_id").equals(paperId) && (key != null ? s(res, "key").equals(key) : s(res, "user_id").equals(userId))) found = res;
        }
        return found;
    }

    private static JsonObject found(Store st, Req r) {
        JsonObject res = resultOf(st, r.s("id"), r.s("key"), null);
        if (res == null) throw new Fail("没有找到答卷");
        return res;
    }

    /** {number, answer, right_answer, total_score, list:[{id, answer, is_error}]} of some answers. */
    private static JsonObject score(Store st, JsonObject res) {
        JsonObject given = res.getAsJsonObject("answer");
        JsonArray list = new JsonArray();
        int answered = 0, right = 0, total = 0;
        for (JsonObject q : questions(paper(st, s(res, "paper_id")))) {
            String a = s(given, s(q, "id"));
            boolean ok = !a.isEmpty() && sorted(a).equals(sorted(s(q, "right")));
            answered += a.isEmpty() ? 0 : 1;
            right += ok ? 1 : 0;
            total += ok ? q.get("score").getAsInt() : 0;
            list.add(obj("id", s(q, "id"), "answer", a, "is_error", a.isEmpty() || ok ? "0" : "1"));
        }
        return obj("number", list.size(), "answer", answered, "right_answer", right, "total_score", "" + total, "list", list);
    }

    private static String sorted(String letters) {
        char[] c = letters.toUpperCase().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    static List<JsonObject> videos(JsonObject course) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement ver : course.getAsJsonArray("versions")) {
            for (JsonElement v : ver.getAsJsonObject().getAsJsonArray("videos")) all.add(v.getAsJsonObject());
        }
        return all;
    }

    /** The video with that id or vid, or null. */
    private static JsonObject video(Store st, String id) {
        for (JsonElement c : st.list("video_courses")) {
            for (JsonObject v : videos(c.getAsJsonObject())) if (s(v, "id").equals(id) || s(v, "vid").equals(id)) return v;
        }
        return null;
    }

    private static boolean seen(Store st, String userId, JsonObject video) {
        for (JsonObject w : st.watched) {
            if (s(w, "user_id").equals(userId) && "0".equals(s(w, "type"))
                    && (s(w, "vid").equals(s(video, "id")) || s(w, "vid").equals(s(video, "vid")))) return true;
        }
        return false;
    }

    /** A live's list row; live_type "1": to be bought; times in seconds. */
    private static JsonObject live(Store st, JsonObject l) {
        JsonObject row = pick(l, "id", "live_name", "live_img", "live_speaker");
        row.addProperty("live_type", st.hasCourse(null, s(l, "course_id")) ? "0" : "1");
        row.addProperty("live_start_time", st.started + l.get("start_min").getAsLong() * 60);
        row.addProperty("live_end_time", st.started + l.get("end_min").getAsLong() * 60);
        return row;
    }

    private static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

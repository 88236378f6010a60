package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The practice module's paths (com.eldero.dictionary RequestApi): subjects, paper types, paper list,
 * paper details, submit with score, and the wrong-question book built from the submitted answers.
 * Seed: practice.json. A user is the "Userid" param, else the "Edu-Token" header.
 */
public class PracticeApi {
    static final String BASE = "/api/home/example/";
    static final int PAGE_SIZE = 10;
    private static final String[] TYPES = {"type_1", "type_2", "type_3", "type_4"};

    private final JsonObject seed;
    private final Map<String, JsonObject> papers = new LinkedHashMap<>();
    // user + " " + paper_uuid -> the last submitted answer {topic_uuid: [{topic_option_uuid: order}]}
    private final Map<String, JsonObject> answers = new HashMap<>();
    // user -> wrong questions, oldest first
    private final Map<String, List<JsonObject>> wrong = new HashMap<>();
    private int oid;

    public static void register(HttpServer server) {
        server.createContext(BASE, new PracticeApi()::handle);
    }

    PracticeApi() {
        seed = JsonParser.parseReader(new InputStreamReader(PracticeApi.class.getResourceAsStream("practice.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Fills what the app reads but the seed leaves implied: type, paper_uuid, the option uuids, empty lists.
        for (JsonElement e : seed.getAsJsonArray("papers")) {
            JsonObject paper = e.getAsJsonObject();
            String uuid = paper.get("paper_uuid").getAsString();
            for (JsonElement g : paper.getAsJsonArray("paper_topic")) {
                for (int i = 0; i < TYPES.length; i++) {
                    JsonObject group = g.getAsJsonObject();
                    if (!group.has(TYPES[i])) {
                        group.add(TYPES[i], new JsonArray());
                    }
                    for (JsonElement t : group.getAsJsonArray(TYPES[i])) {
                        JsonObject topic = t.getAsJsonObject();
                        String topicUuid = topic.get("topic_uuid").getAsString();
                        topic.addProperty("type", i + 1);
                        topic.addProperty("paper_uuid", uuid);
                        for (JsonElement o : topic.getAsJsonArray("itme")) {
                            o.getAsJsonObject().addProperty("topic_uuid", topicUuid);
                            o.getAsJsonObject().addProperty("topic_option_uuid", topicUuid + "-" + o.getAsJsonObject().get("order").getAsString());
                        }
                    }
                }
            }
            papers.put(uuid, paper);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = form(ex);
        String user = p.getOrDefault("Userid", "");
        if (user.isEmpty() && ex.getRequestHeaders().getFirst("Edu-Token") != null) {
            user = ex.getRequestHeaders().getFirst("Edu-Token");
        }
        Object[] r;
        try {
            r = answer(ex.getRequestURI().getPath().substring(BASE.length()), p, user);
        } catch (RuntimeException e) {
            r = new Object[]{0, "参数错误", null};
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", (Integer) r[0]);
        body.addProperty("msg", (String) r[1]);
        body.add("data", (JsonElement) r[2]);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object[] answer(String path, Map<String, String> p, String user) {
        switch (path) {
            case "subject": return ok(seed.get("subjects"));
            case "type": return ok(seed.get("types"));
            case "paper_list": return list(p.getOrDefault("subject_uuid", ""), p.getOrDefault("type_uuid", ""), p.get("page"));
            case "paper_details": return details(user, p.getOrDefault("paper_uuid", ""));
            case "submit": return submit(user, p.getOrDefault("paper_uuid", ""), p.getOrDefault("answer", ""));
            case "wrong_topic": return ok(new Gson().toJsonTree(wrong.getOrDefault(user, new ArrayList<>())));
            case "del_wrong_topic": return remove(user, p.getOrDefault("id", ""));
            default: return new Object[]{0, "无此接口", null};
        }
    }

    private Object[] list(String subject, String type, String pageParam) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageParam));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject paper : papers.values()) {
            if ((subject.isEmpty() || subject.equals(paper.get("subject_uuid").getAsString()))
                    && (type.isEmpty() || type.equals(paper.get("type_uuid").getAsString()))) {
                found.add(paper);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject item = new JsonObject();
            item.add("paper_uuid", found.get(i).get("paper_uuid"));
            item.add("name", found.get(i).get("name"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("is_end_page", page * PAGE_SIZE >= found.size());
        return ok(data);
    }

    /** The paper with its total score and question count, and the user's last answers per question. */
    private Object[] details(String user, String uuid) {
        if (!papers.containsKey(uuid)) {
            return new Object[]{0, "试卷不存在", null};
        }
        JsonObject paper = papers.get(uuid).deepCopy();
        JsonObject answer = answers.getOrDefault(user + " " + uuid, new JsonObject());
        int score = 0, number = 0;
        for (JsonObject topic : topics(paper)) {
            score += topic.get("score").getAsInt();
            number++;
            JsonArray chosen = new JsonArray();
            for (String order : chosen(answer, topic).values()) {
                chosen.add(order);
            }
            topic.add("user_answer", chosen);
        }
        paper.addProperty("score", score + "");
        paper.addProperty("number", number + "");
        return ok(paper);
    }

    /**
     * Scores the answer {topic_uuid: [{topic_option_uuid: order}, ...]}: a question earns its score when the
     * chosen options are exactly its right ones. A wrongly answered question of type 1-3 goes to the user's
     * wrong-question book, replacing its earlier entry.
     */
    private Object[] submit(String user, String uuid, String answerParam) {
        if (!papers.containsKey(uuid)) {
            return new Object[]{0, "试卷不存在", null};
        }
        JsonObject answer;
        try {
            answer = JsonParser.parseString(answerParam).getAsJsonObject();
        } catch (RuntimeException e) {
            return new Object[]{0, "答案格式错误", null};
        }
        List<JsonObject> book = wrong.computeIfAbsent(user, k -> new ArrayList<>());
        int score = 0;
        for (JsonObject topic : topics(papers.get(uuid))) {
            Map<String, String> chosen = chosen(answer, topic);
            if (chosen.isEmpty()) {
                continue;
            }
            Set<String> right = new HashSet<>();
            for (JsonElement o : topic.getAsJsonArray("itme")) {
                if ("1".equals(o.getAsJsonObject().get("result").getAsString())) {
                    right.add(o.getAsJsonObject().get("topic_option_uuid").getAsString());
                }
            }
            if (chosen.keySet().equals(right)) {
                score += topic.get("score").getAsInt();
            } else if (topic.get("type").getAsInt() <= 3) {
                book.removeIf(w -> w.get("topic_uuid").equals(topic.get("topic_uuid")));
                book.add(wrongEntry(topic, chosen.values()));
            }
        }
        answers.put(user + " " + uuid, answer);
        JsonObject data = new JsonObject();
        data.addProperty("score", score);
        return ok(data);
    }

    private JsonObject wrongEntry(JsonObject topic, Collection<String> chosen) {
        JsonObject id = new JsonObject();
        id.addProperty("$oid", String.format("5e%022x", ++oid));
        JsonObject w = new JsonObject();
        w.add("_id", id);
        for (String key : new String[]{"topic_uuid", "paper_uuid", "name", "type", "analysis"}) {
            w.add(key, topic.get(key));
        }
        JsonArray itme = new JsonArray();
        for (JsonElement e : topic.getAsJsonArray("itme")) {
            JsonObject o = e.getAsJsonObject(), item = new JsonObject();
            item.add("order", o.get("order"));
            item.add("option", o.get("option"));
            item.addProperty("result", o.get("result").getAsInt());
            itme.add(item);
        }
        w.add("itme", itme);
        w.add("user_answer", new Gson().toJsonTree(chosen));
        return w;
    }

    private Object[] remove(String user, String id) {
        Iterator<JsonObject> it = wrong.getOrDefault(user, new ArrayList<>()).iterator();
        while (it.hasNext()) {
            if (it.next().getAsJsonObject("_id").get("$oid").getAsString().equals(id)) {
                it.remove();
                return ok(new JsonPrimitive(""));
            }
        }
        return new Object[]{0, "错题不存在", null};
    }

    /** Every question of a paper, sub-questions of the materials included. */
    private static List<JsonObject> topics(JsonObject paper) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement g : paper.getAsJsonArray("paper_topic")) {
            for (String type : TYPES) {
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray(type)) {
                    all.add(t.getAsJsonObject());
                }
            }
        }
        return all;
    }

    /** The options {topic_option_uuid: order} the answer chose for a question. */
    private static Map<String, String> chosen(JsonObject answer, JsonObject topic) {
        Map<String, String> chosen = new LinkedHashMap<>();
        JsonElement list = answer.get(topic.get("topic_uuid").getAsString());
        if (list != null && list.isJsonArray()) {
            for (JsonElement c : list.getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> e : c.getAsJsonObject().entrySet()) {
                    chosen.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return chosen;
    }

    private static Object[] ok(JsonElement data) {
        return new Object[]{1, "", data};
    }

    /** The query string and the url-encoded form body, as one map. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> map = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}

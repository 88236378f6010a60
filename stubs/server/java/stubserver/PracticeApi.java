package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Fail;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.obj;
import static stubserver.Store.s;

/**
 * The practice module (com.eldero.dictionary): subjects, paper types, paper list, paper details, submit with
 * score, and the wrong-question book built from the submitted answers. Papers: practice.json, and the exam
 * papers of seed.json (opened from the exam start screen). The user is the param Userid.
 */
class PracticeApi {
    static final String E = "/api/home/example/";
    static final int PAGE_SIZE = 10;
    private static final String[] TYPES = {"type_1", "type_2", "type_3", "type_4"};
    // exam question types in the order of type_1..type_4: single choice, judge, multiple choice, short answer
    private static final List<String> EXAM_TYPES = Arrays.asList("choose", "judge", "check", "answer");

    private final JsonObject seed;
    private final Map<String, JsonObject> papers = new LinkedHashMap<>();
    // user + " " + paper_uuid -> the last submitted answer {topic_uuid: [{topic_option_uuid: order}]}
    private final Map<String, JsonObject> answers = new HashMap<>();
    // user -> wrong questions, oldest first
    private final Map<String, List<JsonObject>> wrong = new HashMap<>();
    private int oid;
    private long optionId = 100000;

    static void register(StubServer server) {
        PracticeApi api = new PracticeApi();
        Store st = server.store;
        server.route(E + "subject", r -> api.seed.get("subjects"));
        server.route(E + "type", r -> api.seed.get("types"));
        server.route(E + "paper_list", r -> api.list(r.s("subject_uuid"), r.s("type_uuid"), r.s("page")));
        server.route(E + "paper_details", r -> api.details(r.s("Userid"), api.paper(st, r.s("paper_uuid"))));
        server.route(E + "submit", r -> api.submit(r.s("Userid"), api.paper(st, r.s("paper_uuid")), r.s("answer")));
        server.route(E + "wrong_topic", r -> api.wrong.getOrDefault(r.s("Userid"), new ArrayList<>()));
        server.route(E + "del_wrong_topic", r -> {
            if (!api.wrong.getOrDefault(r.s("Userid"), new ArrayList<>()).removeIf(w -> s(w.getAsJsonObject("_id"), "$oid").equals(r.s("id")))) {
                throw new Fail(0, "错题不存在", "");
            }
            return "";
        });
    }

    PracticeApi() {
        seed = JsonParser.parseReader(new InputStreamReader(PracticeApi.class.getResourceAsStream("practice.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("papers")) {
            fill(e.getAsJsonObject());
        }
    }

    /** Fills what the app reads and the seed leaves implied: type, paper_uuid, option uuids, empty lists. */
    private void fill(JsonObject paper) {
        String uuid = s(paper, "paper_uuid");
        for (JsonElement g : paper.getAsJsonArray("paper_topic")) {
            for (int i = 0; i < TYPES.length; i++) {
                if (!g.getAsJsonObject().has(TYPES[i])) g.getAsJsonObject().add(TYPES[i], new JsonArray());
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray(TYPES[i])) {
                    JsonObject topic = t.getAsJsonObject();
                    topic.addProperty("type", i + 1);
                    topic.addProperty("paper_uuid", uuid);
                    for (JsonElement o : topic.getAsJsonArray("itme")) {
                        o.getAsJsonObject().addProperty("topic_uuid", s(topic, "topic_uuid"));
                        o.getAsJsonObject().addProperty("topic_option_uuid", s(topic, "topic_uuid") + "-" + s(o.getAsJsonObject(), "order"));
                    }
                }
            }
        }
        papers.put(uuid, paper);
    }

    /** A practice paper, or an exam paper of seed.json put in the practice shape on first use. */
    private JsonObject paper(Store st, String uuid) {
        JsonObject exam = st.find("papers", uuid);
        if (!papers.containsKey(uuid) && exam != null) {
            JsonObject group = new JsonObject();
            for (JsonElement e : exam.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                int type = EXAM_TYPES.indexOf(s(q, "type"));
                if (type < 0) continue;
                JsonArray itme = new JsonArray();
                JsonArray options = q.has("options") ? q.getAsJsonArray("options") : new JsonArray();
                for (int i = 0; i < options.size(); i++) {
                    String order = String.valueOf((char) ('A' + i));
                    itme.add(obj("id", optionId++, "order", order, "option", options.get(i), "result", s(q, "right").contains(order) ? "1" : "0"));
                }
                if (!group.has(TYPES[type])) group.add(TYPES[type], new JsonArray());
                group.getAsJsonArray(TYPES[type]).add(obj("topic_uuid", "exam-" + s(q, "id"), "score", s(q, "score"),
                        "name", s(q, "title"), "analysis", s(q, "analysis"), "itme", itme));
            }
            JsonArray topics = new JsonArray();
            topics.add(group);
            fill(obj("paper_uuid", uuid, "name", s(exam, "name"), "paper_topic", topics));
        }
        if (!papers.containsKey(uuid)) throw new Fail(0, "试卷不存在", new JsonObject());
        return papers.get(uuid);
    }

    private JsonObject list(String subject, String type, String pageParam) {
        int page = pageParam.matches("\\d+") ? Math.max(1, Integer.parseInt(pageParam)) : 1;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : papers.values()) {
            if ((subject.isEmpty() || subject.equals(s(p, "subject_uuid"))) && (type.isEmpty() || type.equals(s(p, "type_uuid")))) {
                found.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(Store.pick(found.get(i), "paper_uuid", "name"));
        }
        return obj("list", list, "is_end_page", page * PAGE_SIZE >= found.size());
    }

    /** The paper with its total score and question count, and the user's last answer to each question. */
    private JsonObject details(String user, JsonObject source) {
        JsonObject paper = source.deepCopy();
        JsonObject answer = answers.getOrDefault(user + " " + s(paper, "paper_uuid"), new JsonObject());
        int score = 0;
        for (JsonObject topic : topics(paper)) {
            score += topic.get("score").getAsInt();
            topic.add("user_answer", StubServer.GSON.toJsonTree(chosen(answer, topic).values()));
        }
        paper.addProperty("score", score + "");
        paper.addProperty("number", topics(paper).size() + "");
        return paper;
    }

    /**
     * Scores the answer {topic_uuid: [{topic_option_uuid: order}, ...]}: a question earns its score when the
     * chosen options are exactly its right ones. A wrongly answered question of type 1-3 goes to the user's
     * wrong-question book, in place of its earlier entry.
     */
    private JsonObject submit(String user, JsonObject paper, String answerParam) {
        JsonObject answer;
        try {
            answer = JsonParser.parseString(answerParam).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(0, "答案格式错误", new JsonObject());
        }
        List<JsonObject> book = wrong.computeIfAbsent(user, k -> new ArrayList<>());
        int score = 0;
        for (JsonObject topic : topics(paper)) {
            Map<String, String> chosen = chosen(answer, topic);
            if (chosen.isEmpty()) continue;
            Set<String> right = new HashSet<>();
            for (JsonElement o : topic.getAsJsonArray("itme")) {
                if ("1".equals(s(o.getAsJsonObject(), "result"))) right.add(s(o.getAsJsonObject(), "topic_option_uuid"));
            }
            if (chosen.keySet().equals(right)) {
                score += topic.get("score").getAsInt();
            } else if (topic.get("type").getAsInt() <= 3) {
                book.removeIf(w -> s(w, "topic_uuid").equals(s(topic, "topic_uuid")));
                JsonArray itme = new JsonArray();
                for (JsonElement o : topic.getAsJsonArray("itme")) {
                    itme.add(obj("order", o.getAsJsonObject().get("order"), "option", o.getAsJsonObject().get("option"),
                            "result", o.getAsJsonObject().get("result").getAsInt()));
                }
                JsonObject w = Store.pick(topic, "topic_uuid", "paper_uuid", "name", "analysis");
                // The id has the shape of a MongoDB ObjectId in its {"$oid"} form, 24 hex digits.
                // MongoDB builds that value from a timestamp, a random part and a counter, but
                // this stub uses "5e" and a running counter, so the first id is 5e followed by 21
                // zeros and a 1.
                w.add("_id", obj("$oid", String.format("5e%022x", ++oid)));
                w.add("type", topic.get("type"));
                w.add("itme", itme);
                w.add("user_answer", StubServer.GSON.toJsonTree(chosen.values()));
                book.add(w);
            }
        }
        answers.put(user + " " + s(paper, "paper_uuid"), answer);
        return obj("score", score);
    }

    /** Every question of a paper, the sub-questions of its materials included. */
    private static List<JsonObject> topics(JsonObject paper) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement g : paper.getAsJsonArray("paper_topic")) {
            for (String type : TYPES) {
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray(type)) all.add(t.getAsJsonObject());
            }
        }
        return all;
    }

    /** The options {topic_option_uuid: order} the answer chose for a question. */
    private static Map<String, String> chosen(JsonObject answer, JsonObject topic) {
        Map<String, String> chosen = new LinkedHashMap<>();
        JsonElement list = answer.get(s(topic, "topic_uuid"));
        if (list != null && list.isJsonArray()) {
            for (JsonElement c : list.getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> e : c.getAsJsonObject().entrySet()) chosen.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return chosen;
    }
}

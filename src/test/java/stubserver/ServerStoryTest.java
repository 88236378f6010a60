/*
 * Drives the stub server over real HTTP and WebSocket the way the app does: accounts, shop, exams,
 * live lists and chat. One server is started for the whole class and stopped after it, so the
 * tests share its store and each uses its own mobile number. post sends a form with the app's
 * token and device headers, and token registers a number using the SMS code the server exposes.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The stub server over real HTTP, as the app calls it. */
public class ServerStoryTest {
    static StubServer server;

    @BeforeClass
    public static void start() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static JsonObject post(String path, String token, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            // Pairs are joined with '&' between them and no trailing one, and values are
            // URL-encoded as UTF-8.
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest req = HttpRequest.newBuilder(URI.create(server.url() + path)).header("XX-Token", token)
                .header("XX-Device-Type", "android").header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        String body = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    static String token(String mobile) throws Exception {
        // The code is read back from the server rather than from an SMS, then used to register
        // with password pw1234; the token in the reply is returned.
        post("/api/home/public/sendSms", "", "mobile", mobile, "type", "register");
        String code = server.lastSmsCode(mobile, "register");
        return post("/api/home/public/register", "", "mobile", mobile, "code", code, "password", "pw1234",
                "password_confirm", "pw1234").getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void registerLoginBuyAndSeeTheUnpaidOrder() throws Exception {
        String first = token("13800000001");
        JsonObject login = post("/api/home/public/login", "", "mobile", "13800000001", "password", "pw1234");
        String token = login.getAsJsonObject("data").get("token").getAsString();
        // Each login issues a new token, different from the one given at registration.
        assertNotEquals(first, token);
        assertEquals(1, post("/api/home/shop/add_cart", token, "id", "2", "type", "0").get("code").getAsInt());
        assertEquals("2", post("/api/home/shop/cart", token).getAsJsonArray("data").get(0).getAsJsonObject().get("pid").getAsString());
        // Buying returns the new order id as data; the order then appears under status "2" at
        // 199.00, with none under "1".
        String orderId = post("/api/home/shop/buy", token, "id", "2", "type", "0").get("data").getAsString();
        JsonObject unpaid = post("/api/home/users/order", token, "order_status", "2").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(orderId, unpaid.get("order_id").getAsString());
        assertEquals("199.00", unpaid.get("order_price").getAsString());
        assertEquals(0, post("/api/home/users/order", token, "order_status", "1").getAsJsonArray("data").size());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        post("/api/home/public/sendSms", "", "mobile", "13800000002", "type", "register");
        // Appending "1" makes a code that cannot equal the one sent.
        String wrong = server.lastSmsCode("13800000002", "register") + "1";
        JsonObject r = post("/api/home/public/register", "", "mobile", "13800000002", "code", wrong,
                "password", "a", "password_confirm", "a");
        assertEquals("验证码错误", r.get("msg").getAsString());
    }

    @Test
    public void missingOrUnknownTokenGives10001() throws Exception {
        // An empty token and an unknown one both give code 10001.
        assertEquals(10001, post("/api/home/shop/cart", "").get("code").getAsInt());
        assertEquals(10001, post("/api/home/shop/cart", "nope").get("code").getAsInt());
    }

    @Test
    public void examIsScoredAndPaidPaperNeedsBuying() throws Exception {
        String token = token("13800000003");
        // Paper 12 has to be bought, so the server answers with data "buy".
        assertEquals("buy", post("/api/home/paper/start", token, "id", "12").get("data").getAsString());
        // Answers submitted with no token under key k1 are tied to the account by anonym_to_user
        // with the same id and key, after which get_result and the history see them.
        post("/api/home/topic/submit", "", "id", "11", "key", "k1", "answer", "{\"101\":\"B\",\"102\":\"DBA\",\"103\":\"A\"}");
        post("/api/home/topic/anonym_to_user", token, "id", "11", "key", "k1");
        JsonObject r = post("/api/home/topic/get_result", token, "id", "11", "key", "k1").getAsJsonObject("data");
        // Two of the three answers are right for a total of 6, and the third question is marked
        // is_error "1".
        assertEquals(2, r.get("right_answer").getAsInt());
        assertEquals("6", r.get("total_score").getAsString());
        assertEquals("1", r.getAsJsonArray("list").get(2).getAsJsonObject().get("is_error").getAsString());
        assertEquals(1, post("/api/home/public/paper_history", token).getAsJsonArray("data").size());
    }

    @Test
    public void liveListIsSplitByTime() throws Exception {
        JsonObject d = post("/api/home/video/live_list", "", "type_id", "1").getAsJsonObject("data");
        // Live 1 is on now, 2 comes next and 3 is over.
        assertEquals("1", d.getAsJsonArray("ing").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("2", d.getAsJsonArray("next").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("3", d.getAsJsonArray("over").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void chatReachesTheOtherClientInTheRoom() throws Exception {
        // The chat socket listens on the HTTP port plus one.
        String ws = "ws://127.0.0.1:" + (URI.create(server.url()).getPort() + 1);
        BlockingQueue<String> got = new ArrayBlockingQueue<>(10);
        WebSocket a = new WebSocketFactory().createSocket(ws).connect();
        WebSocket b = new WebSocketFactory().createSocket(ws).addListener(new WebSocketAdapter() {
            @Override
            public void onTextMessage(WebSocket s, String text) {
                got.add(text);
            }
        }).connect();
        b.sendText("{\"type\":\"login\",\"user_id\":0,\"client_name\":\" b\",\"room_id\":\"1\"}");
        b.sendText("{\"type\":\"say\",\"content\":\"in\"}");
        // Waiting for b's echo of its own line makes sure b is in the room before a joins; only b
        // collects messages.
        got.poll(10, TimeUnit.SECONDS); // b's own line: b is in the room
        a.sendText("{\"type\":\"login\",\"user_id\":0,\"client_name\":\" a\",\"room_id\":\"1\"}");
        a.sendText("{\"type\":\"say\",\"to_client_id\":\"all\",\"to_client_name\":\"所有人\",\"content\":\"你好\"}");
        JsonObject m = JsonParser.parseString(got.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
        // The name comes back trimmed ("a" from " a"), and the count includes both clients.
        assertEquals("a", m.get("from_client_name").getAsString());
        assertEquals("你好", m.get("content").getAsString());
        assertEquals(2, m.get("user_count").getAsInt());
        a.disconnect();
        b.disconnect();
    }
}

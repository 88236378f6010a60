package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static stubserver.Store.s;

/**
 * The live chat: {"type":"login", user_id, client_name, room_id} joins a room;
 * {"type":"say", content, ...} goes to everyone in the sender's room as
 * {"type":"say", user_count, user_img, from_client_id, from_client_name, content, time}.
 */
class Chat extends WebSocketServer {
    private final StubServer server;
    /** The login message of each joined client. */
    private final Map<WebSocket, JsonObject> members = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private Exception failed;

    Chat(StubServer server, InetSocketAddress address) {
        super(address);
        this.server = server;
        setReuseAddr(true);
    }

    void begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || failed != null) throw new IllegalStateException("chat did not start", failed);
    }

    void end() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        if ("login".equals(s(m, "type"))) {
            members.put(conn, m);
        } else if ("say".equals(s(m, "type")) && members.containsKey(conn)) {
            JsonObject me = members.get(conn), out = new JsonObject();
            String room = s(me, "room_id");
            int count = 0;
            for (JsonObject o : members.values()) if (s(o, "room_id").equals(room)) count++;
            String img;
            synchronized (server.store) {
                img = s(server.store.userById(s(me, "user_id")), "img");
            }
            out.addProperty("type", "say");
            out.addProperty("user_count", count);
            out.addProperty("user_img", img.isEmpty() ? "" : server.url() + img);
            out.addProperty("from_client_id", s(me, "user_id"));
            out.addProperty("from_client_name", s(me, "client_name").trim());
            out.addProperty("content", s(m, "content"));
            out.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            for (Map.Entry<WebSocket, JsonObject> e : members.entrySet()) {
                if (s(e.getValue(), "room_id").equals(room)) e.getKey().send(out.toString());
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        members.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null && started.getCount() > 0) {
            failed = ex;
            started.countDown();
        }
        server.log("chat: " + ex);
    }
}

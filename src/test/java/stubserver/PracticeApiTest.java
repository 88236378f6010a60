/*
 * Runs the stub server's practice endpoints over plain HTTP: it fetches a paper, submits answers,
 * then reads and deletes the wrong answers the server keeps for each user id.
 */
package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class PracticeApiTest {
    private String base;

    /**
     * kv holds alternating keys and values; values are URL-encoded as UTF-8 but keys are not, and
     * the trailing '&' is left on. setDoOutput makes the connection send a POST body.
     */
    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8)).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void submitScoresAndFillsTheWrongBook() throws Exception {
        // Started on port 0, so the address is read back from server.url().
        StubServer server = StubServer.start(0);
        base = server.url() + PracticeApi.E;
        try {
            JsonObject paper = post("paper_details", "paper_uuid", "p-edu-01", "Userid", "7").getAsJsonObject("data");
            assertEquals("20", paper.get("score").getAsString());
            // right single choice (2), wrong multiple choice, right single choice inside the material (2)
            String answer = "{\"t-edu-01-1\":[{\"t-edu-01-1-B\":\"B\"}],\"t-edu-01-4\":[{\"t-edu-01-4-A\":\"A\"},{\"t-edu-01-4-C\":\"C\"}],"
                    + "\"t-edu-01-6\":[{\"t-edu-01-6-A\":\"A\"}]}";
            // The score is 2 + 0 + 2 = 4 out of the paper's 20.
            assertEquals(4, post("submit", "paper_uuid", "p-edu-01", "Userid", "7", "answer", answer)
                    .getAsJsonObject("data").get("score").getAsInt());
            JsonArray wrong = post("wrong_topic", "Userid", "7").getAsJsonArray("data");
            assertEquals(1, wrong.size());
            assertEquals("t-edu-01-4", wrong.get(0).getAsJsonObject().get("topic_uuid").getAsString());
            // The wrong book is kept per user, so user 8 sees none of user 7's entries.
            assertEquals(0, post("wrong_topic", "Userid", "8").getAsJsonArray("data").size());
            String id = wrong.get(0).getAsJsonObject().getAsJsonObject("_id").get("$oid").getAsString();
            // Deleting by the entry's $oid gives code 1, and the same id a second time gives 0.
            assertEquals(1, post("del_wrong_topic", "Userid", "7", "id", id).get("code").getAsInt());
            assertEquals(0, post("wrong_topic", "Userid", "7").getAsJsonArray("data").size());
            assertEquals(0, post("del_wrong_topic", "Userid", "7", "id", id).get("code").getAsInt());
        } finally {
            server.stop();
        }
    }
}

// Part of the API stand-in (see ApiServer): the endpoints of the net part's jobs: the report
// upload, the viewed-session and user group reports, the publishing service of the analytics SDK
// (com.ot.pubsub: tokens, the message key, publishing to a project's topics), the remote config
// server, the server experiments.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class NetApi {
    private NetApi() {
    }

    static void register(ApiServer server) {
        // The report upload (app.report.refresh's ReportQueue, to the URL of the cloud config's
        // "brivatorReportUrl"): the form field "requests" holds {"requests": [...]}, one entry an
        // event; each is kept in the "reports" table.
        server.post("/puri/v1/report", call -> {
            String requests = call.param("requests", null);
            if (requests == null) throw new ApiServer.Failure(400, "no requests");
            JsonArray events = JsonParser.parseString(requests).getAsJsonObject().getAsJsonArray("requests");
            if (events == null) throw new ApiServer.Failure(400, "no requests");
            events.forEach(event -> {
                JsonObject row = new JsonObject();
                row.add("event", event);
                server.store.add("reports", row);
            });
            JsonObject data = new JsonObject();
            data.addProperty("count", events.size());
            return data;
        });
        // The feed's viewed session (e.session.report.SessionReportManager): a JSON body whose
        // "session" field holds the session as JSON text (its channel "path" and "page_actions",
        // the stocks played with their trace id and duration); kept in the "viewed_sessions" table
        // with the signed-in user's id.
        server.post("/puri/v1/feedback/viewed/session", call -> {
            String text = call.param("session", null);
            if (text == null) throw new ApiServer.Failure(400, "no session");
            JsonObject session = JsonParser.parseString(text).getAsJsonObject();
            JsonObject row = new JsonObject();
            JsonObject user = call.user();
            if (user != null) row.add("userId", user.get("id"));
            row.add("session", session);
            server.store.add("viewed_sessions", row);
            JsonArray actions = session.getAsJsonArray("page_actions");
            JsonObject data = new JsonObject();
            data.addProperty("count", actions == null ? 0 : actions.size());
            return data;
        });
        // The signed-in user's report (app.account.AbGroupReporter, UidReporter: once a user id,
        // sealed): the user of the token with the device's id and experiment group, kept in the
        // "client_reports" table, one row a user.
        server.post("/puri/client/v1/report", call -> {
            JsonObject user = call.user();
            if (user == null) throw new ApiServer.Failure(401, "not signed in");
            JsonObject row = server.store.find("client_reports", "userId", user.get("id").getAsString());
            if (row == null) {
                row = new JsonObject();
                row.add("userId", user.get("id"));
                server.store.add("client_reports", row);
            }
            row.addProperty("uuid", call.param("uuid", ""));
            row.addProperty("group", call.param("group", ""));
            return new JsonObject();
        }).sealed();
        // The analytics SDK's publishing service (com.ot.pubsub, at its UploadDispatcher.BASE_URL,
        // which the test host points here), answering in its own JSON. A token for a key id and an
        // install ("pubsub_tokens", an hour long):
        server.post("/v1/token", call -> {
            String keyId = call.param("keyId", null), identity = call.param("identity", null);
            if (keyId == null || identity == null) throw new ApiServer.Failure(400, "keyId and identity are needed");
            JsonObject row = new JsonObject();
            row.addProperty("token", server.store.newId("token"));
            row.addProperty("keyId", keyId);
            row.addProperty("identity", identity);
            server.store.add("pubsub_tokens", row);
            JsonObject answer = new JsonObject();
            answer.add("access_token", row.get("token"));
            answer.addProperty("expires_in", 3600);
            return answer;
        }).plain();
        // The key that gzipped messages are encrypted with (AES, 16 bytes in Base64) and its id.
        server.post("/v1/secret", call -> {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            JsonObject row = new JsonObject();
            row.addProperty("key", Base64.getEncoder().encodeToString(key));
            row.addProperty("sid", server.store.newId("sid"));
            server.store.add("pubsub_keys", row);
            return row.deepCopy();
        }).plain();
        // Publishing ("/v1/projects/PROJECT/topics/TOPIC:publish", a token's bearer): each message
        // of {"messages": [{"attributes", "data"}]} is kept in "pubsub_messages" with its project,
        // topic and attributes; a gzipped one ("pub_gzipencrypt", its key's "pub_sid") holds the
        // data of several, each kept.
        server.post("/v1/projects/*", call -> {
            String[] parts = call.path.split("/");
            if (parts.length != 6 || !parts[4].equals("topics") || !parts[5].endsWith(":publish")) {
                throw new ApiServer.Failure(404, "no such topic");
            }
            String auth = call.headers.getFirst("Authorization");
            if (auth == null || server.store.find("pubsub_tokens", "token", auth.replaceFirst("^Bearer ", "")) == null) {
                throw new ApiServer.Failure(401, "the token is not valid");
            }
            JsonArray messages = call.json == null ? null : call.json.getAsJsonArray("messages");
            if (messages == null) throw new ApiServer.Failure(400, "no messages");
            JsonArray ids = new JsonArray();
            for (JsonElement element : messages) {
                JsonObject message = element.getAsJsonObject();
                JsonObject attributes = message.has("attributes") ? message.getAsJsonObject("attributes") : new JsonObject();
                JsonArray data = new JsonArray();
                if (attributes.has("pub_gzipencrypt")) {
                    JsonObject key = server.store.find("pubsub_keys", "sid", attributes.get("pub_sid").getAsString());
                    if (key == null) throw new ApiServer.Failure(400, "unknown pub_sid");
                    data = JsonParser.parseString(open(message.get("data").getAsString(), key.get("key").getAsString())).getAsJsonArray();
                } else {
                    data.add(message.get("data"));
                }
                for (JsonElement item : data) {
                    JsonObject row = new JsonObject();
                    row.addProperty("project", parts[3]);
                    row.addProperty("topic", parts[5].substring(0, parts[5].length() - ":publish".length()));
                    row.add("attributes", attributes);
                    row.add("data", JsonParser.parseString(item.getAsString()));
                    ids.add(server.store.add("pubsub_messages", row).get("id"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("messageIds", ids);
            return answer;
        }).plain();
        // The remote config server (the Remote Config stand-in's fetchUrl, which the start points
        // here): {"entries": {key: value}} from the "remote_config" table (rows with "key" and
        // "value"), answered as it is, without the envelope.
        server.get("/remote-config", call -> {
            JsonObject entries = new JsonObject();
            for (JsonObject row : server.store.table("remote_config")) {
                entries.addProperty(row.get("key").getAsString(), row.get("value").getAsString());
            }
            JsonObject answer = new JsonObject();
            answer.add("entries", entries);
            return answer;
        }).plain();
        // The server experiments of the device (ExperimentTimerTask, read with decodeEnabled): the
        // "experiments" table's rows ("expName", "groupNo").
        server.get("/puri/v1/user/experiment/query", call -> {
            JsonArray list = new JsonArray();
            server.store.table("experiments").forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("expList", list);
            return data;
        }).sealed();
    }

    /** A gzipped message's data: Base64 of the gzip sealed with AES (ECB, PKCS5) under the key. */
    private static String open(String sealed, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"));
        byte[] zipped = cipher.doFinal(Base64.getDecoder().decode(sealed));
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

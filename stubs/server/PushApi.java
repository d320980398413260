// Part of the API stand-in (see ApiServer): the push part's endpoints: the FCM token that the app
// uploads and removes, the local push that it asks for on unlock or charge, and the notification
// switches of its settings screen.
package server;

import com.google.gson.JsonObject;

import java.util.Map;

final class PushApi {
    /** The switch types that the app sends (com.alnevia.push.PushSwitchActivity) and the fields that it reads back. */
    private static final Map<String, String> SWITCHES = Map.of("1", "like", "2", "share", "3", "download",
            "4", "follow", "5", "followedUpdate", "7", "comment", "8", "duet");

    private PushApi() {
    }

    static void register(ApiServer server) {
        // The device's FCM token (com.alnevia.push.fcm.FCMPushManager): kept in "pushTokens" with
        // the user that sent it; the app keeps the token as sent only on msg "success".
        server.post("/puri/push/v1/fcm/upload", call -> {
            String token = call.param("token", "");
            if (token.isEmpty()) throw new ApiServer.Failure(400, "no token");
            JsonObject row = server.store.find("pushTokens", "token", token);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("token", token);
                server.store.add("pushTokens", row);
            }
            row.addProperty("userId", call.param("userId", ""));
            row.addProperty("opushToken", call.param("opushToken", ""));
            return success();
        });
        // Signing out (FCMPushManager.unRegisterToken): the user's tokens go.
        server.post("/puri/push/v1/fcm/remove", call -> {
            String userId = call.param("userId", "");
            for (JsonObject row : server.store.where("pushTokens", "userId", userId)) server.store.remove("pushTokens", row);
            return success();
        });
        // A local push (app.push.service.PushServiceImpl, read with decodeEnabled): the first video
        // that this device ("uuid") has not been pushed yet, as the payload that the app shows
        // under "push"; no "push" once every video was.
        server.post("/puri/push/v1/local", call -> {
            String device = call.param("uuid", "");
            JsonObject data = new JsonObject();
            for (JsonObject video : server.store.table("videos")) {
                String id = video.get("id").getAsString();
                boolean pushed = server.store.where("localPushes", "uuid", device).stream()
                        .anyMatch(row -> row.get("docId").getAsString().equals(id));
                if (!pushed) {
                    JsonObject row = new JsonObject();
                    row.addProperty("uuid", device);
                    row.addProperty("docId", id);
                    server.store.add("localPushes", row);
                    data.add("push", localPush(server, video));
                    break;
                }
            }
            return data;
        }).sealed();
        // The notification switches (PushSwitchActivity, read with decodeEnabled): what a user turned
        // is kept in "pushSwitches"; every switch is on until the user turns it off.
        server.get("/puri/message/v1/switch", call -> switches(server, call.param("userId", ""))).sealed();
        server.post("/puri/message/v1/switch/update", call -> {
            String field = SWITCHES.get(call.param("type", ""));
            String userId = call.param("userId", "");
            if (field == null) throw new ApiServer.Failure(400, "unknown switch type");
            if (userId.isEmpty()) throw new ApiServer.Failure(401, "not signed in");
            JsonObject row = server.store.find("pushSwitches", "userId", userId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                server.store.add("pushSwitches", row);
            }
            row.addProperty(field, Boolean.parseBoolean(call.param("status", "")));
            return success();
        }).sealed();
    }

    static JsonObject success() {
        JsonObject data = new JsonObject();
        data.addProperty("msg", "success");
        return data;
    }

    /** A video as a push payload (the fields that app.push.notification.BaseNotificationHelper and PushTransitionActivity read). */
    static JsonObject localPush(ApiServer server, JsonObject video) {
        String id = video.get("id").getAsString();
        JsonObject author = server.store.find("users", "id", FeedApi.text(video, "userId"));
        JsonObject push = new JsonObject();
        push.addProperty("uniqueId", "local-" + id);
        push.addProperty("docId", id);
        push.addProperty("type", "vertical_video");
        push.addProperty("content", id);
        push.addProperty("title", FeedApi.text(video, "title"));
        push.addProperty("body", author == null ? "" : FeedApi.text(author, "name"));
        return push;
    }

    /** A user's switches: those the user turned, the others on. */
    static JsonObject switches(ApiServer server, String userId) {
        JsonObject row = server.store.find("pushSwitches", "userId", userId);
        JsonObject switches = new JsonObject();
        for (String field : SWITCHES.values()) {
            switches.addProperty(field, row == null || !row.has(field) || row.get(field).getAsBoolean());
        }
        return switches;
    }
}

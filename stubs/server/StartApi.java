// Part of the API stand-in (see ApiServer): what the app asks at start-up and on opening home
// (config, location, deferred deep link, message config and unread count), the user's data
// switches of the settings pages, the content language and the contacts that the contact page
// uploads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class StartApi {
    private StartApi() {
    }

    static void register(ApiServer server) {
        // The server's settings (app.cloudconfig.CloudConfigLoader, read with decodeEnabled): the
        // data folder's config.json, its "pref" and "homepage" rows.
        server.get("/puri/v1/pref", call -> config(server, "pref")).sealed();
        server.get("/puri/v1/pref/homepage", call -> config(server, "homepage")).sealed();
        // The caller's place by its address (app.location2.IpLocationLoader): this machine's is
        // not known, so every field is empty.
        server.get("/puri/v1/ip/single/auto/query", call -> {
            JsonObject place = new JsonObject();
            for (String field : new String[]{"region", "province", "city", "isp"}) place.addProperty(field, "");
            return place;
        });
        // The ad that brought the install (app.googlelink.DeferredLinkQueryTask, read with
        // decodeEnabled): no ad network is here, so none, and that answer is final.
        server.post("/puri/v1/ad/deeplink/query", call -> {
            JsonObject link = new JsonObject();
            link.addProperty("attributed", false);
            link.addProperty("errorTriggered", false);
            link.addProperty("deeplink", "");
            JsonObject data = new JsonObject();
            data.add("deepLinkVo", link);
            return data;
        }).sealed();
        // Home's message badge (HomePageActivity): the signed-in user's unread messages, kept in
        // the "messages" table (rows with "userId" and "read").
        server.get("/puri/message/v1/config", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("red_dot", unread(server, call) > 0);
            return data;
        });
        server.get("/puri/message/v1/unread/count", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("count", unread(server, call));
            return data;
        });
        // The signed-in user's data switches (PersonalSettingsActivity, PrivacyActivity and
        // app.user.profile.UserInfoUpload, read with decodeEnabled), kept on the user's row: "type"
        // 0 is "user_info" (collecting personal data, 1 on), 1 "rec_me_to_others", 2
        // "rec_others_to_me". With a "switch" ("1" on) the one of that type is set and the answer
        // is {"status": true}; without one the answer is the switches set so far.
        server.get("/puri/v1/user/info/switch", call -> {
            JsonObject me = call.user();
            if (me == null) throw new ApiServer.Failure(401, "not signed in");
            String value = call.param("switch", null);
            JsonObject data = new JsonObject();
            if (value == null) {
                for (String name : SWITCHES) if (me.has(name)) data.add(name, me.get(name));
                return data;
            }
            int type = call.intParam("type", -1);
            if (type < 0 || type >= SWITCHES.length) throw new ApiServer.Failure(400, "no such switch");
            if (type == 0) me.addProperty(SWITCHES[0], "1".equals(value) ? 1 : 0);
            else me.addProperty(SWITCHES[type], "1".equals(value));
            data.addProperty("status", true);
            return data;
        }).sealed();
        // The content language that the language pages send (app.util.LanguageUtil.switchLanguage:
        // "userId", "contentL", "appL"), kept on the user's row as "contentL".
        server.post("/puri/user/v1/lang", call -> {
            JsonObject user = server.store.find("users", "id", call.param("userId", null));
            if (user == null) throw new ApiServer.Failure(404, "no such user");
            user.addProperty("contentL", call.param("contentL", ""));
            return new JsonObject();
        });
        // The address book that the contact page uploads (ContactActivity.syncContact): a JSON
        // body {"type": 1, "data": "[[phone, email, name], ...]"}, kept in the "contacts" table
        // under the signed-in user (else the "rId" sent), in place of what it sent before; the
        // answer's "status" 0 is success.
        server.post("/puri/v1/user/info/collect", call -> {
            if (call.intParam("type", -1) != 1) throw new ApiServer.Failure(400, "no such data type");
            JsonObject me = call.user();
            String owner = me != null ? me.get("id").getAsString() : call.param("rId", "");
            for (JsonObject old : server.store.where("contacts", "owner", owner)) server.store.remove("contacts", old);
            JsonArray rows = JsonParser.parseString(call.param("data", "[]")).getAsJsonArray();
            JsonObject kept = new JsonObject();
            kept.addProperty("owner", owner);
            kept.add("rows", rows);
            server.store.add("contacts", kept);
            JsonObject data = new JsonObject();
            data.addProperty("status", 0);
            data.addProperty("count", rows.size());
            return data;
        });
    }

    /** The data switches by their "type". */
    static final String[] SWITCHES = {"user_info", "rec_me_to_others", "rec_others_to_me"};

    /**
     * A config row; an address of this server ("...Url" set to a path) is given in full, also in
     * the "remoteConfig" that the row holds as an object and the app reads as a JSON string.
     */
    static JsonObject config(ApiServer server, String part) {
        JsonObject config = server.store.find("config", "id", part);
        return config == null ? new JsonObject() : addresses(server, config.deepCopy());
    }

    private static JsonObject addresses(ApiServer server, JsonObject config) {
        for (String key : config.keySet()) {
            JsonElement value = config.get(key);
            if (key.equals("remoteConfig") && value.isJsonObject()) {
                config.addProperty(key, addresses(server, value.getAsJsonObject()).toString());
            } else if (key.endsWith("Url") && value.isJsonPrimitive() && value.getAsString().startsWith("/")) {
                config.addProperty(key, server.url() + value.getAsString());
            }
        }
        return config;
    }

    static long unread(ApiServer server, ApiServer.Call call) {
        JsonObject me = call.user();
        return me == null ? 0 : server.store.where("messages", "userId", me.get("id").getAsString()).stream()
                .filter(message -> !message.has("read") || !message.get("read").getAsBoolean()).count();
    }
}

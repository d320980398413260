// Part of the API stand-in (see ApiServer): the endpoints of the net part's jobs: the report
// upload, the viewed-session and user group reports, the remote config server, the server
// experiments.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
}

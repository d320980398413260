// Part of the API stand-in (see ApiServer): the endpoints of the net part's jobs: the report
// upload, the remote config server, the server experiments.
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

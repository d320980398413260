// Part of the API stand-in (see ApiServer): the endpoints of the publish part's jobs: the quotes
// that a caption can take, from the data folder's quotes and quote tags.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PublishApi {
    private PublishApi() {
    }

    static void register(ApiServer server) {
        // The quote picker (com.alnevia.video.upload.effects.quote.QuoteListLoader, read with
        // decodeEnabled): every quote ("id", "quote", "tagId", "trackPoint") and the tags that
        // group them ("id", "name").
        server.get("/puri/v1/resource/quote/list", call -> {
            JsonObject data = new JsonObject();
            data.add("list", rows(server, "quotes"));
            data.add("tag", rows(server, "quoteTags"));
            return data;
        }).sealed();
    }

    static JsonArray rows(ApiServer server, String table) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : server.store.table(table)) rows.add(row);
        return rows;
    }
}

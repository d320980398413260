// Part of the API stand-in (see ApiServer): the endpoints of the publish part's jobs: the quotes
// that a caption can take and the places that a location sticker can name, from the data folder's
// quotes, quote tags and locations.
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
        // The location sticker's places (app.location.sticker.LocationLoader): their names.
        server.get("/puri/v1/pref/sticker/location", call -> {
            JsonArray names = new JsonArray();
            for (JsonObject row : server.store.table("locations")) names.add(row.get("name"));
            JsonObject data = new JsonObject();
            data.add("locations", names);
            return data;
        });
    }

    static JsonArray rows(ApiServer server, String table) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : server.store.table(table)) rows.add(row);
        return rows;
    }
}

// Part of the API stand-in (see ApiServer): the ads part's endpoints. The opening pages that the
// splash shows come from the data folder's openingPages.json (id (a number), title, image: a file
// of media/, url: the link that a tap on the page opens, pattern, form, switchTime, adSetting,
// highestExpose, highestClick); the impressions that the app reports are kept in "openingShows",
// and a page shown highestExpose times (100 when it has none) is listed no more.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

final class AdsApi {
    private AdsApi() {
    }

    static void register(ApiServer server) {
        // The opening pages (app.homepage.opening.OpeningPageSource, read with decodeEnabled).
        server.get("/puri/v1/pref/openingPage", call -> {
            JsonArray pages = new JsonArray();
            for (JsonObject row : new ArrayList<>(server.store.table("openingPages"))) {
                long cap = row.has("highestExpose") ? row.get("highestExpose").getAsLong() : 100;
                if (server.store.where("openingShows", "pageId", FeedApi.text(row, "id")).size() >= cap) continue;
                JsonObject page = row.deepCopy();
                page.remove("image");
                page.addProperty("imageUrl", call.media(FeedApi.text(row, "image")));
                pages.add(page);
            }
            JsonObject data = new JsonObject();
            data.add("openingPages", pages);
            return data;
        }).sealed();
        // A page's impression (app.homepage.opening.OpeningReportHelper, for pages with adSetting 2).
        server.get("/puri/v1/pref/openingPage/action", call -> {
            String id = call.param("id", "");
            if (server.store.find("openingPages", "id", id) == null) {
                throw new ApiServer.Failure(404, "no opening page " + id);
            }
            JsonObject show = new JsonObject();
            show.addProperty("pageId", id);
            server.store.add("openingShows", show);
            return new JsonObject();
        });
    }
}

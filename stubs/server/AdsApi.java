// Part of the API stand-in (see ApiServer): the ads part's endpoints. The opening pages that the
// splash shows come from the data folder's openingPages.json (id (a number), title, image: a file
// of media/, url: the link that a tap on the page opens, pattern, form, switchTime, adSetting,
// highestExpose, highestClick); the impressions that the app reports are kept in "openingShows",
// and a page shown highestExpose times (100 when it has none) is listed no more.
//
// It also stands in for the server of the ad network that the mediation SDK fills the feed from
// (the Columbus network's stand-in, com.zeus.gmc.sdk.mobileads.columbus, whose
// remote.module.Servers.baseUrl the start points here): its ads are the data folder's ads.json
// (id (a number), title, body, callToAction, picture and icon: files of media/, landingPage: a
// page of h5/ (its name) or a full address, targetType (1 when it has none), jumpControl: the
// jump control that comes with the ad). A request for ads answers up to its count of them, each
// unit starting where its previous request ended; an empty table answers none, no fill. The
// ads' impressions, clicks and closes that the network reports are kept in "adEvents".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
        // The ad network's ads for one of its units (tagId) in a format (native, interstitial).
        server.get("/columbus/v1/ads", call -> {
            List<JsonObject> rows = new ArrayList<>(server.store.table("ads"));
            String tagId = call.param("tagId", "");
            JsonObject request = new JsonObject();
            request.addProperty("tagId", tagId);
            request.addProperty("format", call.param("format", ""));
            int start = server.store.where("adRequests", "tagId", tagId).size();
            server.store.add("adRequests", request);
            JsonArray ads = new JsonArray();
            for (int i = 0; i < rows.size() && ads.size() < call.intParam("count", 1); i++) {
                JsonObject row = rows.get((start + i) % rows.size());
                JsonObject ad = new JsonObject();
                ad.add("id", row.get("id"));
                for (String field : new String[]{"title", "body", "callToAction"}) {
                    ad.addProperty(field, FeedApi.text(row, field));
                }
                ad.addProperty("imageUrl", call.media(FeedApi.text(row, "picture")));
                ad.addProperty("iconUrl", call.media(FeedApi.text(row, "icon")));
                String page = FeedApi.text(row, "landingPage");
                ad.addProperty("landingPageUrl", page.contains("://") ? page : server.url() + "/" + page);
                ad.addProperty("targetType", row.has("targetType") ? row.get("targetType").getAsInt() : 1);
                if (row.has("jumpControl")) ad.add("jumpControl", row.get("jumpControl"));
                ads.add(ad);
            }
            JsonObject data = new JsonObject();
            data.add("ads", ads);
            return data;
        }).plain();
        // An ad's impression, click or close, as the ad network's SDK reports it.
        server.post("/columbus/v1/event", call -> {
            String adId = call.param("adId", "");
            if (server.store.find("ads", "id", adId) == null) {
                throw new ApiServer.Failure(404, "no ad " + adId);
            }
            JsonObject event = new JsonObject();
            for (String field : new String[]{"adId", "tagId", "event", "area"}) {
                event.addProperty(field, call.param(field, ""));
            }
            server.store.add("adEvents", event);
            return new JsonObject();
        }).plain();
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

// Part of the API stand-in (see ApiServer): the endpoints of the publish part's jobs: the quotes
// that a caption can take, the places that a location sticker can name, and the music library
// (lists, tags, search, favourites), from the data folder's quotes, quote tags, locations, musics
// and music tags.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
        // The music library (app.music.effects.select.MusicListLoader, read with decodeEnabled):
        // the popular list, page "page" of "size"; a tag's list, the tags in the JSON body's
        // "layoutTagId"; a search (POST), the songs whose name or author holds "key"; the
        // signed-in user's favourites.
        server.get("/puri/v1/video/music/list", call -> musics(server, call, new ArrayList<>(server.store.table("musics")), "music"))
                .sealed();
        server.post("/puri/v1/video/music/tag/music/list", call -> {
            List<JsonObject> tagged = new ArrayList<>();
            JsonArray tags = call.json != null && call.json.has("layoutTagId") ? call.json.getAsJsonArray("layoutTagId") : new JsonArray();
            for (JsonObject music : new ArrayList<>(server.store.table("musics"))) {
                for (JsonElement tag : tags) if (music.getAsJsonArray("tags").contains(tag)) tagged.add(music);
            }
            return musics(server, call, tagged, "music");
        }).sealed();
        server.post("/puri/v1/video/music/key/search", call -> {
            String key = call.param("key", "").toLowerCase(java.util.Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject music : new ArrayList<>(server.store.table("musics"))) {
                if (!key.isEmpty() && (FeedApi.text(music, "name") + " " + FeedApi.text(music, "author")).toLowerCase(java.util.Locale.ROOT).contains(key)) found.add(music);
            }
            return musics(server, call, found, "musics");
        }).sealed();
        server.get("/puri/v1/video/music/list/favorite", call -> {
            JsonObject me = call.user();
            List<JsonObject> favorites = new ArrayList<>();
            for (JsonObject music : new ArrayList<>(server.store.table("musics"))) {
                if (me != null && !server.store.where("musicFavorites", "musicId", FeedApi.text(music, "id")).stream()
                        .filter(row -> FeedApi.text(row, "userId").equals(FeedApi.text(me, "id"))).toList().isEmpty()) favorites.add(music);
            }
            return musics(server, call, favorites, "music");
        }).sealed();
        // The library's tags (app.music.history.MusicTagLoader).
        server.get("/puri/v1/video/music/tag/list", call -> {
            JsonArray tags = new JsonArray();
            for (JsonObject tag : server.store.table("musicTags")) {
                JsonObject out = tag.deepCopy();
                out.addProperty("icon", call.media(FeedApi.text(tag, "icon")));
                tags.add(out);
            }
            JsonObject data = new JsonObject();
            data.add("layoutTag", tags);
            return data;
        });
    }

    /** A page of songs as the app's music items (app.music.effects.select.MusicInfo2's fields), under the list's key. */
    static JsonObject musics(ApiServer server, ApiServer.Call call, List<JsonObject> rows, String key) {
        JsonObject me = call.user();
        JsonArray items = new JsonArray();
        for (JsonElement row : ApiServer.page(rows, call.intParam("page", 0) + 1, call.intParam("size", 10))) {
            JsonObject music = row.getAsJsonObject();
            String id = FeedApi.text(music, "id");
            JsonObject item = new JsonObject();
            item.addProperty("musicId", id);
            item.addProperty("key", id);
            item.addProperty("name", FeedApi.text(music, "name"));
            item.addProperty("author", FeedApi.text(music, "author"));
            item.addProperty("icon", call.media(FeedApi.text(music, "icon")));
            item.addProperty("downloadUrl", call.media(FeedApi.text(music, "file")));
            item.addProperty("duration", music.has("duration") ? music.get("duration").getAsLong() : 0);
            item.addProperty("favorite", me != null && !server.store.where("musicFavorites", "musicId", id).stream()
                    .filter(fav -> FeedApi.text(fav, "userId").equals(FeedApi.text(me, "id"))).toList().isEmpty() ? 1 : 0);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add(key, items);
        return data;
    }

    static JsonArray rows(ApiServer server, String table) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : server.store.table(table)) rows.add(row);
        return rows;
    }
}

// Part of the API stand-in (see ApiServer): the web part's endpoints. The game center's list and
// a game's "more games" come from the data folder's games.json (id, name, page: an H5 page of the
// data folder that the game plays in, image: a file of media/, type, kind: "normal" or "mini").
// The H5 pages themselves (h5/NAME.html) are served by ApiServer under /NAME.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class WebApi {
    private WebApi() {
    }

    static void register(ApiServer server) {
        // The game center (app.game.GameListRequest, read with decodeEnabled): page "pageNum" of
        // "pageSize" games, split into the normal and the mini ones.
        server.get("/puri/v1/gamecenter/list", call -> {
            JsonArray page = ApiServer.page(server.store.table("games"), call.intParam("pageNum", 1), call.intParam("pageSize", 12));
            JsonObject data = new JsonObject();
            data.add("normal", new JsonArray());
            data.add("mini", new JsonArray());
            page.forEach(game -> data.getAsJsonArray("mini".equals(FeedApi.text(game.getAsJsonObject(), "kind")) ? "mini" : "normal")
                    .add(game(server, call, game.getAsJsonObject())));
            return data;
        }).sealed();
        // The games a game's page offers next (app.game.GameRandomRequest): every other game.
        server.get("/puri/v1/gamecenter/random", call -> {
            String id = call.param("id", "");
            List<JsonObject> others = new ArrayList<>(server.store.table("games"));
            others.removeIf(game -> id.equals(FeedApi.text(game, "id")));
            JsonArray games = new JsonArray();
            others.forEach(game -> games.add(game(server, call, game)));
            JsonObject data = new JsonObject();
            data.add("data", games);
            return data;
        }).sealed();
    }

    /** A game as the app's app.cache.model.GameEntity reads it. */
    static JsonObject game(ApiServer server, ApiServer.Call call, JsonObject row) {
        JsonObject game = new JsonObject();
        game.addProperty("id", FeedApi.text(row, "id"));
        game.addProperty("name", FeedApi.text(row, "name"));
        game.addProperty("url", server.url() + "/" + FeedApi.text(row, "page") + "?name="
                + URLEncoder.encode(FeedApi.text(row, "name"), StandardCharsets.UTF_8));
        game.addProperty("image", call.media(FeedApi.text(row, "image")));
        game.addProperty("type", row.has("type") ? row.get("type").getAsInt() : 0);
        return game;
    }
}

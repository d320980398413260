// Part of the API stand-in (see ApiServer): the web part's endpoints. The game center's list and
// a game's "more games" come from the data folder's games.json (id, name, page: an H5 page of the
// data folder that the game plays in, image: a file of media/, type, kind: "normal" or "mini").
// The H5 pages themselves (h5/NAME.html) are served by ApiServer under /NAME. The game box of the
// game platform (com.cocos.vs, its host ApiFactory.baseUrl) posts every call to /gateway, naming
// its service: a login with a channel's account (a new account is registered), the games of
// games.json (gameId: the box's number for a game; H5 games, mode 2) and of runtimeGames.json
// (runtime games, mode 1: a package of media/ that the runtime screen downloads), a profile change
// and a crash log's upload.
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
        server.post("/gateway", call -> gateway(server, call));
    }

    /** The game box's services (CoreNetWork's and GameNetWork's names), by the service a call names. */
    static JsonObject gateway(ApiServer server, ApiServer.Call call) {
        if (call.json == null || !call.json.has("service")) throw new ApiServer.Failure(400, "no service");
        String service = call.json.get("service").getAsString();
        JsonObject content = call.json.has("dataContent") && call.json.get("dataContent").isJsonObject()
                ? call.json.getAsJsonObject("dataContent") : new JsonObject();
        switch (service) {
            case "jeekegame.api.login": {
                String openId = FeedApi.text(content, "channelOpenId");
                if (openId.isEmpty()) throw new ApiServer.Failure(20001, "no channel account");
                JsonObject user = server.store.find("gameUsers", "openId", openId);
                boolean register = user == null;
                if (register) {
                    user = new JsonObject();
                    user.addProperty("openId", openId);
                    user.addProperty("userId", server.store.table("gameUsers").size() + 1);
                    user.addProperty("nickName", FeedApi.text(content, "channelNickName"));
                    server.store.add("gameUsers", user);
                }
                user.addProperty("authToken", server.store.newId("gameToken"));
                JsonObject login = user.deepCopy();
                login.addProperty("isRegister", register ? 1 : 0);
                return login;
            }
            case "jeekegame.api.gamelist": {
                JsonArray games = new JsonArray();
                for (JsonObject row : server.store.table("games")) {
                    JsonObject game = new JsonObject();
                    game.addProperty("gameId", row.get("gameId").getAsInt());
                    game.addProperty("gameName", FeedApi.text(row, "name"));
                    game.addProperty("gameDesc", FeedApi.text(row, "desc"));
                    game.addProperty("gameImageUrl", call.media(FeedApi.text(row, "image")));
                    game.addProperty("gameUrl", server.url() + "/" + FeedApi.text(row, "page") + "?name="
                            + URLEncoder.encode(FeedApi.text(row, "name"), StandardCharsets.UTF_8));
                    game.addProperty("gameMode", 2);
                    game.addProperty("gameType", row.has("type") ? row.get("type").getAsInt() : 0);
                    games.add(game);
                }
                // The runtime games (mode 1): gameUrl is the game's package, a zip of the data
                // folder's media/ that holds its game.json, gameVer the package's version.
                for (JsonObject row : server.store.table("runtimeGames")) {
                    JsonObject game = new JsonObject();
                    game.addProperty("gameId", row.get("gameId").getAsInt());
                    game.addProperty("gameName", FeedApi.text(row, "name"));
                    game.addProperty("gameDesc", FeedApi.text(row, "desc"));
                    game.addProperty("gameImageUrl", call.media(FeedApi.text(row, "image")));
                    game.addProperty("gameUrl", call.media(FeedApi.text(row, "package")));
                    game.addProperty("gameVer", FeedApi.text(row, "version"));
                    game.addProperty("gameMode", 1);
                    game.addProperty("gameType", row.has("type") ? row.get("type").getAsInt() : 0);
                    games.add(game);
                }
                JsonObject data = new JsonObject();
                data.addProperty("dataVer", String.valueOf(games.size()));
                data.add("gameList", games);
                return data;
            }
            case "jeekegame.api.modifyuserinfo": {
                JsonObject user = server.store.find("gameUsers", "authToken", FeedApi.text(content, "authToken"));
                if (user == null) throw new ApiServer.Failure(20002, "not signed in");
                user.addProperty("nickName", FeedApi.text(content, "nickName"));
                user.addProperty("photoUrl", FeedApi.text(content, "photoUrl"));
                return new JsonObject();
            }
            case "jeekegame.api.crossspreadgamelist": {
                // Every game of games.json is recommended (the game screen leaves its own out).
                JsonArray games = new JsonArray();
                for (JsonObject row : server.store.table("games")) {
                    JsonObject game = new JsonObject();
                    game.addProperty("gameId", row.get("gameId").getAsInt());
                    game.addProperty("icon", call.media(FeedApi.text(row, "image")));
                    games.add(game);
                }
                JsonObject data = new JsonObject();
                data.add("gameList", games);
                return data;
            }
            case "jeekegame.api.customerservicecontact": {
                JsonObject game = server.store.find("games", "gameId", FeedApi.text(content, "gameId"));
                if (game == null) throw new ApiServer.Failure(20003, "no such game");
                JsonObject data = new JsonObject();
                data.addProperty("serviceQQInfo", FeedApi.text(game, "service"));
                return data;
            }
            case "jeekegame.api.uploadbehaviorerror":
                server.store.add("gameErrors", content.deepCopy());
                return new JsonObject();
            default:
                throw new ApiServer.Failure(404, "no such service: " + service);
        }
    }

    /** A game as the app's app.cache.model.GameEntity reads it. */
    static JsonObject game(ApiServer server, ApiServer.Call call, JsonObject row) {
        JsonObject game = new JsonObject();
        game.addProperty("id", FeedApi.text(row, "id"));
        game.addProperty("name", FeedApi.text(row, "name"));
        game.addProperty("url", server.url() + "/" + FeedApi.text(row, "page") + "?name="
                + URLEncoder.encode(FeedApi.text(row, "name"), StandardCharsets.UTF_8));
        game.addProperty("image", call.media(FeedApi.text(row, "image")));
        // The featured games' player takes the preview clip's address as its video's id: "" when a game has none.
        game.addProperty("gifOrVideo", FeedApi.text(row, "gifOrVideo"));
        game.addProperty("type", row.has("type") ? row.get("type").getAsInt() : 0);
        return game;
    }
}

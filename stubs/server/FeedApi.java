// Part of the API stand-in (see ApiServer): the feed's lists (home's popular and following tabs)
// and a single video, from the videos the server holds (the data folder's and uploads).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FeedApi {
    private FeedApi() {
    }

    static void register(ApiServer server) {
        // The popular tab (f.a.m1.q.tracehelper.PopularDataSource, read with decodeEnabled):
        // "count" videos after "docId" ("0" on a refresh: from the first), in the order the server
        // holds them. ("requestTimes" counts the app's requests, refreshes included.)
        server.post("/puri/topic/v1/recent", call -> {
            List<JsonObject> videos = new ArrayList<>(server.store.table("videos"));
            JsonObject data = new JsonObject();
            data.addProperty("total", videos.size());
            data.add("videos", items(server, call, ApiServer.after(videos, "id", call.param("docId", null), call.intParam("count", 8))));
            return trace(server, data);
        }).sealed();
        // The following tab (app.follow.FollowVideoListLoader): videos of the users that the
        // signed-in user follows ("type" 1: only friends, who follow back), after "docId".
        server.get("/puri/v1/user/follow/video/list", call -> {
            JsonObject me = call.user();
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : new ArrayList<>(server.store.table("videos"))) {
                JsonObject author = server.store.find("users", "id", video.get("userId").getAsString());
                if (me != null && author != null && follows(me, author)
                        && (call.intParam("type", 0) != 1 || follows(author, me))) videos.add(video);
            }
            JsonObject data = new JsonObject();
            data.add("list", items(server, call, ApiServer.after(videos, "id", call.param("docId", null), 10)));
            return trace(server, data);
        });
        // One video (app.config.DetailRequestUtil, read with decodeEnabled): the item itself.
        server.get("/puri/v1/doc/detail", call -> {
            JsonObject video = server.store.find("videos", "id", call.param("docId", null));
            if (video == null) throw new ApiServer.Failure(404, "no such video");
            return item(server, call, video);
        }).sealed();
        // The following tab's recommended users when it has no list of its own
        // (com.alnevia.follow2.recommend.RecommendUserListLoader, which sends "uId", reads it
        // plain; app.friend.fetch.FriendListRequest, the empty follow feed's card, decodes it):
        // every user but the signed-in one, each with their latest videos.
        server.get("/puri/v1/user/recommend/list", call -> {
            call.sealed = !call.params.containsKey("uId");
            JsonObject me = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject user : new ArrayList<>(server.store.table("users"))) {
                String id = user.get("id").getAsString();
                if (me != null && me.get("id").getAsString().equals(id)) continue;
                JsonArray videos = new JsonArray();
                for (JsonObject video : server.store.where("videos", "userId", id)) videos.add(item(server, call, video));
                int fans = 0;
                for (JsonObject other : server.store.table("users")) if (follows(other, user)) fans++;
                JsonObject row = new JsonObject();
                row.addProperty("userId", id);
                row.addProperty("nickName", text(user, "name"));
                row.addProperty("icon", call.media(text(user, "avatar")));
                row.addProperty("intro", text(user, "bio"));
                row.addProperty("fansCount", fans);
                row.addProperty("videoCount", videos.size());
                row.addProperty("followStatus", me != null && follows(me, user) ? 1 : 0);
                row.add("videos", ApiServer.page(asList(videos), 1, 3));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // The author of a video being downloaded (com.alnevia.downloadAndSave.DownloadAndSaveFragment):
        // the public id that the saved copy's watermark names.
        server.post("/puri/user/v1/detail", call -> {
            JsonObject user = server.store.find("users", "id", call.param("userId", null));
            if (user == null) throw new ApiServer.Failure(404, "no such user");
            JsonObject data = new JsonObject();
            data.addProperty("nickname", text(user, "name"));
            data.addProperty("icon", call.media(text(user, "avatar")));
            data.addProperty("ppId", user.has("ppId") ? text(user, "ppId") : text(user, "id"));
            return data;
        });
        // A video played (app.news.UserActionHelper.reportPlay): one more view.
        server.post("/puri/feedback/v1/play/report", call -> count(server, call, "views", 1));
        // A download (UserActionHelper's DOWNLOAD_URL): one more download.
        server.post("/puri/feedback/v1/download", call -> count(server, call, "downloads", 1));
        // A like ("type" 1) or its undoing ("type" 0) by the signed-in user (UserActionHelper.likeNews);
        // signed out, HTTP 401, on which the app's LoginStateChecker asks for a sign-in.
        server.post("/puri/feedback/v1/like", call -> {
            JsonObject me = call.user();
            if (me == null) throw new ApiServer.Failure(401, "not signed in").refused();
            String docId = call.param("docId", null);
            JsonObject like = null;
            for (JsonObject row : server.store.where("likes", "docId", docId)) {
                if (row.get("userId").getAsString().equals(me.get("id").getAsString())) like = row;
            }
            boolean liking = call.intParam("type", 1) == 1;
            if (liking && like == null) {
                like = new JsonObject();
                like.addProperty("userId", me.get("id").getAsString());
                like.addProperty("docId", docId);
                server.store.add("likes", like);
                return count(server, call, "likes", 1);
            }
            if (!liking && like != null) {
                server.store.remove("likes", like);
                return count(server, call, "likes", -1);
            }
            return count(server, call, "likes", 0);
        });
    }

    /** Adds by to a count of the video "docId" names; answers the count. */
    static JsonObject count(ApiServer server, ApiServer.Call call, String field, int by) {
        JsonObject video = server.store.find("videos", "id", call.param("docId", null));
        if (video == null) throw new ApiServer.Failure(404, "no such video");
        synchronized (video) {
            video.addProperty(field, (video.has(field) ? video.get(field).getAsLong() : 0) + by);
        }
        JsonObject data = new JsonObject();
        data.add(field, video.get(field));
        return data;
    }

    /** A list's "extra": the id of this answer, which the app reports back with what the user does with it. */
    static JsonObject trace(ApiServer server, JsonObject data) {
        JsonObject extra = new JsonObject();
        extra.addProperty("traceId", server.store.newId("trace"));
        data.addProperty("extra", extra.toString());
        return data;
    }

    static boolean follows(JsonObject user, JsonObject other) {
        return user.has("follows") && user.getAsJsonArray("follows").contains(other.get("id"));
    }

    static JsonArray items(ApiServer server, ApiServer.Call call, JsonArray videos) {
        JsonArray items = new JsonArray();
        for (JsonElement video : videos) items.add(item(server, call, video.getAsJsonObject()));
        return items;
    }

    /** A video as the app's feed item (com.alnevia.data.beans.ZalsaViaItem's fields). */
    static JsonObject item(ApiServer server, ApiServer.Call call, JsonObject video) {
        String id = video.get("id").getAsString();
        JsonObject author = server.store.find("users", "id", video.get("userId").getAsString());
        JsonObject me = call.user();
        JsonObject item = new JsonObject();
        item.addProperty("docId", id);
        item.addProperty("title", text(video, "title"));
        item.addProperty("playUrl", call.media(text(video, "video")));
        item.addProperty("url", call.media(text(video, "video")));
        JsonArray imgs = new JsonArray();
        imgs.add(call.media(text(video, "cover")));
        item.add("imgs", imgs);
        JsonArray widths = new JsonArray(), heights = new JsonArray();
        widths.add(video.has("width") ? video.get("width").getAsInt() : 0);
        heights.add(video.has("height") ? video.get("height").getAsInt() : 0);
        item.add("widths", widths);
        item.add("heights", heights);
        for (String count : new String[]{"duration", "likes", "views", "comments", "shares", "downloads"}) {
            item.addProperty(count, video.has(count) ? video.get(count).getAsLong() : 0);
        }
        // A video's row holds its length in seconds; the app reads milliseconds.
        item.addProperty("duration", item.get("duration").getAsLong() * 1000);
        if (video.has("tags")) item.add("tags", video.get("tags"));
        item.addProperty("publishTime", text(video, "publishTime"));
        item.addProperty("userId", text(video, "userId"));
        item.addProperty("sourceId", text(video, "userId"));
        // The video's link that a share sends (its page on this server).
        item.addProperty("shareUrl", server.url() + "/video/" + id);
        item.addProperty("source", author == null ? "" : text(author, "name"));
        item.addProperty("sourceIcon", author == null ? "" : call.media(text(author, "avatar")));
        item.addProperty("isUgc", true);
        // The item's own "extra": who provides it (its author) and how it was picked.
        JsonObject extra = new JsonObject();
        extra.addProperty("eid", "0");
        extra.addProperty("cpId", text(video, "userId"));
        extra.addProperty("recType", "latest");
        item.addProperty("extra", extra.toString());
        // The server's ad experiment for the lists (the data folder's config row "feed", its
        // "adExp"), in the item's track data, where the list's parser reads it.
        JsonObject feed = server.store.find("config", "id", "feed");
        if (feed != null && feed.has("adExp")) {
            JsonObject track = new JsonObject();
            track.addProperty("extJson", feed.get("adExp").getAsString());
            item.addProperty("track", track.toString());
        }
        item.addProperty("isLike", me != null && !server.store.where("likes", "docId", id).stream()
                .filter(like -> like.get("userId").getAsString().equals(me.get("id").getAsString())).toList().isEmpty() ? 1 : 0);
        item.addProperty("followStatus", me != null && author != null && follows(me, author) ? 1 : 0);
        return item;
    }

    static List<JsonObject> asList(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : array) rows.add(element.getAsJsonObject());
        return rows;
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}

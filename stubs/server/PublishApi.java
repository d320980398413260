// Part of the API stand-in (see ApiServer): the endpoints of the publish part's jobs: the quotes
// that a caption can take, the places that a location sticker can name, and the music library
// (lists, tags, search, favourites), from the data folder's quotes, quote tags, locations, musics
// and music tags; and the upload of a published video (its file, its cover and its details), which
// it keeps: the files in a folder of its own, the video as a row of "videos", in its user's list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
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
        // Templates (com.alnevia.video.upload.effects.garviro.list: VideoGarviRoTabFragment's tags,
        // VideoGarviRoListLoader's pages, read with decodeEnabled): the tags ("id", "name", "icon"),
        // and page "page" of "size" of the templates under "tagId" (0: every one), each with its
        // picture's address.
        server.get("/puri/v1/resource/collage/tag/list", call -> {
            JsonObject data = new JsonObject();
            data.add("tags", rows(server, "collageTags"));
            return data;
        });
        server.get("/puri/v1/resource/collage/list", call -> {
            int tag = call.intParam("tagId", 0);
            List<JsonObject> tagged = new ArrayList<>();
            for (JsonObject collage : server.store.table("collages")) {
                if (tag == 0 || collage.getAsJsonArray("tagId").contains(new com.google.gson.JsonPrimitive(tag))) tagged.add(collage);
            }
            JsonArray list = new JsonArray();
            for (JsonElement row : ApiServer.page(tagged, call.intParam("page", 0) + 1, call.intParam("size", 8))) {
                JsonObject item = row.getAsJsonObject().deepCopy();
                item.addProperty("icon", call.media(FeedApi.text(item, "icon")));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        }).sealed();
        // The templates the share-and-upload page recommends after a publish
        // (ShareAndUploadActivity, ShareRecommendLoader; the same parser as the list): the first
        // "count" templates, each with its picture's address.
        server.get("/puri/v1/resource/collage/recommend", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : ApiServer.page(server.store.table("collages"), 1, call.intParam("count", 3))) {
                JsonObject item = row.getAsJsonObject().deepCopy();
                item.addProperty("icon", call.media(FeedApi.text(item, "icon")));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        }).sealed();
        // A template by its key (app.collage.list.GarviRoDetailRequest, type "collage", when the
        // edit page is opened by key): "detail", with its picture's address; 404 for an unknown key.
        server.get("/puri/v1/resource/detail", call -> {
            JsonObject data = new JsonObject();
            for (JsonObject collage : server.store.table("collages")) {
                if (FeedApi.text(collage, "key").equals(call.param("key", ""))) {
                    JsonObject detail = collage.deepCopy();
                    detail.addProperty("icon", call.media(FeedApi.text(detail, "icon")));
                    data.add("detail", detail);
                }
            }
            if (!data.has("detail")) throw new ApiServer.Failure(404, "no such template");
            return data;
        });
        // The image picker's library (com.alnevia.imagepicker.recommend: TagLoader, read with
        // decodeEnabled, and ImageRecommendApi): the tags ("keyword", "name"), and page "page" of
        // "size" of the images under "keyword" ("imgId", "img": its address).
        server.get("/puri/v1/resource/image/tag/list", call -> {
            JsonObject data = new JsonObject();
            data.add("tags", rows(server, "imageTags"));
            return data;
        }).sealed();
        server.get("/puri/v1/resource/image/list", call -> {
            String keyword = call.param("keyword", "");
            List<JsonObject> tagged = new ArrayList<>();
            for (JsonObject image : server.store.table("images")) {
                if (keyword.isEmpty()
                        || image.getAsJsonArray("keywords").contains(new com.google.gson.JsonPrimitive(keyword))) tagged.add(image);
            }
            JsonArray list = new JsonArray();
            for (JsonElement row : ApiServer.page(tagged, call.intParam("page", 0) + 1, call.intParam("size", 12))) {
                JsonObject item = new JsonObject();
                item.add("imgId", row.getAsJsonObject().get("imgId"));
                item.addProperty("img", call.media(FeedApi.text(row.getAsJsonObject(), "img")));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // The templates' home (com.alnevia.homepage.fragment.collage.HomeCollageFragment, on
        // TemplatesActivity): the tags as categories, each a link to its template list
        // (app.homepage.category.CategoryParser's fields), and the templates as recommended items
        // (app.home.recommend.HomeRecommendDataSource's; type 2, a template), each a link to its
        // edit page.
        server.get("/puri/v1/resource/category/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject tag : server.store.table("collageTags")) {
                JsonObject item = new JsonObject();
                item.add("id", tag.get("id"));
                item.add("name", tag.get("name"));
                item.addProperty("key", "collage_tag_" + FeedApi.text(tag, "id"));
                item.addProperty("img", call.media(FeedApi.text(tag, "icon")));
                item.addProperty("url", "panipuri://com.funnypuri.client/app/video/collage?tagId=" + FeedApi.text(tag, "id"));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.get("/puri/v1/resource/recommend/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : ApiServer.page(server.store.table("collages"), call.intParam("page", 0) + 1, call.intParam("size", 100))) {
                JsonObject collage = row.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", collage.get("id"));
                item.add("content", collage.get("name"));
                item.addProperty("img", call.media(FeedApi.text(collage, "icon")));
                item.add("width", collage.get("imgWidth"));
                item.add("height", collage.get("imgHeight"));
                item.addProperty("type", 2);
                item.addProperty("url", "panipuri://com.funnypuri.client/app/videos/collage/edit?key=" + FeedApi.text(collage, "key"));
                item.add("key", collage.get("key"));
                item.add("imgCount", collage.get("imgCount"));
                item.add("collageType", collage.get("collageType"));
                item.add("statusList", collage.get("statusList"));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // Publishing (app.video.upload: QualifRequestConsumer, QualifResponseConsumer,
        // UploadResponseConsumer, BaseInfoUploadConsumer). The qualification gives a signed-in
        // user a new video id, a token and the address to post the file to; the file ("token" and
        // "file", multipart) is kept under the token and answered with its hash; the cover
        // ("file") is kept and answered with its address; the details ("videoId", "title",
        // "atList", "duration", "visibleStatus", "image" {"url", "width", "height"}, "tags",
        // "userTags") make the video a row of "videos" under its user.
        server.get("/puri/video/upload/v1/qualif", call -> {
            JsonObject user = server.store.find("users", "id", call.param("userId", ""));
            if (user == null) throw new ApiServer.Failure(401, "not signed in");
            JsonObject upload = new JsonObject();
            upload.addProperty("token", server.store.newId("t"));
            upload.addProperty("videoId", server.store.newId("v"));
            upload.addProperty("userId", FeedApi.text(user, "id"));
            server.store.add("uploads", upload);
            JsonObject data = upload.deepCopy();
            data.addProperty("postUrl", server.url() + "/puri/video/upload/v1/file");
            return data;
        }).sealed();
        server.post("/puri/video/upload/v1/file", call -> {
            JsonObject upload = server.store.find("uploads", "token", part(call.body, "token", null));
            byte[] file = part(call.body, "file");
            if (upload == null || file == null || file.length == 0) throw new ApiServer.Failure(400, "no upload");
            upload.addProperty("video", keep(file, FeedApi.text(upload, "videoId") + ".mp4"));
            JsonObject data = new JsonObject();
            data.addProperty("hash", hash(file));
            return data;
        });
        server.post("/puri/file/v1/upload", call -> {
            byte[] file = part(call.body, "file");
            if (file == null || file.length == 0) throw new ApiServer.Failure(400, "no file");
            JsonObject data = new JsonObject();
            data.addProperty("url", keep(file, server.store.newId("f") + ".webp"));
            return data;
        }).sealed();
        server.post("/puri/video/upload/v1/base", call -> {
            JsonObject upload = server.store.find("uploads", "videoId", call.param("videoId", ""));
            if (upload == null || !upload.has("video")) throw new ApiServer.Failure(400, "no video file");
            JsonObject image = call.json.has("image") ? call.json.getAsJsonObject("image") : new JsonObject();
            JsonObject video = new JsonObject();
            video.addProperty("id", FeedApi.text(upload, "videoId"));
            video.addProperty("userId", FeedApi.text(upload, "userId"));
            video.addProperty("title", call.param("title", ""));
            video.addProperty("cover", FeedApi.text(image, "url"));
            video.addProperty("video", FeedApi.text(upload, "video"));
            video.addProperty("width", image.has("width") ? image.get("width").getAsInt() : 0);
            video.addProperty("height", image.has("height") ? image.get("height").getAsInt() : 0);
            video.addProperty("duration", call.intParam("duration", 0) / 1000);
            video.addProperty("visibleStatus", call.intParam("visibleStatus", 1));
            for (String field : new String[]{"likes", "views", "comments", "shares"}) video.addProperty(field, 0);
            JsonArray tags = new JsonArray();
            for (String list : new String[]{"tags", "userTags"}) {
                if (call.json.has(list)) tags.addAll(call.json.getAsJsonArray(list));
            }
            video.add("tags", tags);
            if (call.json.has("atList")) video.add("atList", call.json.get("atList"));
            video.addProperty("publishTime", String.valueOf(System.currentTimeMillis()));
            server.store.add("videos", video);
            JsonObject data = new JsonObject();
            data.addProperty("videoId", FeedApi.text(video, "id"));
            return data;
        }).sealed();
    }

    private static File uploads;

    /** Keeps an uploaded file in the stand-in's own folder; its address, as the app reads it. */
    static synchronized String keep(byte[] content, String name) {
        try {
            if (uploads == null) uploads = Files.createTempDirectory("uploads").toFile();
            File file = new File(uploads, name);
            Files.write(file.toPath(), content);
            return file.toURI().toString();
        } catch (IOException e) {
            throw new ApiServer.Failure(500, "cannot keep the upload");
        }
    }

    static String hash(byte[] content) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(content));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The content of the multipart body's part of this name (its boundary is the body's first line). */
    static byte[] part(byte[] body, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (!text.startsWith("--") || eol < 0) return null;
        String boundary = "\r\n" + text.substring(0, eol);
        int header = text.indexOf("name=\"" + name + "\"");
        if (header < 0) return null;
        int start = text.indexOf("\r\n\r\n", header);
        int end = start < 0 ? -1 : text.indexOf(boundary, start + 4);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    static String part(byte[] body, String name, String fallback) {
        byte[] content = part(body, name);
        return content == null ? fallback : new String(content, StandardCharsets.UTF_8);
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

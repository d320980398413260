// Part of the API stand-in (see ApiServer): the record part's effect lists (filters, face stickers,
// stickers, filter effects, makeups, super-zoom templates) from the data folder's "effects" table,
// each entry with its icon and the address of its package file, which the app downloads and
// installs in the video SDK; the follow-shot (ValnoLio) tabs and lists from the "followShotTabs"
// and "followShots" tables, each shot the video of "videos" that it follows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class RecordApi {
    private RecordApi() {
    }

    static void register(ApiServer server) {
        // app.effect.asset.StickerRepository.requestList (read with decodeEnabled): one kind's
        // entries, as app.effect.asset.StickerCategory parses them (stickers name their package
        // file "stickerUrl", the others "resourceUrl"); the tabs ("tag": rows of kind KIND_tag) that
        // list the entries of their id in "tags".
        for (String kind : new String[]{"filter", "filter2", "filter_effect", "face_sticker", "sticker"}) {
            String file = kind.endsWith("sticker") ? "stickerUrl" : "resourceUrl";
            server.get("/puri/v1/resource/" + kind + "/list", call -> {
                JsonArray list = new JsonArray();
                for (JsonObject effect : server.store.where("effects", "kind", kind)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", effect.get("id").getAsInt());
                    item.addProperty("key", effect.get("key").getAsString());
                    item.addProperty("name", effect.get("name").getAsString());
                    item.addProperty("templateName", effect.get("package").getAsString());
                    item.addProperty("icon", call.media(effect.get("icon").getAsString()));
                    item.addProperty(file, call.media("effects/" + effect.get("package").getAsString()));
                    item.addProperty("type", effect.has("type") ? effect.get("type").getAsInt() : 0);
                    item.addProperty("parentId", 0);
                    item.add("tagId", effect.has("tags") ? effect.get("tags") : new JsonArray());
                    list.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                JsonArray tags = new JsonArray();
                for (JsonObject tag : server.store.where("effects", "kind", kind + "_tag")) tags.add(tag);
                data.add("tag", tags);
                return data;
            }).sealed();
        }
        // The special effects (face effects) of the record screen's sticker panel
        // (app.sticker.repository.StickerListRequest, decodeEnabled), as
        // bratatro.ui.response.StickerListResponse reads them: each with its package's name and
        // file (where the device installed it, and whether it has, is the app's own).
        server.get("/puri/v1/resource/effect/list", call -> {
            JsonArray stickers = new JsonArray();
            for (JsonObject effect : server.store.where("effects", "kind", "effect")) {
                JsonObject item = new JsonObject();
                item.addProperty("templateId", effect.get("id").getAsInt());
                item.addProperty("title", effect.get("name").getAsString());
                item.addProperty("name", effect.get("package").getAsString());
                item.addProperty("type", effect.has("type") ? effect.get("type").getAsInt() : 0);
                item.addProperty("resourceUrl", call.media("effects/" + effect.get("package").getAsString()));
                item.addProperty("previewVideo", call.media(effect.get("icon").getAsString()));
                stickers.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("stickers", stickers);
            return data;
        }).sealed();
        // The beauty panel's makeup list (app.beauty.panel.observe.MakeupListRequest, decodeEnabled),
        // as app.makeup.sync.model.MakeupItem reads it: each named by its package, a zip file.
        server.get("/puri/v2/resource/makeup/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject effect : server.store.where("effects", "kind", "makeup")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", effect.get("id").getAsInt());
                item.addProperty("key", effect.get("key").getAsString());
                item.addProperty("name", effect.get("name").getAsString());
                item.addProperty("icon", call.media(effect.get("icon").getAsString()));
                item.addProperty("resourceUrl", call.media("effects/" + effect.get("package").getAsString()));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        }).sealed();
        // The super-zoom screen's templates (teltalio.repository.TeltaLioListRequest, decodeEnabled),
        // as TeltaLioItem reads them: each a zip package that unpacks into the template's folder.
        server.get("/puri/v2/resource/teltalio/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject effect : server.store.where("effects", "kind", "teltalio")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", effect.get("id").getAsInt());
                item.addProperty("key", effect.get("key").getAsString());
                item.addProperty("name", effect.get("name").getAsString());
                item.addProperty("icon", call.media(effect.get("icon").getAsString()));
                item.addProperty("resourceUrl", call.media("effects/" + effect.get("package").getAsString()));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        }).sealed();
        // The chooser's tabs (f.a.m1.u.o1.valnolio.ValnoLioTabListRequest, decodeEnabled).
        server.get("/puri/v1/follow/shot/tab/list", call -> {
            JsonArray tabs = new JsonArray();
            for (JsonObject row : server.store.table("followShotTabs")) {
                JsonObject tab = new JsonObject();
                for (String field : new String[]{"type", "name", "order"}) tab.add(field, row.get(field));
                tabs.add(tab);
            }
            JsonObject data = new JsonObject();
            data.add("typeList", tabs);
            return data;
        }).sealed();
        // One tab's shots, page "page" of "size" (f.a.m1.u.o1.valnolio.ValnoLioDetailRequest).
        server.get("/puri/v1/follow/shot/detail", call -> {
            JsonArray shots = new JsonArray();
            for (com.google.gson.JsonElement row : ApiServer.page(server.store.where("followShots", "type",
                    call.param("valnoLioType", "1")), call.intParam("page", 1), call.intParam("size", 10))) {
                JsonObject shot = shot(server, call, row.getAsJsonObject());
                if (shot != null) shots.add(shot);
            }
            JsonObject data = new JsonObject();
            data.add("data", shots);
            return data;
        }).sealed();
        // Which of the shots kept on the device ("ids", comma-separated) the server still offers
        // (app.valnolio.viewmodel.checkOnlineStatusSuspend).
        server.get("/puri/v1/follow/shot/onlinestatus", call -> {
            JsonArray online = new JsonArray();
            for (String id : call.param("ids", "").split(",")) {
                JsonObject row = server.store.find("followShots", "id", id.trim());
                if (row != null && shot(server, call, row) != null) online.add(row.get("id").getAsInt());
            }
            JsonObject data = new JsonObject();
            data.add("data", online);
            return data;
        }).sealed();
    }

    /** A follow shot as com.alnevia.video.upload.valnolio.bean.ValnoLio reads it, or null when its video is gone. */
    private static JsonObject shot(ApiServer server, ApiServer.Call call, JsonObject row) {
        JsonObject video = server.store.find("videos", "id", row.get("docId").getAsString());
        if (video == null) return null;
        JsonObject shot = new JsonObject();
        shot.addProperty("id", row.get("id").getAsInt());
        shot.addProperty("valnoLioType", row.get("type").getAsInt());
        shot.addProperty("title", row.has("title") ? row.get("title").getAsString() : video.get("title").getAsString());
        shot.addProperty("url", call.media(video.get("video").getAsString()));
        shot.addProperty("demoVideo", call.media(video.get("video").getAsString()));
        shot.addProperty("cover", call.media(video.get("cover").getAsString()));
        shot.addProperty("orderNumber", row.has("order") ? row.get("order").getAsInt() : 0);
        shot.addProperty("docId", video.get("id").getAsString());
        return shot;
    }
}

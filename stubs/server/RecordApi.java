// Part of the API stand-in (see ApiServer): the record part's effect lists (filters, face stickers,
// stickers, filter effects) from the data folder's "effects" table, each entry with its icon and
// the address of its package file, which the app downloads and installs in the video SDK.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class RecordApi {
    private RecordApi() {
    }

    static void register(ApiServer server) {
        // app.effect.asset.StickerRepository.requestList (read with decodeEnabled): one kind's
        // entries, as app.effect.asset.StickerCategory parses them (stickers name their package
        // file "stickerUrl", the others "resourceUrl").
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
                    item.add("tagId", new JsonArray());
                    list.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                return data;
            }).sealed();
        }
    }
}

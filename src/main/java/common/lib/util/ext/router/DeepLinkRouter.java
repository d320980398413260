package common.lib.util.ext.router;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Hands app state to web pages: readConfig turns a config object into the JSON the page's bridge
 * reads (an empty object when there is none).
 */
public final class DeepLinkRouter {
    private static final Gson GSON = new Gson();

    private DeepLinkRouter() {
    }

    public static JsonElement readConfig(Object config) {
        if (config == null) {
            return new JsonObject();
        }
        return GSON.toJsonTree(config);
    }
}

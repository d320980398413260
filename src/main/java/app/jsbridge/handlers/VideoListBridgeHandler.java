/*
 * Lets a web page store a list of videos in the video list cache under a key of its choosing. The
 * request JSON carries "key" and a "videos" string that holds a JSON array. Each object in the
 * array is parsed into a feed item and kept if parsing succeeds. Whenever a callback exists the
 * page gets a reply, because the reply is sent from the finally block.
 */
package app.jsbridge.handlers;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import app.advideo.VideoListCache;
import app.solvirex.SolviRexManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoListBridgeHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public static final VideoListBridgeHandler INSTANCE;

    static {
        AppMethodBeat.i(41433);
        INSTANCE = new VideoListBridgeHandler();
        AppMethodBeat.o(41433);
    }

    // Caches the given videos under the given key; the callback gets status "1" only when they were stored.
    @Override
    public final void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(41425);
        if (callback == null) {
            AppMethodBeat.o(41425);
            return;
        }
        JSONObject result = new JSONObject();
        try {
            // Status starts at "0" so that every early exit reports failure, including the
            // blank-key return and a JSON parse error.
            result.put("status", "0");
            JSONObject request = new JSONObject(data);
            String key = request.optString("key");
            if (key == null || key.length() == 0) {
                return;
            }
            String videosJson = request.optString("videos");
            // A missing or empty videos field leaves the status at "0" and caches nothing. An
            // empty array "[]" still caches an empty list and reports "1".
            if (videosJson != null && videosJson.length() != 0) {
                JSONArray jSONArray = new JSONArray(videosJson);
                ArrayList arrayList = new ArrayList();
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemObject = jSONArray.optJSONObject(i);
                    // Entries that are not objects, or that the parser rejects, are skipped; for
                    // example, an array of three entries where one is a number stores two items.
                    BaseFlowItem parseItem = itemObject == null ? null : SolviRexManager.parseItem(itemObject.toString(), "");
                    if (parseItem != null) {
                        // Every stored item is given layout 16 before it goes into the cache.
                        parseItem.layout = 16;
                        arrayList.add(parseItem);
                    }
                }
                VideoListCache.VideoList videoList = new VideoListCache.VideoList(arrayList);
                VideoListCache.INSTANCE.saveVideoList(key, videoList);
                result.put("status", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            callback.onCallBack(result.toString());
            AppMethodBeat.o(41425);
        }
    }
}

/*
 * Takes a JSON request holding a cache key and a videos array. Each array entry is parsed into a
 * feed item with layout 16, and the list is stored under the key in VideoListCache. The callback
 * gets {"status": "1"} after the save, or "0" otherwise. The activity passed to the constructor is
 * not stored.
 */
package app.web.bridge;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.webpage.WebActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import app.trace.util.TracedHelpers;
import app.data.dao.SolviRexManager;
import app.image.loader.VideoListCache.VideoList;
import app.image.loader.VideoListCache;

public class VideoCacheHandler implements BridgeHandler {

    public VideoCacheHandler(WebActivity activity) {

    }


    /**
     * key 缓存的key值
     * videos videos数据
     */
    @Override
    public void handler(String params, final CallBackFunction callback) {
        AppMethodBeat.i(39250);
        // With no callback there is no one to answer, so nothing is parsed or cached.
        if (callback == null) {
            AppMethodBeat.o(39250);
            return;
        }
        JSONObject root = new JSONObject();
        String key;
        try {
            // status starts at "0" and becomes "1" only after the save, so any exit before then
            // reports failure.
            root.put("status", "0");
            JSONObject json = new JSONObject(params);
            key = json.optString("key");
            if (TextUtils.isEmpty(key)) {
                // A return inside try still runs the finally block, so an empty key or empty
                // videos still sends status "0".
                return;
            }
            String videos = json.optString("videos");
            if (TextUtils.isEmpty(videos)) {
                return;
            }
            JSONArray videoArray = new JSONArray(videos);
            ArrayList<BaseFlowItem> items = new ArrayList<>();
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject obj = videoArray.optJSONObject(i);
                // Entries that are not objects, or that parseItem turns into null, are skipped; a
                // three-entry array with one bad entry caches two items.
                BaseFlowItem item = obj == null ? null : SolviRexManager.parseItem(obj.toString(), "");
                if (item != null) {
                    item.layout = 16;
                    items.add(item);
                }
            }
            // If no entry parses, an empty list is still saved and status still becomes "1".
            VideoListCache.INSTANCE.saveVideoList(key, new VideoList(items));
            root.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            TracedHelpers.sendJsonString(root, callback, 39250);
        }
    }
}

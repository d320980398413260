/*
 * Stores a list of videos sent by a page in VideoListCache, under a key the page chooses. The
 * videos field is a JSON array string. Each object element is parsed by SolviRexManager.parseItem,
 * given layout 16 and kept; other elements and failed parses are skipped. The reply is
 * {"status":"1"} after a save and {"status":"0"} otherwise.
 */
package app.webpage;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.webpage.WebActivity;

import app.advideo.VideoListCache;
import app.solvirex.SolviRexManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see SolviRexManager#parseItem(String, String)
 */
public class VideoListAddHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public VideoListAddHandler(WebActivity activity) {
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29211);
        if (callback == null) {
            AppMethodBeat.o(29211);
            return;
        }

        JSONObject result = new JSONObject();
        try {
            // Status starts at "0", so an early exit or a parse failure reports failure.
            result.put("status", "0");

            JSONObject object = new JSONObject(data);
            String key = object.optString("key");
            if (TextUtils.isEmpty(key)) {
                // Returns here still run the finally block, so the page receives status "0".
                return;
            }
            String videos = object.optString("videos");
            if (TextUtils.isEmpty(videos)) {
                return;
            }

            JSONArray array = new JSONArray(videos);
            List<BaseFlowItem> videoList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Example: for [{...}, 5, {...}], optJSONObject gives null for the number, which
                // is skipped, leaving at most two items.
                BaseFlowItem video = item == null ? null : SolviRexManager.parseItem(item.toString(), "");
                if (video != null) {
                    video.layout = 16;
                    videoList.add(video);
                }
            }


            VideoListCache cache = VideoListCache.INSTANCE;
            VideoListCache.VideoList model = new VideoListCache.VideoList(videoList);
            // If no element parses, an empty list is still saved under the key, and the status
            // becomes "1".
            cache.saveVideoList(key, model);

            result.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Sending from finally gives one reply per call whenever a callback exists.
            callback.onCallBack(result.toString());
            AppMethodBeat.o(29211);
        }
    }
}

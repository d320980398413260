/*
 * Takes a topic key and a "videos" field holding an array as JSON text, turns each object into a
 * BaseFlowItem, marks it with layout 16 and caches the list under the key in VideoListCache. The
 * reply's status is "1" only after the list is saved and "0" otherwise. The finally block sends
 * the reply on every path after the callback check, including early returns and exceptions.
 */
package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import app.image.loader.VideoListCache;
import app.data.dao.SolviRexManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the videos of a topic sent by the page and reports the status.
 */
public final class TopicVideosHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    
    public static final TopicVideosHandler INSTANCE = new TopicVideosHandler();
    
    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(50423);
        if (callback == null) {
            AppMethodBeat.o(50423);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // Preset to "0" so every path that fails or returns early answers with failure.
            object.put("status", "0");
            JSONObject json = new JSONObject(data);
            String key = json.optString("key");
            //主题链接如果为空，数据非法，直接丢弃
            if (key == null || key.length() == 0) {
                // This return still runs the finally block, so the page receives {"status":"0"}.
                return;
            }
            String videos = json.optString("videos");
            //主题数据列表数据为空,直接丢弃
            if (videos == null || videos.length() == 0) {
                return;
            }
            // Text that is not a valid JSON array throws here, and the catch leaves the status at
            // "0".
            JSONArray array = new JSONArray(videos);
            ArrayList<BaseFlowItem> rawList = new ArrayList<>();
            for (int index = 0, count = array.length(); index < count; ++index) {
                JSONObject videoJson = array.optJSONObject(index);
                // Entries that are not objects or do not parse are skipped; an array of three
                // where one entry is a plain string yields a list of two.
                BaseFlowItem item = videoJson == null ? null : SolviRexManager.parseItem(videoJson.toString(), "");
                if (item == null) {
                    continue;
                }
                //类型为主题专用的
                item.layout = 16;
                rawList.add(item);
            }
            // The list is saved and "1" is reported even when every entry was skipped and the list
            // is empty.
            VideoListCache.INSTANCE.saveVideoList(key, new VideoListCache.VideoList(rawList));
            object.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            callback.onCallBack(object.toString());
            AppMethodBeat.o(50423);
        }
    }
}

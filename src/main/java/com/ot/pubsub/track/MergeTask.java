/*
 * Runnable that merges a map into the JSON object persisted under the configuration-derived
 * storage key. It converts the map to JSON, reads and parses the saved file, lets FilterUtil merge
 * the two, and overwrites the file with the result.
 */
package com.ot.pubsub.track;

import android.text.TextUtils;

import com.ot.pubsub.util.FileUtil;
import com.ot.pubsub.util.FilterUtil;
import com.ot.pubsub.util.Logger2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import org.json.JSONObject;

public class MergeTask implements Runnable {
    public final Map data;
    public final PubSubTrackImpl tracker;

    public MergeTask(PubSubTrackImpl tracker, Map map) {
        this.tracker = tracker;
        this.data = map;
        AppMethodBeat.i(16035);
        AppMethodBeat.o(16035);
    }

    @Override
    public void run() {
        AppMethodBeat.i(16041);
        try {
            JSONObject data = FilterUtil.toJson(this.data, true);
            // Merge the new data into what was stored before and write it back
            String saved = FileUtil.read(FilterUtil.getStorageKey(PubSubTrackImpl.getConfiguration(this.tracker)));
            // A null or empty saved string makes merge receive null instead of being parsed.
            // Corrupt saved text throws a JSONException, which the catch below handles.
            JSONObject merged = FilterUtil.merge(data, !TextUtils.isEmpty(saved) ? new JSONObject(saved) : null);
            FileUtil.write(FilterUtil.getStorageKey(PubSubTrackImpl.getConfiguration(this.tracker)), merged.toString());
        } catch (Exception e) {
            Logger2.error("PubSubTrackImp", " " + e.toString());
        }
        AppMethodBeat.o(16041);
    }
}

/*
 * Runnable that writes a snapshot of the music history to the file given by
 * MusicHistoryManager.getLocalPath. The snapshot is stored as a JSON object holding the entry
 * count and an array of the entries. It skips the write when no path is available.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;

import java.util.List;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaveHistoryTask implements Runnable {
    /**
     * Snapshot passed in by addToHistory, with index 0 being the most recent entry.
     */
    public final List items;

    public SaveHistoryTask(List list) {
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(34400);
        String localPath = MusicHistoryManager.INSTANCE.getLocalPath();
        // No path means no effect directory, so nothing is written.
        if (localPath != null) {
            List items = this.items;
            AppMethodBeat.i(23159);
            String json;
            try {
                JSONObject object = new JSONObject();
                // For example, two entries produce {"total":2,"music":[first,second]}, keeping
                // list order.
                object.put("total", items.size());
                JSONArray array = new JSONArray();
                for (int i = 0; i < items.size(); i++) {
                    array.put(MusicInfo2.toJson((MusicInfo2) items.get(i)));
                }
                object.put("music", array);
                json = object.toString();
            } catch (JSONException e) {
                // A JSONException is logged and leaves json null.
                LogRecorder.e(6, "MusicResourceInfo", "toJson error", e);
                json = null;
            }
            AppMethodBeat.o(23159);
            CommonUtils.writeFile(localPath, json);
        }
        AppMethodBeat.o(34400);
    }
}

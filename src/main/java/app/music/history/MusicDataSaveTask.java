/*
 * Builds one object with a "total" count and a "music" array of MusicResourceInfo.toJson entries,
 * then writes its text to the path from MusicHistoryStore. MusicResourceInfo.parseList reads this
 * same layout back.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;


import java.util.List;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the music list as JSON to the history file.
 */
public final class MusicDataSaveTask implements Runnable {
    /**
     * The list reference is kept and read only when run executes, so changes made to it before
     * then are saved.
     */
    public final List<MusicResourceInfo> $data;

    public MusicDataSaveTask(List<MusicResourceInfo> list) {
        this.$data = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(43490);
        List<MusicResourceInfo> list = this.$data;
        String filePath = MusicHistoryStore.INSTANCE.getCachePath();
        // With a null path nothing is serialized or written.
        if (filePath != null) {
            AppMethodBeat.i(33203);
            String json;
            try {
                JSONObject jsonObject = new JSONObject();
                // total is the list size at write time. parseList copies it into the totalCount of
                // every item.
                jsonObject.put("total", list.size());
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    jsonArray.put(MusicResourceInfo.toJson(list.get(i)));
                }
                jsonObject.put("music", jsonArray);
                json = jsonObject.toString();
            } catch (JSONException e) {
                LogRecorder.e(6, "MusicResourceInfo", "toJson error", e);
                // On a JSON error the text is null, and it is still passed to writeStringToFile
                // below.
                json = null;
            }
            AppMethodBeat.o(33203);
            app.download.task.AppUtils.writeStringToFile(new java.io.File(filePath), json);
        }
        AppMethodBeat.o(43490);
    }
}

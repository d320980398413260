/*
 * Parses a JSON array of objects with one-letter keys into VideoInfo records, keeping only entries
 * whose file path exists on disk. A single shared instance is exposed.
 */
package app.video.draft;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.VideoInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoInfoParser {
    public static final VideoInfoParser INSTANCE;

    static {
        AppMethodBeat.i(33953);
        INSTANCE = new VideoInfoParser();
        AppMethodBeat.o(33953);
    }

    /**
     * Returns null rather than an empty list when the text is not a JSON array or any element is
     * not an object. Other missing keys fall back to the opt* defaults.
     */
    public final ArrayList<VideoInfo> parse(String str) {
        ArrayList<VideoInfo> result;
        AppMethodBeat.i(33949);
        try {
            JSONArray jsonArray = new JSONArray(str);
            ArrayList<VideoInfo> parsed = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                VideoInfo videoInfo = new VideoInfo();
                // A missing or non-numeric "k" makes optDouble return NaN, which
                // BigDecimal.valueOf rejects, so the whole call then returns null.
                videoInfo.speed = BigDecimal.valueOf(jsonObject.optDouble("k")).floatValue();
                videoInfo.height = jsonObject.optInt("j");
                videoInfo.width = jsonObject.optInt("i");
                videoInfo.modifiedDate = jsonObject.optLong("e");
                videoInfo.duration = jsonObject.optLong("h");
                videoInfo.canRead = jsonObject.optBoolean("f");
                videoInfo.fileName = jsonObject.optString("a");
                videoInfo.canWrite = jsonObject.optBoolean("g");
                videoInfo.fileSize = jsonObject.optLong("c");
                videoInfo.filePath = jsonObject.optString("b");
                videoInfo.isDirectory = jsonObject.optBoolean("d");
                // A missing "b" yields an empty path, which File reports as not existing, so such
                // entries are dropped along with ones whose file is gone.
                if (videoInfo.filePath != null && new File(videoInfo.filePath).exists()) {
                    parsed.add(videoInfo);
                }
            }
            result = parsed;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        AppMethodBeat.o(33949);
        return result;
    }
}

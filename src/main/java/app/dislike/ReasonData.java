/*
 * Parses a JSON reason list into two maps keyed by reason id, one for the local text and one for
 * the English text. If the two maps end up with different sizes, the English map is replaced by a
 * copy of the local one.
 */
package app.dislike;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.trace.util.TraceHelper;

public class ReasonData {
    public Map<Integer, String> reasonsById;
    public Map<Integer, String> reasonsEn;

    public ReasonData() {
        this.reasonsById = TraceHelper.newLinkedHashMap(22265);
        this.reasonsEn = new LinkedHashMap();
        AppMethodBeat.o(22265);
    }

    public static ReasonData parse(String str) {
        AppMethodBeat.i(22269);
        // Null or empty input gives null rather than an empty ReasonData.
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(22269);
            return null;
        }
        ReasonData reasonData = new ReasonData();
        // Malformed JSON is caught below and yields an empty ReasonData, not null.
        try {
            JSONArray optJSONArray = new JSONObject(str).optJSONArray("sources");
            for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject == null) {
                    continue;
                }
                // A missing id becomes 0, and a repeated id overwrites the earlier text.
                int optInt = optJSONObject.optInt("id");
                str = optJSONObject.optString("reason");
                if (!TextUtils.isEmpty(str)) {
                    reasonData.reasonsById.put(Integer.valueOf(optInt), str);
                }
                str = optJSONObject.optString("reasonInEn");
                if (!TextUtils.isEmpty(str)) {
                    reasonData.reasonsEn.put(Integer.valueOf(optInt), str);
                }
            }
            // For example, three entries with "reason" but only two with "reasonInEn" give sizes 3
            // and 2, so reasonsEn becomes the three local texts.
            if (reasonData.reasonsById.size() != reasonData.reasonsEn.size()) {
                reasonData.reasonsEn.clear();
                reasonData.reasonsEn.putAll(reasonData.reasonsById);
            }
        } catch (JSONException ignored) {
        }
        AppMethodBeat.o(22269);
        return reasonData;
    }
}

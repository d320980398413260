/*
 * Parses a JSON reason list into two maps keyed by reason id, one for each text form, in the order
 * the ids first appear.
 */
package app.dislike;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DislikeReasons {
    public Map<Integer, String> reasons = TracedHelpers.newTracedLinkedHashMap(32560);
    public Map<Integer, String> reasonsEn = new LinkedHashMap();

    public DislikeReasons() {
        AppMethodBeat.o(32560);
    }

    /**
     * Null or empty input returns null; any other input returns an object. Malformed JSON is
     * swallowed and keeps whatever was added before the failure, which is nothing when the outer
     * object cannot be parsed.
     */
    public static DislikeReasons parse(String str) {
        AppMethodBeat.i(32563);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(32563);
            return null;
        }
        DislikeReasons dislikeReasons = new DislikeReasons();
        try {
            JSONArray optJSONArray = new JSONObject(str).optJSONArray("sources");
            for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
                JSONObject jSONObject = optJSONArray.optJSONObject(i);
                if (jSONObject == null) {
                    continue;
                }
                // A missing id becomes 0. A repeated id overwrites the earlier text but keeps its
                // first position.
                int id = jSONObject.optInt("id");
                String optString = jSONObject.optString("reason");
                if (!TextUtils.isEmpty(optString)) {
                    dislikeReasons.reasons.put(Integer.valueOf(id), optString);
                }
                String optStringEn = jSONObject.optString("reasonInEn");
                if (!TextUtils.isEmpty(optStringEn)) {
                    dislikeReasons.reasonsEn.put(Integer.valueOf(id), optStringEn);
                }
            }
            // fall back to the default texts when the English list is incomplete
            if (dislikeReasons.reasons.size() != dislikeReasons.reasonsEn.size()) {
                // Example: three ids with reason text but only two with reasonInEn turn reasonsEn
                // into a copy of all three reason texts.
                dislikeReasons.reasonsEn.clear();
                dislikeReasons.reasonsEn.putAll(dislikeReasons.reasons);
            }
        } catch (JSONException e) {
        }
        AppMethodBeat.o(32563);
        return dislikeReasons;
    }
}

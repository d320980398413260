/*
 * Maps an ApiResponse to a pair of the parsed TagBean list and a flag telling whether the tags
 * differ from the cached copy, updating that cache in KvPrefs as it goes. One stateless INSTANCE
 * is shared.
 */
package app.imagepicker.recommend;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;

import app.model.ApiResponse;
import app.content.JsonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public final class TagResponseMapper<T, R> implements io.reactivex.functions.Function {
    public static final TagResponseMapper INSTANCE;

    static {
        AppMethodBeat.i(43701);
        INSTANCE = new TagResponseMapper<>();
        AppMethodBeat.o(43701);
    }

    @Override
    public Object apply(Object obj) throws JSONException {
        AppMethodBeat.i(43693);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(43697);
        String str = apiResponse.data;
        AppMethodBeat.i(43743);
        // When the data is empty, the tag string is empty, the cache is left untouched and the
        // flag stays true.
        String optString = TextUtils.isEmpty(str) ? "" : new JSONObject(str).optString("tags");
        String string = KvPrefs.getString("pref_image_recommend_tags", "");
        boolean empty = TextUtils.isEmpty(str);
        boolean z = true;
        if (!empty) {
            KvPrefs.putString("pref_image_recommend_tags", optString);
            // Tags are reported as unchanged when they match the cached value
            if (string.hashCode() == optString.hashCode()) {
                z = false;
            }
        }
        kotlin.Pair keyValuePair = new kotlin.Pair(JsonUtils2.fromJsonArray(optString, TagBean.class), z);
        AppMethodBeat.o(43743);
        AppMethodBeat.o(43697);
        AppMethodBeat.o(43693);
        return keyValuePair;
    }
}

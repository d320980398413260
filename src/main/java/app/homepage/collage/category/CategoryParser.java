/*
 * Builds one CategoryData from a JSON object string. Missing fields take the org.json defaults of
 * 0 for numbers and an empty string for text. Once parsing starts, id and type therefore become 0
 * instead of the constructor's -1. The language is not read from the JSON but set to the current
 * primary video language.
 */
package app.homepage.collage.category;

import android.text.TextUtils;

import app.cloudconfig.LanguagePrefs;
import app.crypto.JsonParser;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryParser implements JsonParser<CategoryData> {
    public CategoryData parse(String data) {
        AppMethodBeat.i(40531);
        Intrinsics.checkNotNullParameter(data, "data");
        CategoryData categoryData = new CategoryData();
        // An empty string returns the constructor defaults, with id and type -1.
        if (TextUtils.isEmpty(data)) {
            AppMethodBeat.o(40531);
            return categoryData;
        }
        try {
            // Invalid JSON throws here before any field is set, so the result keeps every default.
            // The exception is only logged, never passed to the caller.
            JSONObject jsonObject = new JSONObject(data);
            categoryData.id = jsonObject.optInt("id");
            // optString returns an empty string for a missing key, which keeps the not-null checks
            // below from throwing.
            String name = jsonObject.optString("name");
            Intrinsics.checkNotNullExpressionValue(name, "jsonObject.optString(\"name\")");
            AppMethodBeat.i(40518);
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            categoryData.name = name;
            AppMethodBeat.o(40518);
            String key = jsonObject.optString("key");
            Intrinsics.checkNotNullExpressionValue(key, "jsonObject.optString(\"key\")");
            AppMethodBeat.i(40525);
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            categoryData.key = key;
            AppMethodBeat.o(40525);
            String img = jsonObject.optString("img");
            Intrinsics.checkNotNullExpressionValue(img, "jsonObject.optString(\"img\")");
            AppMethodBeat.i(40530);
            Intrinsics.checkNotNullParameter(img, "<set-?>");
            categoryData.img = img;
            AppMethodBeat.o(40530);
            String url = jsonObject.optString("url");
            Intrinsics.checkNotNullExpressionValue(url, "jsonObject.optString(\"url\")");
            AppMethodBeat.i(40535);
            Intrinsics.checkNotNullParameter(url, "<set-?>");
            categoryData.url = url;
            AppMethodBeat.o(40535);
            categoryData.trackPoint = jsonObject.optInt("trackPoint");
            categoryData.trackPointVersion = jsonObject.optInt("trackPointVersion");
            categoryData.type = jsonObject.optInt("type");
            // Stamping the current language here is what lets these items be stored and queried
            // per language in the local table.
            String language = LanguagePrefs.getPrimaryVideoLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "NewsSettings.getLanguage()");
            AppMethodBeat.i(40550);
            Intrinsics.checkNotNullParameter(language, "<set-?>");
            categoryData.language = language;
            AppMethodBeat.o(40550);
        } catch (JSONException e) {
            LogRecorder.e(6, "CategoryParser", "parse", e);
        }
        AppMethodBeat.o(40531);
        return categoryData;
    }
}

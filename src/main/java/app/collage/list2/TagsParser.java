/*
 * Maps an ApiResponse to a Pair of parsed collage tags and a flag saying whether they changed. It
 * reads the "tags" string from the JSON in the response data and opens the sp_collage_tags store,
 * which is MMKV or SharedPreferences when MMKV is disabled. It then compares the new string with
 * the value kept under pref_video_collage_tags and saves the new value. The class holds no state,
 * so INSTANCE can serve every call.
 */
package app.collage.list2;

import android.app.Application;
import android.text.TextUtils;

import app.trace.util.TraceHelper;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Function;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.config2.AppContext;
import app.util4.JsonUtils;
import app.model.ApiResponse;

public final class TagsParser<T, R> implements Function {
    public static final TagsParser INSTANCE;

    static {
        AppMethodBeat.i(36993);
        INSTANCE = new TagsParser();
        AppMethodBeat.o(36993);
    }

    // Caches the latest tags and pairs the parsed list with whether they differ from the cached ones.
    @Override
    public final Object apply(Object response) throws JSONException {
        AppMethodBeat.i(36983);
        ApiResponse apiResponse = (ApiResponse) response;
        AppMethodBeat.i(36987);
        Intrinsics.checkNotNullParameter(apiResponse, "r");
        String data = apiResponse.data;
        Intrinsics.checkNotNullExpressionValue(data, "r.data");
        AppMethodBeat.i(36946);
        Intrinsics.checkNotNullParameter(data, "data");
        // optString yields an empty string when "tags" is absent, and malformed data throws
        // JSONException.
        String optString = new JSONObject(data).optString("tags");
        Application application = AppContext.getApplication();
        AppMethodBeat.i(50901);
        boolean initialized = MmkvManager.initialized;
        AppMethodBeat.i(50789);
        MmkvManager manager = TraceHelper.getBuildOnce(MmkvManager.Companion, 50789, 50727, 50735);
        // The manager must be initialized before its mmkvDisabled flag is read, since that flag
        // picks the store backend.
        if (!MmkvManager.initialized) {
            manager.init(AppContext.getApplication());
        }
        AppMethodBeat.o(50735);
        boolean useSharedPreferences = manager.mmkvDisabled;
        AppMethodBeat.o(50727);
        KeyValueStore store;
        if (!useSharedPreferences) {
            store = new MmkvPreferences("sp_collage_tags");
        } else {
            store = new SharedPrefsStore(application, "sp_collage_tags");
        }
        AppMethodBeat.o(50901);
        AppMethodBeat.i(50894);
        AppMethodBeat.o(50894);
        String tagsKey = "pref_video_collage_tags";
        AppMethodBeat.i(50909);
        // The previous value defaults to an empty string when nothing has been stored yet.
        String string = store.getString(tagsKey, "");
        AppMethodBeat.o(50909);
        boolean isEmpty = TextUtils.isEmpty(optString);
        // Defaults to changed. It is cleared only when the old and new values are equal.
        boolean changed = true;
        // Empty tags are never saved, so the last stored value survives and changed stays true.
        // Example: stored "[x]" and new "[x]" give false; stored "" and new "[x]" save "[x]" and
        // give true.
        if (!isEmpty) {
            AppMethodBeat.i(50904);
            store.putString(tagsKey, optString);
            AppMethodBeat.o(50904);
            if (Objects.equals(string, optString)) {
                changed = false;
            }
        }
        // The list is parsed from the new string even when that string is empty.
        Pair pair = new Pair<>(JsonUtils.fromJsonArray(optString, CollageBean.CollageTag.class), changed);
        TraceHelper.endTraces(36946, 36987, 36983);
        return pair;
    }
}

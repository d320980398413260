/*
 * Parses the tag list out of a tags response and works out whether it differs from the tags last
 * stored on the device. The body's "tags" string is compared with the value cached under
 * "pref_video_collage_tags", and the cache is overwritten when the new string is non-empty. The
 * result is a Pair of the parsed VideoTag list and that changed flag, which TagsSuccessConsumer
 * passes on.
 */
package app.garviro.tab;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppContext;
import app.mmkv.MmkvConfig;
import app.mmkv.PrefStore;
import app.mmkv.store.MmkvPrefStore;
import app.mmkv.store.SpPrefStore;
import app.network.HttpResponse;
import app.trace.util.TracedHelpers;
import app.util4.JsonUtils;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TagsResponseMapper implements Function {
    /**
     * Holds no state, so one shared instance serves every request.
     */
    public static final TagsResponseMapper INSTANCE = new TagsResponseMapper();

    @Override
    public final Object apply(Object obj) throws JSONException {
        HttpResponse httpResponse = (HttpResponse) obj;
        CollageListContainer.Companion companion = CollageListContainer.Companion;
        AppMethodBeat.i(45834);
        Intrinsics.checkNotNullParameter(httpResponse, "r");
        CollageListContainer.Companion companion2 = CollageListContainer.Companion;
        String str = httpResponse.data;
        Intrinsics.checkNotNullExpressionValue(str, "r.data");
        Objects.requireNonNull(companion2);
        AppMethodBeat.i(45897);
        Intrinsics.checkNotNullParameter(str, "data");
        // new JSONObject throws JSONException when the body is not a JSON object. optString yields
        // "" when the "tags" key is absent.
        String optString = new JSONObject(str).optString("tags");
        Application application = AppContext.get();
        AppMethodBeat.i(61388);
        MmkvConfig.Companion mmkvCompanion = MmkvConfig.companion;
        AppMethodBeat.i(61217);
        MmkvConfig mmkvConfig = TracedHelpers.getMmkvConfig(MmkvConfig.companion, 61217, 61139, 61150);
        // The config is initialized on demand before mmkvEnabled is read, so the store choice
        // comes from an initialized config.
        if (!MmkvConfig.initialized) {
            mmkvConfig.init(AppContext.get());
        }
        AppMethodBeat.o(61150);
        boolean mmkvEnabled = mmkvConfig.mmkvEnabled;
        AppMethodBeat.o(61139);
        PrefStore prefStore;
        // Both stores use the name "sp_collage_tags", and the chosen store decides where the
        // cached tags are read and written.
        if (!mmkvEnabled) {
            prefStore = new SpPrefStore("sp_collage_tags");
        } else {
            prefStore = new MmkvPrefStore(application, "sp_collage_tags");
        }
        AppMethodBeat.o(61388);
        AppMethodBeat.i(61382);
        AppMethodBeat.o(61382);
        AppMethodBeat.i(61401);
        // A missing entry reads as "".
        String cachedTags = prefStore.getString("pref_video_collage_tags", "");
        AppMethodBeat.o(61401);
        // The tags count as changed unless the cached value matches the new one
        boolean z = true;
        // An empty new value leaves the cache untouched and keeps the flag true. For example, with
        // "X" cached, "Y" is written and reported changed, and a later "Y" reports unchanged.
        if (!TextUtils.isEmpty(optString)) {
            AppMethodBeat.i(61395);
            prefStore.putString("pref_video_collage_tags", optString);
            AppMethodBeat.o(61395);
            // On a first run the cache holds "", so any non-empty tags report changed, while a
            // repeat of the same string reports unchanged.
            if (Objects.equals(cachedTags, optString)) {
                z = false;
            }
        }
        // The list is parsed from the new string even when it is empty, and the flag is boxed for
        // the Pair.
        Pair pair = new Pair<>(JsonUtils.parseList(optString, VideoCollageBean.VideoTag.class), Boolean.valueOf(z));
        AppMethodBeat.o(45897);
        AppMethodBeat.o(45834);
        return pair;
    }
}

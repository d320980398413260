/*
 * Loads one music resource's detail from the endpoint given by getUrl, keyed by templateKey.
 * requestDetail builds the query from the language, the key and the type "music", and hands it
 * with a callback to loadFromNet. parse turns a response body into a list of zero or one
 * MusicResourceInfo and stores the entry with saveToDb only when persist is false. createEmptyList
 * seeds a list from the cached entry for the same key.
 */
package app.music.edit;

import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.cloudconfig.LanguagePrefs;
import app.data.loader.BaseDataLoader;
import app.data.loader.RemoteDataLoader;
import app.music.history.MusicResourceInfo;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceDetailLoader extends RemoteDataLoader<MusicResourceInfo> {
    /**
     * Sent as the "key" query parameter, and also used to look up the cached entry in
     * createEmptyList.
     */
    public final String templateKey;
    /**
     * When false, each detail that parse reads is written with MusicResourceInfo.saveToDb.
     */
    public final boolean persist;

    static {
        AppMethodBeat.i(34407);
        AppMethodBeat.o(34407);
    }

    // Bit 2 of the mask selects the default value (true) for the flag.
    public ResourceDetailLoader(String str, boolean z, int i) {
        // Example: a mask of 2 gives persist true even when z is false, and a mask of 0 keeps z.
        this(str, (i & 2) != 0 ? true : z);
        AppMethodBeat.i(34404);
        AppMethodBeat.o(34404);
    }

    public ResourceDetailLoader(String str, boolean z) {
        // A null key throws before either field is assigned.
        Intrinsics.checkNotNullParameter(str, "templateKey");
        AppMethodBeat.i(34403);
        this.templateKey = str;
        this.persist = z;
        AppMethodBeat.o(34403);
    }

    @Override
    public String getUrl() {
        return "/puri/v1/resource/detail";
    }

    @Override // app.data.loader.RemoteDataLoader
    public List<MusicResourceInfo> parse(String str) {
        AppMethodBeat.i(34382);
        AppMethodBeat.i(34379);
        List<MusicResourceInfo> result;
        // A null or empty body returns Collections.emptyList, an immutable list, and no parsing is
        // done.
        if (str != null && str.length() != 0) {
            boolean z = this.persist;
            ArrayList<MusicResourceInfo> newArrayListChecked = TraceHelper.newArrayListChecked(34584, str, "data");
            result = newArrayListChecked;
            if (TextUtils.isEmpty(str)) {
                AppMethodBeat.o(34584);
            } else {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // Any code other than 1 shows the toast and leaves the list empty. A missing
                    // "code" also does this, because optInt then returns 0.
                    if (jSONObject.optInt("code") != 1) {
                        AppUtilsKt.showToast(NewsApplication.getAppContext().getString(com.funnypuri.client.R.string.audio_delete_toast), Toast.LENGTH_SHORT);
                    } else {
                        JSONObject optJSONObject = jSONObject.optJSONObject("detail");
                        // A successful response with no "detail" object returns an empty list and
                        // shows no toast.
                        if (optJSONObject != null) {
                            String language = LanguagePrefs.getLanguage();
                            MusicResourceInfo fromJson = MusicResourceInfo.fromJson(optJSONObject, language, "");
                            newArrayListChecked.add(fromJson);
                            if (!z) {
                                MusicResourceInfo.saveToDb(fromJson);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error is only logged at level 6, and the list built so far is
                    // returned. That list is empty if the JSONObject constructor itself failed.
                    LogRecorder.d(6, "MsgCenterListParser", e.getMessage());
                }
                AppMethodBeat.o(34584);
            }
            AppMethodBeat.o(34379);
        } else {
            result = java.util.Collections.emptyList();
            AppMethodBeat.o(34379);
        }
        AppMethodBeat.o(34382);
        return result;
    }

    @Override // app.data.loader.BaseDataLoader
    public synchronized List<MusicResourceInfo> createEmptyList() {
        ArrayList<MusicResourceInfo> arrayList;
        AppMethodBeat.i(34397);
        arrayList = new ArrayList<>();
        MusicResourceInfo findByKey = MusicResourceInfo.fromCacheKey(this.templateKey);
        if (findByKey != null) {
            arrayList.add(findByKey);
        }
        AppMethodBeat.o(34397);
        return arrayList;
    }

    public void requestDetail(BaseDataLoader.Callback<MusicResourceInfo> callback) {
        // The helper also opens the 34392 trace section.
        Map newHashMap = TraceHelper.newHashMap(34392);
        String language = LanguagePrefs.getLanguage();
        // Throws when the stored language is null, so no request goes out without "contentL".
        Intrinsics.checkNotNullExpressionValue(language, "NewsSettings.getLanguage()");
        newHashMap.put("contentL", language);
        newHashMap.put("key", this.templateKey);
        newHashMap.put("type", "music");
        loadFromNet(newHashMap, callback);
        AppMethodBeat.o(34392);
    }
}

/*
 * Loads music tag lists for the current content language, either from a remote endpoint or from a
 * local database table. refresh puts the language in a parameter map under "contentL" and asks the
 * base loader to fetch, either at once or only when at least five minutes have passed since the
 * stored refresh time. parseResponse turns the reply's "layoutTag" array into MusicTag objects
 * stamped with that same language. loadCachedData reads back the rows whose language column
 * matches, so fetched and stored tags line up per language.
 */
package app.music.effects.select;

import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import app.status.LanguageSettings;
import app.data.loader.BaseDataLoader;
import app.data.loader.RemoteDataLoader;
import app.download.task.AppUtils;
import app.zalsavia.db.MusicDbHelper;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MusicTagRequest extends RemoteDataLoader<MusicTag> {
    static {
        AppMethodBeat.i(34529);
        AppMethodBeat.o(34529);
    }

    @Override
    public String getUrl() {
        return "/puri/v1/video/music/tag/list";
    }

    @Override
    public Object parseResponse(String str) {
        Collection arrayList;
        AppMethodBeat.i(34505);
        AppMethodBeat.i(34502);
        if (kotlin.jvm.internal.Intrinsics.areEqual((Object) str, (Object) "") || str == null) {
            arrayList = k1.s.i.b;
        } else {
            MusicTag.Companion companion = MusicTag.Companion;
            // The language is read once per response, and every tag gets this value rather than
            // anything from the JSON, which is what lets loadCachedData filter stored tags by
            // language.
            String primaryVideoLanguage = LanguageSettings.getLanguage();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(primaryVideoLanguage, "LanguageSettings.getLanguage()");
            Objects.requireNonNull(companion);
            AppMethodBeat.i(34423);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryVideoLanguage, "language");
            ArrayList arrayList2 = new ArrayList();
            if (TextUtils.isEmpty(str)) {
                AppMethodBeat.o(34423);
            } else {
                try {
                    JSONArray optJSONArray = new JSONObject(str).optJSONArray("layoutTag");
                    if (optJSONArray != null) {
                        k1.z.d untilRange = AppUtilsKt.untilRange(0, optJSONArray.length());
                        ArrayList arrayList3 = new ArrayList(AppUtils.collectionSizeOrDefault(untilRange, 10));
                        Iterator it = untilRange.iterator();
                        while (((k1.z.e) it).hasNext()) {
                            // getJSONObject throws JSONException if an element is not an object,
                            // for example a bare number, and that ends the whole parse through the
                            // catch below.
                            arrayList3.add(optJSONArray.getJSONObject(((k1.s.l) it).a()));
                        }
                        ArrayList arrayList4 = new ArrayList(AppUtils.collectionSizeOrDefault(arrayList3, 10));
                        Iterator it2 = arrayList3.iterator();
                        while (it2.hasNext()) {
                            JSONObject jSONObject = (JSONObject) it2.next();
                            MusicTag musicTag = new MusicTag(0, null, null, null, 15);
                            // Missing keys do not fail: optInt gives 0 for "id" and optString
                            // gives "" for "icon" and "name", so an element {} becomes a tag with
                            // id 0 and empty texts.
                            musicTag.tagId = jSONObject.optInt("id");
                            String optString = jSONObject.optString("icon");
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString, "it.optString(\"icon\")");
                            AppMethodBeat.i(34506);
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optString, "<set-?>");
                            musicTag.icon = optString;
                            AppMethodBeat.o(34506);
                            String optString2 = jSONObject.optString("name");
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString2, "it.optString(\"name\")");
                            AppMethodBeat.i(34512);
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optString2, "<set-?>");
                            musicTag.name = optString2;
                            AppMethodBeat.o(34512);
                            AppMethodBeat.i(34517);
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryVideoLanguage, "<set-?>");
                            musicTag.language = primaryVideoLanguage;
                            AppMethodBeat.o(34517);
                            arrayList4.add(musicTag);
                        }
                        k1.s.f_2.C(arrayList4, arrayList2);
                    }
                    AppMethodBeat.o(34423);
                } catch (JSONException e) {
                    // The error is logged, not thrown, so callers get an empty list for malformed
                    // JSON, the same as for a missing array.
                    LogRecorder.e(6, "MusicTag", "parseData error", e);
                    AppMethodBeat.o(34423);
                }
            }
            arrayList = arrayList2;
        }
        AppMethodBeat.o(34502);
        AppMethodBeat.o(34505);
        return arrayList;
    }

    @Override
    public List<MusicTag> loadCachedData() {
        AppMethodBeat.i(34511);
        // Locking the helper singleton serializes this read with any other code that locks the
        // same instance.
        MusicDbHelper musicDbHelper = MusicDbHelper.getInstance();
        String primaryVideoLanguage = LanguageSettings.getLanguage();
        ArrayList<MusicTag> arrayList;
        synchronized (musicDbHelper) {
            AppMethodBeat.i(24532);
            LogRecorder.d(3, "MusicDbHelper", "getAllMusicTagsFromDb");
            String[] strArr = {primaryVideoLanguage};
            Cursor cursor = null;
            try {
                try {
                    // Selects all columns of "music_tag" whose language equals the current one,
                    // passed as a bound argument; there is no ordering clause, so row order is not
                    // specified.
                    cursor = musicDbHelper.getWritableDatabase().query("music_tag", null, "language = ? ", strArr, null, null, null);
                    arrayList = new ArrayList<>();
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            arrayList.add(musicDbHelper.cursorToMusicTag(cursor));
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the query or from converting a row drops the rows read so
                    // far and returns an empty list, so a failed read looks the same as a language
                    // with no stored tags.
                    LogRecorder.d(6, "MusicDbHelper", "getFromDb Exception: " + e);
                    arrayList = new ArrayList<>();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                AppMethodBeat.o(24532);
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
            AppMethodBeat.o(24532);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arrayList, "MusicDbHelper.getInstanc\u2026wsSettings.getLanguage())");
        AppMethodBeat.o(34511);
        return arrayList;
    }

    /**
     * z forces a fetch; without it a fetch happens only when the stored refresh time is at least
     * 300000 ms, five minutes, in the past.
     */
    public final void refresh(boolean z, BaseDataLoader.Callback<MusicTag> callback) {
        AppMethodBeat.i(34514);
        if (z) {
            HashMap hashMap = new HashMap();
            String primaryVideoLanguage = LanguageSettings.getLanguage();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(primaryVideoLanguage, "LanguageSettings.getLanguage()");
            hashMap.put("contentL", primaryVideoLanguage);
            request(hashMap, callback);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            AppMethodBeat.i(34521);
            // A missing preference reads as 0, so the first unforced call always fetches, since
            // the elapsed time is then the whole current epoch time.
            long j = KvPrefs.getLong("pref_music_tag_last_refresh_time", 0);
            AppMethodBeat.o(34521);
            // Example: stored 1000000 and now 1250000 give 250000, under the limit, so nothing is
            // requested and callback is never called; now 1300000 gives exactly 300000 and
            // fetches. This method reads the stored time but never writes it.
            if (currentTimeMillis - j >= 300000) {
                HashMap hashMap2 = new HashMap();
                String primaryVideoLanguage2 = LanguageSettings.getLanguage();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(primaryVideoLanguage2, "LanguageSettings.getLanguage()");
                hashMap2.put("contentL", primaryVideoLanguage2);
                request(hashMap2, callback);
            }
        }
        AppMethodBeat.o(34514);
    }
}

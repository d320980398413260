/*
 * Loads the recommend list for the collage screen. getUrl gives the request path. parseResponse
 * turns a JSON body of the form {"list":[...]} into RecommendItems tagged with the current
 * language. createEmptyList reads cached items for that language from the local "recommend" table.
 * getPlaceholderItems supplies the default items that RecommendCallback shows when there is an
 * error or no data.
 */
package app.collage.recommend;

import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.NewsSettings;
import app.data.loader.RemoteDataLoader;
import app.download.task.AppUtils;
import app.zalsavia.db.HomeRecommendDbHelper;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendRequest extends RemoteDataLoader {
    public int pageNumber;

    static {
        AppMethodBeat.i(40403);
        AppMethodBeat.o(40403);
    }

    @Override
    public String getUrl() {
        // This relative path is returned unchanged on every call.
        return "/puri/v1/resource/recommend/list";
    }

    @Override
    public List<RecommendItem> createEmptyList() {
        AppMethodBeat.i(40384);
        HomeRecommendDbHelper instance = HomeRecommendDbHelper.getInstance();
        String language = NewsSettings.getLanguage();
        ArrayList<RecommendItem> newArrayList;
        // The read holds the database helper's monitor, so it cannot interleave with other code
        // that synchronizes on the same instance.
        synchronized (instance) {
            AppMethodBeat.i(24473);
            LogRecorder.d(3, "HomeRecommendDbHelper", "getAllDataFromDb");
            Cursor cursor = null;
            try {
                // Selects every column of rows whose language column equals the current language
                // setting, passed as a bound argument rather than pasted into the SQL.
                cursor = instance.getWritableDatabase().query("recommend", (String[]) null, "language = ? ", new String[]{language}, (String) null, (String) null, (String) null);
                newArrayList = new ArrayList<>();
                // A null cursor yields an empty list rather than an error.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        newArrayList.add(instance.fromCursor(cursor));
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                AppMethodBeat.o(24473);
            } catch (Exception e) {
                LogRecorder.d(6, "HomeRecommendDbHelper", "getFromDb Exception: " + e);
                if (cursor != null) {
                    cursor.close();
                }
                newArrayList = new ArrayList<>();
                AppMethodBeat.o(24473);
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                AppMethodBeat.o(24473);
                throw th;
            }
        }
        Intrinsics.d(newArrayList, "HomeRecommendDbHelper.ge…wsSettings.getLanguage())");
        AppMethodBeat.o(40384);
        return newArrayList;
    }

    @Override
    public int getLoadType() {
        return 1;
    }

    @Override
    public Object parseResponse(String str) {
        Collection collection;
        AppMethodBeat.i(40378);
        AppMethodBeat.i(40374);
        // A null or empty body returns the shared EmptyList without touching JSON.
        if (!(str == null || str.length() == 0)) {
            RecommendItem.Companion companion = RecommendItem.Companion;
            String language = NewsSettings.getLanguage();
            Intrinsics.d(language, "NewsSettings.getLanguage()");
            Objects.requireNonNull(companion);
            AppMethodBeat.i(40416);
            Intrinsics.e(language, "language");
            ArrayList arrayList = new ArrayList();
            if (TextUtils.isEmpty(str)) {
                AppMethodBeat.o(40416);
            } else {
                try {
                    // A missing or non-array "list" key makes optJSONArray return null, so the
                    // result stays empty without any error being logged.
                    JSONArray optJSONArray = new JSONObject(str).optJSONArray("list");
                    if (optJSONArray != null) {
                        IntRange indices = AppUtilsKt.untilRange(0, optJSONArray.length());
                        ArrayList arrayList2 = new ArrayList(AppUtils.collectionSizeOrDefault(indices, 10));
                        Iterator it = indices.iterator();
                        while (((IntProgressionIterator) it).hasNext()) {
                            // getJSONObject throws JSONException for any entry that is not an
                            // object. The catch below then drops the whole response, not just that
                            // entry.
                            arrayList2.add(optJSONArray.getJSONObject(((IntIterator) it).nextInt()));
                        }
                        ArrayList<JSONObject> arrayList3 = arrayList2;
                        ArrayList arrayList4 = new ArrayList(AppUtils.collectionSizeOrDefault(arrayList3, 10));
                        for (JSONObject jSONObject : arrayList3) {
                            RecommendItem recommendItem = new RecommendItem();
                            // The opt getters fall back instead of throwing. With {"id":7} the
                            // item gets id 7, empty strings, and 0 for width, height and type.
                            recommendItem.id = jSONObject.optInt("id");
                            String optString = jSONObject.optString("content");
                            Intrinsics.d(optString, "it.optString(\"content\")");
                            AppMethodBeat.i(40480);
                            Intrinsics.e(optString, "<set-?>");
                            recommendItem.content = optString;
                            AppMethodBeat.o(40480);
                            String optString2 = jSONObject.optString("buttonName");
                            Intrinsics.d(optString2, "it.optString(\"buttonName\")");
                            AppMethodBeat.i(40488);
                            Intrinsics.e(optString2, "<set-?>");
                            recommendItem.buttonName = optString2;
                            AppMethodBeat.o(40488);
                            String optString3 = jSONObject.optString("img");
                            Intrinsics.d(optString3, "it.optString(\"img\")");
                            AppMethodBeat.i(40492);
                            Intrinsics.e(optString3, "<set-?>");
                            recommendItem.img = optString3;
                            AppMethodBeat.o(40492);
                            recommendItem.width = jSONObject.optInt("width");
                            recommendItem.height = jSONObject.optInt("height");
                            recommendItem.type = jSONObject.optInt("type");
                            String optString4 = jSONObject.optString("url");
                            Intrinsics.d(optString4, "it.optString(\"url\")");
                            AppMethodBeat.i(40508);
                            Intrinsics.e(optString4, "<set-?>");
                            recommendItem.url = optString4;
                            AppMethodBeat.o(40508);
                            String optString5 = jSONObject.optString("key");
                            Intrinsics.d(optString5, "it.optString(\"key\")");
                            AppMethodBeat.i(40513);
                            Intrinsics.e(optString5, "<set-?>");
                            recommendItem.key = optString5;
                            AppMethodBeat.o(40513);
                            recommendItem.imgCount = jSONObject.optInt("imgCount");
                            AppMethodBeat.i(40519);
                            Intrinsics.e(language, "<set-?>");
                            // The same language value is written into every item of the response.
                            recommendItem.language = language;
                            AppMethodBeat.o(40519);
                            recommendItem.imgType = jSONObject.optInt("imgType");
                            recommendItem.collageType = jSONObject.optInt("collageType");
                            // Without statusList the item keeps its EmptyList. With it, a fresh
                            // ArrayList is assigned first and then filled, and optInt turns
                            // non-numeric entries into 0.
                            JSONArray optJSONArray2 = jSONObject.optJSONArray("statusList");
                            if (optJSONArray2 != null) {
                                ArrayList<Integer> arrayList5 = new ArrayList<>();
                                AppMethodBeat.i(40526);
                                Intrinsics.e(arrayList5, "<set-?>");
                                recommendItem.statusList = arrayList5;
                                AppMethodBeat.o(40526);
                                int length = optJSONArray2.length();
                                for (int i = 0; i < length; i++) {
                                    arrayList5.add(Integer.valueOf(optJSONArray2.optInt(i)));
                                }
                            }
                            arrayList4.add(recommendItem);
                        }
                        k1.s.f_2.C(arrayList4, arrayList);
                    }
                    AppMethodBeat.o(40416);
                } catch (JSONException e) {
                    LogRecorder.e(6, "HomeRecommendItem", "parseData error", e);
                    AppMethodBeat.o(40416);
                }
            }
            collection = arrayList;
            AppMethodBeat.o(40374);
        } else {
            collection = EmptyList.INSTANCE;
            AppMethodBeat.o(40374);
        }
        AppMethodBeat.o(40378);
        return collection;
    }

    /**
     * Returns four new placeholder items on each call, so callers may change the list without
     * affecting later calls.
     */
    public final List<RecommendItem> getPlaceholderItems() {
        ArrayList<RecommendItem> newArrayList = TraceHelper.newArrayList(40394);
        RecommendItem.Companion companion = RecommendItem.Companion;
        newArrayList.add(companion.createDefault());
        newArrayList.add(companion.createDefault());
        newArrayList.add(companion.createDefault());
        newArrayList.add(companion.createDefault());
        AppMethodBeat.o(40394);
        return newArrayList;
    }
}

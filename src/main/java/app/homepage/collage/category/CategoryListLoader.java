/*
 * Remote loader for the home category list. load sends the current primary video language as
 * contentL through the base class's request. parseData turns the response body into CategoryData
 * objects by running CategoryParser on each element of its list array. createEmptyList reads the
 * local category table for the same language. getUrl, getAssetPath and getTag give the base class
 * the endpoint path, a bundled JSON asset path and a log tag.
 */
package app.homepage.collage.category;

import android.database.Cursor;
import android.text.TextUtils;

import app.cloudconfig.LanguagePrefs;
import app.zalsavia.db.HomeCategoryDbHelper;
import app.data.loader.BaseDataLoader;
import app.data.loader.RemoteDataLoader;
import app.util.AppUtilsKt;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.core.common.kit.support.tools.collection.AppUtils;

public final class CategoryListLoader extends RemoteDataLoader {
    static {
        AppMethodBeat.i(40529);
        AppMethodBeat.o(40529);
    }

    // reads the cached categories of the current language from the local database
    @Override
    public List<CategoryData> createEmptyList() {
        AppMethodBeat.i(40515);
        HomeCategoryDbHelper dbHelper = HomeCategoryDbHelper.getInstance();
        String language = LanguagePrefs.getPrimaryVideoLanguage();
        AppMethodBeat.i(24552);
        LogRecorder.d(3, "HomeCategoryDbHelper", "getAllDataFromDb");
        // Only rows whose language column matches the current language are returned. This matches
        // how CategoryRefreshCallback deletes and re-inserts rows per language.
        String[] selectionArgs = {language};
        Cursor cursor = null;
        ArrayList<CategoryData> allDataFromDb;
        try {
            // Opening the database or running the query can throw, and the catch below turns that
            // into an empty list.
            cursor = dbHelper.getWritableDatabase().query("category", null, "language = ? ", selectionArgs, null, null, null);
            allDataFromDb = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    allDataFromDb.add(dbHelper.readCategory(cursor));
                }
            }
        } catch (Exception e) {
            LogRecorder.d(6, "HomeCategoryDbHelper", "getFromDb Exception: " + e);
            allDataFromDb = new ArrayList<>();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
            AppMethodBeat.o(24552);
        }
        Intrinsics.checkNotNullExpressionValue(allDataFromDb, "HomeCategoryDbHelper.get\u2026wsSettings.getLanguage())");
        AppMethodBeat.o(40515);
        return allDataFromDb;
    }

    @Override
    public String getUrl() {
        return "/puri/v1/resource/category/list";
    }

    @Override
    public String getAssetPath() {
        return "home/category/default.json";
    }

    public void load(BaseDataLoader.Callback<CategoryData> callback) {
        AppMethodBeat.i(40522);
        // LinkedHashMap keeps the parameters in insertion order.
        Map params = new LinkedHashMap();
        String language = LanguagePrefs.getPrimaryVideoLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "NewsSettings.getLanguage()");
        params.put("contentL", language);
        request(params, callback);
        AppMethodBeat.o(40522);
    }

    @Override
    public String getTag() {
        return "CategoryListLoader";
    }

    @Override
    public Object parseData(String str) {
        List list;
        AppMethodBeat.i(40510);
        AppMethodBeat.i(40505);
        if (str != null) {
            AppMethodBeat.i(40516);
            Intrinsics.checkNotNullParameter(str, "data");
            list = new ArrayList();
            if (TextUtils.isEmpty(str)) {
                AppMethodBeat.o(40516);
            } else {
                try {
                    JSONArray optJSONArray = new JSONObject(str).optJSONArray("list");
                    if (optJSONArray == null) {
                        AppMethodBeat.o(40516);
                    } else {
                        CategoryParser categoryParser = new CategoryParser();
                        // Every array element is first collected as a JSONObject. getJSONObject
                        // throws JSONException for an element that is not an object, and that
                        // aborts the whole parse.
                        IntRange range = AppUtilsKt.untilRange(0, optJSONArray.length());
                        ArrayList jsonObjects = new ArrayList(AppUtils.collectionSizeOrDefault(range, 10));
                        IntIterator rangeIterator = range.iterator();
                        while (rangeIterator.hasNext()) {
                            jsonObjects.add(optJSONArray.getJSONObject(rangeIterator.nextInt()));
                        }
                        ArrayList categories = new ArrayList(AppUtils.collectionSizeOrDefault(jsonObjects, 10));
                        Iterator objectIterator = jsonObjects.iterator();
                        while (objectIterator.hasNext()) {
                            // Each object is turned back into text because CategoryParser takes a
                            // string. The parser also stamps the current language onto every item.
                            String jSONObject = ((JSONObject) objectIterator.next()).toString();
                            Intrinsics.checkNotNullExpressionValue(jSONObject, "it.toString()");
                            categories.add(categoryParser.parse(jSONObject));
                        }
                        // Items are copied into list only after all of them parse. A JSON error
                        // earlier therefore leaves list empty instead of partly filled.
                        CollectionsKt.toCollection(categories, list);
                        AppMethodBeat.o(40516);
                    }
                } catch (JSONException e) {
                    LogRecorder.e(6, "CategoryListParser", "parse", e);
                    AppMethodBeat.o(40516);
                }
            }
            AppMethodBeat.o(40505);
        } else {
            list = CollectionsKt.emptyList();
            AppMethodBeat.o(40505);
        }
        AppMethodBeat.o(40510);
        return list;
    }
}

/*
 * Loads the home category list through BaseRequest: cached items come from the local "category"
 * table for the current language, fresh ones from the category list endpoint, whose JSON "list"
 * array is split into objects and handed one by one to CategoryParser. loadCategories sends the
 * language as the contentL parameter, so request and cache follow the same language setting.
 * Failures in either path are logged and give an empty or partial list instead of throwing.
 */
package app.homepage.category

import android.database.Cursor
import android.text.TextUtils
import app.status.LanguageSettings
import app.main.data.dao.CategoryDbHelper
import app.web.report.BaseRequest
import app.web.report.ListLoadCallbacks
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class CategoryListLoader : BaseRequest<CategoryData>() {

    override fun getCachePath() = "home/category/default.json"

    override fun loadCachedItems(): List<CategoryData> {
        val dbHelper = CategoryDbHelper.getInstance()
        val language = LanguageSettings.getLanguage()
        LogRecorder.d(3, "HomeCategoryDbHelper", "getAllDataFromDb")
        var cursor: Cursor? = null
        return try {
            // Selects only rows whose language column equals the current setting.
            cursor = dbHelper.writableDatabase.query(
                "category", null, "language = ? ", arrayOf(language), null, null, null
            )
            val list = ArrayList<CategoryData>()
            if (cursor != null) {
                // Each row becomes a CategoryData through CategoryDbHelper.readCategory.
                while (cursor.moveToNext()) {
                    list.add(dbHelper.readCategory(cursor))
                }
            }
            list
        } catch (e: Exception) {
            // Any database failure gives an empty list rather than the rows read so far; finally
            // still closes the cursor.
            LogRecorder.d(6, "HomeCategoryDbHelper", "getFromDb Exception: $e")
            ArrayList()
        } finally {
            cursor?.close()
        }
    }

    override val url: String
        get() = "/puri/v1/resource/category/list"

    override fun parseResponse(response: String?): List<CategoryData> {
        return if (response != null) {
            val list = arrayListOf<CategoryData>()
            // A null body gives emptyList, an empty one an empty list, and a body without a "list"
            // array returns the same empty list.
            if (TextUtils.isEmpty(response)) {
                return list
            }
            try {
                val jsonObject = JSONObject(response)
                val listArray = jsonObject.optJSONArray("list") ?: return list
                val parser = CategoryParser()

                (0 until listArray.length())
                    .map { listArray.getJSONObject(it) }
                    .map { it.toString() }
                    .map { parser.parse(it) }
                    .flatMapTo(list) { arrayListOf(it) }
            } catch (e: JSONException) {
                LogRecorder.e(6,
                    TAG_PARSER, "parse", e)
            }
            return list
        } else emptyList()
    }

    override fun getLoaderName(): String {
        return "CategoryListLoader"
    }

    fun loadCategories(
        callbacks: ListLoadCallbacks.ListCallback<CategoryData>?
    ) {
        val params = linkedMapOf<String, String>()
        params["contentL"] = LanguageSettings.getLanguage()
        loadList(params, callbacks)
    }

    companion object {
        private val TAG_PARSER = "CategoryListParser"
    }
}

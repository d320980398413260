/*
 * Turns one category JSON object into a CategoryData, reading each field with opt getters so
 * absent fields become 0 or an empty string. The language is not taken from the JSON but set to
 * the app's current language.
 */
package app.homepage.category

import android.text.TextUtils
import app.config.crypto.ResultParser
import app.status.LanguageSettings
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class CategoryParser : ResultParser<CategoryData> {

    override fun parse(response: String): CategoryData {
        val category = CategoryData()
        // Empty input returns a default object whose id and type stay -1.
        if (TextUtils.isEmpty(response)) {
            return category
        }
        try {
            // Text that is not a JSON object throws before any field is set, so the logged result
            // is the default object, never null.
            val jsonObject = JSONObject(response)
            category.categoryId = jsonObject.optInt("id")
            category.categoryName = jsonObject.optString("name")
            category.categoryKey = jsonObject.optString("key")
            category.categoryImage = jsonObject.optString("img")
            category.categoryUrl = jsonObject.optString("url")
            category.trackPoint = jsonObject.optInt("trackPoint")
            category.trackPointVersion = jsonObject.optInt("trackPointVersion")
            category.categoryType = jsonObject.optInt("type")
            category.categoryLanguage = LanguageSettings.getLanguage()
        } catch (e: JSONException) {
            LogRecorder.e(6,
                TAG, "parse", e)
        }

        return category
    }

    companion object {
        private val TAG = "CategoryParser"
    }
}

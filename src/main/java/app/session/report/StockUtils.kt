/*
 * Gives stock report helpers: a channel name picked from the primary video language, and a lookup
 * that returns the array entry with a given stock_id or appends a new one. Each method wraps its
 * work in AppMethodBeat marks under its own id.
 */
package app.session.report

import com.tencent.matrix.trace.core.AppMethodBeat
import app.cloudconfig.LanguagePrefs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object StockUtils {
    @JvmField
    val DEFAULT_FLAG = 0

    init {
        AppMethodBeat.i(39188)
        AppMethodBeat.o(39188)
    }

    @JvmStatic
    fun warmUp() {
        AppMethodBeat.i(39176)
        AppMethodBeat.o(39176)
    }

    @JvmStatic
    fun getPanipuriChannel(): String {
        AppMethodBeat.i(39168)
        val primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage()
        // Any language other than these four, including null, falls back to the plain English
        // channel.
        val str = when (primaryVideoLanguage) {
            "en" -> "INEWS_PANIPURI"
            "marathi" -> "INEWS_PANIPURI_MARATHI"
            "tamil" -> "INEWS_PANIPURI_TAMIL"
            "hindi" -> "INEWS_PANIPURI_HINDI"
            else -> "INEWS_PANIPURI"
        }
        AppMethodBeat.o(39168)
        return str
    }

    @JvmStatic
    fun findOrCreateStock(jsonArray: JSONArray, stockId: String): JSONObject {
        AppMethodBeat.i(39174)
        val length = jsonArray.length()
        for (i in 0 until length) {
            // Every element must be a JSONObject; any other element makes this cast throw.
            val optJSONObject = jsonArray.opt(i) as JSONObject
            // The first entry with this stock_id wins, so later duplicates are never returned.
            if (optJSONObject.optString("stock_id") == stockId) {
                AppMethodBeat.o(39174)
                return optJSONObject
            }
        }
        // When no entry matches, the new object is appended to the array, so a second call with
        // the same id returns it.
        val jSONObject = JSONObject()
        try {
            jSONObject.put("stock_id", stockId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        jsonArray.put(jSONObject)
        AppMethodBeat.o(39174)
        return jSONObject
    }
}

/*
 * Stateless helpers for the session report. They provide a timing-only no-op, a mapping from the
 * current app language to the "app" value put into sent sessions, and a lookup that finds or
 * appends a stock entry by "stock_id" in a page-actions array.
 */
package e.session.report

import app.status.LanguageSettings
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SessionHelper {
    const val DEFAULT_VALUE = 0

    init {
        AppMethodBeat.i(48202)
        AppMethodBeat.o(48202)
    }

    /**
     * 空方法，只有方法耗时统计
     */
    fun placeholder() {
        AppMethodBeat.i(48187)
        AppMethodBeat.o(48187)
    }

    /**
     * 根据当前语言返回上报用的app标识
     */
    fun getPanipuriChannel(): String {
        AppMethodBeat.i(48166)
        // Any other language falls back to the same value as "en".
        val channel = when (LanguageSettings.getLanguage()) {
            "hindi" -> "INEWS_PANIPURI_HINDI"
            "tamil" -> "INEWS_PANIPURI_TAMIL"
            "en" -> "INEWS_PANIPURI"
            "marathi" -> "INEWS_PANIPURI_MARATHI"
            else -> "INEWS_PANIPURI"
        }
        AppMethodBeat.o(48166)
        return channel
    }

    @JvmStatic
    fun findOrCreateStock(jsonArray: JSONArray, stockId: String): JSONObject {
        AppMethodBeat.i(48181)
        val count: Int = jsonArray.length()
        for (i in 0 until count) {
            // Assumes every element is a JSONObject; an element of another type makes the cast
            // throw ClassCastException.
            val stock: JSONObject = jsonArray.opt(i) as JSONObject
            if (stock.optString("stock_id") == stockId) {
                AppMethodBeat.o(48181)
                return stock
            }
        }
        // On a miss a new entry is appended, so later calls with the same id return that same
        // object.
        val stock = JSONObject()
        try {
            stock.put("stock_id", stockId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        jsonArray.put(stock)
        AppMethodBeat.o(48181)
        return stock
    }
}

package app.lang.text

import app.cloudconfig.LanguagePrefs
import org.json.JSONException
import org.json.JSONObject

/**
 * Configured display texts that may come in several languages, as a JSON object keyed by
 * language code ({"en": "Games", "hi": "..."}), or as one plain text for all.
 */
object LocalizedText {

    /**
     * The text for the app's language; English when that language has none, then any language.
     * Text that is not a JSON object is returned as it is.
     */
    @JvmStatic
    fun getText(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val trimmed = text.trim()
        if (!trimmed.startsWith("{")) return text
        val byLanguage = try {
            JSONObject(trimmed)
        } catch (e: JSONException) {
            return text
        }
        val language = LanguagePrefs.getPrimaryVideoLanguage()
        if (!language.isNullOrEmpty()) {
            byLanguage.optString(language).takeIf { it.isNotEmpty() }?.let { return it }
        }
        byLanguage.optString("en").takeIf { it.isNotEmpty() }?.let { return it }
        val keys = byLanguage.keys()
        while (keys.hasNext()) {
            byLanguage.optString(keys.next()).takeIf { it.isNotEmpty() }?.let { return it }
        }
        return ""
    }
}

/*
 * Holds language-load flags and splits a comma-separated language string into a list.
 */
package app.language

object LanguageParser {

    var hasLoaded  =false
    var isSetByUser = false

    fun parseLanguageList(newLanguage: String): List<String> = runCatching {
        newLanguage.split(",")
    }.getOrNull() ?: emptyList()
}

/*
 * Reads the default Locale once and caches its language, its country and a combined
 * resource-qualifier tag. Each value is computed on first read and kept after that.
 */
package app.util4

import java.util.Locale

object LocaleInfo {
    private val localeLazy = lazy {
        Locale.getDefault()
    }
    private val locale: Locale
        get() = localeLazy.value
    private val languageLazy = lazy { locale.language }
    @JvmStatic
    val language: String
        get() = languageLazy.value
    private val countryLazy = lazy { locale.country }
    val country: String
        get() = countryLazy.value
    // Language with region in Android resource qualifier form, e.g. "en-rUS".
    private val versionLazy = lazy {
        // When the country is empty, only the language is returned (for example "en"), so no
        // dangling "-r" suffix appears.
        if (language.isNullOrEmpty() || country.isNullOrEmpty())
            language
        else
            "$language-r$country"
    }
    val version: String
        get() = versionLazy.value
}

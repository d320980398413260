/*
 * Applies a chosen language by wrapping the app context locale, moving the push topic subscription
 * to it and clearing the first-start flag.
 */
package app.language

import app.push.NewsPushManager
import app.status.LanguageSettings
import app.status.PrefsHelper
import app.util2.CommonUtils
import com.alnevia.NewsApplication

object LanguageSwitcher {
    fun applyLanguage(lang: String) {
        val context = NewsApplication.getAppContext()
        CommonUtils.wrapLocale(context, "en")
        // The first call subscribes with no previous language and sets region "IN"; later calls
        // move from the stored language to lang.
        if (PrefsHelper.getBoolean("is_has_set_topic_push", false)) {
            NewsPushManager.changeLanguage(LanguageSettings.getLanguage(), lang)
        } else {
            PrefsHelper.putBoolean("is_has_set_topic_push", true)
            NewsPushManager.changeLanguage(null, lang)
            NewsPushManager.changeRegion(null, "IN")
        }
        PrefsHelper.putBoolean("first_start", false)
    }
}

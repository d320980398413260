package app.language

import app.push2.NewsPushManager
import app.status.LanguageSettings
import app.status.PrefsHelper
import app.util.CoroutineUtils
import com.alnevia.NewsApplication

object LanguageSwitcher {
    fun applyLanguage(lang: String) {
        val context = NewsApplication.getAppContext()
        CoroutineUtils.updateRes(context, "en")
        // On the first call the flag is stored, and null is sent as the previous language and
        // region. Later calls send the stored language.
        if (PrefsHelper.getBoolean("is_has_set_topic_push", false)) {
            NewsPushManager.setLanguage(LanguageSettings.getInstance().getLanguage(), lang)
        } else {
            PrefsHelper.putBoolean("is_has_set_topic_push", true)
            NewsPushManager.setLanguage(null, lang)
            NewsPushManager.setRegion(null, "IN")
        }
        PrefsHelper.putBoolean("first_start", false)
    }
}

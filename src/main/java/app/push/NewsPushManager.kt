/*
 * Keeps push topic subscriptions in step with the user's language and region, and registers the
 * device for push. Each change calls unsetTopic on the old value, if it is non-empty, before
 * calling setTopic on the new one. Registration always goes through FCM, and also through Heytap
 * push when a stored flag allows it.
 */
package app.push

import android.text.TextUtils
import android.util.Log
import app.cloudconfig.KvPrefs
import app.cloudconfig.LanguagePrefs
import app.language.FeedLanguageHelper
import app.config2.AppContext
import com.heytap.msp.push.HeytapPushManager
import com.alnevia.push.fcm.FCMPushManager
import miui.common.log.LogRecorder

object NewsPushManager {
    @JvmField
    val SUPPORTED_LANGUAGES = listOf(
        "hi", "ta", "mr",
        "kn", "en"
    )

    fun changeLanguage(oldLang: String?, newLanguage: String) {
        // Unsupported languages fall back to "en". For example, old "en" and new "fr" both resolve
        // to "en", so the method returns early.
        val lang = if (SUPPORTED_LANGUAGES.contains(newLanguage)) {
            newLanguage
        } else {
            // the new lang is not supported
            "en"
        }
        if (TextUtils.equals(oldLang, lang)) {
            // the same lang, ignore
            return
        }

        // A null or empty old value has no topic to leave, so only setTopic runs.
        if (!TextUtils.isEmpty(oldLang)) {
            unsetTopic(oldLang, false)
        }
        setTopic(lang, false)

        // The resolved language is saved only after the topics have been switched.
        LanguagePrefs.getInstance().prefs.putString("pref_push_language", lang)
    }

    suspend fun registerPush() {
        FCMPushManager.register()

        // FCM has already registered at this point; Heytap registration also needs "key_opush" to
        // be true.
        if (!KvPrefs.getBoolean("key_opush", false)) {
            return
        }

        PushRegisterCallback()
            .let { callback ->

                try {
                    HeytapPushManager.init(AppContext.getApplication(), AppContext.instance.isDebug)
                    if (HeytapPushManager.isSupportPush(AppContext.getApplication())) {
                        pushEnabled = true
                        HeytapPushManager.register(AppContext.getApplication(),
                            "YOUR_OPUSH_APP_KEY", "YOUR_OPUSH_APP_SECRET",
                                PushResultCallback(callback))
                        LogRecorder.d(Log.INFO, "PushManager", "support OPush")
                    } else {
                        LogRecorder.d(Log.INFO, "PushManager", "not support OPush")
                    }
                } catch (e: Exception) {
                    LogRecorder.e(Log.ERROR, "PushManager", "init OPush error", e)
                }

            }

    }

    fun findSupportedLanguage(lang: String?): String {
        var supported = ""
        // A null lang throws here. The result is the first split entry found in
        // SUPPORTED_LANGUAGES, or "" if none is found.
        val languages = FeedLanguageHelper.INSTANCE.splitLanguages(lang!!)
        for (item in languages) {
            if (SUPPORTED_LANGUAGES.contains(item)) {
                supported = item
                break
            }
        }
        return supported
    }

    fun changeRegion(oldRegion: String?, newRegion: String) {
        // Unlike changeLanguage, this method has no supported-list check and no equality check, so
        // an identical region is unset and then set again.
        if (!TextUtils.isEmpty(oldRegion)) {
            unsetTopic(oldRegion, false)
        }
        setTopic(newRegion, false)
    }
}

/*
 * Maps the user's language and region onto push topics and starts push registration. A fixed list
 * of supported language codes drives both language methods. pickSupportedLanguage returns the
 * first parsed code found in that list. setLanguage falls back to English, swaps the old topic for
 * the new one through PushManager, and saves the result in the language preferences. registerPush
 * always registers FCM, and registers OPPO push only when the key_opush preference is true.
 */
package app.push2

import android.text.TextUtils
import app.language.LanguageParser
import app.status.LanguageSettings
import app.status.PrefsHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.push.fcm.FCMPushManager

object NewsPushManager {

    private val supportedLanguages: List<String>

    init {
        AppMethodBeat.i(40542);
        supportedLanguages = listOf("hi", "ta", "mr", "kn", "en")
        AppMethodBeat.o(40542);
    }

    /**
     * 从输入的语言信息中获取支持的语言信息。
     * @note 该接口与解析出的列表有顺序关系，列表越靠前，识别的优先级越高。
     * @param language 输入的语言信息
     * @return 返回非空表示识别到支持的语言，否则返回空字符串。
     */
    fun pickSupportedLanguage(language: String?): String {
        AppMethodBeat.i(40535);
        var supported = "";
        // Callers must pass a non-null language, because the !! throws on null.
        val languageList = LanguageParser.parseLanguageList(language!!)
        // Example: a parsed list of fr, ta, en returns ta, because the loop stops at the first
        // supported code; if nothing matches, the empty string is returned.
        for (item in languageList) {
            if (supportedLanguages.contains(item)) {
                supported = item;
                break
            }
        }
        AppMethodBeat.o(40535);
        return supported;
    }

    suspend fun registerPush() {
        AppMethodBeat.i(40511);
        FCMPushManager.register();// 注册 FCM
        AppMethodBeat.i(40517);
        AppMethodBeat.i(35502);
        val opushEnabled = PrefsHelper.getBoolean("key_opush", false)
        AppMethodBeat.o(35502);
        if (opushEnabled) {
            // 注册 OPPO
            PushManager.register("YOUR_OPUSH_APP_KEY", "YOUR_OPUSH_APP_SECRET", TokenRegisterListener());
        }
        AppMethodBeat.o(40517);
        AppMethodBeat.o(40511);
    }

    fun setLanguage(oldLanguage: String?, newLanguage: String) {
        AppMethodBeat.i(40529);
        // Example: a newLanguage of bn is not in the list, so the topic becomes en.
        val language = if (supportedLanguages.contains(newLanguage)) {
            newLanguage
        } else {
            "en"
        }

        // When the topic is unchanged, nothing is subscribed or saved, and the trace marker is
        // closed before returning so enter and exit stay paired.
        if (TextUtils.equals(oldLanguage, language)) {
            AppMethodBeat.o(40529);
            return
        }

        if (!TextUtils.isEmpty(oldLanguage)) {
            PushManager.unsetTopic(oldLanguage, false);
        }
        PushManager.setTopic(language, false);
        AppMethodBeat.i(35640);
        LanguageSettings.getInstance().prefs.putString("pref_push_language", language);
        AppMethodBeat.o(35640);
        AppMethodBeat.o(40529);
    }

    fun setRegion(oldRegion: String?, newRegion: String) {
        AppMethodBeat.i(40530);
        if (!TextUtils.isEmpty(oldRegion)) {
            PushManager.unsetTopic(oldRegion, false);
        }

        PushManager.setTopic(newRegion, false);
        AppMethodBeat.o(40530);
    }
}

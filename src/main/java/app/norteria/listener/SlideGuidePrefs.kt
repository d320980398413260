/*
 * Keeps the slide-left flags in one preference store; first play reads true until clearFirstPlay
 * stores false, and every other flag read here defaults to false.
 */
package app.norteria.listener

import app.abtest.PersonalPageConfig
import app.abtest.RemoteConfigHelper
import app.util.PrefStore

object SlideGuidePrefs {
    @JvmField internal var prefs: PrefStore = PrefStore("slide_left_pref")

    @JvmStatic
    fun isFirstPlay() : Boolean {
        return prefs.getBoolean("pref_is_slide_video_first_play", true)
    }

    @JvmStatic
    fun shouldShowGuide() : Boolean {
        // The guide shows only when enabled, not yet marked shown, and allowed by the remote
        // slide_left config, which is read only after both stored flags pass.
        val enabled = prefs.getBoolean("pref_slide_guide_first_enable", false)
        if (!enabled) { return false }
        val shown = prefs.getBoolean("pref_slide_guide_first_show", false)
        if (shown) { return false }
        val config = RemoteConfigHelper.getOrCreate<PersonalPageConfig>("slide_left")
        return config.isGuideEnabled()
    }

    @JvmStatic
    fun clearFirstPlay() {
        prefs.putBoolean("pref_is_slide_video_first_play", false)
    }

    @JvmStatic
    fun isTabGuideShown(): Boolean {
        return prefs.getBoolean("pref_is_shown_tab_guide", false)
    }
}

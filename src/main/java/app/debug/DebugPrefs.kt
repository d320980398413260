package app.debug

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.alnevia.NewsApplication

/** The developer-mode switches: the default preferences that the developer settings screen writes. */
object DebugPrefs {
    @JvmStatic
    fun preferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(NewsApplication.ApplicationContextHolder.getContext())
}

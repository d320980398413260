/*
 * Wraps the sp_user_info_collect preference store, which is created lazily on the first getPrefs
 * call. It reads and writes a recommendation switch and a user_info marker.
 */
package app.user.settings

import app.util.PrefStore
import app.trace.util.TracedHelpers
import com.tencent.matrix.trace.core.AppMethodBeat

object UserInfoPrefs {

    private val prefsLazy = lazy {
        TracedHelpers.createPrefStore(49246, 49241, "sp_user_info_collect", 49241, 49246)
    }

    fun getPrefs(): PrefStore {
        AppMethodBeat.i(49273)
        val value = prefsLazy.value
        AppMethodBeat.o(49273)
        return value
    }

    fun isRecOthersToMeEnabled(): Boolean {
        AppMethodBeat.i(49304)
        // Reads as enabled when nothing has been stored.
        val enabled = getPrefs().getBoolean("rec_others_to_me", true)
        AppMethodBeat.o(49304)
        return enabled
    }

    fun hasUserInfo(): Boolean {
        AppMethodBeat.i(49278)
        // Only a stored 0 counts as no info; an absent key reads as -1, so it counts as present.
        val hasInfo = getPrefs().getInt("user_info", -1) != 0
        AppMethodBeat.o(49278)
        return hasInfo
    }

    fun setUserInfo(value: Int) {
        AppMethodBeat.i(49290)
        getPrefs().putInt("user_info", value)
        AppMethodBeat.o(49290)
    }
}

/*
 * Keeps one string under key_interaction in the lazily created pref_ban store and compares it with
 * TimeSync's current time as formatted by DateUtils2.formatDate. updateInteractionDate, and its
 * alias saveInteractionDate, writes the current value only when it differs from the stored one.
 * reportRidToServer in this package makes the same comparison to decide whether to report.
 */
package app.ban

import com.tencent.matrix.trace.core.AppMethodBeat

import app.trace3.TimeSync
import app.util.DateUtils2
import app.util.PrefStore

object BanHelper {
    /**
     * Created on first access, so nothing touches the store until one of the methods below runs.
     */
    private val prefHelper by lazy { PrefStore("pref_ban") }

    @JvmStatic
    fun updateInteractionDate() {
        AppMethodBeat.i(53311);
        // Writes only on a change, so repeated calls with the same formatted value skip the write.
        if (getDeviceId() != getInteractionDate()) {
            AppMethodBeat.i(53306);
            val prefStore = this.prefHelper
            AppMethodBeat.o(53306);
            prefStore.putString("key_interaction", getDeviceId())
        }
        AppMethodBeat.o(53311)
    }

    fun getInteractionDate(): String {
        AppMethodBeat.i(53321);
        AppMethodBeat.i(53306);
        val prefStore = this.prefHelper
        AppMethodBeat.o(53306);
        // Defaults to an empty string when nothing has been stored yet.
        val date = prefStore.getString("key_interaction", "")
        AppMethodBeat.o(53321)
        return date
    }

    // Current date, formatted from TimeSync's time
    fun getDeviceId(): String {
        AppMethodBeat.i(53325)
        val currentTime = TimeSync.currentTime()
        val dateFormat = DateUtils2.formatDate(currentTime)
        AppMethodBeat.o(53325)
        return dateFormat
    }

    /** Same as updateInteractionDate: records today's date as the last interaction. */
    @JvmStatic
    fun saveInteractionDate() = updateInteractionDate()
}

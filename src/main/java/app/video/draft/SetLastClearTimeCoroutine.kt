/*
 * Writes time as last_clear_time into the draft prefs and returns that same prefs object.
 */
package app.video.draft

import app.util.Prefs
import com.tencent.matrix.trace.core.AppMethodBeat

internal fun setLastClearTime(time: Long): Prefs {
    AppMethodBeat.i(34362)
    val edit = VideoDraftManager.drafPrefs
    edit.putLong("last_clear_time", time)
    AppMethodBeat.o(34362)
    return edit
}

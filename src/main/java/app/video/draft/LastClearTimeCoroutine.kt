/*
 * Reads the stored last clear time from the draft preferences, returning 0 when none was saved.
 */
package app.video.draft

import com.tencent.matrix.trace.core.AppMethodBeat

private object LastClearTimeCoroutine {
    suspend operator fun invoke() : Long {
        AppMethodBeat.i(33963)
        val lastClearTime = VideoDraftManager.getDraftPrefs(VideoDraftManager).getLong("last_clear_time", 0L)
        AppMethodBeat.o(33963)
        return lastClearTime
    }
}

/*
 * Writes the given video type under "video_type" in the draft manager's preference store and
 * returns that same store.
 */
package app.draft

import app.util.PrefStore
import com.tencent.matrix.trace.core.AppMethodBeat

internal class VideoTypeCoroutine(private val videoType: Int) {
    fun invokeSuspend(result: Any?): PrefStore {
        AppMethodBeat.i(43006)
        val prefStore = InCreationDraftManager.prefStore
        prefStore.putInt("video_type", videoType)
        AppMethodBeat.o(43006)
        return prefStore
    }
}

/*
 * Writes the given time under "last_clear_time" in the draft DAO's preference store and returns
 * that store.
 */
package app.draft

import app.util.PrefStore
import com.tencent.matrix.trace.core.AppMethodBeat

internal class SetLastClearTimeCoroutine(private val time: Long) {
    public final operator fun invoke() = AppMethodBeat.i(42793).let {
        val store: PrefStore = VideoDraftManager.getDraftDao()
        store.putLong("last_clear_time", time)
        AppMethodBeat.o(42793)
        store
    }
}

/*
 * Saves the given draft's id in preferences as the last draft used, with type 0. Then, on the IO
 * dispatcher, it sets the draft's stored insert time to the current clock.
 */
package app.valnolio

import app.coroutine.CoroutineProvider
import app.util.withCoroutineContext
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.valnolio.bean.ValnoLio

suspend fun initDraftDataSuspend(valnoLio: ValnoLio) {
    AppMethodBeat.i(37857)
    AppMethodBeat.i(37739)
    // Type 0 matches the valnoLioType given to drafts on insert.
    ValnoLioPrefs.prefs.putInt("last_type", 0)
    AppMethodBeat.o(37739)
    AppMethodBeat.i(37746)
    ValnoLioPrefs.prefs.putInt("last_id", valnoLio.id)
    AppMethodBeat.o(37746)
    AppMethodBeat.i(37752)
    // Only the database update moves to the IO dispatcher; the two preference writes run on the
    // caller's context first.
    withCoroutineContext(CoroutineProvider.ioDispatcher()) {
        updateValnoLioTimeSuspend(valnoLio.id)
    }
    AppMethodBeat.o(37752)
    AppMethodBeat.o(37857)
}

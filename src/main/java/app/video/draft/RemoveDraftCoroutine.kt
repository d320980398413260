/*
 * Deletes a draft and its files, the cover only when removeCover is true, then checks the callback
 * on the main dispatcher and runs the "draft_delete" call chain.
 */
package app.video.draft

import app.util.withCoroutineContext
import app.video.upload.NoOpCallback
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import kotlinx.coroutines.Dispatchers

private object RemoveDraftCoroutine {
    suspend operator fun invoke(data: VideoDraftEntity, removeCover: Boolean, callback: RemoveCallback) {
        AppMethodBeat.i(34003)
        VideoDraftManager.removeDraftAndFile(data, removeCover)
        withCoroutineContext(Dispatchers.Main) {
            AppMethodBeat.i(24203)
            // This cast only checks the type: a callback that is not a NoOpCallback throws
            // ClassCastException after the draft is already gone.
            callback as NoOpCallback
            m1.a.e.a.a().b("draft_delete").a()
            AppMethodBeat.o(24203)
        }
        AppMethodBeat.o(34003)
    }
}

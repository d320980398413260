/*
 * Counts a user's drafts for the given uploading value, then on the main dispatcher reports a
 * "failure" draft event carrying that count and the listener's path.
 */
package app.video.draft

import app.util.withCoroutineContext
import app.video.upload.CoverSelectedListener
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.Dispatchers

private object DraftCountCoroutine {
    suspend operator fun invoke(userId: String?, uploading: Int?, callback: CountCallback) {
        AppMethodBeat.i(33885)
        val count = VideoDraftManager.getCountByUserId(userId, uploading)
        withCoroutineContext(Dispatchers.Main) {
            AppMethodBeat.i(24197)
            // A callback that is not a CoverSelectedListener throws ClassCastException here, after
            // the count was read; task type 1 reports "shoot", every other value "upload".
            val listener = callback as CoverSelectedListener
            val task = listener.task
            val path = listener.path
            EventReporter.reportDraftEvent(
                "failure",
                if (task.taskType == 1) "shoot" else "upload",
                path,
                count,
            )
            AppMethodBeat.o(24197)
        }
        AppMethodBeat.o(33885)
    }
}

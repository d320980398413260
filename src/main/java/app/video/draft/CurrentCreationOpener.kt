/*
 * Relaunches recording from the saved in-progress creation and closes the caller's activity; when
 * no creation is saved or its video list is null or empty, nothing is started or finished.
 */
package app.video.draft

import app.download.task.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.draft.data.RecordVideoData

suspend inline fun InCreationDraftManager.DraftCallback.openCurrentCreation() {
    AppMethodBeat.i(33993)
    val data = InCreationDraftManager.getCurrentCreation()
    val activity = getActivity()
    if (data != null && !data.list.isNullOrEmpty()) {
        val recordData = RecordVideoData().apply {
            videoList = data.list
            duetData = data.duetData
            valnoLio = data.valnoLio
        }
        AppUtils.startTeltaLioRecord(activity, recordData)
        activity.finish()
    }
    AppMethodBeat.o(33993)
}

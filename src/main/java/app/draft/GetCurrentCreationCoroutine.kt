/*
 * Reads the in-creation draft and, when it holds clips, copies its clip list, duet data and
 * valnoLio into a RecordVideoData. It then starts the recorder screen with that data and finishes
 * the preview activity.
 */
package app.draft

import app.video.effects.ui.PreviewCallback
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.draft.data.InCreationDraftData
import com.alnevia.video.draft.data.RecordVideoData
import app.download.task.AppUtils

/**
 * 获取正在创作中的视频绑定引用
 */
suspend fun getCurrentCreation(callback: DraftCallback) {
    AppMethodBeat.i(43007)
    val inCreationDraftData: InCreationDraftData? = InCreationDraftManager.getCurrentCreation()
    // The callback is the preview screen; reopen the recorder with the unfinished clips
    val activity = (callback as PreviewCallback).activity
    AppMethodBeat.i(34439)
    // A null draft, or a null or empty clip list, leaves the current activity open and starts
    // nothing.
    if (inCreationDraftData != null && !inCreationDraftData.list.isNullOrEmpty()) {
        val recordVideoData = RecordVideoData()
        recordVideoData.videoList = inCreationDraftData.list
        recordVideoData.duetData = inCreationDraftData.duetData
        recordVideoData.valnoLio = inCreationDraftData.valnoLio
        AppUtils.startTeltaLioRecord(activity, recordVideoData)
        activity.finish()
    }
    AppMethodBeat.o(34439)
    AppMethodBeat.o(43007)
}

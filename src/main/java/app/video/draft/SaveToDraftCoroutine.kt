/*
 * Saves a draft, then switches to Main to record the returned draft id as the task's draftTime and
 * clear drafts asynchronously. It then posts a draft_save event and starts a draft count refresh
 * for the current user on the IO scope. The callback must really be an UploadParams, because the
 * cast throws otherwise.
 */
package app.video.draft

import app.account.AccountManager2
import app.video.upload.CoverSelectedListener
import app.video.upload.UploadParams
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutine.CoroutineProvider
import common.core.event.EventBus

internal suspend fun saveToDraftCoroutine(draft: VideoDraftEntity, clearOtherUploading: Boolean, callback: VideoDraftManager.DraftCallback) {
    AppMethodBeat.i(33922)
    val drafId = VideoDraftManager.saveToDraft(draft, clearOtherUploading)
    withContext(Dispatchers.Main) {
        AppMethodBeat.i(33928)
        val task = (callback as UploadParams).task
        val url = callback.url
        // Each AppMethodBeat.o must follow its matching i in reverse order, so the enter and exit
        // markers stay nested.
        AppMethodBeat.i(24195)
        // A null id leaves draftTime unchanged and skips the clearing, but the event and the count
        // refresh still run.
        if (drafId != null) {
            task.draftEntity.draftTime = drafId
            CreationDraftManager.clearDraftsAsync(false)
        }

        EventBus.getInstance().event("draft_save").send()
        val userId = AccountManager2.ensureAccountInstance().userId
        val listener = CoverSelectedListener(task, url)
        AppMethodBeat.i(33947)
        // The launch is not awaited, so the Main block returns before the count update finishes.
        CoroutineProvider.instance.getIoScope().launch {
            VideoDraftManager.updateCount(userId, null, listener)
        }
        AppMethodBeat.o(33947)
        AppMethodBeat.o(24195)
        AppMethodBeat.o(33928)
    }
    AppMethodBeat.o(33922)
}

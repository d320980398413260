/*
 * Saves a draft, then finishes the upload flow on the main thread. It stores the returned id in
 * the task's draft entity and clears the in-creation draft. It then posts "draft_save" and counts
 * the user's drafts through an UploadListener.
 */
package app.draft

import app.account.AccountManager2
import common.core.event.EventBus
import app.video.upload.UploadListener
import app.video.upload.UploadPathCallback
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DraftSaveCoroutine(
    private val draft: VideoDraftEntity,
    private val clearOtherUploading: Boolean,
    private val callback: VideoDraftManager.DraftListener?,
) {
    suspend operator fun invoke() {
        AppMethodBeat.i(42910)
        // The save runs on the caller's dispatcher; invoke then suspends until the Main follow-up
        // finishes.
        val id = VideoDraftManager.saveToDraft(draft, clearOtherUploading)
        withContext(Dispatchers.Main) {
            DraftSaveTask(callback, id).run()
        }
        AppMethodBeat.o(42910)
    }

    private class DraftSaveTask(
        private val callback: VideoDraftManager.DraftListener?,
        private val id: Long?,
    ) {
        fun run() {
            AppMethodBeat.i(42913)
            // The callback must be an UploadPathCallback; any other value, null included, makes
            // the cast throw.
            val callback = callback as UploadPathCallback
            val task = callback.uploadTask
            val path = callback.path
            // A null id skips the id update and the clearing, but the event and the count still
            // run.
            if (id != null) {
                task.draftEntity.setDraftId(id)
                InCreationDraftManager.clearJava(false)
            }
            EventBus.getInstance().event("draft_save").post()
            val userId = AccountManager2.getInstance().getUserId()
            val uploadListener = UploadListener(task, path)
            VideoDraftManager.countByUserId(userId, uploadListener)
            AppMethodBeat.o(42913)
        }
    }
}

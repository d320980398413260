package app.draft

import common.core.event.EventBus as MessageBus
import com.alnevia.data.beans.VideoDraftEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletion runs on the caller's dispatcher; only the announcement switches threads.
 */
suspend fun removeDraftAndFileCoroutine(data: VideoDraftEntity, removeCover: Boolean, callback: VideoDraftManager.DraftObserver) {

    // Video delete
    VideoDraftManager.removeDraftAndFile(data, removeCover)

    // Announce the deletion on the main thread
    withContext(Dispatchers.Main) {
        // Posted only after the removal has returned.
        MessageBus.getInstance().channel("draft_delete").post()
    }
}

/*
 * Handles the states of the delete-draft dialog. onShow counts as confirmation: it removes the
 * draft and its file in the fragment's lifecycle scope, then posts "draft_delete" for
 * DraftFragment's observer. onHide reports a cancel.
 */
package app.draft2

import androidx.lifecycle.lifecycleScope
import app.draft.DraftReport
import app.draft.VideoDraftManager
import common.core.event.EventBus
import app.ui.listener.StateListener
import com.alnevia.data.beans.VideoDraftEntity
import kotlinx.coroutines.launch

class DeleteDraftDialogListener(
    val fragment: DraftFragment,
    tag: String,
    val entity: VideoDraftEntity
) : StateListener {
    override fun onShow() {
        fragment.run {
            lifecycleScope.launch {
                VideoDraftManager.removeDraftAndFile(entity, true)
                // Posted only after removeDraftAndFile returns, so observers see the list without
                // this draft.
                EventBus.getInstance().with<Boolean>("draft_delete").post()
            }
            // Sent at once, without waiting for the deletion coroutine.
            DraftReport.reportClickDraftWindow("draft_window", "confirm")
        }

    }

    override fun onHide() {
        DraftReport.reportClickDraftWindow("draft_window", "cancel")

    }

    override fun onDismiss() {
    }

}

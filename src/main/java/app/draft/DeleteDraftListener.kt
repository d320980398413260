/*
 * Handles the buttons of the delete-draft dialog that DraftFragment shows. On confirm it removes
 * the draft and its local file in a coroutine on the fragment's lifecycle scope, then posts
 * "draft_delete". Confirm and cancel are both reported under the given window name.
 */
package app.draft

import androidx.lifecycle.lifecycleScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import app.ui.listener.StateListener
import com.alnevia.util.launchSafely
import common.core.event.EventBus

internal class DeleteDraftListener(
    private val fragment: DraftFragment,
    private val entity: VideoDraftEntity,
    private val windowName: String
) : StateListener {

    override fun onShow() {
        AppMethodBeat.i(45722)
        fragment.lifecycleScope.launchSafely {
            // 删除草稿和本地文件
            VideoDraftManager.removeDraftAndFile(entity, true)
            // Posted only after the removal returns, so the fragment's "draft_delete" observer
            // reloads a list that no longer holds this draft.
            EventBus.get().event("draft_delete").post()
        }
        // Issued after the block is started, not inside it.
        DraftReport.reportClickDraftWindow(windowName, "confirm")
        AppMethodBeat.o(45722)
    }

    override fun onHide() {
        AppMethodBeat.i(45726)
        DraftReport.reportClickDraftWindow(windowName, "cancel")

        AppMethodBeat.o(45726)
    }

    override fun onError() {
        AppMethodBeat.i(45735)

        AppMethodBeat.o(45735)
    }
}

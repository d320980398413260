package app.draft

import androidx.lifecycle.lifecycleScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import app.feed.callback.FeedActions
import com.alnevia.util.launchSafely
import app.video.draft.DraftReporter
import app.video.draft.VideoDraftManager

internal class DeleteDraftListener(
    private val fragment: DraftFragment,
    private val entity: VideoDraftEntity,
    private val windowName: String
) : FeedActions {

    /**
     * Deletion runs in the fragment's lifecycleScope. The "draft_delete" key is used only after
     * removal returns, and DraftFragment reloads on that key. The confirm click is reported at
     * once, before deletion finishes.
     */
    override fun onPositiveBtnClicked() {
        AppMethodBeat.i(45722)
        fragment.lifecycleScope.launchSafely {
            // 删除草稿和本地文件
            VideoDraftManager.removeDraftAndFile(entity, true)
            m1.a.e.a.a().b<Unit?>("draft_delete").a()
        }
        DraftReporter.reportDialogClick(windowName, "confirm")
        AppMethodBeat.o(45722)
    }

    /**
     * Cancel only reports the click and leaves the draft in place.
     */
    override fun onNegativeBtnClicked() {
        AppMethodBeat.i(45726)
        DraftReporter.reportDialogClick(windowName, "cancel")

        AppMethodBeat.o(45726)
    }

    override fun onMoreBtnClicked() {
        AppMethodBeat.i(45735)

        AppMethodBeat.o(45735)
    }
}

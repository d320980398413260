/*
 * Handles the save-or-edit dialog and reports each choice as a publish_window_1 click.
 */
package app.video.upload

import com.alnevia.video.upload.VideoPublishActivity
import app.draft.DraftReport
import app.ui.listener.StateListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SaveDialogListener(private val activity: VideoPublishActivity, dialogTag: String) : StateListener {

    override fun onError() {
    }

    /**
     * With no draft entity, saving goes through pickVideo with a DraftLoginCallback. Otherwise,
     * editing is finished in the lifecycle scope.
     */
    override fun onHide() {
        if (activity.draftEntity == null) {
            activity.run {
                pickVideo(DraftLoginCallback(this@run))
            }
        } else {
            activity.lifecycleScope.launch {
                activity.finishEditing()
            }
        }
        DraftReport.reportClickDraftWindow("publish_window_1", "save_draft")

    }

    override fun onShow() {
        // The activity closes only when there is no draft and mVideoSource is not 2. Otherwise the
        // preview opens with argument 5.
        if (activity.draftEntity == null && activity.mVideoSource != 2) {
            activity.finish()
        } else {
            activity.openTeltaLioPreview(5)
        }
        DraftReport.reportClickDraftWindow("publish_window_1", "edit")
    }
}

/*
 * Turns the two outcomes of the draft size dialog into actions and reports each one as a
 * publish_window_2 click.
 */
package app.video.upload

import com.alnevia.video.upload.VideoPublishActivity
import app.draft.DraftReport
import app.ui.listener.StateListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DraftMaxSizeDialogListener(
    private val activity: VideoPublishActivity,
    dialogTag: String
) : StateListener {

    override fun onError() {

    }

    override fun onHide() {
        DraftReport.reportClickDraftWindow("publish_window_2", "cancel")
    }

    override fun onShow() {
        // finishEditing suspends, so it is launched in the activity's lifecycle scope, and the
        // confirm click is reported without waiting for it.
        activity.lifecycleScope.launch {
            activity.finishEditing()
        }
        DraftReport.reportClickDraftWindow("publish_window_2", "confirm")
    }
}

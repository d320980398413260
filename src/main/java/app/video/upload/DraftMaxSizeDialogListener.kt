package app.video.upload

import com.alnevia.video.upload.VideoPublishActivity
import app.draft.DraftReport
import app.ui.listener.StateListener
import kotlinx.coroutines.launch

class DraftMaxSizeDialogListener(
    private val activity: VideoPublishActivity,
    dialogTag: String
) : StateListener {

    override fun onError() {

    }

    override fun onNegativeBtnClicked() {
        DraftReport.reportClickDraftWindow("publish_window_2", "cancel")
    }

    override fun onPositiveBtnClicked() {
        // The click is reported right away, without waiting for the launched save to finish.
        activity.lifecycleCoroutineScope.launch {
            activity.saveDraftAndReturn()
        }
        DraftReport.reportClickDraftWindow("publish_window_2", "confirm")
    }
}

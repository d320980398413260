/*
 * Handles the buttons of a publish-time draft dialog. Confirm starts saveDraftAndReturn on the
 * activity's lifecycle scope and reports "confirm". Cancel only reports "cancel".
 */
package app.video.upload

import app.feed.callback.FeedActions
import app.util.launchSafely
import app.video.draft.DraftReporter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.VideoPublishActivity

class DraftSizeDialogListener(private val activity: VideoPublishActivity, name: String?) : FeedActions {

    override fun onPositiveBtnClicked() {
        AppMethodBeat.i(37921)
        // The save is launched rather than awaited, so the confirm report below does not wait for
        // the draft save to finish.
        activity.lifecycleScopeOf().launchSafely {
            activity.saveDraftAndReturn()
        }
        DraftReporter.clickDraftWindow("publish_window_2", "confirm")
        AppMethodBeat.o(37921)
    }

    override fun onNegativeBtnClicked() {
        AppMethodBeat.i(37923)
        DraftReporter.clickDraftWindow("publish_window_2", "cancel")
        AppMethodBeat.o(37923)
    }

    override fun onError() {
        AppMethodBeat.i(37928)
        AppMethodBeat.o(37928)
    }
}

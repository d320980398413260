/*
 * When the beauty panel is dismissed, clears the activity's beautyDialogShowing flag and then
 * calls setRecordingUiVisible(false), bracketing both steps with the same trace id.
 */
package app.video.effects.ui

import app.beauty.panel.DismissListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity

internal class ActivityDismissListener(private val activity: VideoEffectTeltaLioActivity) : DismissListener {
    override fun onDismiss() {
        AppMethodBeat.i(43378)
        activity.beautyDialogShowing = false
        activity.setRecordingUiVisible(false)
        AppMethodBeat.o(43378)
    }
}

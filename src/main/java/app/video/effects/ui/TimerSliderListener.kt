/*
 * Handles the timer slider: dismissing hides the recording UI, while a chosen stop point becomes
 * the pause ratio, is reported, and starts a countdown of 3 that also resets the recording UI.
 */
package app.video.effects.ui

import android.view.View
import app.report.ReportRequest
import app.core.report.ReportSettings
import app.video.upload.effects.timer.TimerListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity

internal class TimerSliderListener(private val activity: VideoEffectTeltaLioActivity) : TimerListener {
    override fun onDismiss() {
        AppMethodBeat.i(43802)
        activity.setRecordingUiVisible(false)
        AppMethodBeat.o(43802)
    }

    override fun onProgress(progress: Float) {
        AppMethodBeat.i(43808)
        activity.pauseRatio = progress
        val fragment = activity.recordFragment
        // The report is sent only when a record fragment exists; the countdown runs either way.
        if (fragment != null) {
            // Scales the ratio by the fragment's current mode, divides by 1000 and rounds to one
            // decimal: 0.337 with 10000 gives 3.4.
            val value = Math.round(progress * fragment.getCurrentMode() / 1000f * 10) / 10f
            val params = HashMap<String, String>()
            params["stop_time"] = value.toString()
            val request = ReportRequest(
                "click_timer_window", params, null, null, null, null, null, null, false, false,
                true, ReportSettings.getInstance().sendImmediately, false, false
            )
            request.withCommonParams = false
            request.send()
        }
        activity.mCountDownText.visibility = View.VISIBLE
        activity.timerController.startCountdown(3)
        activity.resetRecordingUi()
        activity.readyForRecord = false
        AppMethodBeat.o(43808)
    }
}

package app.teltalio.render

import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity
import java.util.concurrent.TimeUnit

suspend fun timerTick(activity: TeltaLioActivity) {
    val stateViewModel = TeltaLioActivity.viewModelOf(activity)
    // Each tick counts as 100 ms, so 600 ticks reach one minute; 30,000 ms gives progress 0.5.
    stateViewModel.lastSyncTime += 100L

    // Progress is the recorded time as a fraction of one minute; recording stops when it is full.
    val progress = stateViewModel.lastSyncTime / TimeUnit.MINUTES.toMillis(1).toFloat()
    activity.recordButton.setCurrent(progress)

    if (progress >= 1.0f) {
        activity.cancelTimers()
        activity.stopRecording()
    }
}

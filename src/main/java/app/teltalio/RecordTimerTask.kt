/*
 * Timer task that advances recording time from the timer's own thread.
 */
package app.teltalio

import androidx.lifecycle.lifecycleScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity
import kotlinx.coroutines.launch
import java.util.TimerTask

/**
 * 录制计时任务，每次执行时将录制时长增加 100 并更新进度
 */
internal class RecordTimerTask(private val activity: TeltaLioActivity) : TimerTask() {
    override fun run() {
        AppMethodBeat.i(35085)
        // Launching in lifecycleScope runs the update on the main thread and drops it once the
        // activity's lifecycle is destroyed.
        activity.lifecycleScope.launch {
            AppMethodBeat.i(35114)
            activity.viewModel.lastReportTime += 100
            activity.updateProgress()
            AppMethodBeat.o(35114)
        }
        AppMethodBeat.o(35085)
    }
}

/*
 * A java.util.TimerTask whose every run launches timerTick in the activity's lifecycleScope, tying
 * each tick to the activity's lifecycle.
 */
package app.teltalio.render

import androidx.lifecycle.lifecycleScope
import app.util.CoroutineUtils
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity

class TeltaLioTimerTask(
    private val activity: TeltaLioActivity
) : java.util.TimerTask() {

    override fun run() {
        CoroutineUtils.launchTask(activity.lifecycleScope) {
            timerTick(activity)
        }
    }
}

package app.core.util.shot

import app.download.task.AppUtils
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity

/**
 * Shot mode switches of the record screen. Template mode is the follow shot without a shot of its
 * own: the follow-shot chooser opens, and its pick reopens recording with the shot.
 */
object ShotModeHelper {
    @JvmStatic
    fun onTemplateMode(activity: VideoEffectTeltaLioActivity) {
        activity.recordFragment?.valnoLio = null
        AppUtils.navigateToValnoLio(null)
    }
}

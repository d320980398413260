package app.core.util.shot

import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity

/**
 * Shot mode switches of the record screen. Template mode leaves follow-shot mode: the record
 * fragment drops its follow shot, so the demo and follow-shot controls are no longer used.
 */
object ShotModeHelper {
    @JvmStatic
    fun onTemplateMode(activity: VideoEffectTeltaLioActivity) {
        activity.recordFragment?.valnoLio = null
    }
}

/*
 * Maps device orientation angles into four rotation values and, only when the value changes,
 * rotates the first clip of the first video track, swaps the float layout's width and height for
 * sideways rotations, and re-seeks the timeline if the host activity is ready. lastRotation
 * carries state between callbacks, so angles in an unchanged bucket do nothing.
 */
package app.video.upload.effects.record

import android.content.Context
import android.view.OrientationEventListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity

internal class OrientationListener constructor(
    private val fragment: BaseRecordFragment,
    context: Context,
    rate: Int
) : OrientationEventListener(context, rate) {

    override fun onOrientationChanged(orientation: Int) {
        AppMethodBeat.i(34770)
        if (orientation == ORIENTATION_UNKNOWN) {
            AppMethodBeat.o(34770)
            return
        }
        // Same ranges as app.video.shoot.effect.RecordOrientationListener; angles in between are ignored.
        val rotation = when (orientation) {
            in 31 until 60, in 321 until 340 -> 0
            in 71 until 110 -> 3
            in 161 until 200 -> 2
            in 241 until 300 -> 1
            else -> { AppMethodBeat.o(34770); return }
        }
        if (rotation != lastRotation) {
            lastRotation = rotation
            fragment.demoTimeline?.getVideoTrackByIndex(0)?.getClipByIndex(0)?.setExtraVideoRotation(rotation)
            // For example, 90 degrees falls in 71 until 110 and gives 3, which is sideways, so the
            // width comes from demoHeight.
            val sideways = rotation == 1 || rotation == 3
            val w = (if (sideways) fragment.demoHeight else fragment.demoWidth).toInt()
            val h = (if (sideways) fragment.demoWidth else fragment.demoHeight).toInt()
            RecordLayoutHelper.INSTANCE.updateLayoutParams(fragment.demoFloatLayout, w, h, 0, 0)?.let { fragment.demoFloatLayout?.layoutParams = it }
            if ((fragment.activity as? VideoEffectTeltaLioActivity)?.stateReady == true) {
                RecordLayoutHelper.INSTANCE.seekTo(fragment.demoTimeline, fragment.demoStreamingContext, fragment.getScaledRecordDuration())
            }
        }
        AppMethodBeat.o(34770)
    }

    /**
     * Starts at 0, so early angles that map to 0 trigger no update.
     */
    private var lastRotation = 0
}

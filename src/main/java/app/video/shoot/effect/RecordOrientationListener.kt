/*
 * Maps device orientation readings to one of four rotation bands. When the band changes, it
 * rotates the first timeline clip and resizes the preview layout to match. All view and timeline
 * state is read from the fragment on each event, while the last applied band is kept in
 * RecordLayoutHelper. When the activity reports a status change in progress, it also seeks back to
 * the current position off the main thread and lays out the live window again.
 */
package app.video.shoot.effect

import android.hardware.SensorManager
import android.view.OrientationEventListener
import androidx.fragment.app.FragmentActivity
import app.util.TaskRunner
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.view.ZFloatActionLayout

/**
 * Listener for orientation change events while recording.
 */
class RecordOrientationListener(
    private val fragment: BaseRecordFragment,
    activity: FragmentActivity
) : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_UI) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }

        val timeline = fragment.timeline
        val floatLayout = fragment.floatLayout
        val liveWindow = fragment.liveWindow
        val streamingContext = fragment.streamingContext
        val previewHeight = fragment.previewHeight.toInt()
        val previewWidth = fragment.previewWidth.toInt()
        val position = fragment.currentPosition()
        val isZsStatusChanging =
            (fragment.activity as? VideoEffectTeltaLioActivity)?.isZsStatusChanging ?: false

        // Angles between the ranges below are ignored, so the rotation does not flip at the borders
        val rotation: Int
        // For example, 90 falls in 71 until 110, giving -90 degrees and rotation 3, while 65 or 10
        // matches no range and returns without any change.
        when (orientation) {
            in 31 until 60 -> {
                RecordLayoutHelper.currentRotation = 0f
                rotation = 0
            }
            in 71 until 110 -> {
                RecordLayoutHelper.currentRotation = -90f
                rotation = 3
            }
            in 161 until 200 -> {
                rotation = 2
                RecordLayoutHelper.currentRotation = 180f
            }
            in 241 until 300 -> {
                RecordLayoutHelper.currentRotation = 90f
                rotation = 1
            }
            in 321 until 340 -> {
                RecordLayoutHelper.currentRotation = 0f
                rotation = 0
            }
            else -> return
        }

        // Work happens only on a band change, so repeated sensor events within one band do
        // nothing.
        if (RecordLayoutHelper.currentRotation != RecordLayoutHelper.lastRotation) {
            timeline?.getVideoTrackByIndex(0)?.getClipByIndex(0)?.setExtraVideoRotation(rotation)

            // 切换视频长宽
            if (rotation != 1 && rotation != 3) {
                val params = RecordLayoutHelper.updateLayoutParams(floatLayout, previewWidth, previewHeight, 0, 0)
                if (params != null && floatLayout != null) {
                    floatLayout.layoutParams = params
                }
            } else {
                // Rotations 1 and 3 correspond to ±90 degrees, so the preview width and height are
                // swapped.
                val params = RecordLayoutHelper.updateLayoutParams(floatLayout, previewHeight, previewWidth, 0, 0)
                if (params != null && floatLayout != null) {
                    floatLayout.layoutParams = params
                }
            }
            (floatLayout as ZFloatActionLayout).post {
                floatLayout.requestLayout()
            }
            // The seek runs on TaskRunner, and the live window relayout is posted back to the
            // view's own thread.
            if (isZsStatusChanging && position != 0L) {
                TaskRunner.execute {
                    RecordLayoutHelper.seekToFrame(timeline, streamingContext, position)
                    liveWindow?.let { view -> view.post { view.requestLayout() } }
                }
            }
            RecordLayoutHelper.lastRotation = RecordLayoutHelper.currentRotation
        }
    }
}

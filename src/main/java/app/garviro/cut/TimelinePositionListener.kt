/*
 * Moves the tailor view's position indicator while the timeline plays. Each position report resets
 * the cut context's selected index and turns the played time into a pixel left margin on the
 * scroller view.
 */
package app.garviro.cut

import android.widget.RelativeLayout
import app.collage.crop.TimelinePlayback
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.ui.VideoCollageCutActivity

class TimelinePositionListener(private val activity: VideoCollageCutActivity) :
    NvsStreamingContext.PlaybackCallback2 {

    override fun onPlaybackTimelinePosition(timeline: NvsTimeline?, position: Long) {
        AppMethodBeat.i(52612);
        val cutTimelineContext = activity.cutContext
        cutTimelineContext?.selectedIndex = 0
        val tailorView = VideoCollageCutActivity.`access$getMBinding$p`(activity).tailorView
        // The reference point is the context's cutEnd, or 0 when there is no context.
        val startTime = cutTimelineContext?.cutEnd ?: 0L
        // move the position indicator to the pixel offset of the played time
        val params = tailorView.scrollerView?.layoutParams as? RelativeLayout.LayoutParams
        if (params != null) {
            val sequenceView = tailorView.sequenceView
            // The margin is the elapsed time since the reference, scaled by the sequence view's
            // pixels per microsecond; without a sequence view the indicator sits at 0.
            params.leftMargin = if (sequenceView != null) {
                TimelinePlayback.instance.scaleTime(position - startTime, sequenceView.pixelPerMicrosecond)
            } else {
                0
            }
        }
        // The params are assigned back so that the new margin is laid out.
        tailorView.scrollerView?.layoutParams = params
        AppMethodBeat.o(52612);
    }
}

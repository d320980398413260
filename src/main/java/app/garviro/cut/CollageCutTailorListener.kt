/*
 * Keeps the cut timeline in step with horizontal scrolling of the thumbnail strip. Scrolling
 * starts by stopping playback, each scroll step turns the pixel offset into a start time stored on
 * the activity's cut context, and scrolling ends by restarting playback. The tailor view supplies
 * the pixel scale, and the activity supplies the timeline and cut context.
 */
package app.garviro.cut

import app.image.loader.StreamingContextHolder
import app.garviro.edit.timeline.CutTimelineHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.ui.VideoCollageCutActivity
import com.alnevia.video.upload.effects.garviro.edit.cut.view.MultiThumbnailSequenceView
import com.alnevia.video.upload.effects.garviro.edit.cut.view.TailorView

class CollageCutTailorListener(
    private val tailorView: TailorView,
    private val activity: VideoCollageCutActivity
) : MultiThumbnailSequenceView.OnScrollListener {

    /**
     * Playback is halted for the whole drag so that onScroll can seek freely.
     */
    override fun onScrollStart() {
        AppMethodBeat.i(52602);
        StreamingContextHolder.getStreamingContext()?.stop()
        AppMethodBeat.o(52602);
    }

    override fun onScrollEnd() {
        AppMethodBeat.i(52597);
        val timeline = activity.timeline
        val cutTimelineContext = activity.cutContext
        // The cut context's duration is the length to play; with no context it is 0.
        val offset = cutTimelineContext?.duration ?: 0L
        if (timeline != null) {
            val streamingContext = StreamingContextHolder.getStreamingContext()
            if (streamingContext != null) {
                val currentPosition = streamingContext.getTimelineCurrentPosition(timeline)
                // The end is the clip length past the current position, for example current 500000
                // plus duration 3000000 gives 3500000; a sum of exactly -1 falls back to the whole
                // timeline duration.
                val endPosition = (offset + currentPosition).let { if (it == -1L) timeline.duration else it }
                // resume from the current position only if more than 100 ms would be left to play
                val startPosition = if (endPosition - currentPosition > 100000L) currentPosition else 0L
                streamingContext.playbackTimeline(timeline, startPosition, endPosition, 1, true, 0)
            }
        }
        AppMethodBeat.o(52597);
    }

    override fun onScroll(deltaX: Int, deltaY: Int) {
        AppMethodBeat.i(52591);
        val pixelPerMicrosecond = tailorView.pixelPerMicrosecond
        // convert the scroll offset in pixels to microseconds, rounded
        val tailorStartTime = Math.floor(deltaX / pixelPerMicrosecond + 0.5).toLong()
        val cutTimelineContext = activity.cutContext
        cutTimelineContext?.startTime = tailorStartTime
        // The seek only happens when nothing is playing, so a running playback is left alone.
        if (!CutTimelineHelper.isPlaying()) {
            CutTimelineHelper.seekTimelineTo(activity.timeline, tailorStartTime)
        }
        AppMethodBeat.o(52591);
    }
}

/*
 * Routes process bar actions to the follow layout: action 0 plays from the position and reports a
 * drag, action 1 pauses, others are ignored.
 */
package app.video.edit.follow.guide

import com.tencent.matrix.trace.core.AppMethodBeat
import app.video.upload.EventTracker
import com.alnevia.video.upload.effects.follow.VideoFollowLayout
import com.alnevia.view.videoedit.VideoEditProcessBar

class ProcessBarDragListener(val layout: VideoFollowLayout) : VideoEditProcessBar.PlayerActionCallback {

    override fun onPlayerAction(action: Int, position: Int) {
        AppMethodBeat.i(43236)
        when (action) {
            0 -> {
                // Scaled by 1000 as a Long, so 7 becomes 7000L.
                layout.playFrom(position * 1000L)
                EventTracker.INSTANCE.reportClickFollowGuideWindow("drag")
            }
            1 -> layout.mStreamingContext.pausePlayback()
        }
        AppMethodBeat.o(43236)
    }
}

/*
 * Turns process-bar player actions into positions on a VideoCutLayout. Action 0 applies a
 * position: the bar's end position when playMode is 1, otherwise the reported one. Action 2 maps
 * the position and seeks the layout's timeline. Both refresh the selected-duration tip, and any
 * other action does nothing.
 */
package app.video.cut.ui

import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.cut.VideoCutLayout
import com.alnevia.view.videoedit.VideoEditProcessBar

class CutProgressListener(val cutLayout: VideoCutLayout) : VideoEditProcessBar.PlayerActionCallback {
    override fun onPlayerAction(action: Int, position: Int) {
        AppMethodBeat.i(43098);
        when (action) {
            0 -> {
                if (cutLayout.playMode == 1) {
                    val endPosition = (cutLayout.findCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).getEndPlayPosition().toLong() * 1000;
                    AppMethodBeat.i(43316);
                    cutLayout.applyPosition(endPosition);
                    AppMethodBeat.o(43316);
                } else {
                    // Bar positions are multiplied by 1000 as a Long before use, so 2500 becomes
                    // 2500000 without Int overflow.
                    val seekPosition = position.toLong() * 1000;
                    AppMethodBeat.i(43316);
                    cutLayout.applyPosition(seekPosition);
                    AppMethodBeat.o(43316);
                }
                (cutLayout.findCachedView(R.id.tv_effect_tip) as TextView).text = cutLayout.formatSelectedDuration(false);
            }
            2 -> {
                // The scaled position goes through mapPosition before the seek, unlike action 0,
                // which applies it directly.
                val timelinePosition = cutLayout.mapPosition(position.toLong() * 1000);
                cutLayout.streamingContext.seekTimeline(cutLayout.timeline, timelinePosition, 1, 6);
                (cutLayout.findCachedView(R.id.tv_effect_tip) as TextView).text = cutLayout.formatSelectedDuration(false);
            }
        }
        AppMethodBeat.o(43098);
    }
}

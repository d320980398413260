/*
 * Turns scrolling of the thumbnail strip into player seeks. A drag start calls
 * notifyPlayerAction(1, 0) and raises isUserScrolling. While the flag is raised, each scroll step
 * converts the seek bar's offset from the first thumbnail into milliseconds and sends it. Reaching
 * idle lowers the flag and calls notifySeekEnd.
 */
package app.videoedit

import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.videoedit.VideoEditProcessBar

class ProcessBarScrollListener(private val processBar: VideoEditProcessBar) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        AppMethodBeat.i(52358)
        // With 10 or fewer thumbnails the state changes are ignored, so this listener never raises
        // the flag.
        if (processBar.mThumbnailAdapter.itemCount > 10) when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                processBar.notifyPlayerAction(1, 0)
                processBar.isUserScrolling = true
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                processBar.isUserScrolling = false
                processBar.notifySeekEnd()
            }
            else -> {
            }
        }
        AppMethodBeat.o(52358)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        AppMethodBeat.i(52366)
        // Layout is requested on every scroll step, whether or not the user is dragging.
        processBar.requestLayout()

        if (processBar.isUserScrolling) {
            val ms = processBar.timeScale.pixelToTime(processBar.mSeekBar.left - VideoEditProcessBar.firstThumbnailChildLeftOf(processBar))
            processBar.notifySeekPosition(ms)
        }
        AppMethodBeat.o(52366)
    }
}

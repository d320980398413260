/*
 * Calls TeltaLioActivity.scrollToLastPosition each time a RecyclerView's scrolling settles to
 * idle; dragging and settling states are passed over.
 */
package app.teltalio.render

import androidx.recyclerview.widget.RecyclerView
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity

class ScrollIdleListener(private val activity: TeltaLioActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            TeltaLioActivity.scrollToLastPosition(activity)
        }
    }
}

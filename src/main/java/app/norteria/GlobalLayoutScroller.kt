/*
 * Waits for the view pager's first layout pass, then prepares playback of the first page.
 */
package app.norteria

import android.view.ViewTreeObserver
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.video.norteria.SlideViewPager
import com.alnevia.video.norteria.VerticalVideoDetailActivity

class GlobalLayoutScroller(private val activity: VerticalVideoDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        AppMethodBeat.i(42579);
        // Unregisters itself first, so later layout passes never trigger playback again.
        activity.findViewById<SlideViewPager>(R.id.viewPager).viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.videoController?.preparePlay(0, true)
        AppMethodBeat.o(42579);
    }
}

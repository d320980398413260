/*
 * Recomputes the fragment's span count each time list scrolling comes to rest, not while dragging
 * or settling.
 */
package bratatro.ui

import androidx.recyclerview.widget.RecyclerView
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment

/**
 * 列表滚动监听 / Scroll listener.
 *
 * @param fragment Fragment 实例 / [BrataTroFragment] instance.
 */
class BrataTroScrollListener(private val fragment: BrataTroFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.updateSpanCount()
        }
    }
}

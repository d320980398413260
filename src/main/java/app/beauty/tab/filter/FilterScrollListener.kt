/*
 * Tells the makeup fragment to report its list each time the filter list stops scrolling and
 * becomes idle.
 */
package app.beauty.tab.filter

import androidx.recyclerview.widget.RecyclerView

class FilterScrollListener(private var fragment: MakeupFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.reportMakeupList()
        }
    }
}

package app.base.widget

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Common set-up of the feed's pull-to-refresh: a longer pull before it triggers, so a vertical
 * swipe between videos does not refresh by accident, and the large spinner.
 */
object SwipeRefreshHelper {
    const val TRIGGER_DISTANCE_DP = 120

    @JvmStatic
    fun setupRefreshLayout(layout: SwipeRefreshLayout) {
        val density = layout.resources.displayMetrics.density
        layout.setDistanceToTriggerSync((TRIGGER_DISTANCE_DP * density).toInt())
        layout.setSize(SwipeRefreshLayout.LARGE)
    }
}

/*
 * Smooth scroller built by ViewPagerSnapHelper for page snaps. It scrolls four times slower per
 * pixel than the library default of 25 ms per inch-density unit. It aims at the helper's own snap
 * distance for the found view and shortens the deceleration phase.
 */
package playvideo.slide

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PageSmoothScroller(
    private val snapHelper: ViewPagerSnapHelper,
    context: Context?,
) :
    LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // The result is milliseconds per pixel. At 480 dpi it is about 0.208 ms, so a 1080 px page
        // takes about 225 ms.
        return 100f / displayMetrics.densityDpi
    }

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        // If the helper cannot reach its RecyclerView, the action is left as it is.
        if (snapHelper.getRecyclerView() == null) {
            return
        }
        val recyclerView2 = snapHelper.getRecyclerView()
        val layoutManager2 = recyclerView2?.layoutManager
        val snapDistances =
            snapHelper.calculateDistanceToFinalSnap(layoutManager2!!, targetView)!!
        val dx = snapDistances[0]
        val dy = snapDistances[1]
        // Time comes from the larger axis. For dx 0 and dy 1080, 1080 px are timed.
        val time = calculateTimeForScrolling(max(abs(dx), abs(dy))).toInt()
        // Zero time means the view is already aligned, so the action stays unchanged.
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator)
        }
    }

    override fun calculateTimeForDeceleration(dx: Int): Int {
        // Deceleration lasts at most 90 ms, however far the fling goes.
        return min(90, super.calculateTimeForDeceleration(dx))
    }

}

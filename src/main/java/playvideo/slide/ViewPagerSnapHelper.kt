/*
 * PagerSnapHelper tied to a ViewPager2. It supplies PageSmoothScroller for its snap scrolls and
 * suppresses snapping while the pager is fake-dragging. It exposes its RecyclerView so the
 * scroller can measure snap distances.
 */
package playvideo.slide

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager2.widget.ViewPager2

class ViewPagerSnapHelper(private val viewPager: ViewPager2) : PagerSnapHelper() {

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Only layout managers that can report a scroll direction get the custom scroller; others
        // get null.
        return if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            PageSmoothScroller(this, getRecyclerView()?.context)
        } else {
            null
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // While a fake drag runs there is no snap target, so the helper does not pull against the
        // drag.
        return if (viewPager.isFakeDragging) {
            null
        } else {
            super.findSnapView(layoutManager)
        }
    }

    // 通过反射读取 SnapHelper 持有的 RecyclerView
    fun getRecyclerView(): RecyclerView? {
        val declaredField = SnapHelper::class.java.getDeclaredField("a")
        declaredField.isAccessible = true
        val obj = declaredField.get(this)
        // A field value that is not a RecyclerView yields null instead of an exception.
        return obj as? RecyclerView
    }
}

package unnamed

import android.view.View

/**
 * Sets the view's layout width in pixels and lays it out again (WidthUpdateListener calls it on each
 * animation frame).
 */
fun View.updateWidth(width: Int) {
    val params = layoutParams ?: return
    params.width = width
    layoutParams = params
}

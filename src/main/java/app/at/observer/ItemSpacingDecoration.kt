/*
 * Gives each RecyclerView item a 16 dp gap on its right side, converted to pixels, with zero
 * offset on the other three sides.
 */
package app.at.observer

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util4.DisplayUtils

internal class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.viewLayoutPosition
        // Indexed assignment maps to Rect.set(left, top, right, bottom), which clears all four
        // offsets before the right one is set.
        outRect[0, 0, 0] = 0

        outRect.right = DisplayUtils.dpToPx(16.0f).toInt()
    }
}

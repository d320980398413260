/*
 * Adds vertical spacing between RecyclerView items: each item gets a 9dp gap above it and no
 * offset on its other sides.
 */
package app.webgame.callbacks

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.DisplayUtils as ScreenUtils

class GameItemDecoration(val mRecyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.c()
        // Indexed assignment calls Rect.set, which zeroes all four sides before the top is filled
        // in.
        outRect[0, 0, 0] = 0
        outRect.top = ScreenUtils.dpToPx(mRecyclerView.context, 9)
    }
}

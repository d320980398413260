/*
 * Gives every item of the horizontal topic video strip a 7 dp gap on its right and no offset on
 * any other side.
 */
package app.topic.discover.card

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util4.DisplayUtils

/**
 * Function: item decoration for the topic video list
 */
class TopicItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        AppMethodBeat.i(40095)
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewLayoutPosition
        // Zeroes all four sides so that only the right gap applies.
        outRect.set(0, 0, 0, 0)
        outRect.right = DisplayUtils.dpToPxWithMetrics(7f)
        AppMethodBeat.o(40095)
    }
}

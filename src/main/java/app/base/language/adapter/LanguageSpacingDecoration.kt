package app.base.language.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around each item of the language grid, in pixels, by side: "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration" (a side not given is 0).
 */
class LanguageSpacingDecoration(private val spacing: Map<String, Int>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(
            spacing["left_decoration"] ?: 0,
            spacing["top_decoration"] ?: 0,
            spacing["right_decoration"] ?: 0,
            spacing["bottom_decoration"] ?: 0
        )
    }
}

package app.webgame.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import com.alnevia.homepage.webgame.ui.fragment.GameFragment

class GameSpanSizeLookup(val fragment: GameFragment) : GridLayoutManager.SpanSizeLookup() {

    // View type 3 takes a single column, every other type spans the whole row of 3
    override fun getSpanSize(position: Int): Int {
        // Span sizes must not exceed the grid's span count, which these values take to be 3.
        return if (fragment.mAdapter.getItemViewType(position) == 3) {
            1
        } else {
            3
        }
    }

}

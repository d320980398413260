/*
 * A horizontal RecyclerView that reads a visible count, a layout mode and two spacings from XML.
 * When a HalfMoreAdapter is set, it picks between a grid and a horizontal list, then copies all
 * four values onto the adapter before attaching it, so the adapter has them from the first bind.
 */
package com.mi.globalTrendNews.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import lib.trend.core.widget.HalfMoreAdapter

class HorizontalHalfMoreRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_LAYOUT_MODE = 0
        private val defaultSpanCount: Int
            get() = 1
    }

    /**
     * Falls back to 1 when the XML gives no value.
     */
    var visibleCount = defaultSpanCount
    @JvmField
    var layoutMode = 1
    var itemSpacing = 0
    var edgeSpacing = 0

    init {
        // Attributes are read by raw index into the styleable array, so these indices depend on
        // that declaration's order.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.HorizontalHalfMoreRecyclerView
        )
        visibleCount = ta.getInt(
            1,
            defaultSpanCount)
        // Defaults to 1, not DEFAULT_LAYOUT_MODE 0, so grid switching is off unless the XML asks
        // for mode 0.
        layoutMode = ta.getInt(
            3,
            1)
        itemSpacing =
            ta.getDimensionPixelOffset(0, 0)
        edgeSpacing =
            ta.getDimensionPixelOffset(2, 0)
        ta.recycle()
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * A null adapter is ignored and the current adapter stays. Adapters of other types go to
     * RecyclerView's own setAdapter and get none of this setup.
     */
    fun setAdapter(adapter: HalfMoreAdapter<*>?) {
        if (adapter != null) {
            // When every item fits, mode 0 switches to a grid with one column per item (at least
            // one). Example: 3 items with visibleCount 4 give spanCount 3. A later adapter that
            // does not fit switches back to the horizontal list.
            if (adapter.itemCount <= visibleCount && layoutMode == DEFAULT_LAYOUT_MODE) {
                layoutManager = GridLayoutManager(context, maxOf(1, adapter.itemCount))
            } else if (layoutManager is GridLayoutManager) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            adapter.visibleCount = visibleCount
            adapter.layoutMode = layoutMode
            adapter.itemSpacing = itemSpacing
            adapter.edgeSpacing = edgeSpacing
            super.setAdapter(adapter)
        }
    }
}

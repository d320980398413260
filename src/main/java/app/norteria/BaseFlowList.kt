package app.norteria

import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

abstract class BaseFlowList {
    val items = mutableListOf<BaseFlowItem>()

    var isLoading: Boolean = false

    fun insertItem(index: Int, item: BaseFlowItem): Boolean {
        // index equal to size appends; a larger index returns false instead of throwing, but a
        // negative one still throws.
        return if (items.size < index) {
            false
        } else {
            items.add(index, item)

            true
        }
    }

    fun addAllItems(list: List<BaseFlowItem>) {
        items.addAll(list)
    }

    fun addItemToTop(item: BaseFlowItem) {
        items.add(0, item)
    }

    val size: Int
        get() = items.size

    val lastNonAd: BaseFlowItem?
        get() = items.lastOrNull { !(it as ZalsaViaItem).isAd }

    /**
     * Null for any index outside 0 until size.
     */
    fun getItemAt(index: Int): BaseFlowItem? = items.getOrNull(index)

    /**
     * Matches by equals; -1 when absent.
     */
    fun indexOfItem(item: BaseFlowItem): Int = items.indexOf(item)

    fun isEmpty(): Boolean = items.isEmpty()

    fun itemCount(): Int = items.size

    abstract fun reset()

    abstract fun loadData(refresh: Boolean)

    abstract fun hasMore(): Boolean

    abstract fun fetchItems(): List<BaseFlowItem>
}

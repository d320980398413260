package app.norteria

import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

abstract class BaseFlowList {
    @JvmField
    val items = mutableListOf<BaseFlowItem>()

    var isLoading: Boolean = false

    /**
     * Set by setRefreshing while a request is in flight and cleared by the load's callback, so a
     * second load is refused until the first returns.
     */
    @JvmField
    var hasMore: Boolean = false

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

    fun addItem(item: BaseFlowItem) {
        items.add(item)
    }

    /** Drops every item and takes the given ones in their place. */
    fun replaceItems(list: List<BaseFlowItem>) {
        items.clear()
        items.addAll(list)
    }

    /** Removes the item by equals; false when it was not in the list. */
    fun removeItem(item: BaseFlowItem): Boolean = items.remove(item)

    open fun size(): Int = items.size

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

    val isEmpty: Boolean
        get() = items.isEmpty()

    fun getLastNonAdItem(): BaseFlowItem? = lastNonAd

    fun itemCount(): Int = items.size

    /** The items cached for this list before any load; null when there are none. */
    abstract fun loadItems(): List<BaseFlowItem>?

    /** Starts a load: a refresh when isRefresh, otherwise the page after the last item. */
    abstract fun setRefreshing(isRefresh: Boolean)

    abstract fun canLoadMore(): Boolean

    abstract fun reload()

    open fun reset() {
        items.clear()
    }

    open fun loadData(refresh: Boolean) {
        setRefreshing(refresh)
    }

    open fun hasMore(): Boolean = canLoadMore()

    open fun fetchItems(): List<BaseFlowItem> = loadItems() ?: emptyList()
}

/*
 * Holds the in-memory list of loaded flow items and broadcasts loading state and data changes to
 * listeners. Subclasses fetch pages in loadFirstPage and loadPage, update items with setItems or
 * addUnique, then call notifyData or notifyState. Listeners are held through WeakReference, so one
 * that has been collected is skipped.
 */
package app.nearby.loader

import app.api.ApiError
import com.alnevia.data.beans.BaseFlowItem
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Holds loaded flow items and notifies weakly referenced listeners.
 */
abstract class FlowItemStore {
    val items: MutableList<BaseFlowItem> = ArrayList()
    var listeners = mutableSetOf<WeakReference<Listener>>()
    var finished = false

    interface Listener {
        fun onDataChanged(isLoadMore: Boolean, isFinished: Boolean, addedItems: List<BaseFlowItem>)
        fun onStateChanged(isLoading: Boolean, error: ApiError)
        fun onItemChanged(item : BaseFlowItem)
    }

    open fun setItems(data: List<BaseFlowItem>) {
        items.clear()
        items.addAll(data)
    }

    /**
     * Keeps only entries that are not already in items, compared with equals through contains,
     * appends them and returns just those; e.g. items [A, B] with data [B, C] appends and returns
     * [C].
     */
    open fun addUnique(data: List<BaseFlowItem>) : List<BaseFlowItem>{
        val list = ArrayList<BaseFlowItem>()
        data.forEach {
            if(!items.contains(it)){
                list.add(it)
            }
        }
        items.addAll(list)
        return list
    }

    open fun isFinished(): Boolean {
        return finished
    }

    fun notifyState(isLoading: Boolean, e: ApiError) {
        for (listener in listeners) {
            listener.get()?.onStateChanged(isLoading, e)
        }
    }

    fun notifyData(isLoadMore: Boolean, isFinished: Boolean, addedItems: List<BaseFlowItem>) {
        for (listener in listeners) {
            listener.get()?.onDataChanged(isLoadMore, isFinished, addedItems)
        }
    }


    abstract fun loadFirstPage()
    abstract fun loadPage(param: Any?)
}

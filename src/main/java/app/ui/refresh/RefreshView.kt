/*
 * The contract a presenter uses to drive a list screen: replace or append pages, update or remove
 * single rows, and switch between loading, empty, error and end-of-list states.
 */
package app.ui.refresh

import android.content.Context
import ui.binding.api.AttachTarget
import net.gardanex.NetworkException

interface RefreshView<T>: AttachTarget {
    fun onError()
    fun onDestroy()
    fun addData(position: Int, newData: List<T>)
    fun notifyItemChangedWithPayload(position: Int, payload: Any)
    fun showError(error: NetworkException)
    fun remove(position: Int)
    fun showEmpty()
    fun onRefreshStopped()
    fun setNewData(list: List<T>)
    val data: MutableList<T>
    fun onNetworkError()
    fun finishLoadMore()
    fun getHostContext(): Context?
    fun scrollToPosition(position: Int)
    fun remove(item: T)
    fun notifyItemChanged2(position: Int)
    fun showLoadMoreEnd()
    fun appendData(data: List<T>)
    fun getItemProgress(position: Int): Float
}

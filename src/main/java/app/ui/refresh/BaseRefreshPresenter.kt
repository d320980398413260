/*
 * A base presenter for paged lists attached to a RefreshView. Subclasses implement
 * requestData(refresh), then pass the items they get to loadData or applyData and pass failures to
 * handleResult. It keeps its own data list, which follows the view's list as pages are replaced or
 * appended. Rx subscriptions registered through addDisposable are all disposed when the view
 * detaches.
 */
package app.ui.refresh

import android.view.View
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import ui.binding.Attachable
import net.gardanex.NetworkException

abstract class BaseRefreshPresenter<D :Any?>: Attachable<RefreshView<D>>() {
    /**
     * Once disposed in onDetach, this composite disposes anything added to it afterwards, so
     * subscriptions made after detaching do not run.
     */
    protected val compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    var data: MutableList<D> = mutableListOf() //model data

    abstract fun requestData( refresh: Boolean)

    protected fun addDisposable(disposable: io.reactivex.disposables.Disposable?) {
        disposable?.let {
            compositeDisposable.add(it)
        }
    }

    /**
     * Does nothing when no view is attached. A failed refresh with items already loaded only stops
     * the spinner and keeps the old rows; with nothing loaded it shows the error state. A failed
     * load-more marks the footer as failed.
     */
    protected fun handleResult(isRefresh: Boolean, error: NetworkException?) {
        target?.let {
            if (error != null) {
                it.showError(error)
            }
            if (isRefresh) {
                if (data.isNotEmpty()) {
                    it.onRefreshStopped()
                } else {
                    it.onError()
                }
            } else {
                it.onNetworkError()
            }
        }
    }

    /**
     * 各个类自己处理差异性
     * @see applyData
     * @param isRefresh
     * @param newData
     */
    protected open fun loadData(isRefresh: Boolean, newData: List<D>?, isCheckDuplicate: Boolean = false, isEnd: Boolean = false) {
        applyData(isRefresh, newData, isCheckDuplicate, isEnd)
    }

    /**
     * 设置刷新显示的数据
     * @param isRefresh 是否是刷新数据
     * @param newData 新的数据
     * @param isEnd 是否加载更多结束
     */
    protected open fun applyData(isRefresh: Boolean, newData: List<D>?, isCheckDuplicate: Boolean = false, isEnd: Boolean = false) {
        // There are four outcomes: a refresh with items replaces the list, a load-more with items
        // appends to it, an empty refresh shows the empty state, and an empty load-more ends
        // paging unless nothing has loaded yet.
        val view = target
        if (view != null) {
            if (!newData.isNullOrEmpty()) {
                var realData: List<D> = newData
                if (isRefresh) {
                    view.setNewData(newData)
                    data.clear()
                    data.addAll(newData)
                } else {
                    // Only items already in the view's list are dropped, and repeats inside
                    // newData itself stay. For example, with the view holding [a, b] and newData
                    // [b, c], only [c] is appended. If every item is a duplicate, an empty list is
                    // appended and the footer still closes.
                    if (isCheckDuplicate) {
                        val tmpData = mutableListOf<D>()
                        for (i in newData) {
                            if (!view.data.contains(i)) {
                                tmpData.add(i)
                            }
                        }
                        realData = tmpData

                    }

                    data.addAll(realData)
                    view.appendData(realData)
                }
                if (isRefresh) {
                    view.onRefreshStopped()
                } else {
                    view.finishLoadMore()
                    if (isEnd) {
                        view.showLoadMoreEnd()
                    }
                }
            } else {
                if (isRefresh) {
                    view.onRefreshStopped()
                    view.showEmpty()
                } else {
                    // A load-more that returns nothing before any page has arrived is treated like
                    // an empty refresh.
                    if (data.isEmpty()) {
                        view.onRefreshStopped()
                        view.showEmpty()
                    } else {
                        view.showLoadMoreEnd()
                    }
                }
            }
        }
    }

    open fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {}
    open fun onItemClick(itemView: View, item: D, position: Int) {}
    open fun onItemLongClick(itemView: View, item: D, position: Int) {}



    /**
     * Disposal is skipped when compositeDisposable is already disposed.
     */
    override fun onDetach(view: RefreshView<D>) {
        // Once disposed, the presenter's subscriptions cannot be reused after a later reattach.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}

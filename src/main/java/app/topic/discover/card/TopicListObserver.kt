/*
 * Applies list results to TopicListPresenter and its RefreshView target. Successful non-empty data
 * is copied, given native ads through insertNativeAd, pushed to the view and stored with
 * replaceData, and then the refresh or load-more state is closed. Errors go to onResultError. The
 * pendingRefresh flag carries state between calls: a fresh cached result sets it, so the next
 * fresh result inserts ads with false and clears it.
 */
package app.topic.discover.card

import androidx.lifecycle.Observer
import app.ui.refresh.RefreshView
import com.tencent.matrix.trace.core.AppMethodBeat
import app.fetch.ListResult
import com.alnevia.topic.model.data.TopicDiscovery
import app.fetch.ResourceStatus as ResultStatus
import app.model.ErrorCode as ErrorType2
import net.gardanex.NetworkException as ResponseThrowable

/**
 * Function: observer for [TopicListPresenter]
 */
class TopicListObserver(private val presenter: TopicListPresenter) : Observer<ListResult<TopicDiscovery>> {

    override fun onChanged(result: ListResult<TopicDiscovery>) {
        presenter.run {
            AppMethodBeat.i(40198)
            when (result.status) {
                ResultStatus.SUCCESS -> {
                    AppMethodBeat.i(40107)
                    // With no RefreshView target, or with null data, a success changes nothing.
                    val target = target as RefreshView?
                    if (target != null) {
                        val items = result.data
                        if (items != null) {

                            if (result.isFresh) {
                                // A fresh result turns hasMore back on before the data is
                                // examined.
                                hasMore = true
                            }

                            when {
                                // An empty fresh result stops the refresh and shows the empty
                                // view; an empty load-more page leaves the view untouched.
                                items.isEmpty() -> {
                                    if (result.isFresh && result.status == ResultStatus.SUCCESS) {
                                        target.onRefreshStopped()
                                        target.showEmpty()
                                    }
                                }

                                else -> {
                                    // Copied into a new list so that insertNativeAd can add ad
                                    // entries without changing result.data.
                                    val temp = arrayListOf<TopicDiscovery>().apply {
                                        addAll(items)
                                    }
                                    when {
                                        result.isFresh -> {
                                            // Trace: a fresh cached result with pendingRefresh
                                            // false inserts with true and then sets the flag. The
                                            // following fresh network result inserts with false
                                            // and clears it.
                                            when (pendingRefresh) {
                                                false -> {
                                                    insertNativeAd(temp, true)
                                                }
                                                true -> {
                                                    insertNativeAd(temp, false)
                                                    pendingRefresh = false
                                                }
                                            }
                                            if (result.isCache) {
                                                pendingRefresh = true
                                            }
                                        }
                                        else -> {
                                            insertNativeAd(temp, false)
                                        }
                                    }

                                    target.setNewData(temp)

                                    replaceData(temp)

                                    when {
                                        result.isFresh -> target.onRefreshStopped()
                                        result.status == ResultStatus.SUCCESS -> when {
                                            // For a load-more page, isComplete leads to
                                            // finishLoadMore; otherwise showLoadMoreEnd is called.
                                            result.isComplete -> target.finishLoadMore()
                                            else -> target.showLoadMoreEnd()
                                        }
                                        else -> target.onNetworkError()
                                    }
                                }
                            }
                        }
                    }
                    AppMethodBeat.o(40107)
                }

                ResultStatus.ERROR -> {
                    // A throwable that is not already a ResponseThrowable is wrapped with
                    // ErrorType2.UNKNOWN. Statuses other than SUCCESS and ERROR are ignored.
                    onResultError(
                        result.isFresh,
                        (result.throwable as? ResponseThrowable)
                            ?: ResponseThrowable(result.throwable, ErrorType2.UNKNOWN)
                    )
                }

                else -> {
                }
            }
            AppMethodBeat.o(40198)
        }
    }
}

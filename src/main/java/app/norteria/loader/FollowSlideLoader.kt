/*
 * Loads follow-feed pages for a slide view. handleResponse casts its parameter to LoadParams and
 * asks a FollowVideoListLoader for a page. The inner callback then applies the result on the main
 * scope: a pull replaces the held items, any other load appends them, and dispatchData reports the
 * page, while failures go to dispatchEvent. hasMoreData is set true when a request starts and
 * false when it is cancelled, finishes or fails, so here it marks a pending request.
 */
package app.norteria.loader

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import app.coroutine.CoroutineProvider
import app.data.loader.BaseDataLoader
import app.follow.FollowVideoListLoader
import app.model.ErrorCode
import app.report.refresh.RefreshCountManager
import kotlinx.coroutines.launch
import net.gardanex.NetworkException

class FollowSlideLoader : FeedDataManager() {
    private val dataSource = FollowVideoListLoader(FEED_SOURCE_TYPE)

    override fun requestLoad() {
        AppMethodBeat.i(33331)
        // Clears the loader's disposables before resetting the flag, the same step handleResponse
        // takes before it sends a new request.
        dataSource.disposables.clear()
        hasMoreData = false
        AppMethodBeat.o(33331)
    }

    override fun handleResponse(param: Any) {
        AppMethodBeat.i(33327)
        val loadParams = param as LoadParams
        hasMoreData = true
        dataSource.disposables.clear()
        // A docId of "0" is sent as an empty string. The LoadParams object is changed in place, so
        // the caller's instance keeps the empty value.
        if (loadParams.docId == "0") {
            loadParams.docId = ""
        }
        dataSource.loadFollowList(
            loadParams.docId,
            loadParams.tab,
            FollowLoadCallback(param)
        )
        AppMethodBeat.o(33327)
    }

    /**
     * param is stored as Any and cast to LoadParams when used, so any other type throws
     * ClassCastException inside the callback.
     */
    inner class FollowLoadCallback(private val param: Any) : BaseDataLoader.Callback<BaseFlowItem> {

        override fun onSuccess(data: List<BaseFlowItem>?) {
            AppMethodBeat.i(33300)
            CoroutineProvider.mainScope().launch {
                AppMethodBeat.i(33387)
                // A null result becomes an empty list, so counting, setItems or addNewItems, and
                // dispatchData still run once for an empty page.
                @Suppress("NAME_SHADOWING") val data = data ?: emptyList()
                RefreshCountManager.increaseFollow(data)

                if ((param as LoadParams).isPull) {
                    setItems(data)
                } else {
                    addNewItems(data)
                }

                dispatchData((param).isPull, false, data as MutableList<BaseFlowItem>)

                hasMoreData = false
                AppMethodBeat.o(33387)
            }
            AppMethodBeat.o(33300)
        }

        override fun onError(error: NetworkException?) {
            AppMethodBeat.i(33304)
            hasMoreData = false
            // Unlike onSuccess, this does not switch to the main scope. A null error is wrapped in
            // a new NetworkException with ErrorCode.UNKNOWN.
            dispatchEvent(
                (param as LoadParams).isPull, error
                    ?: NetworkException(error, ErrorCode.UNKNOWN)
            )
            AppMethodBeat.o(33304)
        }
    }

    companion object {
        private const val FEED_SOURCE_TYPE = "ssss_follow"
    }
}

package app.nearby.loader

import app.report.refresh.RefreshCountManager
import nearby.load.NearbyLoadState
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import core.api.ErrorType2
import core.api.error.ApiError
import app.coroutine.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

/**
 * Loads nearby items page by page in a coroutine, letting only one load run at a time, and reports
 * results or errors to listeners on the main thread.
 */
class NearbySlideLoader : FlowItemStore() {

    companion object {
        const val START_PAGE = 0
    }

    /**
     * Shared request state whose docId and requestTimes are overwritten before every loadData
     * call.
     */
    private val cache = NearbyLoadState("0", START_PAGE)

    /**
     * Counts requests since the last reset, and each loaded item is tagged with it.
     */
    private var requestCount = 0

    /**
     * Holds the most recently launched load, so loadPage can skip new requests while it is active
     * and loadFirstPage can cancel it.
     */
    var refreshJob : Job? = null

    /**
     * Cancels any running load and clears finished, so the next loadRemoteData call is not turned
     * away.
     */
    override fun loadFirstPage() {
        refreshJob?.also {
            it.cancel()
        }
        finished = false
    }

    override fun loadPage(param: Any) {
        // Drops a request while the previous one is still running, so overlapping calls do not
        // load twice.
        if (refreshJob?.isActive == true) {
            LogRecorder.d(5, "NearbySlideLoader", "already refresh, job active")
            return
        }
        val localRefreshJob = AppDispatchers.scope().launch {
            loadRemoteData(param as LoadParams, null)
        }
        refreshJob = localRefreshJob
    }

    private suspend fun loadRemoteData(
        param: LoadParams,
        transform: p.a.x.e_2<List<BaseFlowItem>, List<BaseFlowItem>>?
    ) {
        // The finished flag is set before the IO work and cleared at the end, so a second call
        // made in between returns early.
        if (finished) {
            LogRecorder.d(5, "NearbySlideLoader", "already refresh")
            return
        }
        finished = true
        withContext(AppDispatchers.io()) {
            try {
                // With resetRequestTimes set, the counter restarts and this request counts as 1;
                // otherwise successive loads count 2, 3 and so on.
                if (param.resetRequestTimes) {
                    requestCount = 0
                }
                requestCount++
                RefreshCountManager.increaseNearby()
                val docId = param.docId
                cache.docId = docId
                cache.requestTimes = requestCount
                var result = cache.loadData()
                if (transform != null) {
                    result = transform.apply(result)
                }

                val pull = param.isPull
                // Updates to the store and listener callbacks happen on the main thread.
                withContext(Dispatchers.Main) {
                    if (result.isNotEmpty()) {
                        // Remember the current nearby refresh count for every loaded item
                        val refreshCount = RefreshCountManager.refreshCounts["nearby"]
                        // Maps each item's docId to the current nearby refresh count, or to 0 when
                        // no count is recorded.
                        result.forEach {
                            if (it is ZalsaViaItem) {
                                RefreshCountManager.nearbyCounts[it.docId] = refreshCount ?: 0
                            }
                        }
                        result.forEach {
                            if (it is ZalsaViaItem) {
                                it.requestTimes = requestCount
                            }
                        }
                    }
                    // A pull replaces the stored list with the result, while other loads merge the
                    // result in through addUnique.
                    if ((pull)) {
                        this@NearbySlideLoader.reset(result)
                    } else {
                        this@NearbySlideLoader.addUnique(result)
                    }
                    notifyData(
                        pull,
                        true,
                        result as MutableList<BaseFlowItem>
                    )
                }
            } catch (e: Throwable) {
                // Any failure, from the load or the transform, is reported as an UNKNOWN ApiError
                // with the same pull flag.
                val pull = param.isPull
                withContext(Dispatchers.Main) {
                    notifyState(
                        pull,
                        ApiError(e, ErrorType2.UNKNOWN)
                    )
                }
            }
        }
        // Runs after a success or a caught failure, so the next page request can load.
        finished = false
    }

}

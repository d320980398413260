/*
 * Loads a feed of popular short-video items, optionally showing locally cached items before a
 * remote fetch. loadPage launches one job on the app scope. With useCache, the job reads, filters
 * and shows cached items on a background context, then fetches remote data. Otherwise it fetches
 * directly. handleLoadFinished applies every result on the main thread: it stamps counters, then
 * replaces or appends the items, and both paths pass non-empty lists to SolviRexManager. The
 * shared refreshJob makes loadPage ignore calls while a load runs and lets loadFirstPage cancel
 * it.
 */
package app.nearby.loader

import app.data.dao.SolviRexManager
import app.dramevel.DrameVelFilter
import app.brivator.report.RefreshCountCache
import app.norteria.PreCacheManager
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutine.AppDispatchers
import miui.common.log.LogRecorder
import popular.datasource.PopularDataSource
import popular.datasource.PopularDataSourceTrace

class PopularSlideLoader : FlowItemStore() {
    private val cache = PopularDataSource("0", 0)
    private val localStore = PopularDataSourceTrace()

    val store by lazy {
        DrameVelFilter()
    }

    /**
     * Counts remote fetch attempts and is copied onto each ZalsaViaItem's requestTimes.
     */
    private var requestCount = 0
    private var refreshJob: Job? = null
    private fun filterItems(list: MutableList<BaseFlowItem>): MutableList<BaseFlowItem> {
        val itr = list.iterator()
        while (itr.hasNext()) {
            // Every cached item must be a ZalsaViaItem; any other type throws here and is caught
            // in loadCacheData.
            val item = itr.next() as ZalsaViaItem
            val url: String = item.getUsedPlayUrl()

            val cacheResult: Long = PreCacheManager.getInstance().measureAndCache(url)
            // Drops exposed items, items whose measureAndCache result is 0, and items older than
            // 259,200,000 ms, which is three days.
            if (item.isItemExposed() || (cacheResult == 0L || System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000  /*小视频的数据加个三天的时间控制*/ > item.timestamp)) {
                itr.remove()
            }
        }
        // Takes the first five survivors before removing duplicates, so fewer than five can
        // remain.
        return list.subList(0, minOf(5, list.size)).distinct().toMutableList()
    }

    override fun addUnique(items: List<BaseFlowItem>): List<BaseFlowItem> {
        val list = super.addUnique(items)
        reportList(list, false)
        return list
    }

    override fun loadFirstPage() {
        refreshJob?.apply {
            cancel()
        }
    }

    override fun loadPage(param: Any) {
        // A second call made while a load runs is ignored rather than queued.
        if (refreshJob?.isActive == true) {
            LogRecorder.d(5, TAG, "already refresh, job active")
            return
        }
        val params = param as LoadParams
        if (params.useCache) {
            refreshJob = AppDispatchers.appScope().launch {
                withContext(AppDispatchers.backgroundContext()) {
                    loadCacheData()
                }
                // cached items are already shown, so the remote result gets appended
                if (items.isNotEmpty()) {
                    // Cached items are already shown, so the remote result is appended instead of
                    // replacing them.
                    params.isPull = false
                }
                refreshData(params)
            }
        } else {
            refreshJob =
                AppDispatchers.appScope().launch { refreshData(param as LoadParams) }
        }
    }

    override fun getFinished(): Boolean {
        return refreshJob?.isActive == true
    }

    private suspend fun refreshData(params: LoadParams) {
        withContext(AppDispatchers.backgroundContext()) {
            try {
                // The count is incremented before the load, so failed attempts are counted too.
                requestCount++
                val list = cache.load()
                handleLoadFinished(params.isPull, list)
            } catch (e: Exception) {
                handleLoadError(params.isPull, e)
            }
        }

    }

    private fun reportList(list: List<BaseFlowItem>, isPull: Boolean) {
        // Empty results are never passed to SolviRexManager.
        if (list.isEmpty()) {
            return
        }
        SolviRexManager.insertItemsAsync("ssss_popular", list, isPull)
    }

    override fun setItems(items: List<BaseFlowItem>) {
        super.setItems(items)
        reportList(items, true)
    }

    private suspend fun loadCacheData() {
        // This runs before the cached items reach handleLoadFinished, which reads the popular
        // count.
        RefreshCountCache.initPopularRefreshCount()
        try {
            val list =
                localStore.loadCachedItems() as MutableList<BaseFlowItem>
            val filterList = filterItems(list)

            store.filter(filterList)
            handleLoadFinished(true, filterList)
        } catch (e: Exception) {
            // A cache failure is only logged, and loadPage still goes on to refreshData.
            LogRecorder.e(6, TAG, "loadCacheData error ", e)
        }

    }

    private suspend fun handleLoadFinished(pull: Boolean, data: List<BaseFlowItem>) {
        withContext(Dispatchers.Main) {
            if (data.isNotEmpty()) {
                // The count is read once and the same value is set on every item in this batch.
                val docCount: Int = RefreshCountCache.getPopularCount()
                for (item in data) {
                    if (item is ZalsaViaItem) {
                        RefreshCountCache.setDocCount(item, docCount)
                    }
                }
                for (item in data) {
                    if (item is ZalsaViaItem) {
                        item.requestTimes = requestCount
                    }
                }
            }
            // A pull goes through setItems and is reported with isPull true. Otherwise addUnique
            // reports its returned list with false.
            if (pull) {
                setItems(data)
            } else {
                addUnique(data)
            }
            notifyData(pull, true, data as MutableList<BaseFlowItem>)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
        private const val TAG = "PopularSlideLoader"
    }
}

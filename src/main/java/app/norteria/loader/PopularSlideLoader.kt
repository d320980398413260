package app.norteria.loader

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import app.report.refresh.RefreshCountManager
import app.deeplink.CachedNewsItems
import app.norteria.VideoCacheManager
import f.a.m1.q.tracehelper.PopularDataSource
import f.a.m1.q.tracehelper.read
import f.a.m1.q.tracehelper.TraceBootstrap
import app.solvirex.SolviRexManager
import app.util.launchSafely
import app.util.withCoroutineContext
import app.coroutine.CoroutineProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import miui.common.log.LogRecorder

class PopularSlideLoader : FeedDataManager() {

    private val cacheState: PopularDataSource
    private val exposureRecord: TraceBootstrap
    private var pageIndex: Int = 0
    private var refreshJob: Job? = null

    companion object {
        const val INITIAL_PAGE = 0

        fun filterAndDedupe(list: MutableList<BaseFlowItem>): List<BaseFlowItem> {
            AppMethodBeat.i(33411)
            AppMethodBeat.i(33388)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                // Every element must be a ZalsaViaItem, or this cast throws.
                val item = iterator.next() as ZalsaViaItem
                val updateCachedSize = VideoCacheManager.getInstance().updateCachedSize(item.getUsedPlayUrl())
                // keep only unexposed, cached items that are at most three days old
                if (!item.isItemExposed && updateCachedSize != 0L &&
                    System.currentTimeMillis() - item.timestamp <= 259200000
                ) {
                    continue
                }
                iterator.remove()
            }
            // This is a view backed by list, so clearing it also edits list. Only the first five
            // survivors are kept and deduplicated.
            val subList = list.subList(0, minOf(5, list.size))
            AppMethodBeat.i(44147)
            // Keeps the first occurrence of each equal item in order. For example, five survivors
            // with one repeat leave four.
            val distinct = LinkedHashSet(subList)
            subList.clear()
            subList.addAll(distinct)
            AppMethodBeat.o(44147)
            AppMethodBeat.o(33388)
            AppMethodBeat.o(33411)
            return subList
        }
    }

    init {
        AppMethodBeat.i(33404)
        this.cacheState = PopularDataSource("0", 0)
        this.exposureRecord = TraceBootstrap()
        AppMethodBeat.o(33404)
    }

    override fun addNewItems(data: List<BaseFlowItem>): List<BaseFlowItem> {
        AppMethodBeat.i(33391)
        // Only what super reports as added is recorded, not the whole input.
        val addedItems = super.addNewItems(data)
        reportItems(addedItems, isInitial = false)
        AppMethodBeat.o(33391)
        return addedItems
    }

    override fun requestLoad() {
        AppMethodBeat.i(33384)
        // After cancelling, the job is no longer active, so the next handleResponse can start a
        // new refresh.
        refreshJob?.cancel()
        AppMethodBeat.o(33384)
    }

    override fun handleResponse(param: Any) {
        AppMethodBeat.i(33353)
        // A request made while a refresh is running is dropped, not queued.
        if (refreshJob?.isActive == true) {
            LogRecorder.d(5, "PopularSlideLoader", "already refresh, job active")
            AppMethodBeat.o(33353)
            return
        }
        val loadParams = param as LoadParams
        if (loadParams.useCache) {
            refreshJob = CoroutineProvider.instance.mainScope.launchSafely {
                withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
                    loadCacheDataContinuation()
                }
                // Once cached items are shown, the remote result is appended instead of replacing
                // them. This changes the caller's LoadParams.
                if (items.isNotEmpty()) {
                    loadParams.isPull = false
                }
                loadRemoteData(loadParams)
            }
        } else {
            refreshJob = CoroutineProvider.instance.mainScope.launchSafely {
                loadRemoteData(loadParams)
            }
        }
        AppMethodBeat.o(33353)
    }

    override fun hasMore(): Boolean {
        AppMethodBeat.i(33357)
        val active = refreshJob?.isActive == true
        AppMethodBeat.o(33357)
        return active
    }

    override fun setItems(data: List<BaseFlowItem>) {
        AppMethodBeat.i(33394)
        super.setItems(data)
        reportItems(data, isInitial = true)
        AppMethodBeat.o(33394)
    }

    suspend fun handleLoadFinished(isPull: Boolean, loaded: List<BaseFlowItem>) {
        AppMethodBeat.i(33374)
        // A linked video (AppUtils.navigateToPopularVideos) goes to the top of the list once.
        val data = loaded.toMutableList()
        CachedNewsItems.firstItem?.let {
            data.remove(it)
            data.add(0, it)
            CachedNewsItems.firstItem = null
        }
        // Item state and dispatch change the loader, so they run on Main even though this is
        // called from the IO context.
        withCoroutineContext(Dispatchers.Main) {
            AppMethodBeat.i(33329)
            if (data.isNotEmpty()) {
                AppMethodBeat.i(39076)
                // Read after increasePopular in loadRemoteData, so this count already includes the
                // current request.
                val popularRefreshCount = RefreshCountManager.getPopularRefreshCount()
                for (item in data) {
                    if (item is ZalsaViaItem) {
                        RefreshCountManager.setPopularRefreshCount(item, popularRefreshCount)
                    }
                }
                AppMethodBeat.o(39076)
                for (item2 in data) {
                    if (item2 is ZalsaViaItem) {
                        item2.requestTimes = pageIndex
                    }
                }
            }
            if (isPull) {
                setItems(data)
            } else {
                addNewItems(data)
            }
            dispatchData(isPull, true, data)
            AppMethodBeat.o(33329)
        }
        AppMethodBeat.o(33374)
    }

    private suspend fun loadRemoteData(param: LoadParams) {
        AppMethodBeat.i(33366)
        withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            AppMethodBeat.i(33355)
            try {
                AppMethodBeat.i(33419)
                AppMethodBeat.i(33381)
                // Pages start at 1: a reset gives 1, and later loads give 2, 3 and so on.
                if (param.resetRequestTimes) {
                    pageIndex = INITIAL_PAGE
                }
                pageIndex++
                AppMethodBeat.o(33381)
                AppMethodBeat.o(33419)
                RefreshCountManager.increasePopular()
                // One cacheState is reused for every request and overwritten here before each
                // read.
                cacheState.requestDocId = param.docId
                cacheState.refreshCount = pageIndex
                val items = withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
                    cacheState.read()
                }
                handleLoadFinished(param.isPull, items)
            } catch (e: Throwable) {
                // The error is handed over on Main with the original isPull, so the failed pull or
                // append can be told apart.
                withCoroutineContext(Dispatchers.Main) {
                    handleLoadErrorContinuation(param.isPull, e)
                }
            }
            AppMethodBeat.o(33355)
        }
        AppMethodBeat.o(33366)
    }

    private fun reportItems(list: List<BaseFlowItem>, isInitial: Boolean) {
        AppMethodBeat.i(33401)
        // Empty batches are never sent to SolviRexManager.
        if (list.isEmpty()) {
            AppMethodBeat.o(33401)
            return
        }
        SolviRexManager.insertItemsAsync("ssss_popular", list.filterIsInstance<ZalsaViaItem>(), isInitial)
        AppMethodBeat.o(33401)
    }
}

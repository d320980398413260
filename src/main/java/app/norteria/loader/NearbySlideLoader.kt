/*
 * Loads nearby-feed pages for a slide view through NearbyDataSource.read on a coroutine.
 * handleResponse starts at most one job at a time, and requestLoad cancels it. loadRemoteData sets
 * the page counter and docId on the shared data source, reads a page on the IO dispatcher, then
 * switches to Main to replace or append items and dispatch them. Errors are dispatched as
 * NetworkException. hasMoreData acts as an in-progress flag: it is set before the read and cleared
 * afterwards, so overlapping loads are dropped.
 */
package app.norteria.loader

import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import app.coroutine.CoroutineProvider
import app.model.ErrorCode
import app.report.refresh.RefreshCountManager
import app.video.nearbysource.NearbyDataSource
import app.video.nearbysource.read
import io.reactivex.functions.Function
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import net.gardanex.NetworkException

class NearbySlideLoader : FeedDataManager() {
    private val dataSource = NearbyDataSource("0", 0)
    /**
     * Holds the running load, so handleResponse can skip while it is active and requestLoad can
     * cancel it.
     */
    private var refreshJob: Job? = null
    /**
     * Page counter sent as request_times. It is incremented before each read, so the first request
     * after a reset sends 1.
     */
    internal var pageNumber = INITIAL_PAGE

    override fun requestLoad() {
        AppMethodBeat.i(33376)
        // Cancelling the job stops it at its next suspension point. The flag is cleared so the
        // next handleResponse is not blocked.
        refreshJob?.cancel()
        hasMoreData = false
        AppMethodBeat.o(33376)
    }

    override fun handleResponse(param: Any) {
        AppMethodBeat.i(33354)
        // A second call while a load is running is logged and ignored, not queued.
        if (refreshJob?.isActive == true) {
            LogRecorder.d(
                Log.WARN,
                "NearbySlideLoader",
                "already refresh, job active"
            )
            AppMethodBeat.o(33354)
            return
        }
        val params = param as LoadParams
        refreshJob = CoroutineProvider.mainScope().launch {
            loadRemoteData(params, null)
        }
        AppMethodBeat.o(33354)
    }

    /**
     * handleResponse always passes a null transformer. When one is given, it rewrites the page
     * after the read and before it is stored.
     */
    private suspend fun loadRemoteData(
        params: LoadParams,
        transformer: Function<List<BaseFlowItem>, List<BaseFlowItem>>?
    ) {
        AppMethodBeat.i(33358)
        // Second guard: if the flag is still set from an earlier load, this call returns without
        // reading.
        if (hasMoreData) {
            LogRecorder.d(
                Log.WARN,
                "NearbySlideLoader",
                "already refresh"
            )
            AppMethodBeat.o(33358)
            return
        }
        hasMoreData = true
        withContext(CoroutineProvider.instance.ioDispatcher) {
            AppMethodBeat.i(33310)
            try {
                AppMethodBeat.i(33385)
                // Example: with resetRequestTimes true, pageNumber goes 0→1. The next call without
                // a reset goes 1→2, and request_times is sent as "2".
                if (params.resetRequestTimes) {
                    pageNumber = INITIAL_PAGE
                }
                pageNumber++
                AppMethodBeat.o(33385)
                RefreshCountManager.increaseNearby()
                // The docId and page index are written onto the shared dataSource, because read
                // takes them from its receiver.
                dataSource.docId = params.docId
                dataSource.index = pageNumber
                // read throws when the response fails or is empty, which sends control to the
                // catch block below.
                var data = dataSource.read()
                if (transformer != null) {
                    data = transformer.apply(data)
                }

                AppMethodBeat.i(33363)
                withContext(Dispatchers.Main) {
                    AppMethodBeat.i(33369)
                    // Items are stored and dispatched only if the coroutine is still active, so a
                    // load cancelled by requestLoad does not touch the list.
                    if (coroutineContext.isActive) {
                        if (params.isPull) {
                            setItems(data)
                            dispatchData(true, false, data as MutableList<BaseFlowItem>)
                        } else {
                            addNewItems(data)
                            dispatchData(false, false, data as MutableList<BaseFlowItem>)
                        }
                    }
                    hasMoreData = false
                    AppMethodBeat.o(33369)
                }
                AppMethodBeat.o(33363)
            } catch (e: Throwable) {
                AppMethodBeat.i(33367)
                // Errors are reported on Main. A NetworkException is passed on as it is, and any
                // other Throwable is wrapped with ErrorCode.UNKNOWN.
                withContext(Dispatchers.Main) {
                    AppMethodBeat.i(33373)
                    if (coroutineContext.isActive) {
                        hasMoreData = false
                        dispatchEvent(
                            params.isPull, e as? NetworkException
                                ?: NetworkException(e, ErrorCode.UNKNOWN)
                        )
                    }
                    AppMethodBeat.o(33373)
                }
                AppMethodBeat.o(33367)
            }
            AppMethodBeat.o(33310)
        }
        // Clears the flag again after the IO block, covering paths where the Main blocks did not
        // reset it.
        hasMoreData = false
        AppMethodBeat.o(33358)
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}

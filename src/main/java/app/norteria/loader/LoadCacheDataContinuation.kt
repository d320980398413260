package app.norteria.loader

import app.coroutine.CoroutineProvider
import app.report.refresh.RefreshCountManager
import f.a.m1.q.tracehelper.PopularDbDataSourceRead
import app.util.withCoroutineContext
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import miui.common.log.LogRecorder

/**
 * Reads the cached items on the IO dispatcher and hands them on as a pull result;
 * failures while reading or handling the cache are only logged.
 */
internal suspend fun PopularSlideLoader.loadCacheDataContinuation() {
    AppMethodBeat.i(33335);
    // Runs before the read, so the count is set even if reading the cache fails.
    RefreshCountManager.initPopularRefreshCount()
    try {
        val cached = withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            PopularDbDataSourceRead()
        }
        // A result of another type fails the cast and is only logged below.
        val list = PopularSlideLoader.filterAndDedupe(cached as MutableList<BaseFlowItem>)
        handleLoadFinished(true, list)
    } catch (e: Exception) {
        LogRecorder.e(
            6, "PopularSlideLoader", "loadCacheData error ", e
        )
    }
    AppMethodBeat.o(33335);
}

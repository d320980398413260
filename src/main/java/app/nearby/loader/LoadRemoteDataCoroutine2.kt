/*
 * Runs one remote fetch for the popular slide loader. It counts the request, stores the key and
 * count in the cache, reads on the IO dispatcher, filters the result through the store and passes
 * it to handleLoadFinished. Any throwable goes to handleLoadError on the main thread.
 */
package app.nearby.loader

import app.coroutine.AppDispatchers
import app.report.refresh.RefreshCountManager
import popular.datasource.PopularReadCoroutine
import com.alnevia.data.beans.BaseFlowItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求远端数据；失败时切到主线程处理错误
 */
suspend fun PopularSlideLoader.loadRemoteData(params: LoadParams) {
    try {
        // A reset restarts the counter, so the first request after it sends a count of 1.
        if (params.resetRequestTimes) {
            requestCount = 0
        }
        requestCount++
        RefreshCountManager.increasePopular()
        cache.cacheKey = params.docId
        cache.count = requestCount
        val data = withContext(AppDispatchers.io()) {
            PopularReadCoroutine(cache)
        }

        store.filter(data as MutableList<BaseFlowItem>)
        handleLoadFinished(params.isPull, data)
    } catch (t: Throwable) {
        withContext(Dispatchers.Main) {
            handleLoadError(params.isPull, t)
        }
    }
}

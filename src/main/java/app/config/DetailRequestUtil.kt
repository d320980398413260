/*
 * Sends the document detail request and wraps it with start and result reporting. Each call takes
 * a sequential call id, builds the parameters, runs a DefaultRequest on the IO dispatcher and then
 * reports the response together with its start time. The retry flag is resolved once, on the first
 * request. When that flag is enabled, it sets the global RetryInterceptor.MAX_RETRY and sends
 * every request through the upload HTTP client.
 */
package app.config

import android.os.SystemClock
import app.abtest2.AbTestLazy
import app.abtest2.RemoteConfig
import app.coroutine.CoroutineProvider
import app.main.UrlConstants
import app.metrics.cache.DefaultRequest
import app.model.ApiResponse
import app.net.api.ApiClients
import app.net.intercept.RetryInterceptor
import kotlinx.coroutines.withContext

object DetailRequestUtil {
    /**
     * Ids start at 1 and rise by one per request, so the first call gets 1 and the second gets 2.
     */
    private var callIdCounter = 1L

    // Applies the remote retry count when the retry strategy is enabled
    private val httpFlagLazy = lazy {
        val retryStrategy by AbTestLazy(true, RemoteConfig.RemoteFlagConfig::class.java)
        // This runs only once per process, and the retry count it sets applies to every user of
        // RetryInterceptor, not just this request.
        if (retryStrategy.isEnabled()) {
            RetryInterceptor.MAX_RETRY = retryStrategy.maxRetry()
        }
        retryStrategy.isEnabled()
    }

    /**
     * 详情页请求地址
     */
    val detailUrl = UrlConstants.PURI_PATH + "/v1/doc/detail"

    suspend fun requestDetail(docId: String, type: Int, userId: String?, source: String): ApiResponse {
        return withContext(CoroutineProvider.instance.ioDispatcher) {
            // The lock keeps ids unique when requests run concurrently, and the post-increment
            // hands out the old value.
            val callId = synchronized(this@DetailRequestUtil) { callIdCounter++ }
            DetailRequestReporter.reportRequestStart(source, callId)
            // The monotonic clock keeps the reported duration correct even if the wall clock
            // changes.
            val sentTime = SystemClock.elapsedRealtime()
            val params = mutableMapOf(
                "docId" to docId,
                "type" to type.toString(),
            )
            // The userId parameter is left out entirely when the caller has no user.
            userId?.let {
                params["userId"] = it
            }
            val request = DefaultRequest(1).apply {
                setParams(params)
                url = detailUrl
                if (httpFlagLazy.value) {
                    httpClient = ApiClients.getUploadHttp()
                }
            }
            val response = request.subscribeSuspend()

            // The result is reported whether or not the request succeeded.
            DetailRequestReporter.reportRequestResult(response, source, sentTime, callId)
            return@withContext response
        }
    }

    /** The same request under the name its VideoDetailApi callers use. */
    suspend fun fetchDetail(docId: String, type: Int, userId: String?, source: String): ApiResponse =
        requestDetail(docId, type, userId, source)
}

/*
 * Builds and runs one HTTP call as an RxJava Observable of ApiResponse. subscribeActual lets
 * interceptors veto the call, signs the params into a "z" entry, builds the URL, and then either
 * replays a cached response or sends a GET or POST chosen by priority. Each raw response passes
 * through getEvent, which parses it, updates server time and the cache on success, and lets
 * response interceptors end the stream. All setters and flags must be set before subscribing,
 * because every subscription, including each retry, rereads them and reruns the whole pipeline.
 */
package app.metrics.cache

import android.net.Uri
import android.text.TextUtils
import app.metrics.PriorityTask
import app.metrics.ReservedKeys
import app.metrics.ServerClock
import app.model.ApiResponse
import app.model.PathRewriter
import app.model.RequestSigner
import app.model.UrlRewriter
import app.model.ValueResolver
import app.net.client.StringHttpClient
import app.net.client.HttpClientHolder
import net.gardanex.ServerException
import app.util.ExceptionHandle
import app.util.toJsonRequestBody
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.observers.SafeObserver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.awaitFirst
import miui.common.log.LogRecorder
import org.json.JSONObject
import okhttp3.RequestBody

internal open class RemoteRequest : PriorityTask<ApiResponse> {
    var url: String? = null
    private var params: MutableMap<String, String>? = null
    private var body: RequestBody? = null
    /**
     * When true, each successful response's raw string is stored under cacheKey(url).
     */
    var useCache: Boolean = false
    var cacheSuffix: String? = null
    /**
     * When true, the cached entry is emitted instead of making a network call, but only after the
     * URL has been built and checked.
     */
    var readCache: Boolean = false
    /**
     * Only read when priority is 2. Value 1 sends the body with postStream and errors if the body
     * is null; any other value uses post.
     */
    var requestMode: Int = 0

    private var cacheConfig: StringHttpClient = HttpClientHolder.instance.client

    private var urlSigner: RequestSigner? = RequestConfig.store

    private var responseTransform: PathRewriter? = RequestConfig.reader

    private var decryptor: UrlRewriter? = RequestConfig.writer

    private var paramSigner: ValueResolver? = RequestConfig.listener

    private var useUrlSigner: Boolean = RequestConfig.enabled

    var useResponseTransform: Boolean = RequestConfig.started

    @JvmField
    var useDecryptor: Boolean = RequestConfig.paused

    private val interceptors: List<CacheFilter>? = RequestConfig.filters

    private fun buildResponse(responseStr: String): ApiResponse? {
        // If decryption is off or returns null, the raw string is parsed as it is.
        val json = if (useDecryptor) decryptor?.rewriteUrl(responseStr) else null
        return ApiResponse.parse(json ?: responseStr)
    }

    /**
     * Runs inside map for each network response. Only successful responses update the server clock
     * and the cache, while every response is offered to the interceptors.
     */
    private fun getEvent(responseStr: String, reqUri: String?, observer: Observer<in ApiResponse>): ApiResponse {
        val ret = buildResponse(responseStr)
        if (ret == null) {
            throw IllegalStateException("Url encryptor is null")
        }
        if (ret.isSuccess) {
            ServerClock.updateServerTime(ret.serverTime)
            if (useCache) {
                // The raw, undecrypted string is stored, so subscribeCache runs it through
                // buildResponse again.
                Cache.DEFAULT.put(cacheKey(reqUri), System.currentTimeMillis(), StringBuilder().append("").append(responseStr).toString())
            }
        }
        // 拦截器从后往前处理响应，命中后结束订阅
        if (interceptors != null) {
            var i = interceptors.size
            while (--i >= 0) {
                if (interceptors[i].acceptEvent(this, ret)) {
                    observer.onComplete()
                    break
                }
            }
        }
        return ret
    }

    @JvmOverloads
    constructor(priority: Int = 1) : super(priority) {}

    public override fun subscribeActual(observer: Observer<in ApiResponse>) {
        // 拦截器
        if (interceptors?.any { it.accept(this) } == true) {
            observer.onComplete()
            return
        }

        // 签名
        if (params != null && params!!.isNotEmpty() && paramSigner != null) {
            // An existing "z" means the params were already signed, for example on a retry, so
            // they are not signed twice.
            if (!params!!.containsKey("z")) {
                val timestamp = params!!["timestamp"]
                val headers = LinkedHashMap<String, String>()
                for ((key, value) in params!!) {
                    if (ReservedKeys.KEYS.contains(key)) {
                        continue
                    }
                    headers[key] = value
                }

                // Entries are joined in map iteration order. For params a=1, b=2 and timestamp=9
                // where only timestamp is reserved, this could give "a=1&b=2", which is resolved
                // with "9".
                val result = headers.entries.joinToString("&", transform = { e -> "${e.key}=${e.value}" })
                // Without a "timestamp" param, no "z" is added even though the string was built.
                if (timestamp != null) {
                    paramSigner?.let { params!!["z"] = it.resolveValue("${result}", timestamp) }
                }
            }
        }

        var reqUrl: String? = null
        if (url != null && useUrlSigner) {
            // A non-null signed URL is used as it stands; params are appended below only when
            // signing is off or returns null.
            reqUrl = urlSigner?.signRequest(url!!, params)
        }

        if (reqUrl == null) {
            reqUrl = url
            // 拼接查询参数
            if (reqUrl != null && params != null) {
                val builder = Uri.parse(reqUrl).buildUpon()
                for ((paramName, paramValue) in params!!) {
                    builder.appendQueryParameter(paramName, paramValue)
                }
                reqUrl = builder.build().toString()
            }
        }

        if (useResponseTransform) {
            responseTransform?.let { reqUrl = it.rewritePath(reqUrl) }
        }

        if (reqUrl == null || reqUrl.isEmpty()) {
            observer.onError(Throwable("url is empty"))
            return
        }

        // The cache key uses the bare url, so requests that differ only in params or signature
        // share one cache entry unless cacheSuffix tells them apart.
        val reqUri = url
        if (readCache) {
            // A missing entry falls back to Cache.EMPTY, which subscribeCache turns into a blank
            // ApiResponse when its data is empty.
            val cacheEntry = Cache.DEFAULT[cacheKey(reqUri)] ?: Cache.EMPTY
            subscribeCache(cacheEntry, observer)
            return
        }

        val requestUrl: String = reqUrl
        // Priority 1, the constructor default, sends a GET and priority 2 sends a POST. Any other
        // priority yields an empty Observable, which completes without emitting a response.
        val onRequest: Observable<String>? = when (priority) {
            1 -> {
                cacheConfig.get(requestUrl)
            }
            2 -> {
                if (requestMode != 1) {
                    cacheConfig.post(requestUrl, body)
                } else {
                    val writer: RequestBody? = body
                    if (writer != null) {
                        cacheConfig.postStream(requestUrl, writer)
                    } else {
                        Observable.error<String>(IllegalStateException("body is null"))
                    }
                }
            }
            else -> Observable.empty()
        }

        val safeObserver = SafeObserver<ApiResponse>(observer)
        onRequest!!
            .map { responseStr -> getEvent(responseStr, reqUri, safeObserver) }
            .subscribe(safeObserver)
    }

    fun retryUnlessServerError(retryTimes: Int): Observable<ApiResponse> {
        // Each retry resubscribes and so reruns subscribeActual, up to retryTimes more times. A
        // ServerException is passed straight to the subscriber.
        return retry(retryTimes.toLong()) { t -> t !is ServerException }
    }

    private fun subscribeCache(backup: Cache.EntryPO, observer: Observer<in ApiResponse>) {
        Observable.just(backup)
            .map<ApiResponse> { entry ->
                if (!TextUtils.isEmpty(entry.data)) {
                    val ret = buildResponse(entry.data)
                    if (ret != null) {
                        ret.cacheTime = entry.timestamp
                    } else {
                        throw IllegalStateException("cache response is null")
                    }
                    ret
                } else {
                    ApiResponse()
                }
            }
            .subscribe(observer)
    }

    suspend fun subscribeSuspend(): ApiResponse {
        return try {
            // If the stream completes without an item, for example after an interceptor hit,
            // awaitFirst throws, and that exception is turned into an error response below.
            this.onTerminateDetach().awaitFirst().also {
                it.message = it.message ?: ""
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into an error response.
            throw e
        } catch (e: Exception) {
            LogRecorder.e(6, "RemoteRequest", "request error url:$url", e)
            if (e is ServerException) {
                ApiResponse().apply {
                    message = e.msg ?: ""
                    code = e.code
                }
            } else {
                val error = ExceptionHandle.handleException(e)
                ApiResponse().apply {
                    message = e.message ?: ""
                    code = error.error.code
                }
            }
        }
    }

    private fun cacheKey(reqUri: String?): String? {
        return if (!TextUtils.isEmpty(this.cacheSuffix)) {
            // With url "u" and cacheSuffix "_v2", the key is "u_v2".
            reqUri + cacheSuffix
        } else reqUri
    }

    open fun setParams(params: Map<String, String>?): RemoteRequest {
        if (params != null) {
            // A HashMap is kept by reference, so the "z" added during signing also lands in
            // the caller's map. Other maps are copied. Null keeps any earlier params.
            this.params = if (params is HashMap<String, String>) {
                params
            } else {
                HashMap(params)
            }
        }

        return this
    }

    fun setJsonBody(jsonObj: JSONObject?): RemoteRequest {
        if (jsonObj != null) {
            val json = jsonObj.toString()
            if (json != null) {
                // This reads "timestamp" from params at call time, so setParams must be called
                // first for the body to get it.
                body = json.toJsonRequestBody(paramSigner, params?.get("timestamp"))
            }
        }

        return this
    }
}

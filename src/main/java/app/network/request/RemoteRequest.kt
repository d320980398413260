package app.network.request

import android.net.Uri
import android.text.TextUtils
import app.model.PathRewriter
import app.model.RequestSigner
import app.model.UrlRewriter
import app.model.ValueResolver
import app.model.ApiResponse
import app.net.api.ApiClients
import app.net.api.HttpApi
import net.gardanex.ServerException
import app.trace3.CommonFields
import app.trace3.ResultBase
import app.util.CoroutineUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.observers.SafeObserver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.awaitFirst
import miui.common.log.LogRecorder
import okhttp3.RequestBody
import org.json.JSONObject

open class RemoteRequest @JvmOverloads constructor(type: Int = 1) : ResultBase<ApiResponse>(type) {
    @JvmField
    var params: MutableMap<String, String>? = null
    @set:JvmSynthetic
    @JvmField
    var url: String? = null
    @JvmField
    var requestBody: RequestBody? = null
    @JvmField
    var writeCache = false
    @JvmField
    var urlSuffix: String? = null
    @JvmField
    var useCache = false
    @JvmField
    var requestMode = 0
    /**
     * Set by callers that want the params signed into "z"; signing follows the signer either way.
     */
    @JvmField
    var needSign = false
    var httpClient: HttpApi = ApiClients.getUploadHttp()
    var urlRewriter: RequestSigner? = RequestConfig.rewriter
    var urlProcessor: UrlRewriter? = RequestConfig.processor
    var responseDecoder: PathRewriter? = RequestConfig.decoder
    var signer: ValueResolver? = RequestConfig.signer
    /**
     * Defaults are copied once at construction, so later RequestConfig changes don't reach this
     * request.
     */
    var rewriteEnabled = RequestConfig.preferCache
    @JvmField
    var processEnabled = RequestConfig.processDefault
    @JvmField
    var decodeEnabled = RequestConfig.rewriteEnabled
    /**
     * This is the same list object, so interceptors added later still apply.
     */
    @JvmField
    val interceptors: List<ResponseInterceptor> = RequestConfig.interceptors

    open fun setParams(params: Map<String, String>?): RemoteRequest {
        if (params == null) {
            return this
        }
        // A mutable map is kept by reference, so the signing in subscribeActual also removes
        // entries from the caller's map. Any Java map passes Kotlin's MutableMap check, so the
        // test is for a HashMap (mutableMapOf, hashMapOf): mapOf's one-pair map can't be changed.
        if (params is java.util.HashMap<*, *>) {
            this.params = params as MutableMap<String, String>?
        } else {
            this.params = java.util.HashMap(params)
        }
        return this
    }

    fun setJsonParams(jsonObject: JSONObject?): RemoteRequest {
        if (jsonObject != null) {
            val s = jsonObject.toString() ?: return this
            // The timestamp is read from params, so setParams must run before this for it to be
            // passed.
            val signature = params?.get("timestamp")
            requestBody = CoroutineUtils.createRequestBody(s, signer, signature)
        }
        return this
    }

    fun retry(times: Int): Observable<ApiResponse> {
        // A ServerException is never retried; other errors are retried up to the given times.
        return retry(times.toLong()) { it !is ServerException }
    }

    fun subscribeCached(cacheEntry: HttpDiskCache.CacheMetadata, observer: Observer<in ApiResponse>) {
        Observable.just(cacheEntry)
            .map(CacheEntryMapper(this, observer) as io.reactivex.functions.Function<HttpDiskCache.CacheMetadata, ApiResponse>)
            .subscribe(observer)
    }

    fun appendUrlSuffix(url: String?): String? {
        var url = url
        // The suffix only feeds the cache key, e.g. "a/b" with "_v2" gives "a/b_v2".
        if (!TextUtils.isEmpty(urlSuffix)) {
            url = StringBuilder().append(url).append(urlSuffix).toString()
        }
        return url
    }

    fun parseResponse(src: String): ApiResponse {
        var processed: String? = null
        if (decodeEnabled) {
            val decoder = responseDecoder
            if (decoder != null) {
                processed = decoder.rewritePath(src)
            }
        }
        // Falls back to the raw body when decoding is off, no decoder is set, or it returns null.
        val response: ApiResponse = ApiResponse.fromJson(processed ?: src)
        return response
    }

    /** Chained form of the url setter, for callers that build the request in one expression. */
    fun setUrl(url: String?): RemoteRequest {
        this.url = url
        return this
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun subscribeActual(observer: Observer<in ApiResponse>) {
        val interceptors = interceptors
        // A claiming interceptor completes the observer without emitting any response.
        if (interceptors.any { it.canHandle(this) }) {
            observer.onComplete()
            return
        }
        val params = params
        if (params != null && params.isNotEmpty()) {
            val signer = signer
            // The non-common params are moved out of the query and signed into "z"
            if (signer != null && !params.containsKey("z")) {
                val timeStamp: String? = params["timestamp"]
                // filterNot builds a copy, so removing from params while joining is safe. If only
                // a=x is non-common, it becomes "a=x".
                val encryptedParam = params.filterNot {
                    CommonFields.keys.contains(it.key)
                }.entries.joinToString(separator = "&") { entry ->
                    if (timeStamp != null) params.remove(entry.key)
                    "${entry.key}=${entry.value}"
                }
                // Without a timestamp, the non-common params stay in the query as they are and no
                // z is added.
                if (timeStamp != null) {
                    params["z"] = signer.resolveValue(encryptedParam, timeStamp)
                }
            }
        }
        // Order: the rewriter result if enabled and non-null, else params appended as query
        // parameters, else the bare url.
        var url = this.url
            ?.let { url ->
                if (rewriteEnabled) urlRewriter?.signRequest(url, params) else null
            }
            ?: this.url?.let { url ->
                params?.let {
                    val builder = Uri.parse(url).buildUpon()
                    val entries: Set<String> = it.keys
                    val iterator = entries.iterator()
                    while (iterator.hasNext()) {
                        val key: String = iterator.next()
                        builder.appendQueryParameter(key, it[key])
                    }
                    builder.build().toString()
                } ?: url
            }
        if (processEnabled) {
            val processor: UrlRewriter? = urlProcessor
            if (processor != null) {
                url = processor.rewriteUrl(url)
            }
        }
        // The unmodified url is used for the cache key and the result mapper.
        val raw = this.url
        // This is checked after processing, so a processor returning empty also fails here.
        if (url == null || url.isEmpty()) {
            observer.onError(Throwable("url is empty"))
            return
        }
        // A cached answer is used when the disk cache holds one; without one the request goes to
        // the network.
        val cacheEntry = if (useCache) HttpDiskCache.instance.get(appendUrlSuffix(raw)) else null
        if (cacheEntry != null) {
            subscribeCached(cacheEntry, observer)
        } else {
            // Any type other than 1 or 2 keeps this empty Observable, so the observer just
            // completes.
            var request: Observable<String>? = Observable.empty()
            // 1: GET, 2: POST
            when (capacity) {
                1 -> {
                    request = httpClient.get(url)
                }
                2 -> {
                    request = if (requestMode == 1) {
                        requestBody?.let { httpClient.post(url, it) }
                            ?: Observable.error<String>(Throwable("request body is empty"))
                    } else {
                        httpClient.post(url, requestBody)
                    }
                }
            }
            val safeObserver = SafeObserver<ApiResponse>(observer)
            request!!
                .map(RequestResultMapper(this, raw, safeObserver) as io.reactivex.functions.Function<String, ApiResponse>)
                .subscribe(safeObserver)
        }
    }

    // Failures other than cancellation are turned into a response carrying the error code and
    // message
    suspend fun subscribeSuspend(): ApiResponse {
        return try {
            // A stream that completes without a value makes awaitFirst throw, so it also ends up
            // as an error response.
            val result = onTerminateDetach().awaitFirst()
            result.msg = result.msg ?: ""
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogRecorder.e(6, "RemoteRequest", "request error url:$url", e)
            val error: ApiResponse
            if (e is ServerException) {
                error = ApiResponse()
                error.msg = e.msg ?: ""
                error.code = e.code
            } else {
                val apiError = app.util.ExceptionHandle.handleException(e)
                val message = e.message
                error = ApiResponse()
                error.msg = message ?: ""
                error.code = apiError.error.code
            }
            error
        }
    }

    /** Set by callers (such as the opening-page report) whose result is only logged, never shown. */
    @JvmField
    var silent = false
}

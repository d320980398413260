package app.web.report

import android.content.Context
import app.model.ApiResponse
import app.network.request.RemoteRequest
import app.util.ExceptionHandle
import app.util2.CommonUtils
import com.alnevia.NewsApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import miui.common.log.LogRecorder
import net.gardanex.NetworkException
import java.io.File
import java.io.IOException

/**
 * A list that comes from the server (url, with the caller's params) and is kept for the next
 * start: each successful response is written to the cache file (getCachePath, under the app's
 * files), and loadCache reads the list back from the local store (4, loadCachedItems), the cache
 * file (8) or the app's assets under the same path (16), whichever sources the caller selects.
 * Results arrive on the main thread.
 */
abstract class BaseRequest<T> {
    protected val context: Context
        get() = NewsApplication.getAppContext()

    private val disposables = CompositeDisposable()

    /** Path of the request, relative to the API host. */
    open val url: String
        get() = ""

    /** Request type passed to RemoteRequest. */
    open val pageType: Int
        get() = 1

    /** Cache file (and asset) path of the last response; null keeps no cache file. */
    open fun getCachePath(): String? = null

    open fun getLoaderName(): String = javaClass.simpleName

    /** The list as kept in the local store, or null when there is none. */
    open fun loadCachedItems(): List<T?>? = null

    /** The list carried by a response's data, never null for a handled response. */
    abstract fun parseResponse(response: String?): Any?

    /**
     * The list's request with the caller's params, answering the parsed list; a loader whose
     * request sends a body or reads sealed answers builds its own.
     */
    open fun createRequest(url: String, params: Map<String, String>): Observable<Any?> {
        val request = RemoteRequest(pageType)
        request.url = url
        request.setParams(HashMap(params))
        return (request as Observable<ApiResponse>).map { response ->
            saveCache(response.data)
            parseResponse(response.data)
        }
    }

    fun loadList(params: Map<String, String>, callback: ListLoadCallbacks.ListCallback<*>?) {
        @Suppress("UNCHECKED_CAST")
        val target = callback as ListLoadCallbacks.ListCallback<Any?>?
        // The common params (device, version, timestamp and user) go with the caller's, which win
        // on a clash; RemoteRequest signs them.
        val all = HashMap(CommonUtils.buildUserParams())
        all.putAll(params)
        val disposable = createRequest(url, all)
            .subscribeOn(Schedulers.io())
            .map { parsed -> toList(parsed) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                target?.onSuccess(list)
            }, { error ->
                LogRecorder.d(5, getLoaderName(), "load failed: $error")
                target?.onError(toNetworkException(error))
            })
        disposables.add(disposable)
    }

    /** The same as loadList. */
    fun requestList(params: Map<String, String>, callback: ListLoadCallbacks.ListCallback<*>?) =
        loadList(params, callback)

    /**
     * The first non-empty list among the selected sources (4 local store, 8 cache file, 16
     * asset), passed through transform when given; an empty list when none has one.
     */
    fun loadCache(sources: Int, transform: ((List<Any?>) -> List<Any?>)?, callback: ListLoadCallbacks.ListCallback<*>?) {
        @Suppress("UNCHECKED_CAST")
        val target = callback as ListLoadCallbacks.ListCallback<Any?>?
        val disposable = Observable.fromCallable {
            var list: MutableList<Any?> = ArrayList()
            if (sources and 4 != 0) {
                list = loadCachedItems()?.toMutableList<Any?>() ?: ArrayList()
            }
            if (list.isEmpty() && sources and 8 != 0) {
                list = toList(parseResponse(readCacheFile()))
            }
            if (list.isEmpty() && sources and 16 != 0) {
                list = toList(parseResponse(readAsset()))
            }
            if (transform != null && list.isNotEmpty()) {
                list = transform(list).toMutableList()
            }
            list
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                target?.onSuccess(list)
            }, { error ->
                target?.onError(toNetworkException(error))
            })
        disposables.add(disposable)
    }

    /** Stops the loads in flight; their callbacks are not called. */
    fun cancel() {
        disposables.clear()
    }

    private fun toList(parsed: Any?): MutableList<Any?> =
        (parsed as? List<*>)?.toMutableList() ?: ArrayList()

    private fun cacheFile(): File? = getCachePath()?.let { File(context.filesDir, it) }

    private fun saveCache(data: String?) {
        val file = cacheFile() ?: return
        if (data.isNullOrEmpty()) {
            return
        }
        try {
            file.parentFile?.mkdirs()
            file.writeText(data)
        } catch (e: IOException) {
            LogRecorder.d(5, getLoaderName(), "save cache failed: $e")
        }
    }

    private fun readCacheFile(): String? {
        val file = cacheFile() ?: return null
        return try {
            if (file.exists()) file.readText() else null
        } catch (e: IOException) {
            null
        }
    }

    private fun readAsset(): String? {
        val path = getCachePath() ?: return null
        return try {
            context.assets.open(path).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            null
        }
    }

    private fun toNetworkException(error: Throwable): NetworkException = ExceptionHandle.handleException(error)
}

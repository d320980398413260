/*
 * Base for repositories that load one endpoint and keep its last response in a disk cache.
 * Subclasses supply the URL, request params and parsing. getCached reads the stored copy, fetch
 * loads from the network and stores the raw response when loadFirst is true, and clear deletes it.
 * All three run on the IO context and pass the same cache holder to the cache functions.
 */
package app.cache.source

import app.cache.error.CacheException
import datasource.HttpCacheDataSource
import app.cache.key.HttpDataSource
import app.cache.key.addCache
import app.cache.key.deleteAll
import app.cache.key.readCache
import app.cache.result.CacheResult
import app.coroutine.CoroutineProvider
import app.model.ApiResponse
import app.util.withCoroutineContext

/**
 * Repository基类, 封装缓存和网络数据获取流程
 */
abstract class BaseCacheRepository<ResultType>(var cacheKey: String, var timeout: Int) : CacheDataSource<ResultType> {

    /**
     * Built lazily so getUrl is first called after subclass construction. The key joins the URL
     * and cacheKey, and later changes to cacheKey do not reach it.
     */
    private val cacheSource by lazy { HttpCacheDataSource(getUrl() + " " + cacheKey) }

    private val remoteSource by lazy { HttpDataSource(getUrl(), emptyMap(), timeout) }

    abstract fun getUrl(): String

    abstract fun buildParams(hasCache: Boolean): Map<String, String>

    abstract fun parseResponse(apiResponse: ApiResponse): ResultType

    /** The cached copy; the same as getCached. */
    suspend fun loadCache(): CacheResult<ResultType> = getCached()

    /** A fresh network load; the same as fetch. */
    suspend fun loadRemote(loadFirst: Boolean): CacheResult<ResultType> = fetch(loadFirst)

    override suspend fun getCached(): CacheResult<ResultType> {
        return withCoroutineContext(CoroutineProvider.io()) {
            try {
                val apiResponse = withCoroutineContext(CoroutineProvider.io()) { readCache(cacheSource) }
                CacheResult.Success(parseResponse(apiResponse))
            } catch (e: CacheException) {
                CacheResult.Failure(e, null, 2)
            }
        }
    }

    override suspend fun fetch(loadFirst: Boolean): CacheResult<ResultType> {
        return withCoroutineContext(CoroutineProvider.io()) {
            try {
                // The params are rebuilt from loadFirst on each call before the shared remote
                // source reads them.
                remoteSource.params = buildParams(loadFirst)
                val apiResponse = remoteSource.read()
                val resultType: ResultType = parseResponse(apiResponse)
                // Caching happens only after parseResponse succeeds, so a response it rejects is
                // never stored.
                if (loadFirst) {
                    withCoroutineContext(CoroutineProvider.io()) { addCache(cacheSource, apiResponse) }
                }
                CacheResult.Success(resultType)
            } catch (e: CacheException) {
                CacheResult.Failure(e, null, 2)
            }
        }
    }

    override suspend fun clear() {
        withCoroutineContext(CoroutineProvider.io()) { deleteAll(cacheSource) }
    }
}

/*
 * Repository that pairs an HTTP source with a local cache store. Subclasses supply a name, request
 * parameters and a response parser. loadCache parses whatever the cache store returns. loadRemote
 * requests with fresh parameters, parses the response and, for the first page, saves the raw
 * response to the cache. Both run on the IO dispatcher and turn RepositoryException into
 * Result.Failure; other exceptions propagate.
 */
package repository.source

import app.coroutine.CoroutineProvider as AppDispatchers
import app.model.ApiResponse
import app.result.Result
import datasource.HttpCacheDataSource
import datasource.add
import datasource.deleteAll
import datasource.read
import datasource.HttpDataSource
import kotlinx.coroutines.withContext
import repository.exception.RepositoryException

abstract class BaseCacheRepository<ResultType>
constructor(
    var cacheKey: String,
    var cacheVersion: Int
) : DataRepository<ResultType> {

    abstract fun getName(): String

    abstract fun buildParams(loadFirst: Boolean): Map<String, String>

    abstract fun parseResponse(response: ApiResponse): ResultType

    /**
     * The cache key joins getName and cacheKey with a space, so "news" and "home" give "news
     * home".
     */
    private val cacheStore by lazy { HttpCacheDataSource("${getName()} $cacheKey") }

    private val remoteStore by lazy {
        HttpDataSource(
            getName(),
            emptyMap(),
            cacheVersion
        )
    }

    override suspend fun loadCache(): Result<ResultType> = withContext(AppDispatchers.io()) {
        try {
            val response: ApiResponse = cacheStore.read()
            Result.Success(parseResponse(response))
        } catch (e: RepositoryException) {
            Result.Failure(e)
        }
    }

    override suspend fun clearCache() {
        cacheStore.deleteAll()
    }

    override suspend fun loadRemote(loadFirst: Boolean): Result<ResultType> = withContext(AppDispatchers.io()) {
        try {
            // Parameters are set on the one shared store before each read, so they follow the
            // current loadFirst value.
            remoteStore.requestParams = buildParams(loadFirst)
            val httpResponse = remoteStore.read()
            // Parsing comes before caching, so a RepositoryException from the parser leaves the
            // cache untouched.
            val response = parseResponse(httpResponse)
            // Only the first page is kept in the cache
            if (loadFirst)
                cacheStore.add(httpResponse)
            Result.Success(response)
        } catch (e: RepositoryException) {
            Result.Failure(e)
        }
    }


}

/*
 * Repository backed only by HTTP. loadCache always reports success with a null value, and
 * clearCache does nothing. loadRemote reads the remote store on the IO dispatcher, parses the
 * response and maps RepositoryException to Result.Failure; it ignores its flag.
 */
package repository.source

import app.coroutine.CoroutineProvider as AppDispatchers
import app.model.ApiResponse
import app.result.Result
import datasource.HttpDataSource
import kotlinx.coroutines.withContext
import repository.exception.RepositoryException

abstract class BaseHttpRepository<ResultType>
constructor(
    val cacheVersion: Int = 1
) : DataRepository<ResultType> {

    abstract fun getName(): String

    abstract fun buildParams(): Map<String, String>

    abstract fun parseResponse(response: ApiResponse): ResultType

    /**
     * buildParams runs only once, on first access, so every later request reuses those parameters.
     */
    private val remoteStore by lazy {
        HttpDataSource(
            getName(),
            buildParams(),
            cacheVersion
        )
    }

    override suspend fun loadCache(): Result<ResultType> {
        // The null is cast to ResultType, so callers may receive null.
        @Suppress("UNCHECKED_CAST")
        return Result.Success(null) as Result<ResultType>
    }

    override suspend fun clearCache() {

    }

    override suspend fun loadRemote(clearCache: Boolean): Result<ResultType> = withContext(AppDispatchers.io()) {
        try {
            val httpResponse = remoteStore.read()
            val response = parseResponse(httpResponse)
            Result.Success(response)
        } catch (e: RepositoryException) {
            Result.Failure(e)
        }
    }


}

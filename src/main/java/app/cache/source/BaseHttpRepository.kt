package app.cache.source

import app.cache.error.CacheException
import app.cache.key.HttpDataSource
import app.cache.result.CacheResult
import app.coroutine.CoroutineProvider
import app.model.ApiResponse
import kotlinx.coroutines.withContext

/**
 * A repository that fetches and parses data from an HTTP data source.
 * Implements [CacheDataSource]; `getCached` and `clear` do no real work.
 *
 * @param maxRetries Passed on to the [HttpDataSource] used for requests.
 */
abstract class BaseHttpRepository<ResultType>(
    private val maxRetries: Int = 1
) : CacheDataSource<ResultType> {

    /**
     * Built lazily because url and headers are abstract; reading them in the base constructor
     * would happen before the subclass has initialized its overrides.
     */
    private val client: HttpDataSource by lazy {
        HttpDataSource(url, headers, maxRetries)
    }

    /**
     * Read once, when the client is first built; later changes are not seen by requests.
     */
    abstract val url: String

    abstract val headers: Map<String, String>

    /**
     * Abstract function to parse data from HTTP response.
     *
     * @param response HTTP response.
     * @return Parsed data.
     */
    abstract fun parseResponse(response: ApiResponse): ResultType

    /** Getting cached data is not supported; always returns a success holding null. */
    override suspend fun getCached(): CacheResult<ResultType?> {
        return CacheResult.Success(null)
    }

    /**
     * Fetches data from the HTTP data source and parses it.
     *
     * @param refresh Not used.
     * @return A [CacheResult] containing the result of the fetch operation,
     * or a failure wrapping the [CacheException] if the fetch fails.
     */
    override suspend fun fetch(refresh: Boolean): CacheResult<ResultType> {
        // Both the read and the parsing run on the IO dispatcher.
        return withContext(CoroutineProvider.instance.ioDispatcher) {
            try {
                val response = client.read()
                CacheResult.Success(parseResponse(response = response))
            } catch (e: CacheException) {
                // Only CacheException becomes a Failure; any other exception, including one thrown
                // by parseResponse, propagates to the caller.
                CacheResult.Failure(e, null, 2)
            }
        }
    }

    /**
     * This method does nothing.
     */
    override suspend fun clear() {
        //No-Op
    }
}

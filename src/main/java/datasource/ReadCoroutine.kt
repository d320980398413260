/*
 * Returns the cached response for cacheKey, with its stored timestamp as cacheTime.
 */
package datasource

import repository.exception.CacheEmptyException
import app.model.ApiResponse
import app.network.request.HttpDiskCache as Cache
import kotlinx.coroutines.sync.withLock

suspend fun HttpCacheDataSource.read(): ApiResponse {
  val ret = mutex.withLock {
    val ret2 = Cache.instance.get(cacheKey)
    if (ret2 == null) {
      throw CacheEmptyException()
    }
    ret2
  }
  // Parsing runs outside the lock; a null parse result is reported like a missing entry.
  val response = ApiResponse.fromJson(ret.data)
  if (response == null) {
    throw CacheEmptyException()
  }
  response.cacheTime = ret.timestamp
  return response
}

/*
 * Stores response data in the disk cache under cacheKey, timestamped, while holding the source's
 * mutex.
 */
package datasource

import app.model.ApiResponse
import app.network.request.HttpDiskCache as Cache
import kotlinx.coroutines.sync.withLock

suspend fun HttpCacheDataSource.add(data: ApiResponse) {
  mutex.withLock {
    Cache.instance.put(cacheKey, System.currentTimeMillis(), data.data)
  }
}

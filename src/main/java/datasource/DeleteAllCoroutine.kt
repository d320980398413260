/*
 * Removes the disk cache entry for cacheKey under the source's mutex, ignoring any IOException.
 */
package datasource

import app.network.request.HttpDiskCache as Cache
import java.io.IOException
import kotlinx.coroutines.sync.withLock

suspend fun HttpCacheDataSource.deleteAll() {
  mutex.withLock {
    try {
      // The entry is removed by its hashed key.
      Cache.instance.cache.remove(Cache.hashKey(cacheKey))
    } catch (e: IOException) {
      // removal failures are ignored
    }
  }
}

package datasource

import app.common.network.request.Cache
import java.io.IOException
import kotlinx.coroutines.sync.withLock

suspend fun HttpCacheDataSource.deleteAll() {
  mutex.withLock {
    try {
      // An IOException leaves the entry in place and does not fail the caller.
      Cache.DEFAULT.diskCache.remove(Cache.diskKey(cacheKey))
    } catch (e: IOException) {
      // removal failures are ignored
    }
  }
}

package datasource

import app.model.ApiResponse
import app.common.network.request.Cache
import kotlinx.coroutines.sync.withLock

suspend fun HttpCacheDataSource.add(data: ApiResponse) {
  // Holding the lock keeps this write from interleaving with read or deleteAll on this instance.
  mutex.withLock {
    Cache.DEFAULT.put(cacheKey, System.currentTimeMillis(), data.body)
  }
}

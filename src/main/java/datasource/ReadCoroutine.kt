package datasource

import repository.exception.CacheEmptyException
import app.common.http.HttpResponse
import app.common.network.request.Cache
import kotlinx.coroutines.sync.withLock

suspend fun HttpCacheDataSource.read(): HttpResponse {
  val ret = mutex.withLock {
    val ret2 = Cache.DEFAULT.get(cacheKey)
    // A missing entry and unparsable bytes both surface as CacheEmptyException.
    if (ret2 == null) {
      throw CacheEmptyException()
    }
    ret2
  }
  // Parsing runs after the lock is released.
  val response = HttpResponse.fromBytes(ret.data)
  if (response == null) {
    throw CacheEmptyException()
  }
  response.timestamp = ret.timestamp
  return response
}

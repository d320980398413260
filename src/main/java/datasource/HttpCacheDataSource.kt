package datasource

import kotlinx.coroutines.sync.Mutex

// Cache access for one cache key; [mutex] serializes the reads and writes of its entry
class HttpCacheDataSource(val cacheKey: String) {
  /**
   * The lock is per instance, so two instances with the same cacheKey do not exclude each other.
   */
  val mutex = Mutex()

  /** The same lock, under the name the app.cache.key functions use. */
  val lock: Mutex get() = mutex
}

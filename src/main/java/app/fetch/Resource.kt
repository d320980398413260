package app.fetch

/**
 * A value with its load [status], and whether it was read from the cache.
 */
data class Resource<T>(val status: AppConfigHolder, val data: T?, val throwable: Throwable?, val isCache: Boolean) {
  /**
   * This empty companion lets extensions be declared on Resource.Companion.
   */
  companion object
}

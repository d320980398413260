/*
 * Builds remote requests from params and requestUrl, and stores each response body in the disk
 * cache, timestamped with the current time.
 */
package app.fetch

import app.model.ApiResponse
import app.network.request.HttpDiskCache as Cache
import app.network.request.RemoteRequest
import io.reactivex.Single

/**
 * A remote resource whose responses are stored in [Cache] under [requestUrl] and [cacheKey].
 */
abstract class CacheableRemoteResource<ResultType>(
  var requestUrl: String, var cacheKey: String
) : ResourceLoader<Map<String, String>, ApiResponse, ResultType>() {
  override fun createRemoteRequest(requestParams: Map<String, String>): Single<ApiResponse> {
    return io.reactivex.Observable.wrap(
      RemoteRequest()
        .apply { decodeEnabled = true }
        .setParams(requestParams)
        .setUrl(requestUrl)
    ).firstOrError()
  }

  override fun createLocalCall(): Single<ApiResponse> = Single.fromCallable(FetchCallable(this))

  override fun saveResult(data: ApiResponse) {
    Cache.instance.put(buildKey(), System.currentTimeMillis(), data.body)
  }

  /**
   * Joins both vars with a space, e.g. "u" and "k" give "u k"; reassigning either var moves later
   * writes to another entry.
   */
  fun buildKey(): String = "$requestUrl $cacheKey"
}

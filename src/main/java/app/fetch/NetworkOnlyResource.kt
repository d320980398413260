package app.fetch

import app.model.ApiResponse
import app.network.request.RemoteRequest
import io.reactivex.Single

/**
 * A remote resource without a local source: the local call always fails and responses are not stored.
 */
abstract class NetworkOnlyResource<ResultType>(var requestUrl: String)
  : ResourceLoader<Map<String, String>, ApiResponse, ResultType>() {
  /**
   * Builds the same request as CacheableRemoteResource: params are sent to requestUrl and the body
   * is decoded as bytes.
   */
  override fun createRemoteRequest(requestParams: Map<String, String>): Single<ApiResponse> {
    return io.reactivex.Observable.wrap(
      RemoteRequest()
        .apply { decodeEnabled = true }
        .setParams(requestParams)
        .setUrl(requestUrl)
    ).firstOrError()
  }

  /**
   * Just ignore it
   */
  override fun saveResult(data: ApiResponse) {}

  override fun createLocalCall(): Single<ApiResponse> {
    // defer builds the local Single again for each subscription.
    return Single.defer(EmptyTask.INSTANCE as java.util.concurrent.Callable<io.reactivex.SingleSource<ApiResponse>>)
  }
}

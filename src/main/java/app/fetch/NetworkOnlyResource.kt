package app.fetch

import app.common.http.HttpResponse
import app.network.request.RemoteRequest
import io.reactivex.Single

/**
 * A remote resource without a local source: the local call always fails and responses are not stored.
 */
abstract class NetworkOnlyResource<ResultType>(var requestUrl: String)
  : ResourceLoader<Map<String, String>, HttpResponse, ResultType>() {
  /**
   * Builds the same request as CacheableRemoteResource: params are sent to requestUrl and the body
   * is decoded as bytes.
   */
  override fun createRemoteRequest(requestParams: Map<String, String>): Single<HttpResponse> {
    return p.a.y.e.d.d(
      RemoteRequest()
        .decodeAsBytes()
        .setParams(requestParams)
        .url(requestUrl)
    ).firstOrError()
  }

  /**
   * Just ignore it
   */
  override fun saveResult(data: HttpResponse) {}

  override fun createLocalCall(): Single<HttpResponse> {
    // defer builds the local Single again for each subscription.
    return Single.defer(EmptyTask)
  }
}

/*
 * Runs one HTTP request on the IO dispatcher and returns the response only when it reports
 * success; otherwise it throws HttpException with the response's code and message.
 */
package datasource

import app.coroutine.CoroutineProvider as AppDispatchers
import repository.exception.HttpException
import app.model.ApiResponse
import app.network.request.RemoteRequest
import kotlinx.coroutines.withContext

class HttpDataSource(
  val requestUrl: String,
  var requestParams: Map<String, String>,
  val timeout: Int
) {
  suspend fun read(): ApiResponse {
    // Read once before switching dispatchers, so this request keeps these params.
    val params = requestParams
    return withContext(AppDispatchers.io()) {
      val response = RemoteRequest(timeout)
        .apply { decodeEnabled = true }
        .setParams(params)
        .apply { url = requestUrl }
        .subscribeSuspend()
      if (response.isSuccess) return@withContext response
      throw HttpException(response.code, response.msg)
    }
  }
}

package app.cache.key

import app.cache.error.HttpException
import app.coroutine.CoroutineProvider
import app.metrics.cache.RemoteRequest
import app.model.ApiResponse
import app.util.withCoroutineContext

class HttpDataSource(
    requestUrl: String,
    requestParams: Map<String, String>,
    timeout: Int
) {

    val url: String = requestUrl

    var params: Map<String, String> = requestParams

    val timeout: Int = timeout

    /**
     * 请求远程数据
     * return 数据实体
     */
    suspend fun read(): ApiResponse {
        // 使用调用时的请求参数
        val params = this.params
        // The copy above keeps this request on the params present at call time, even if reassigned
        // meanwhile.
        val result = withCoroutineContext(CoroutineProvider.io()) {
            val remoteRequest = RemoteRequest(timeout)
            //自动解密
            remoteRequest.useDecryptor = true
            remoteRequest.setParams(params)
            remoteRequest.url = url
            val apiResponse = remoteRequest.subscribeSuspend()
            // A non-success response is thrown as HttpException with its code and msg, never
            // returned.
            if (apiResponse.isSuccess) {
                apiResponse
            } else {
                throw HttpException(apiResponse.code, apiResponse.msg)
            }
        }
        return result
    }
}

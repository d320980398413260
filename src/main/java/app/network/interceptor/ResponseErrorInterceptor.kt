/*
 * Turns any unsuccessful ApiResponse into a ServerException carrying its code and message;
 * successful responses return false untouched.
 */
package app.network.interceptor

import app.model.ApiResponse
import net.gardanex.ServerException
import app.network.request.RemoteRequest
import app.network.request.ResponseInterceptor

class ResponseErrorInterceptor : ResponseInterceptor {
    override fun canHandle(request: RemoteRequest): Boolean {
        return false
    }

    override fun handle(request: RemoteRequest, response: ApiResponse): Boolean {
        if (!response.isSuccess) {
            // For failures handle never returns normally; the exception reaches its caller
            // instead.
            throw ServerException(response.code, response.msg);
        }
        return false
    }
}

package app.network.interceptor

import lib.common.http.HttpResponse
import lib.common.http.error.ServerException
import app.network.request.RemoteRequest
import app.network.request.ResponseInterceptor

class ResponseErrorInterceptor : ResponseInterceptor {
    override fun canHandle(request: RemoteRequest): Boolean {
        return false
    }

    override fun OnResponseAfter(request: RemoteRequest, response: HttpResponse): Boolean {
        if (!response.isSuccess) {
            throw ServerException(response.code, response.message);
        }
        return false
    }
}

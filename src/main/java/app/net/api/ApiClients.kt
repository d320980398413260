/*
 * Lazily creates one shared upload client and one shared retry client, each built on first request
 * and reused afterwards.
 */
package app.net.api

import app.net.api.impl.RetryApiClient
import app.net.api.impl.UploadApiClient

/**
 * 不同类型的调用统一放在ApiClient，及各自实现类当中
 */
object ApiClients {

    private val uploadClient by lazy { UploadApiClient() }

    private val retryClient by lazy { RetryApiClient() }

    fun getUploadHttp(): BaseApiClient {
        return uploadClient
    }


    fun getRetryHttp(): HttpApi {
        return retryClient
    }
}

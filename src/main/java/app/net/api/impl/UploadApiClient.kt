/*
 * Pairs the shared request base URL with the factory's no-retry client, the same one that upload
 * always uses.
 */
package app.net.api.impl

import app.model.HttpClientFactory as HttpClients
import app.net.api.BaseApiClient
import app.network.request.RequestConfig
import okhttp3.OkHttpClient

class UploadApiClient : BaseApiClient() {
    override val baseUrl: String by lazy { RequestConfig.baseUrl }
    override val okHttpClient: OkHttpClient by lazy { HttpClients.noRetryClient.value as OkHttpClient }
}

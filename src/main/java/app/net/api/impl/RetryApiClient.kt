/*
 * Pairs the shared request base URL with the factory's retrying client, both resolved on first
 * access.
 */
package app.net.api.impl

import app.model.HttpClientFactory as HttpClients
import app.net.api.BaseApiClient
import app.network.request.RequestConfig

class RetryApiClient : BaseApiClient() {
    override val baseUrl: String by lazy { RequestConfig.baseUrl }
    override val okHttpClient by lazy { HttpClients.getRetryClient(HttpClients.INSTANCE) }

}

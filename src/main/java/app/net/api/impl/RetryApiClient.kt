package app.net.api.impl

import app.net.HttpClients
import app.net.api.BaseApiClient
import app.network.request.RequestConfig

class RetryApiClient : BaseApiClient() {
    override val baseUrl: String by lazy { RequestConfig.getBaseUrl() }
    /**
     * Lazy, so HttpClients.apiRetryClient is read only when first needed.
     */
    override val okHttpClient by lazy { HttpClients.apiRetryClient }

}

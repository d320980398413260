/*
 * Holds the process-wide defaults that each RemoteRequest reads into its own fields when it is
 * constructed, so changes to the hooks and flags reach only requests created afterwards.
 */
package app.network.request

import app.factory2.Factory
import app.model.PathRewriter
import app.model.RequestSigner
import app.model.UrlRewriter
import app.model.ValueResolver
import app.net.NetworkConfig
import java.io.File

object RequestConfig {
    val baseUrl: String by lazy {
        networkConfig.baseUrl
    }

    @JvmField
    var cacheDir: File? = null
    var rewriter: RequestSigner? = null
    var processor: UrlRewriter? = null
    var decoder: PathRewriter? = null
    var signer: ValueResolver? = null

    var preferCache: Boolean = false
    var processDefault: Boolean = false
    var rewriteEnabled: Boolean = false
    var processEnabled: Boolean = false

    var factory: Factory<NetworkConfig>? = null
    /**
     * Created from factory on first access, so factory must be set before then or the non-null
     * assertion throws; baseUrl goes through this too.
     */
    val networkConfig: NetworkConfig by lazy {
        factory!!.create()
    }

    val interceptors = mutableListOf<ResponseInterceptor>()
}

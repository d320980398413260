package app.network.request

import app.core.Factory
import app.net.Encryptor
import app.net.NetworkConfig
import app.net.ParamSigner
import app.net.ResponseDecoder
import app.net.UrlProcessor
import java.io.File

object RequestConfig {
    val baseUrl: String by lazy {
        networkConfig.baseUrl
    }

    var cacheDir: File? = null
    var rewriter: ParamSigner? = null
    var processor: UrlProcessor? = null
    var decoder: ResponseDecoder? = null
    var signer: Encryptor? = null

    var preferCache: Boolean = false
    var processDefault: Boolean = false
    var rewriteEnabled: Boolean = false
    var processEnabled: Boolean = false

    var factory: Factory<NetworkConfig>? = null
    /**
     * The factory must be set before first access or this throws; later factory changes are
     * ignored.
     */
    val networkConfig: NetworkConfig by lazy {
        factory!!.create()
    }

    val interceptors = mutableListOf<ResponseInterceptor>()
}

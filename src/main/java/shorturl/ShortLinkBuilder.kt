/*
 * Parses a short-link JSON response and puts the API host in front of the returned code. It
 * returns null when the body is empty or has no shortUrl.
 */
package shorturl

import app.abtest.RemoteConfigHelper
import app.abtest.DeveloperModeFragment
import app.lifecycle.AppConfig
import app.network.HttpResponse
import app.util4.JsonUtils

object ShortLinkBuilder : (HttpResponse) -> String? {
    override fun invoke(resp: HttpResponse): String? {
        val s = resp.body
        var shortUrl: String? = null
        if (!s.isNullOrEmpty()) {
            val shortUrlBean = JsonUtils.fromJson(s, ShortUrl::class.java)
            shortUrlBean?.run {
                this.shortUrl?.run {
                    val protocolConfig = RemoteConfigHelper.configCache.getConfig(
                        "http2_tls2", RemoteConfigHelper.ConnectionProtocolConfig::class.java
                    )
                    // The HTTP/2 host is used when remote config enables it, but sandbox mode
                    // overrides that choice. For example, code abc with apiHost h gives
                    // h/_puri/link/abc.
                    val api = when {
                        protocolConfig.isHttp2Enabled -> AppConfig.http2ApiHost
                        else -> AppConfig.apiHost
                    }
                    val host = when {
                        // 测试环境
                        DeveloperModeFragment.isSandboxMode() -> AppConfig.SANDBOX_API_HOST
                        else -> api
                    }
                    // This assigns the local shortUrl, not the bean's field of the same name.
                    shortUrl = "$host/_puri/link/$this"
                }
            }
        }
        return shortUrl
    }
}

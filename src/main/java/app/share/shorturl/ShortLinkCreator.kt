/*
 * Requests a shortened form of a URL and reports it through one of two callbacks. createShortLink
 * puts the encoded URL into a ParamRequest for the short-link path and awaits it.
 * ShortLinkExtractor then turns the raw response into a full link: it appends the returned short
 * code to a host chosen from remote config and developer mode.
 */
package app.share.shorturl

import android.util.Log
import app.lifecycle.AppConfig
import app.abtest.DeveloperModeFragment
import app.abtest.RemoteConfigHelper
import app.cache.result.CacheResult
import app.content.JsonUtils2
import app.crypto.ParamRequest
import app.model.ApiResponse
import app.util.awaitDefault
import miui.common.log.LogRecorder
import java.net.URLEncoder
import shorturl.ShortUrl

object ShortLinkCreator {
    /**
     * An empty result or a Failure calls onError; any other result is ignored, so neither
     * callback may run.
     */
    suspend fun createShortLink(
        url: String?,
        onError: () -> Unit,
        onSuccess: (String) -> Unit,
    ) {
        val paramMap = mutableMapOf<String, String>()
        // A null url sends the request with no originUrl parameter at all.
        url?.let {
            // Form-encodes the address as UTF-8, so "a b?x=1" is sent as "a+b%3Fx%3D1".
            paramMap["originUrl"] = URLEncoder.encode(it, "UTF-8")
        }
        val request =
            ParamRequest("/_puri/short/link", paramMap, ShortLinkExtractor)
        when (val result = awaitDefault(request)) {
            is CacheResult.Success -> {
                if (result.data.isNullOrEmpty()) {
                    LogRecorder.d(Log.ERROR, "ShortUrlHelper", "createShortLink is Null")
                    onError()
                } else {
                    LogRecorder.d(Log.DEBUG, "ShortUrlHelper", "createShortLink = ${result.data}")
                    onSuccess(result.data)
                }
            }
            is CacheResult.Failure -> {
                LogRecorder.d(
                    Log.ERROR,
                    "ShortUrlHelper",
                    "createShortLink error ${result.exception?.message}"
                )
                onError()
            }
            else -> {
                // do nothing
            }
        }
    }

    private object ShortLinkExtractor : Function1<ApiResponse, String?> {
        override fun invoke(apiResponse: ApiResponse): String? {
            // Yields null when data is null, empty, not parsable as ShortUrl or has no shortUrl.
            // createShortLink treats a null or empty value as an error.
            return apiResponse.data?.takeIf { it.isNotEmpty() }?.let { data ->
                JsonUtils2.fromJson(data, ShortUrl::class.java)?.shortUrl?.let {
                    // The TLS host is used only while the "http2_tls2" protocol config reports
                    // enabled.
                    val apiHost = if (RemoteConfigHelper.RemoteConfigCache.getOrCreate("http2_tls2", RemoteConfigHelper.ConnectionProtocolConfig::class.java).isEnabled()) {
                        AppConfig.API_HOST_TLS
                    } else {
                        AppConfig.API_HOST
                    }
                    // the sandbox host replaces the regular one in developer mode
                    val host = if (DeveloperModeFragment.isSandboxDomainEnabled()) {
                        AppConfig.SANDBOX_API_HOST
                    } else {
                        apiHost
                    }
                    // For a short code "abc" the result is the chosen host followed by
                    // "/_puri/link/abc".
                    host + "/_puri/link/" + it
                }
            }
        }

    }
}

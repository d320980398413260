/*
 * Requests a short link for the given URL. On success, onSuccess receives the full link. If the
 * request fails or yields no link, onError is called.
 */
package shorturl

import app.config.crypto.GetRequest
import app.result.Result
import app.util.execute
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import java.net.URLEncoder

/**
 * 获取短链URL, Coroutine版本
 */
suspend fun createShortLink(url: String?, onError: () -> Unit = {}, onSuccess: (url: String) -> Unit = {}) {
    AppMethodBeat.i(39765);
    val params = mutableMapOf<String, String>()
    // A null url sends the request without an originUrl parameter.
    url?.run {
        params["originUrl"] = URLEncoder.encode(url, "UTF-8")
    }
    // ShortLinkBuilder turns the response body into the full link, or into null.
    val request = GetRequest(path = "/_puri/short/link", params = params, parser = ShortLinkBuilder)
    val r: Result<String> = request.execute()
    when (r) {
        is Result.Success -> {
            val shortLink = r.data
            // A null or empty link counts as an error, even when the request succeeded.
            if (shortLink.isNullOrEmpty()) {
                LogRecorder.d(6, ShortUrlHelperTag, "createShortLink is Null")
                onError()
            } else {
                LogRecorder.d(3, ShortUrlHelperTag, "createShortLink = ${shortLink}")
                onSuccess(shortLink)
            }
        }
        is Result.Failure -> {
            // A failed request is logged and reported through onError.
            LogRecorder.d(6, ShortUrlHelperTag, "createShortLink error ${r.error?.message}")
            onError()
        }
    }
    AppMethodBeat.o(39765);
}

/*
 * Reads the Location header of a response, closes the response, and passes the header value, which
 * may be null, to callback.
 */
package shorturl

import android.annotation.SuppressLint
import miui.common.log.LogRecorder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * 获取短链的原始链接
 */
@SuppressLint("LongLogTag")
class ShortOriginalLinkCallback(val url: String, val callback: (String?) -> Unit) : Callback {
    /**
     * Failures are only logged, and callback is not called.
     */
    override fun onFailure(call: Call, e: IOException?) {
        LogRecorder.d(6, ShortUrlHelperTag, "getShortOriginalLink() -> url:$url, e:${e?.message}")
    }

    override fun onResponse(call: Call, response: Response?) {
        val shortUrl = response?.headers()?.get("Location")
        response?.close()
        callback(shortUrl)
    }
}

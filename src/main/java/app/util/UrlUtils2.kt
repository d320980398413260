package app.util

import android.net.Uri

/**
 * Checks on the addresses that the app's routes are given (app.deeplink.WebPathInterceptor).
 */
object UrlUtils2 {
    /** True for a web address: an http or https url with a host. Null, "" and any other url are not. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        return (uri.scheme.equals("http", true) || uri.scheme.equals("https", true)) && !uri.host.isNullOrEmpty()
    }
}

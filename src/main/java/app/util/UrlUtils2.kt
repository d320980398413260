package app.util

import android.net.Uri

/**
 * Checks on the addresses that the app's routes are given (app.deeplink.WebPathInterceptor).
 */
object UrlUtils2 {
    /**
     * True for an address that the web route's page (com.alnevia.webpage.WebActivity) serves: an
     * http or https url with a host, or one of that page's own states (none, "need_upgrade_app",
     * "not_support"); any other address is not.
     */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean {
        if (url.isNullOrEmpty() || url == "need_upgrade_app" || url == "not_support") return true
        val uri = Uri.parse(url)
        return (uri.scheme.equals("http", true) || uri.scheme.equals("https", true)) && !uri.host.isNullOrEmpty()
    }
}

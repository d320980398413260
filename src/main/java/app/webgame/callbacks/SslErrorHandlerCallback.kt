/*
 * Forwards the SSL error dialog's two choices to the WebView's SslErrorHandler: continue proceeds,
 * cancel aborts the load.
 */
package app.webgame.callbacks

import android.webkit.SslErrorHandler
import com.alnevia.news.SslErrorFragment

class SslErrorHandlerCallback(private val handler: SslErrorHandler) : SslErrorFragment.SslErrorCallback {
    override fun onContinue() {
        handler.proceed()
    }

    override fun cancel() {
        handler.cancel()
    }
}

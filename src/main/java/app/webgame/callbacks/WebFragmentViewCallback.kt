/*
 * Turns WebView client callbacks into an SSL prompt or error view, and into load-time stats. Start
 * and done share loadState.pageStartTime, so page_load_time is sent only when a start came first,
 * and no timing is sent once loadReported is set.
 */
package app.webgame.callbacks

import android.os.SystemClock
import android.webkit.SslErrorHandler
import app.web.bridge.WebPageStats
import app.webgame.bridge.DelegatingWebViewClient
import com.alnevia.homepage.webgame.ui.fragment.WebFragment
import com.alnevia.news.SslErrorFragment

class WebFragmentViewCallback(private val fragment: WebFragment) :
    DelegatingWebViewClient.WebViewCallback {
    override fun onError(errorCode: Int, description: String, handler: SslErrorHandler?) {
        // A non-null handler marks an SSL error; the dialog is shown only while the fragment is
        // visible, otherwise the load is cancelled.
        if (handler != null) {
            if (fragment.isVisible) {
                val dialog = SslErrorFragment()
                dialog.listener = SslErrorHandlerCallback(handler)
                dialog.showAsync(fragment.childFragmentManager, "BaseDialogFragment")
            } else {
                handler.cancel()
                fragment.showErrorView()
            }
        } else {
            fragment.showErrorView()
        }
    }

    override fun onPageLoadStart() {
        val viewModel = fragment.viewModel
        val loadState = viewModel.loadState
        if (!loadState.loadReported) {
            loadState.pageStartTime = SystemClock.elapsedRealtime()
            WebPageStats.reportLoadTime(viewModel.source, loadState.pageUrl, loadState.startTime, "webview_load_time")
        }
    }

    override fun onPageLoadDone() {
        val viewModel = fragment.viewModel
        val loadState = viewModel.loadState
        if (!loadState.loadReported) {
            val pageStartTime = loadState.pageStartTime
            if (pageStartTime > 0L) {
                WebPageStats.reportLoadTime(viewModel.source, loadState.pageUrl, pageStartTime, "page_load_time")
                // Reset to 0 so a second done callback without a new start sends no duplicate.
                loadState.pageStartTime = 0L
            }
        }
    }
}

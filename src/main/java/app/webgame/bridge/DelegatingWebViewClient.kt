/*
 * Forwards WebView page events to an optional pageListener and turns load, HTTP and SSL failures
 * into calls on an optional WebViewCallback. Page and error hooks run the WebViewClient default
 * first and then forward. Each override wraps its body in an AppMethodBeat.i/o pair with the same
 * id. A null field means that event goes nowhere, except for SSL errors and URL loading, where a
 * default path takes over.
 */
package app.webgame.bridge

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

open class DelegatingWebViewClient : WebViewClient() {

    /**
     * Gets load, HTTP and SSL errors from here; its page start and done methods are called only by
     * subclasses such as the routing client.
     */
    var callback: WebViewCallback? = null

    /**
     * Gets page start and finish after the default handling, and is asked first whenever a URL
     * load is decided.
     */
    var pageListener: com.github.lzyzsd.jsbridge.BridgeWebViewClient? = null

    override fun onPageFinished(view: WebView, url: String) {
        AppMethodBeat.i(50314)
        super.onPageFinished(view, url)
        pageListener?.onPageFinished(view, url)
        AppMethodBeat.o(50314)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        AppMethodBeat.i(50309)
        super.onPageStarted(view, url, favicon)
        pageListener?.onPageStarted(view, url, favicon)
        AppMethodBeat.o(50309)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        AppMethodBeat.i(50317)
        super.onReceivedError(view, errorCode, description, failingUrl)
        // From Marshmallow on, the request-based overload below reports errors. It stays silent
        // here so one failure is not reported twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback?.onError(errorCode, description)
        }
        AppMethodBeat.o(50317)
    }

    /**
     * Only main-frame failures are reported, so a failing image or script inside the page does not
     * flag the whole page.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        AppMethodBeat.i(50322)
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                callback?.onError(error.errorCode, error.description.toString())
            } else {
                callback?.onError(-1001, "RECEIVE_ERROR")
            }
        }
        AppMethodBeat.o(50322)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        AppMethodBeat.i(50327)
        super.onReceivedHttpError(view, request, errorResponse)
        // Before Lollipop every HTTP error counts. From Lollipop on only main-frame responses are
        // reported, with the real status, so a 404 arrives as onError(404, "RECEIVE_ERROR_HTTP").
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || request.isForMainFrame) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                callback?.onError(errorResponse.statusCode, "RECEIVE_ERROR_HTTP")
            } else {
                callback?.onError(-1002, "RECEIVE_ERROR_HTTP")
            }
        }
        AppMethodBeat.o(50327)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        AppMethodBeat.i(50331)
        // With a callback set, the handler is neither proceeded nor cancelled here. Whoever
        // implements callback decides, and it gets code 0 and no description.
        val cb = callback
        if (cb != null) cb.onError(0, null, handler) else super.onReceivedSslError(view, handler, error)
        AppMethodBeat.o(50331)
    }

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    // 重写父类中的方法，用于自定义处理 URL 加载逻辑
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // 记录方法开始执行的时间
        AppMethodBeat.i(50301)
        // 尝试使用 pageListener 的自定义实现来处理 URL 加载
        val result = pageListener?.shouldOverrideUrlLoading(view, url) ?:
        // 如果没有自定义的处理实现，则默认行为为直接加载 URL，并通过 SensorsData 自动追踪页面跳转
        run {
            // The true returned below makes the WebView skip its own load, so this loadUrl is the
            // one that opens url in the same view.
            view.loadUrl(url)
            SensorsDataAutoTrackHelper.loadUrl2(view, url)
            true
        }
        // 记录方法结束执行的时间
        AppMethodBeat.o(50301)
        // 返回自定义处理结果
        return result
    }

    /**
     * Unlike the string overload, with no listener this returns the platform default instead of
     * loading the url itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // 记录方法开始执行的时间
        AppMethodBeat.i(50303)
        // 尝试使用 pageListener 处理重写后的 URL 加载请求，如果 pageListener 为空，则调用父类方法
        val result = pageListener?.shouldOverrideUrlLoading(view, request)
            ?: super.shouldOverrideUrlLoading(view, request)
        // 记录方法结束执行的时间
        AppMethodBeat.o(50303)
        // 返回处理结果
        return result
    }

    /**
     * onError carries a platform or HTTP code, or code 0 with a non-null SslErrorHandler; in that
     * case the SSL load stays pending until the implementer calls proceed or cancel.
     */
    interface WebViewCallback {
        fun onPageLoadStart()

        fun onPageLoadDone()

        fun onError(errorCode: Int, description: String?, handler: SslErrorHandler? = null)
    }
}

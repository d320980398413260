/*
 * Adds URL routing, resource interception and page-load signals to DelegatingWebViewClient. Each
 * navigation goes first to DeepLinkHelper, then to an external handler for outside http links,
 * then, when routeNativeLinks is true, to a new screen for in-app links. Anything still unhandled
 * falls back to the parent. Resource requests are answered by WebResourceManager when it returns a
 * response. A reset flag on WebViewPool clears back history at the next history update.
 */
package app.webgame.bridge

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.tencent.matrix.trace.core.AppMethodBeat

import app.deeplink.DeepLinkHelper
import app.util.UrlUtils2
import app.web.bridge.WebResourceManager
import app.web.bridge.WebViewPool

class UrlRoutingWebViewClient(private val routeNativeLinks: Boolean) :
    DelegatingWebViewClient() {

    // 返回 true 表示链接已被处理，WebView 不再自行加载
    private fun routeUrl(view: WebView, url: String): Boolean {
        AppMethodBeat.i(50350)
        var isHandled = true
        // The safe cast passes null to DeepLinkHelper when the view's context is not an Activity.
        if (!DeepLinkHelper.handleUriString(view.context as? Activity, url, "webview")) {
            val isHttpHandled = if (url.startsWith("http") && !UrlUtils2.isInAppUrl(url)) {
                j.a.a.a.a.b.i2(url, "")
                true
            } else {
                false
            }
            if (!isHttpHandled) {
                if (routeNativeLinks && UrlUtils2.isInAppUrl(url)) {
                    // The url is passed on as a withString extra with null title and channelId and
                    // enter_way 0. Returning true keeps the current WebView from loading it too.
                    e.c.a.a.d.a.d()
                        .b("/app/web")
                        .withString("url", url)
                        .withString("title", null)
                        .withString("channelId", null)
                        .withInt("enter_way", 0)
                        .navigation()
                } else {
                    isHandled = false
                }
            }
        }
        AppMethodBeat.o(50350)
        return isHandled
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        AppMethodBeat.i(50375)
        super.doUpdateVisitedHistory(view, url, isReload)
        // The flag is reset before clearHistory, so only the first history update after it is set
        // clears the back stack. Clearing runs after the new entry is recorded, so the current
        // page stays.
        if (WebViewPool.needsReset) {
            WebViewPool.needsReset = false
            view.clearHistory()
        }
        AppMethodBeat.o(50375)
    }

    override fun onLoadResource(view: WebView, url: String) {
        AppMethodBeat.i(50367)
        super.onLoadResource(view, url)
        AppMethodBeat.o(50367)
    }

    override fun onPageFinished(view: WebView, url: String) {
        AppMethodBeat.i(50362)
        super.onPageFinished(view, url)
        // super runs first, so pageListener sees the finish before callback does.
        callback?.onPageLoadDone()
        AppMethodBeat.o(50362)

    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        AppMethodBeat.i(50355)
        super.onPageStarted(view, url, favicon)
        callback?.onPageLoadStart()
        AppMethodBeat.o(50355)

    }

    /**
     * A null from WebResourceManager lets the default network load go ahead.
     */
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        AppMethodBeat.i(50328)
        val response = WebResourceManager.interceptRequest(Uri.parse(url))
            ?: super.shouldInterceptRequest(view, url)
        AppMethodBeat.o(50328)
        return response
    }

    /**
     * routeUrl is tried first, so the parent's pageListener or its own loadUrl only runs for urls
     * routeUrl leaves unhandled.
     */
    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // 记录方法开始执行的时间，用于性能追踪
        AppMethodBeat.i(50338)

        // 调用 routeUrl 方法处理URL，如果处理成功返回 true，否则调用父类的 shouldOverrideUrlLoading 方法
        val isHandled = if (routeUrl(view, url)) true else super.shouldOverrideUrlLoading(view, url)

        // 记录方法结束执行的时间，用于性能追踪
        AppMethodBeat.o(50338)
        return isHandled
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        AppMethodBeat.i(50332)
        val response = WebResourceManager.interceptRequest(request.url)
            ?: super.shouldInterceptRequest(view, request)
        AppMethodBeat.o(50332)
        return response
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        AppMethodBeat.i(50343)

        // The platform calls this overload only from N on; before N, routing goes through the
        // string overload above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val url = request.url.toString()
            if (routeUrl(view, url)) {
                AppMethodBeat.o(50343)
                return true
            }
        }
        // An unrouted request goes to the parent, which asks pageListener or returns the platform
        // default.
        val isHandled = super.shouldOverrideUrlLoading(view, request)

        AppMethodBeat.o(50343)
        return isHandled
    }

}

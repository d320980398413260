/*
 * Builds configured NestedScrollWebView instances and, when web resources are enabled, reuses them
 * through a pool. obtainWebView hands out the oldest idle view or a new one, tracking it in
 * activeViews. recycleWebView detaches and resets a view, moves an active one back to idleViews,
 * and destroys any view that was not pooled. Each view wraps its context in a
 * MutableContextWrapper, so a pooled view can be rebound to the caller's context and back to the
 * application context. With the config disabled, neither list is touched and recycled views are
 * destroyed.
 */
package app.webpage

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.view.NestedScrollWebView
import app.executor.MainThread
import app.glide.CrashReporter

object WebViewPool {

    var dirty = false
    /**
     * Views waiting for reuse; their wrapper's base context is the application context.
     */
    val idleViews = arrayListOf<NestedScrollWebView>()
    /**
     * Views handed out from the pool; only views listed here return to idleViews on recycle.
     */
    val activeViews = arrayListOf<NestedScrollWebView>()

    /**
     * Returns null instead of throwing when construction or settings fail; the error is printed
     * and reported.
     */
    fun createWebView(context: MutableContextWrapper): NestedScrollWebView? {
        AppMethodBeat.i(44271);
        var webView : NestedScrollWebView? = null
        runCatching {
            webView = NestedScrollWebView(context).also {
                it.isVerticalScrollBarEnabled = false
                it.isHorizontalScrollBarEnabled = false
                it.overScrollMode = View.OVER_SCROLL_NEVER
                with(it.settings) {
                    javaScriptEnabled = true // 设置WebView属性，能够执行Javascript脚本
                    loadWithOverviewMode = true // 缩放至屏幕大小
                    setAppCacheEnabled(true)
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //布局适应
                    setSupportZoom(true) //支持缩放
                    javaScriptCanOpenWindowsAutomatically = true //js是否可以开启window新窗口
                    domStorageEnabled = true
                    textZoom = 100
                    if (Build.VERSION.SDK_INT >= 21) {
                        mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    }
                    useWideViewPort = true
                    // 设置内置的缩放控件
                    builtInZoomControls = true
                    displayZoomControls = false

                    setLoadsImagesAutomatically(true)
                    // 设置字符编码
                    defaultTextEncodingName = "utf-8"

                    // Appends a marker to the default user agent rather than replacing it.
                    userAgentString = userAgentString + " Zili"
                }
            }
        }.onFailure {
            it.printStackTrace()
            CrashReporter.recordException2(it)
        }
        AppMethodBeat.o(44271);
        return webView
    }

    fun obtainWebView(context: Context): NestedScrollWebView? {
        AppMethodBeat.i(44256);
        dirty = true
        if (!WebResourceManager.getConfig().isEnabled()) {
            var webView = createWebView(MutableContextWrapper(context))
            AppMethodBeat.o(44256);
            return webView
        } else {
            // Takes index 0 first, so idle views are reused in the order they were recycled.
            var webView = if (idleViews.isNotEmpty()) idleViews.removeAt(0) else null
            if (webView == null) {
                var webView = createWebView(MutableContextWrapper(context))?.also { activeViews.add(it) }
                AppMethodBeat.o(44256);
                return webView
            }
            // Only a view built on a MutableContextWrapper can be rebound. Otherwise a fresh view
            // is built and is not tracked in activeViews.
            if (webView.context is MutableContextWrapper) {
                val ctx = webView.context as MutableContextWrapper
                ctx.baseContext = context
                activeViews.add(webView)
                AppMethodBeat.o(44256);
                return webView
            } else {
                var webView = createWebView(MutableContextWrapper(context))
                AppMethodBeat.o(44256);
                return webView
            }
        }
    }

    fun recycleWebView(webView: NestedScrollWebView?) {
        AppMethodBeat.i(44262);
        if (webView == null) {
            AppMethodBeat.o(44262);
            return
        }
        if (WebResourceManager.getConfig().isEnabled()) {
            if (activeViews.contains(webView)) {
                activeViews.remove(webView)
                if (webView.context is MutableContextWrapper) {
                    (webView.context as MutableContextWrapper).baseContext = NewsApplication.getContext()
                }
                idleViews.add(webView)
            }
        }
        (webView.parent as ViewGroup).removeView(webView)
        webView.onWebScrollChangeListener = null
        webView.loadUrl("about:blank")
        webView.webChromeClient = null
        webView.stopLoading()
        webView.removeAllViews()
        webView.clearCache(false)
        // Views just moved to idleViews survive; all others are destroyed here.
        if (!idleViews.contains(webView)) {
            webView.destroy()
        }
        // History is cleared one second later, and only while the view is still in idleViews. If
        // obtainWebView took it back in between, its history is left alone.
        MainThread.postDelayed(1000L) {
            AppMethodBeat.i(44282);
            if (idleViews.contains(webView)) {
                webView.clearHistory()
            }
            AppMethodBeat.o(44282);
        }
        dirty = true
        AppMethodBeat.o(44262);
    }

    init {
        AppMethodBeat.i(44277);
        AppMethodBeat.o(44277);
    }
}

/*
 * Pools NestedScrollWebView instances for reuse across activities while h5OptimizeFlag is
 * available. Each view wraps its context in a MutableContextWrapper so the base context can be
 * swapped. obtain rebinds an idle view to the activity, or builds a new one, and tracks it in
 * activeWebViews. recycle returns a tracked view to idleWebViews under the application context,
 * resets it, and destroys any view that was not pooled. Both obtain and recycle set needsReset to
 * true.
 */
package app.web.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import app.error.ErrorReporter
import app.threads.MainThreadHandler
import com.alnevia.NewsApplication
import com.alnevia.view.NestedScrollWebView

object WebViewPool {

    /**
     * These are views ready for reuse; obtain takes them from the front and recycle appends them.
     */
    @JvmField
    val idleWebViews: ArrayList<NestedScrollWebView> = ArrayList<NestedScrollWebView>()
    @JvmField
    val activeWebViews: ArrayList<NestedScrollWebView> = ArrayList<NestedScrollWebView>()

    @JvmField
    var needsReset = false

    fun obtain(activityContext: Context): NestedScrollWebView? {
        needsReset = true
        // With the flag off, views are built fresh and never tracked, so recycle destroys them.
        if (!WebResourceManager.h5OptimizeFlag.available) {
            return createWebView(MutableContextWrapper(activityContext))
        }
        val webView: NestedScrollWebView? = if (idleWebViews.isNotEmpty()) {
            val nestedScrollWebView = idleWebViews.removeAt(0)
            val contextWrapper = nestedScrollWebView.context
            // A pooled view whose context cannot be rebound is dropped from the pool. A new view
            // is built in its place but is not added to activeWebViews, so recycle will destroy
            // it.
            if (contextWrapper is MutableContextWrapper) {
                contextWrapper.setBaseContext(activityContext)
                activeWebViews.add(nestedScrollWebView)
                nestedScrollWebView
            } else {
                createWebView(MutableContextWrapper(activityContext))
            }
        } else {
            // Views built here are added to activeWebViews so recycle can return them to the pool.
            createWebView(MutableContextWrapper(activityContext))?.also { activeWebViews.add(it) }
        }
        return webView
    }

    @SuppressLint("NewApi")
    fun createWebView(contextWrapper: MutableContextWrapper): NestedScrollWebView? {
        // Any failure while constructing or configuring the view is reported and yields null, so
        // callers must handle a null view.
        return try {
            NestedScrollWebView(contextWrapper).apply {
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                overScrollMode = WebView.OVER_SCROLL_NEVER

                settings.apply {
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    setAppCacheEnabled(true)
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    setSupportZoom(true)
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                    textZoom = 100
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    }
                    useWideViewPort = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    loadsImagesAutomatically = true
                    defaultTextEncodingName = "utf-8"
                    // A marker is appended to the default user agent rather than replacing it.
                    userAgentString = "$userAgentString Zili"
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            ErrorReporter.report(t)
            null
        }
    }

    fun recycle(webView: NestedScrollWebView?) {
        if (webView == null) {
            return
        }
        // Only a view handed out by obtain while the flag is on goes back to the pool. Its base
        // context switches to the application context so the idle view no longer refers to the
        // activity.
        if (WebResourceManager.h5OptimizeFlag.available && activeWebViews.contains(webView)) {
            activeWebViews.remove(webView)
            val contextWrapper = webView.getContext()
            if (contextWrapper is MutableContextWrapper) {
                (contextWrapper as MutableContextWrapper).setBaseContext(
                    NewsApplication.getAppContext()
                )
            }
            idleWebViews.add(webView)
        }
        (webView.getParent() as ViewGroup).removeView(webView)
        webView.setOnWebScrollChangeListener(null)
        webView.loadUrl("about:blank")
        webView.webChromeClient = null
        webView.stopLoading()
        webView.removeAllViews()
        webView.clearCache(false)
        // Pooled views stay alive after the reset steps above; every other view is destroyed.
        if (!idleWebViews.contains(webView)) {
            webView.destroy()
        }
        // History is cleared a second later only if the view is still idle, so a view taken again
        // by obtain in the meantime keeps its new history.
        MainThreadHandler.postDelayed(1000L) {
            if (idleWebViews.contains(webView)) {
                webView.clearHistory()
            }
        }
        needsReset = true
    }

}

/*
 * Hosts a full-screen WebView for a game page and shows a progress bar, a loading icon and an
 * optional title bar. onCreate must run first: it creates the GameDetailViewModel and the WebView,
 * then sets the clients and user agent and loads the intent's "url" extra. When isAdsEnabled() is
 * true it also starts a HandlerThread with a watchdog, registers the view for ads, and lets
 * WeakWebViewClient serve mapped requests from local cache files or OkHttp fetches. Fetched items
 * go into the ViewModel's saveCacheList, which is flushed once a page reaches 100% progress. Page
 * start, error and finish events update the watchdog and post it to the ViewModel's handler.
 */
package com.alnevia.game.ui.activity

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.MobileAds
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.game.databinding.ActivityWebviewBinding
import com.alnevia.game.helper.MimeTypeHelper
import com.alnevia.game.repository.data.CdnAccData
import com.alnevia.game.repository.data.CdnCacheItem
import com.alnevia.game.ui.BaseActivity
import com.alnevia.game.utils.GuideCounter
import com.alnevia.game.viewmodel.GameDetailViewModel
import app.game.web.DefaultUrlInterceptor
import app.game.web.UrlInterceptor
import app.util.ImageLoader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import lib.base.app.context.AppContext
import lib.base.net.GameHttpClients
import miui.common.log.LogRecorder
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Open so that subclasses can override shouldLoadInitialUrl and isAdsEnabled, the two hooks that
 * change how startup and request handling behave.
 */
open class WebViewActivity : BaseActivity<ActivityWebviewBinding>(R.layout.activity_webview) {

    /**
     * Built in code in onCreate and added to webViewContainer, not taken from the layout, so
     * reading it before onCreate throws for an uninitialized lateinit.
     */
    lateinit var webView: WebView
    lateinit var gameDetailViewModel: GameDetailViewModel
    /**
     * Set to a DefaultUrlInterceptor in onCreate; both shouldOverrideUrlLoading overloads pass
     * every navigation to it.
     */
    lateinit var mUrlHandler: UrlInterceptor
    /**
     * Marker appended to the user agent; onCreate checks for it first so the version suffix is
     * added only once.
     */
    private val userAgentSuffix = " GameBrowser/"
    /**
     * Set by loadPageUrl and cleared by the client's doUpdateVisitedHistory, which wipes the back
     * stack once when it sees the flag.
     */
    private var pendingHistoryClear = false

    /**
     * Drives the progress bar from page progress; below 100 the bar is shown and updated, and at
     * 100 the bar and the loading icon are hidden.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            AppMethodBeat.i(59910)
            val progressBar = binding.webProgressBar
            // This is the only place the loading icon is hidden, so it stays on screen until some
            // page reaches 100% progress.
            if (newProgress == 100) {
                AppMethodBeat.i(60084)
                progressBar.visibility = View.GONE
                AppMethodBeat.o(60084)
                binding.iconLoading.visibility = View.GONE
            } else {
                AppMethodBeat.i(60085)
                progressBar.visibility = View.VISIBLE
                AppMethodBeat.o(60085)
                progressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
            AppMethodBeat.o(59910)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            AppMethodBeat.i(59904)
            super.onReceivedTitle(view, title)
            AppMethodBeat.o(59904)
        }
    }

    companion object {
        init {
            AppMethodBeat.i(59993)
            AppMethodBeat.o(59993)
        }
    }

    // 1. ViewBinding inflater 定义
    override val bindingInflater: (LayoutInflater) -> ActivityWebviewBinding
        get() = ActivityWebviewBinding::inflate

    // 2. 核心功能方法
    val currentUrl: String?
        get() {
            AppMethodBeat.i(59963)
            // Returns null instead of throwing when called before onCreate has created the
            // WebView.
            val url = if (::webView.isInitialized) webView.url else null
            AppMethodBeat.o(59963)
            return url
        }

    fun loadPageUrl(pageUrl: String) {
        AppMethodBeat.i(59970)
        // Clearing history once the new page enters history keeps back presses from returning to
        // pages loaded earlier in this WebView.
        webView.loadUrl(pageUrl)
        SensorsDataAutoTrackHelper.loadUrl2(this.webView, pageUrl)
        gameDetailViewModel.startConnecting()
        ImageLoader.loadObjectImageDefault(binding.iconLoading, R.drawable.loading)
        // Unlike the load in onCreate, this path forces the loading icon visible; the chrome
        // client hides it again at 100% progress.
        binding.iconLoading.visibility = View.VISIBLE

        // 清除历史记录
        pendingHistoryClear = true
        AppMethodBeat.o(59970)
    }

    /**
     * When false, onCreate skips the intent URL, startConnecting and the loading image, so the
     * subclass must call loadPageUrl itself.
     */
    open fun shouldLoadInitialUrl(): Boolean = true

    /**
     * Read in onCreate, in onDestroy and on every intercepted request, so it must give the same
     * answer for the activity's lifetime; for example, true in onCreate but false in onDestroy
     * would leave the HandlerThread running.
     */
    open fun isAdsEnabled(): Boolean = false

    // 3. 生命周期方法
    override fun onBackPressed() {
        AppMethodBeat.i(59975)
        // Goes back through WebView history first, and only closes the activity when there is
        // none; after loadPageUrl clears history, back from the new page closes the activity.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
        AppMethodBeat.o(59975)
    }

    override fun onClick(view: View) {
        AppMethodBeat.i(59982)
        when (view) {
            // Only the close button finishes the activity; other views passed here are only
            // tracked.
            binding.closeBtn -> finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(59982)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(59938)
        super.onCreate(savedInstanceState)

        // 初始化 ViewModel
        gameDetailViewModel = ViewModelProvider(this)[GameDetailViewModel::class.java]

        // 启动游戏配置与页面加载监控
        if (isAdsEnabled()) {
            val viewModel = gameDetailViewModel
            AppMethodBeat.i(60004)
            viewModel.viewModelScope.launch { viewModel.initGameConfig() }
            // The thread must be started before its looper is read; the handler it feeds is where
            // the client posts the watchdog.
            val loadThread = HandlerThread("webview_load")
            viewModel.handlerThread = loadThread
            loadThread.start()
            val handlerThread = viewModel.handlerThread
            if (handlerThread != null) {
                viewModel.handler = Handler(handlerThread.looper)
            }
            viewModel.watchdog = viewModel.Watchdog()
            AppMethodBeat.o(60004)
        }

        // WebView 初始化
        AppMethodBeat.i(59956)
        // In ads mode the view gets the application context rather than this activity as its
        // context.
        webView = WebView(if (isAdsEnabled()) AppContext.getContext() else this).apply {
            setBackgroundColor(0x0)
            settings.apply {
                // Serves cached resources whenever they exist, even if stale, and uses the network
                // only on a cache miss.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                // mixedContentMode exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
            }
        }

        // 添加 WebView 到容器
        binding.webViewContainer.addView(
            webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        if (isAdsEnabled()) {
            MobileAds.registerWebView(webView)
        }

        // URL 处理器
        mUrlHandler = DefaultUrlInterceptor()

        // WebView 配置
        webView.apply {
            isVerticalScrollBarEnabled = true
            // This static setting applies to every WebView in the process, and it is on only when
            // the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled(
                (this@WebViewActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
            webChromeClient = this@WebViewActivity.webChromeClient
            // The client reaches the activity only through a weak reference, and each callback
            // falls back to default behaviour once the activity is gone.
            webViewClient = WeakWebViewClient(this@WebViewActivity)

            // UA 处理
            val userAgent = settings.userAgentString
            // Strips "; wv" and appends the marker plus version; e.g. "Mozilla/5.0 (Linux; Android
            // 10; wv) X" becomes "Mozilla/5.0 (Linux; Android 10) X GameBrowser/1.0.0".
            if (!userAgent.contains(userAgentSuffix)) {
                val newUa = StringBuilder(userAgent.replace("; wv", ""))
                newUa.append(userAgentSuffix).append("1.0.0")
                settings.userAgentString = newUa.toString()
            }
        }

        // 设置标题并在启动时加载页面
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("EXTRA_TITLE")
        // A null or empty EXTRA_TITLE hides the whole title bar instead of showing blank text.
        if (title.isNullOrEmpty()) {
            binding.titleBar.visibility = View.GONE
        } else {
            binding.webViewTitle.text = title
        }

        // With a null url extra nothing is loaded, but startConnecting and the loading image still
        // run.
        if (shouldLoadInitialUrl()) {
            if (null != url) {
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(this.webView, url)
            }
            gameDetailViewModel.startConnecting()
            ImageLoader.loadObjectImageDefault(binding.iconLoading, R.drawable.loading)
        }
        AppMethodBeat.o(59956)

        // 设置点击监听器
        binding.closeBtn.setOnClickListener(this)
        AppMethodBeat.o(59938)
    }

    override fun onDestroy() {
        AppMethodBeat.i(59944)
        // 回收 WebView 资源
        webView.webChromeClient = null
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
        if (isAdsEnabled()) {
            // Quits the looper thread that onCreate started only in ads mode.
            gameDetailViewModel.handlerThread?.quit()
        }
        super.onDestroy()
        AppMethodBeat.o(59944)
    }

    // 4. Window focus 变化
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    // 5. WebViewClient
    class WeakWebViewClient(webViewActivity: WebViewActivity) : WebViewClient() {
        private val activityRef = WeakReference(webViewActivity)

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            AppMethodBeat.i(59921)
            val activity = activityRef.get()
            // Interception applies only while the activity is alive, ads are enabled and the API
            // level is 21 or higher; otherwise the default handling is used.
            if (null == activity || !activity.isAdsEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val ret = super.shouldInterceptRequest(view, request)
                AppMethodBeat.o(59921)
                return ret
            }

            val viewModel = activity.gameDetailViewModel
            AppMethodBeat.i(60029)
            var response: WebResourceResponse? = null
            val uri: Uri? = request?.url
            val cdnAccData: CdnAccData? = viewModel.cdnAccData
            if (uri != null && cdnAccData != null) {
                // A null result means the URL is not mapped, so the request falls through to the
                // WebView's own loading.
                val targetUri = cdnAccData.getTargetUrl(uri.toString())
                if (targetUri != null) {
                    // 优先使用本地缓存
                    AppMethodBeat.i(60033)
                    // shouldInterceptRequest runs off the UI thread, so the shared cache lists are
                    // read and changed only while holding their own locks.
                    val localCache = synchronized(viewModel.localCacheList) {
                        viewModel.localCacheList.firstOrNull { targetUri == it.url }
                    }
                    AppMethodBeat.o(60033)
                    // A cache hit needs an entry whose url equals targetUri and a file that still
                    // exists; otherwise the resource is fetched from targetUri.
                    if (localCache != null && File(localCache.filePath).exists()) {
                        LogRecorder.d(
                            3, viewModel.tag,
                            "getLocalCache targetUri = $targetUri, filePath = ${localCache.filePath}"
                        )
                        response = WebResourceResponse(
                            localCache.mimeType, "utf-8", FileInputStream(File(localCache.filePath))
                        )
                    } else {
                        // 通过 OkHttp 从加速地址拉取资源
                        val client: OkHttpClient = GameHttpClients.gameOkHttpClient
                        // The MIME type comes from the platform map first and then from a fixed
                        // table; e.g. extension "js" with no map entry gives
                        // "application/javascript", and if both fail the request is not
                        // intercepted.
                        val extension = MimeTypeHelper.getExtension(uri.toString())
                        AppMethodBeat.i(59878)
                        val typeFromMap = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        val mimeType = if (TextUtils.isEmpty(typeFromMap)) {
                            when (extension) {
                                "js" -> "application/javascript"
                                "css" -> "text/css"
                                "gif" -> "image/gif"
                                "jpg" -> "image/jpg"
                                "png" -> "image/png"
                                "html" -> "text/html"
                                "jpeg" -> "image/jpeg"
                                else -> null
                            }
                        } else {
                            typeFromMap
                        }
                        AppMethodBeat.o(59878)
                        if (mimeType != null) {
                            val httpRequest = Request.Builder().url(targetUri).get().build()
                            // Only a 200 response with a body yields bytes; any other code, an
                            // exception or an empty body leaves response null, so the original URL
                            // is loaded instead.
                            val content: ByteArray? = try {
                                FirebasePerfOkHttpClient.execute(client.newCall(httpRequest)).use { httpResponse ->
                                    if (httpResponse.code == 200) httpResponse.body?.bytes() else null
                                }
                            } catch (e: Exception) {
                                null
                            }
                            if (content != null && content.isNotEmpty()) {
                                LogRecorder.d(3, viewModel.tag, "OkHttpClient overLoadUri, targetUri = $targetUri")
                                // Queues the fetched item with an empty filePath and its bytes
                                // decoded as UTF-8 text; onPageFinished later triggers
                                // saveLocalCache for the queue.
                                synchronized(viewModel.saveCacheList) {
                                    viewModel.saveCacheList.add(CdnCacheItem(targetUri, "", mimeType, String(content, Charsets.UTF_8)))
                                }
                                response = WebResourceResponse(
                                    mimeType, "utf-8", ByteArrayInputStream(content)
                                )
                            }
                        }
                    }
                }
            }
            AppMethodBeat.o(60029)
            val ret = response ?: super.shouldInterceptRequest(view, request)
            AppMethodBeat.o(59921)
            return ret
        }

        /**
         * This runs after the new entry is in history, so clearHistory removes only earlier pages;
         * resetting the flag limits the clear to the first update after loadPageUrl.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            val activity = activityRef.get()
            if (activity != null && activity.pendingHistoryClear) {
                activity.pendingHistoryClear = false
                view?.clearHistory()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppMethodBeat.i(59898)
            val activity = activityRef.get()
            if (activity != null) {
                val viewModel = activity.gameDetailViewModel
                AppMethodBeat.i(60017)
                // Page start only changes the watchdog's state; it is not posted to the handler
                // here.
                viewModel.watchdog?.updateState("onProgress")
                AppMethodBeat.o(60017)
            }
            AppMethodBeat.o(59898)
        }

        /**
         * When this returns true the WebView does not load the URL; once the activity is gone it
         * returns false and loading goes ahead.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            AppMethodBeat.i(59903)
            val activity = activityRef.get()
            val ret = if (activity != null) {
                activity.mUrlHandler.shouldOverrideUrl(view, request.url.toString())
            } else {
                false
            }
            AppMethodBeat.o(59903)
            return ret
        }

        /**
         * Older string-based overload; it uses the same interceptor with the same fallback.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            AppMethodBeat.i(59909)
            val activity = activityRef.get()
            val ret = if (activity != null) {
                activity.mUrlHandler.shouldOverrideUrl(view, url)
            } else {
                false
            }
            AppMethodBeat.o(59909)
            return ret
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            AppMethodBeat.i(59916)
            val activity = activityRef.get()
            if (activity != null) {
                val viewModel = activity.gameDetailViewModel
                AppMethodBeat.i(60026)
                val watchdog = viewModel.watchdog
                if (watchdog != null) {
                    // Pending runs are removed before the state changes and the watchdog is
                    // posted, so a single run is queued and it sees "error".
                    viewModel.handler?.removeCallbacks(watchdog)
                    watchdog.updateState("error")
                    viewModel.handler?.post(watchdog)
                }
                AppMethodBeat.o(60026)
            }
            AppMethodBeat.o(59916)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            AppMethodBeat.i(59901)
            // 进度100%时才处理
            val activity = activityRef.get()
            // Calls made before progress reaches 100 are ignored, as are calls with a null view or
            // after the activity is gone.
            if (null == view || view.progress != 100 || null == activity) {
                AppMethodBeat.o(59901)
                return
            }

            val viewModel = activity.gameDetailViewModel
            AppMethodBeat.i(60022)
            // Records the current time in milliseconds each time a page fully finishes.
            GuideCounter.recordGameOnline(System.currentTimeMillis())
            // 有待保存的缓存时写入本地
            AppMethodBeat.i(60036)
            // Checks emptiness under the list's lock and launches saveLocalCache in viewModelScope
            // only when items are waiting.
            val noPendingCache = synchronized(viewModel.saveCacheList) {
                viewModel.saveCacheList.isEmpty()
            }
            if (!noPendingCache) {
                viewModel.viewModelScope.launch { viewModel.saveLocalCache() }
            }
            AppMethodBeat.o(60036)
            // 更新看门狗状态
            val watchdog = viewModel.watchdog
            // Uses the same remove, update and post order as onReceivedError, this time with state
            // "success".
            if (watchdog != null) {
                viewModel.handler?.removeCallbacks(watchdog)
                watchdog.updateState("success")
                viewModel.handler?.post(watchdog)
            }
            AppMethodBeat.o(60022)
            AppMethodBeat.o(59901)
        }
    }
}

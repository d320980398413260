/*
 * Shows a web page from the intent's "url" extra in a WebView that fills the activity's frame,
 * with a progress bar, a loading image and an optional title bar. onCreate builds and configures
 * the WebView and attaches ProgressChromeClient, which drives the progress bar, and
 * GameWebViewClient, which handles navigation. In game mode, onCreate also gives the view model a
 * background handler thread and a progress poller. GameWebViewClient reports page start, finish
 * and error to that poller, and serves resource requests from cached files or by fetching a
 * rewritten URL itself. Fetched bodies go into the view model's primaryNodes list, which is saved
 * to local cache when a page finishes.
 */
package com.alnevia.game.ui.activity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R$drawable;
import com.alnevia.game.R$layout;
import com.alnevia.game.repository.data.CdnAccData;
import com.alnevia.game.ui.BaseActivity;

import app.game.cdn.CdnViewModel;
import app.game.cdn.GameConfigInitCoroutine;
import app.game.cdn.LocalCacheSaveCoroutine;
import app.cache.model.DownloadRequest;
import app.ui.ItemBinding;
import app.cache.UrlUtils;
import app.game.util.GamePrefs;
import app.webview.DefaultUrlInterceptor;
import app.webview.UrlInterceptor;
import app.util.AppUtilsKt;
import app.util.ImageLoadUtils;
import app.instrument.thread.named.NamedHandlerThread;
import app.instrument.thread.named.ThreadNames;
import app.trace.util.TraceHelper;

import app.config2.AppContext;
import app.model.HttpClientFactory;
import app.cache.store.CacheSingleton;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import miui.common.log.LogRecorder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The binding type comes from WebViewBindingInflater. The two hooks shouldLoadUrlOnCreate and
 * isGameMode are public and non-final, so subclasses can change what onCreate and the client do.
 */
public class WebViewActivity extends BaseActivity<ItemBinding> {
    /**
     * Assigned in onCreate from a ViewModelProvider scoped to this activity, and null before that;
     * getViewModel returns it unchanged.
     */
    public CdnViewModel gameDetailViewModel;
    public WebView webView;
    /**
     * Decides every navigation for both shouldOverrideUrlLoading overloads. It is set in onCreate,
     * so those callbacks must not run earlier.
     */
    public UrlInterceptor urlHandler;
    /**
     * Appended to the user agent together with a version string, and also used to tell whether
     * that was already done.
     */
    public final String userAgentSuffix;
    public final ProgressChromeClient chromeClient;
    /**
     * Set by loadUrl and cleared by the first doUpdateVisitedHistory call that follows, which also
     * wipes the back history.
     */
    public boolean pendingHistoryClear;

    static {
        AppMethodBeat.i(60207);
        AppMethodBeat.o(60207);
    }

    public WebViewActivity() {
        super(R$layout.activity_webview);
        AppMethodBeat.i(60204);
        userAgentSuffix = " GameBrowser/";
        chromeClient = new ProgressChromeClient();
        AppMethodBeat.o(60204);
    }

    /**
     * An inner class, so it reads the activity's binding and view model directly. It is created
     * once in the constructor and attached in onCreate.
     */
    public final class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AppMethodBeat.i(58550);
            // Throws if onCreate has not assigned the view model yet, so progress is only handled
            // after setup.
            Objects.requireNonNull(getViewModel());
            ProgressBar progressBar = getBinding().progress;
            // 100 means fully loaded.
            if (newProgress == 100) {
                AppMethodBeat.i(58744);
                progressBar.setVisibility(View.GONE);
                AppMethodBeat.o(58744);
                // The loading image is hidden only on a complete load, so it stays up through
                // every partial progress value.
                ImageView imageView = getBinding().image;
                imageView.setVisibility(View.GONE);
            } else {
                AppMethodBeat.i(58748);
                // Any value below 100 shows the bar again. For example, a new navigation that
                // reports 10 makes the bar visible and sets it to 10 after an earlier finish hid
                // it.
                progressBar.setVisibility(View.VISIBLE);
                AppMethodBeat.o(58748);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
            AppMethodBeat.o(58550);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            AppMethodBeat.i(58546);
            super.onReceivedTitle(view, title);
            AppMethodBeat.o(58546);
        }
    }

    @Override
    public Function1<LayoutInflater, ItemBinding> getBindingInflater() {
        // Always the shared singleton; it holds no state, so one instance serves every activity.
        return WebViewBindingInflater.INSTANCE;
    }

    /**
     * When false, onCreate loads no URL, starts no polling and sets no loading image, and loadUrl
     * is left to do that later.
     */
    public boolean shouldLoadUrlOnCreate() {
        return true;
    }

    /**
     * When true, onCreate prepares the view model's thread and poller, builds the WebView on the
     * application context and registers it with Mobile Ads. shouldInterceptRequest then serves
     * resources itself.
     */
    public boolean isGameMode() {
        return false;
    }

    public final String getCurrentUrl() {
        AppMethodBeat.i(60183);
        String url = null;
        // Returns null while the binding is absent instead of reading the WebView.
        if (get_binding() != null) {
            url = webView.getUrl();
        }
        AppMethodBeat.o(60183);
        return url;
    }

    public final CdnViewModel getViewModel() {
        AppMethodBeat.i(58549);
        CdnViewModel cdnViewModel = this.gameDetailViewModel;
        AppMethodBeat.o(58549);
        return cdnViewModel;
    }

    /**
     * Unlike the onCreate path, this also makes the loading image visible and clears the back
     * history once the new page enters it.
     */
    public final void loadUrl(String url) {
        AppMethodBeat.i(60189);
        WebView webView1 = webView;
        webView1.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView1, url);
        // Polling starts again on each call, just as it does in onCreate.
        this.gameDetailViewModel.startPolling();
        ImageView imageView = getBinding().image;
        ImageLoadUtils.loadObjectImageDefault(imageView, R$drawable.loading, 0, 0, null, 28);
        ImageView imageView2 = getBinding().image;
        imageView2.setVisibility(View.VISIBLE);
        // After this, doUpdateVisitedHistory clears the history once the new page is recorded.
        // canGoBack is then false, so back leaves the activity rather than returning to the
        // earlier page.
        pendingHistoryClear = true;
        AppMethodBeat.o(60189);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(60192);
        // Back steps through the WebView's own history first, and only closes the activity when
        // there is nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
        AppMethodBeat.o(60192);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(60195);
        // Only the close icon finishes the activity, but every click is still passed to the
        // tracking helper.
        if (Objects.equals(view, getBinding().icon)) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(60195);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(58565);
        super.onCreate(bundle);
        CacheSingleton cacheSingleton = CacheSingleton.INSTANCE;
        // ViewModelProvider hands back the same instance for this activity across configuration
        // changes.
        this.gameDetailViewModel = new ViewModelProvider(this).get(CdnViewModel.class);
        if (isGameMode()) {
            CdnViewModel cdnViewModel = this.gameDetailViewModel;
            AppMethodBeat.i(58653);
            // Game configuration is started before the thread exists. The thread, handler and
            // poller are then set up in that order.
            cdnViewModel.initGameConfig();
            NamedHandlerThread loadThread = new NamedHandlerThread("webview_load",
                    "\u200bcom.alnevia.game.viewmodel.GameDetailViewModel");
            cdnViewModel.handlerThread = loadThread;
            loadThread.setName(ThreadNames.makeName(loadThread.getName(),
                    "\u200bcom.alnevia.game.viewmodel.GameDetailViewModel"));
            // The thread must be started before getLooper. An unstarted HandlerThread gives a null
            // looper, so no handler would be made, and the handler null checks in the client would
            // skip every poller post.
            loadThread.start();
            HandlerThread handlerThread = cdnViewModel.handlerThread;
            if (handlerThread != null) {
                cdnViewModel.handler = new Handler(handlerThread.getLooper());
            }
            // Built after the handler, so a non-null progressPoller in the client callbacks means
            // the setup reached this point.
            cdnViewModel.progressPoller = cdnViewModel.new ProgressPoller();
            AppMethodBeat.o(58653);
        }
        AppMethodBeat.i(60180);
        // Game mode builds the WebView on the application context and other modes on this
        // activity. The same flag is checked again below for ad registration.
        WebView webView1 = webView = new WebView(isGameMode() ? AppContext.getApplication() : this);
        webView1.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(1);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(1);
        }
        FrameLayout frameLayout = getBinding().frame;
        // Added to the frame from the binding with MATCH_PARENT in both directions. onDestroy
        // removes it from whatever parent it has.
        frameLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isGameMode()) {
            // Only game-mode WebViews are registered with Mobile Ads.
            MobileAds.registerWebView(webView);
        }
        urlHandler = new DefaultUrlInterceptor();
        webView.setVerticalScrollBarEnabled(true);
        // Remote debugging of web contents is turned on only when the app's ApplicationInfo has
        // FLAG_DEBUGGABLE set.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setWebChromeClient(this.chromeClient);
        // A new client receives this activity and keeps only a weak reference to it.
        webView.setWebViewClient(new GameWebViewClient(this));
        WebSettings settings2 = webView.getSettings();
        String userAgentString = settings2.getUserAgentString();
        // Mark the user agent once, without the "; wv" WebView token
        if (!StringsKt.contains(userAgentString, userAgentSuffix, false)) {
            // For example "Mozilla/5.0 (Linux; Android 10; wv) …" becomes "Mozilla/5.0 (Linux;
            // Android 10) … GameBrowser/1.0.0". Because of the contains check, a string that
            // already holds the marker is left alone.
            settings2.setUserAgentString(TraceHelper.newBuilder(StringsKt.replace(userAgentString, "; wv", "", false))
                    .append(userAgentSuffix).append("1.0.0").toString());
        }
        // Both extras may be missing. A null url loads nothing, though polling and the loading
        // image below still start.
        String stringExtra = getIntent().getStringExtra("url");
        String stringExtra2 = getIntent().getStringExtra("EXTRA_TITLE");
        // A null or empty title hides the whole title container instead of showing a blank title.
        if (stringExtra2 != null && stringExtra2.length() != 0) {
            TextView titleView = getBinding().title;
            titleView.setText(stringExtra2);
        } else {
            ViewGroup titleBar = getBinding().container;
            titleBar.setVisibility(View.GONE);
        }
        if (shouldLoadUrlOnCreate()) {
            if (stringExtra != null) {
                WebView webView2 = webView;
                webView2.loadUrl(stringExtra);
                SensorsDataAutoTrackHelper.loadUrl2(webView2, stringExtra);
            }
            // Polling starts even when no url was given. Unlike loadUrl, this path does not change
            // the loading image's visibility.
            this.gameDetailViewModel.startPolling();
            ImageView imageView = getBinding().image;
            ImageLoadUtils.loadObjectImageDefault(imageView, R$drawable.loading, 0, 0, null, 28);
        }
        AppMethodBeat.o(60180);
        // The listener is registered last, so clicks only reach onClick after the WebView and
        // title are set up.
        getBinding().icon.setOnClickListener(this);
        AppMethodBeat.o(58565);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(58575);
        // The chrome client is detached first so progress callbacks stop touching the binding. The
        // WebView is then removed from its parent before destroy.
        webView.setWebChromeClient(null);
        ViewParent parent = webView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
        // The handler thread exists only in game mode, so both null checks are needed. Quitting
        // stops its looper and any pending poller posts.
        if (gameDetailViewModel != null && gameDetailViewModel.handlerThread != null) {
            gameDetailViewModel.handlerThread.quit();
        }
        super.onDestroy();
        AppMethodBeat.o(58575);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Static and holding the activity only weakly, so the WebView's client does not keep the
     * activity reachable. Every callback checks for a cleared reference and then does nothing.
     */
    public static final class GameWebViewClient extends WebViewClient {
        public final WeakReference<WebViewActivity> activityRef;

        public GameWebViewClient(WebViewActivity webViewActivity) {
            super();
            AppMethodBeat.i(58547);
            activityRef = new WeakReference<>(webViewActivity);
            AppMethodBeat.o(58547);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            WebViewActivity webViewActivity = activityRef.get();
            // Clears history only once per loadUrl call. Later history updates pass through
            // because the flag is reset first.
            if (webViewActivity != null && webViewActivity.pendingHistoryClear) {
                webViewActivity.pendingHistoryClear = false;
                view.clearHistory();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppMethodBeat.i(58526);
            // Only runs when progress is exactly 100; any other call, or a null view, does nothing
            // beyond returning.
            if (view != null && view.getProgress() == 100) {
                WebViewActivity webViewActivity = activityRef.get();
                if (webViewActivity != null) {
                    CdnViewModel viewModel = webViewActivity.getViewModel();
                    if (viewModel != null) {
                        AppMethodBeat.i(58683);
                        // Stores the wall-clock finish time in GamePrefs before the cache and
                        // poller steps.
                        GamePrefs.INSTANCE.setGameLoadFinishedTime(System.currentTimeMillis());
                        AppMethodBeat.i(58708);
                        boolean empty;
                        // The lock matches the one shouldInterceptRequest takes when adding to
                        // primaryNodes from the WebView's resource-loading thread.
                        synchronized (viewModel.primaryNodes) {
                            try {
                                empty = viewModel.primaryNodes.isEmpty();
                            } catch (Throwable th) {
                                AppMethodBeat.o(58708);
                                throw th;
                            }
                        }
                        if (!empty) {
                            // Saved only when at least one resource was fetched over the network,
                            // so a page served wholly from files or by the WebView skips the save.
                            viewModel.saveLocalCache();
                        }
                        AppMethodBeat.o(58708);
                        CdnViewModel.ProgressPoller progressPoller = viewModel.progressPoller;
                        if (progressPoller != null) {
                            Handler handler = viewModel.handler;
                            if (handler != null) {
                                // Removing first means at most one queued poller run; a run
                                // already queued by startPolling is replaced by the one posted
                                // below with state "success". Without a handler the state is set
                                // but nothing is posted.
                                handler.removeCallbacks(progressPoller);
                            }
                            progressPoller.setState("success");
                            Handler handler2 = viewModel.handler;
                            if (handler2 != null) {
                                handler2.post(progressPoller);
                            }
                        }
                        AppMethodBeat.o(58683);
                        AppMethodBeat.o(58526);
                        return;
                    }
                }
            }
            AppMethodBeat.o(58526);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppMethodBeat.i(58522);
            WebViewActivity webViewActivity = activityRef.get();
            if (webViewActivity != null) {
                CdnViewModel viewModel = webViewActivity.getViewModel();
                if (viewModel != null) {
                    AppMethodBeat.i(58676);
                    CdnViewModel.ProgressPoller progressPoller = viewModel.progressPoller;
                    if (progressPoller != null) {
                        // Only the state changes here; nothing is posted, so the poller sees
                        // "onProgress" the next time it runs.
                        progressPoller.setState("onProgress");
                    }
                    AppMethodBeat.o(58676);
                }
            }
            AppMethodBeat.o(58522);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AppMethodBeat.i(58540);
            WebViewActivity webViewActivity = activityRef.get();
            if (webViewActivity != null) {
                CdnViewModel viewModel = webViewActivity.getViewModel();
                if (viewModel != null) {
                    AppMethodBeat.i(58690);
                    CdnViewModel.ProgressPoller progressPoller = viewModel.progressPoller;
                    if (progressPoller != null) {
                        Handler handler = viewModel.handler;
                        if (handler != null) {
                            handler.removeCallbacks(progressPoller);
                        }
                        progressPoller.setState("error");
                        Handler handler2 = viewModel.handler;
                        if (handler2 != null) {
                            handler2.post(progressPoller);
                        }
                    }
                    AppMethodBeat.o(58690);
                }
            }
            AppMethodBeat.o(58540);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            AppMethodBeat.i(58543);
            WebViewActivity webViewActivity = this.activityRef.get();
            if (webViewActivity != null && webViewActivity.isGameMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebViewActivity webViewActivity2 = this.activityRef.get();
                WebResourceResponse response;
                if (webViewActivity2 != null) {
                    CdnViewModel viewModel = webViewActivity2.getViewModel();
                    if (viewModel != null) {
                        AppMethodBeat.i(58698);
                        response = null;
                        if (request != null) {
                            Uri url = request.getUrl();
                            if (url != null) {
                                CdnAccData cdnAccData = viewModel.cdnData;
                                if (cdnAccData != null) {
                                    String uri = url.toString();
                                    // A null result means the URL has no rewritten target, and the
                                    // request is left to the WebView.
                                    String targetUri = cdnAccData.getAccUrl(uri);
                                    if (targetUri != null) {
                                        // Look for a locally cached copy of the resolved resource
                                        AppMethodBeat.i(58704);
                                        DownloadRequest cached = null;
                                        // The first backup entry whose url equals the rewritten
                                        // target wins. The list is locked because other threads
                                        // may change it.
                                        synchronized (viewModel.backupNodes) {
                                            try {
                                                Iterator<DownloadRequest> iterator = viewModel.backupNodes.iterator();
                                                while (iterator.hasNext()) {
                                                    DownloadRequest next = iterator.next();
                                                    if (Objects.equals(targetUri, next.url)) {
                                                        cached = next;
                                                        break;
                                                    }
                                                }
                                            } catch (Throwable th) {
                                                AppMethodBeat.o(58704);
                                                throw th;
                                            }
                                        }
                                        AppMethodBeat.o(58704);
                                        if (cached != null) {
                                            File file = new File(cached.filePath);
                                            // An entry whose file no longer exists is ignored, and
                                            // the request falls through to the network fetch
                                            // below.
                                            if (file.exists()) {
                                                LogRecorder.d(3, viewModel.cdnTag,
                                                        TraceHelper.newStringBuilderThree("getLocalCache targetUri = ",
                                                        targetUri, ", filePath = ").append(cached.filePath)
                                                        .toString());
                                                FileInputStream stream;
                                                try {
                                                    stream = new FileInputStream(file);
                                                } catch (FileNotFoundException e) {
                                                    // If the file disappears between the exists check
                                                    // and the open, the exception leaves this method
                                                    // unchecked.
                                                    throw sneakyThrow(e);
                                                }
                                                // The cached entry's own mime type is used, with
                                                // "utf-8" as the encoding.
                                                response = new WebResourceResponse(cached.mimeType, "utf-8", stream);
                                            }
                                        }
                                        if (response == null) {
                                            AppMethodBeat.i(50306);
                                            Lazy<?> instanceLazy = HttpClientFactory.mainClient;
                                            AppMethodBeat.i(50129);
                                            // The shared OkHttp client is created lazily by its
                                            // first getValue call.
                                            OkHttpClient client = (OkHttpClient) HttpClientFactory.mainClient.getValue();
                                            AppMethodBeat.o(50129);
                                            AppMethodBeat.o(50306);
                                            UrlUtils urlUtils = UrlUtils.INSTANCE;
                                            String requestUrl = url.toString();
                                            AppMethodBeat.i(58490);
                                            // The type comes from the original request URL's
                                            // extension, not from the rewritten target.
                                            String suffix = urlUtils.getFileExtension(requestUrl);
                                            String mimeType = MimeTypeMap.getSingleton()
                                                    .getMimeTypeFromExtension(suffix);
                                            // Used only when MimeTypeMap has no entry. For
                                            // example, a URL ending in "app.js" with no platform
                                            // mapping gets "application/javascript"; an unlisted
                                            // extension gets null.
                                            if (TextUtils.isEmpty(mimeType)) {
                                                switch (suffix) {
                                                    case "js":
                                                        mimeType = "application/javascript";
                                                        break;
                                                    case "css":
                                                        mimeType = "text/css";
                                                        break;
                                                    case "gif":
                                                        mimeType = "image/gif";
                                                        break;
                                                    case "jpg":
                                                        mimeType = "image/jpg";
                                                        break;
                                                    case "png":
                                                        mimeType = "image/png";
                                                        break;
                                                    case "html":
                                                        mimeType = "text/html";
                                                        break;
                                                    case "jpeg":
                                                        mimeType = "image/jpeg";
                                                        break;
                                                    default:
                                                        mimeType = null;
                                                        break;
                                                }
                                            }
                                            AppMethodBeat.o(58490);
                                            // Without a known type nothing is fetched, and the
                                            // request goes back to the WebView.
                                            if (mimeType != null) {
                                                Request.Builder builder = new Request.Builder();
                                                builder.url(targetUri);
                                                builder.get();
                                                Request okHttpRequest = builder.build();
                                                byte[] body;
                                                try {
                                                    // A blocking call, made directly because WebView
                                                    // calls shouldInterceptRequest off the UI thread.
                                                    Response okHttpResponse = FirebasePerfOkHttpClient.execute(
                                                            client.newCall(okHttpRequest));
                                                    // Only status 200 counts; any other code closes the
                                                    // response, and any exception yields no body.
                                                    if (okHttpResponse.code() == 200) {
                                                        ResponseBody responseBody = okHttpResponse.body();
                                                        if (responseBody != null) {
                                                            body = responseBody.bytes();
                                                        } else {
                                                            body = null;
                                                        }
                                                    } else {
                                                        okHttpResponse.close();
                                                        body = null;
                                                    }
                                                } catch (Exception e) {
                                                    body = null;
                                                }
                                                // An empty body is treated like a failed fetch.
                                                if (body != null && body.length != 0) {
                                                    LogRecorder.d(3, viewModel.cdnTag,
                                                            TraceHelper.concat("OkHttpClient overLoadUri, targetUri = ",
                                                            targetUri));
                                                    synchronized (viewModel.primaryNodes) {
                                                        try {
                                                            // The body is recorded under the rewritten URL, with
                                                            // an empty second field, the mime type and the body
                                                            // text decoded as UTF-8; onPageFinished later sees
                                                            // the list as non-empty.
                                                            viewModel.primaryNodes.add(new DownloadRequest(targetUri, "",
                                                                    mimeType, new String(body, Charsets.UTF_8)));
                                                        } catch (Throwable th) {
                                                            AppMethodBeat.o(58698);
                                                            throw th;
                                                        }
                                                    }
                                                    // The fetched bytes are served as they came, so
                                                    // pictures stay whole.
                                                    ByteArrayInputStream stream = new ByteArrayInputStream(body);
                                                    response = new WebResourceResponse(mimeType, "utf-8", stream);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        AppMethodBeat.o(58698);
                        // Falls back to the default when the lookup, the file and the fetch all
                        // produce nothing.
                        if (response == null) {
                            response = super.shouldInterceptRequest(view, request);
                        }
                    } else {
                        response = super.shouldInterceptRequest(view, request);
                    }
                } else {
                    response = super.shouldInterceptRequest(view, request);
                }
                AppMethodBeat.o(58543);
                return response;
            }
            // Outside game mode, before API 21, or with no activity, every request gets the
            // default handling.
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            AppMethodBeat.o(58543);
            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppMethodBeat.i(58531);
            WebViewActivity webViewActivity = activityRef.get();
            boolean handled;
            if (webViewActivity != null) {
                AppMethodBeat.i(58558);
                UrlInterceptor urlInterceptor = webViewActivity.urlHandler;
                AppMethodBeat.o(58558);
                handled = urlInterceptor.handleUrl(view, request.getUrl().toString());
            } else {
                handled = false;
            }
            AppMethodBeat.o(58531);
            return handled;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppMethodBeat.i(58535);
            WebViewActivity webViewActivity = activityRef.get();
            boolean handled;
            if (webViewActivity != null) {
                AppMethodBeat.i(58558);
                UrlInterceptor urlInterceptor = webViewActivity.urlHandler;
                AppMethodBeat.o(58558);
                handled = urlInterceptor.handleUrl(view, url);
            } else {
                handled = false;
            }
            AppMethodBeat.o(58535);
            return handled;
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}

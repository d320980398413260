/*
 * Decides which URLs the WebView loads itself and which the app takes over. It tries the deep-link
 * helper first, then the LoginManager logout or third-app check, then, when deep links are
 * enabled, routes internal URLs to the in-app web screen. Both shouldOverrideUrlLoading overloads
 * go through handleUrl and fall back to ExternalWebViewClient when it declines. Resource requests
 * are first offered to WebResourceManager. Page start and finish reach the error listener after
 * the base class has forwarded them, and a pending WebViewPool reset clears back history once.
 */
package app.jsbridge.handlers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.deeplink.DeepLinkHelper;
import app.util.LoginManager;
import app.webpage.WebResourceManager;
import app.web.bridge.WebViewPool;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class AppWebViewClient extends ExternalWebViewClient {
    /**
     * When false, handleUrl leaves internal URLs to the WebView instead of routing them to the
     * in-app web screen.
     */
    public final boolean deepLinkEnabled;

    public AppWebViewClient(boolean deepLinkEnabled) {
        super();
        this.deepLinkEnabled = deepLinkEnabled;
    }

    /**
     * Returns true when the app consumed the URL. For example, with deepLinkEnabled false, an
     * internal URL that the deep-link helper and the third-app check both decline returns false,
     * so the WebView loads it itself.
     */
    public final boolean handleUrl(WebView view, String url) {
        AppMethodBeat.i(42217);
        Context c = view.getContext();
        // A context that is not an Activity, such as an application context, is passed to the
        // deep-link helper as null.
        if (!(c instanceof Activity)) {
            c = null;
        }
        if (DeepLinkHelper.handleUrlStringDefault$default((Activity) c, url, "webview", 0, null, 24)) {
            AppMethodBeat.o(42217);
            return true;
        }
        // A true result ends handling as consumed, whatever deepLinkEnabled says.
        boolean fromThirdApp = LoginManager.INSTANCE2.logoutOrThirdApp(url);
        if (!fromThirdApp) {
            if (!this.deepLinkEnabled) {
                AppMethodBeat.o(42217);
                return false;
            }
            if (LoginManager.isInternalUrl(url)) {
                // open the page in the in-app web screen
                AppMethodBeat.i(24949);
                // Opens the in-app web route with only the URL set; title and channel are null and
                // enter_way is 0.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/web").withString("url", url).withString("title", null)
                        .withString("channelId", null).withInt("enter_way", 0).navigation();
                AppMethodBeat.o(24949);
                AppMethodBeat.o(42217);
                return true;
            }
        }
        AppMethodBeat.o(42217);
        return fromThirdApp;
    }

    @Override // android.webkit.WebViewClient
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        AppMethodBeat.i(42230);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.doUpdateVisitedHistory(view, url, isReload);
        Objects.requireNonNull(WebViewPool.INSTANCE);
        AppMethodBeat.i(44267);
        // The reset flag is consumed here, so only the first history update after it is set clears
        // history. Back navigation then cannot reach pages loaded before that point.
        if (WebViewPool.needsReset) {
            WebViewPool.needsReset = false;
            view.clearHistory();
        }
        AppMethodBeat.o(44267);
        AppMethodBeat.o(42230);
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView view, String url) {
        AppMethodBeat.i(42228);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onLoadResource(view, url);
        AppMethodBeat.o(42228);
    }

    @Override // app.jsbridge.handlers.ExternalWebViewClient, android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        AppMethodBeat.i(42224);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        ExternalWebViewClient.WebErrorListener webErrorListener = this.errorListener;
        if (webErrorListener != null) {
            webErrorListener.onPageFinished2();
        }
        AppMethodBeat.o(42224);
    }

    @Override // app.jsbridge.handlers.ExternalWebViewClient, android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppMethodBeat.i(42220);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageStarted(view, url, favicon);
        ExternalWebViewClient.WebErrorListener webErrorListener = this.errorListener;
        if (webErrorListener != null) {
            webErrorListener.onPageStarted2();
        }
        AppMethodBeat.o(42220);
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        AppMethodBeat.i(41431);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Uri uri = request.getUrl();
        Intrinsics.checkNotNullExpressionValue(uri, "request.url");
        // A non-null response from WebResourceManager is served instead of the network, and null
        // falls through to the default handling. The String overload below follows the same order.
        WebResourceResponse it = WebResourceManager.shouldInterceptRequest(uri);
        if (it == null) {
            it = super.shouldInterceptRequest(view, request);
        }
        AppMethodBeat.o(41431);
        return it;
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        AppMethodBeat.i(41427);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        Uri uri = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(url)");
        WebResourceResponse it = WebResourceManager.shouldInterceptRequest(uri);
        if (it == null) {
            it = super.shouldInterceptRequest(view, url);
        }
        AppMethodBeat.o(41427);
        return it;
    }

    @Override // app.jsbridge.handlers.ExternalWebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AppMethodBeat.i(42212);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        boolean shouldOverride = false;
        // Older devices reach handleUrl through the String overload instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri it = request.getUrl();
            String url = it.toString();
            Intrinsics.checkNotNullExpressionValue(url, "request.url.toString()");
            if (handleUrl(view, url)) {
                shouldOverride = true;
            }
        }
        if (shouldOverride) {
            AppMethodBeat.o(42212);
            return true;
        }
        // URLs that handleUrl declines go to the JS bridge client if one is set, and otherwise to
        // the default.
        boolean result = super.shouldOverrideUrlLoading(view, request);
        AppMethodBeat.o(42212);
        return result;
    }

    @Override // app.jsbridge.handlers.ExternalWebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppMethodBeat.i(41436);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        boolean shouldOverride = handleUrl(view, url);
        if (!shouldOverride) {
            shouldOverride = super.shouldOverrideUrlLoading(view, url);
        }
        AppMethodBeat.o(41436);
        return shouldOverride;
    }
}

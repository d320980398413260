/*
 * Receives a Boolean saying whether the page was preloaded, then prepares and loads the
 * WebFragment's page. It rewrites fragment.url with startTime, isPreload and, when available,
 * userInfo query parameters drawn from the view model's loadState. It then wires a URL-routing
 * WebViewClient and a progress WebChromeClient to callbacks on the same fragment, and loads the
 * rewritten URL last. The url field is overwritten in place, so a second call appends the
 * parameters again.
 */
package app.webgame.callbacks;

import android.net.Uri;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.WebFragment;
import com.alnevia.view.NestedScrollWebView;

import app.account.AccountManager2;
import app.webgame.bridge.DelegatingWebViewClient;
import app.webgame.bridge.ProgressChromeClient;
import app.webgame.bridge.UrlRoutingWebViewClient;
import webview.events.WebViewEventListener;

public final class WebViewLoader implements l.h.h.a {

    public final WebFragment fragment;

    public WebViewLoader(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public final void accept(Object obj) {
        WebFragment webFragment = this.fragment;
        // obj must be a non-null Boolean, otherwise the cast or the unboxing throws.
        boolean preloaded = (Boolean) obj;
        int i = WebFragment.initialFlag;
        AppMethodBeat.i(50298);
        // preloadFlag is only ever raised to 1 here, so a false input keeps whatever value
        // loadState already held.
        if (preloaded) {
            webFragment.getViewModel().loadState.preloadFlag = 1;
        }
        // The same startTime string is sent as a query parameter and also passed to buildUserInfo.
        String valueOf = String.valueOf(webFragment.getViewModel().loadState.startTime);
        Uri.Builder buildUpon = Uri.parse(webFragment.url).buildUpon();
        buildUpon.appendQueryParameter("startTime", valueOf);
        String userInfo = AccountManager2.buildUserInfo(valueOf);
        buildUpon.appendQueryParameter("isPreload", String.valueOf(webFragment.getViewModel().loadState.preloadFlag));
        // userInfo is left out when buildUserInfo returns null. For example, a URL with no query,
        // startTime 1700 and flag 0 ends with ?startTime=1700&isPreload=0.
        if (userInfo != null) {
            buildUpon.appendQueryParameter("userInfo", userInfo);
        }
        webFragment.url = buildUpon.build().toString();
        // Nested trace sections (50160, 50165, 50297, 50171) mark the client setup, and each i is
        // closed by its matching o.
        AppMethodBeat.i(50160);
        AppMethodBeat.i(50165);
        DelegatingWebViewClient webViewClient = new UrlRoutingWebViewClient(true);
        NestedScrollWebView nestedScrollWebView = webFragment.webView;
        WebFragmentViewCallback callback = new WebFragmentViewCallback(webFragment);
        AppMethodBeat.i(50297);
        // The listener and the callback are attached before the client is installed, so it is
        // fully wired by the time the WebView can call it.
        webViewClient.pageListener = new WebViewEventListener(nestedScrollWebView);
        webViewClient.callback = callback;
        AppMethodBeat.o(50297);
        AppMethodBeat.o(50165);
        WebView webView = webFragment.webView;
        // With no WebView, nothing is installed or loaded, but the URL rewrite above has already
        // taken effect.
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            AppMethodBeat.i(50171);
            // The chrome client receives the already rewritten URL.
            ProgressChromeClient chromeClient = new ProgressChromeClient(webFragment.url, new WebFragmentChromeCallback(webFragment));
            AppMethodBeat.o(50171);
            webView.setWebChromeClient(chromeClient);
            // Turns on Sensors Data tracking for the WebView after both clients are set.
            SensorsDataAPI.sharedInstance().showUpWebView(webFragment.webView, false);
            String str = webFragment.url;
            if (str != null) {
                // Loading comes last so that both clients and the tracking are in place before the
                // page starts.
                webView.loadUrl(str);
            }
        }
        AppMethodBeat.o(50160);
        AppMethodBeat.o(50298);
    }
}

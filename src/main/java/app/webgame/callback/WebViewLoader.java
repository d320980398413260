/*
 * Runs once a Boolean preload result arrives. It rewrites the fragment's URL with timing and user
 * query parameters, then wires up the WebView and loads that URL.
 */
package app.webgame.callback;

import android.net.Uri;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.WebFragment;
import com.alnevia.view.NestedScrollWebView;

import app.account.AccountManager2;
import app.jsbridge.handlers.AppWebViewClient;
import app.jsbridge.handlers.ExternalWebViewClient;
import app.jsbridge.handlers.ProgressWebChromeClient;

/**
 * The fragment is shared state: accept writes fragment.url and reads fragment.webView.
 */
public final class WebViewLoader implements androidx.core.util.Consumer<Boolean> {
    public final WebFragment fragment;

    public WebViewLoader(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void accept(Boolean obj) {
        AppMethodBeat.i(41117);
        boolean booleanValue = obj;
        AppMethodBeat.i(41121);
        if (booleanValue) {
            WebFragment.getViewModelOf(this.fragment).timing.isPreload = 1;
        }
        // Pass the load timing and the user info to the page through the URL
        String startTime = String.valueOf(WebFragment.getViewModelOf(this.fragment).timing.startTime);
        // The rewritten URL is stored back before the chrome client is built, so both the chrome
        // client and loadUrl see the added parameters. Parameters are appended in this order:
        // startTime, isPreload, then userInfo. For example, with startTime 123 and isPreload 1,
        // path/game becomes path/game?startTime=123&isPreload=1, followed by &userInfo=… when one
        // is built.
        Uri.Builder builder = Uri.parse(this.fragment.url).buildUpon();
        builder.appendQueryParameter("startTime", startTime);
        String userInfo = AccountManager2.buildUserInfo(startTime);
        builder.appendQueryParameter("isPreload", String.valueOf(WebFragment.getViewModelOf(this.fragment).timing.isPreload));
        if (userInfo != null) {
            builder.appendQueryParameter("userInfo", userInfo);
        }
        this.fragment.url = builder.build().toString();
        WebFragment webFragment = this.fragment;
        AppMethodBeat.i(41338);
        AppMethodBeat.i(41230);
        AppMethodBeat.i(41233);
        // The client forwards to a BridgeWebViewClient on the same WebView and routes errors and
        // page events to WebViewCallback. It is built even when webView turns out to be null.
        ExternalWebViewClient client = new AppWebViewClient(true);
        NestedScrollWebView scrollWebView = webFragment.webView;
        WebViewCallback callback = new WebViewCallback(webFragment);
        AppMethodBeat.i(41379);
        client.externalClient = new com.github.lzyzsd.jsbridge.BridgeWebViewClient(scrollWebView);
        client.errorListener = callback;
        AppMethodBeat.o(41379);
        AppMethodBeat.o(41233);
        WebView webView = webFragment.webView;
        // With no WebView, no client is installed and nothing loads. The URL rewrite above still
        // stands.
        if (webView != null) {
            webView.setWebViewClient(client);
            AppMethodBeat.i(41242);
            ProgressWebChromeClient chromeClient = new ProgressWebChromeClient(webFragment.url, new WebFragmentListener(webFragment));
            AppMethodBeat.o(41242);
            webView.setWebChromeClient(chromeClient);
            SensorsDataAPI.sharedInstance().showUpWebView(webFragment.webView, false);
            String url = webFragment.url;
            if (url != null) {
                webView.loadUrl(url);
            }
        }
        AppMethodBeat.o(41230);
        AppMethodBeat.o(41338);
        AppMethodBeat.o(41121);
        AppMethodBeat.o(41117);
    }
}

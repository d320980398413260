/*
 * Finishes setting up and loads the activity's web page once it learns whether the page was
 * preloaded. The page URL gets startTime and isPreload query parameters, plus userInfo when
 * available, and the rewritten URL is stored back on the activity. A fresh WebViewClient with a
 * bridge client and a chrome client are then installed, Sensors Data is attached, and the page is
 * loaded. Finally WebResourceManager is told the page has loaded.
 */
package app.web.bridge;

import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.NestedScrollWebView;
import com.alnevia.webpage.BaseWebViewActivity;
import com.alnevia.webpage.WebActivity;

import app.account.AccountManager2;

public final class WebLoadConsumer implements androidx.core.util.Consumer<Boolean> {
    public final WebActivity activity;

    public WebLoadConsumer(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void accept(Boolean obj) {
        WebActivity webActivity = this.activity;
        Boolean preloaded = obj;
        AppMethodBeat.i(39525);
        // A finishing or destroyed activity skips all of this, so its WebView is not touched.
        if (!webActivity.isFinishing() && !webActivity.isDestroyed()) {
            // preloadFlag is only ever raised to 1 here and never reset, so when preloaded is
            // false the value it already holds is sent.
            if (preloaded) {
                webActivity.preloadFlag = 1;
            }
            // The same startTime string goes into both the URL and buildUserInfo, so the two carry
            // the same value.
            String startTime = String.valueOf(webActivity.startTime);
            Uri.Builder builder = Uri.parse(webActivity.url).buildUpon();
            builder.appendQueryParameter("startTime", startTime);
            // For example, p?a=1 with a startTime of 1000 and a flag of 0 becomes
            // p?a=1&startTime=1000&isPreload=0, with userInfo appended after it when that is
            // non-null.
            builder.appendQueryParameter("isPreload", String.valueOf(webActivity.preloadFlag));
            String userInfo = AccountManager2.buildUserInfo(startTime);
            if (userInfo != null) {
                builder.appendQueryParameter("userInfo", userInfo);
            }
            String pageUrl = builder.build().toString();
            // The rewritten URL is stored back on the activity, so the test-mode branch below also
            // reads the rewritten value.
            webActivity.url = pageUrl;
            BaseWebViewActivity.WebClient webClient = webActivity.createWebViewClient();
            NestedScrollWebView webView = webActivity.webView;
            AppMethodBeat.i(39255);
            // The bridge client is attached to the new client, wrapping this activity's WebView,
            // before that client is installed on the WebView.
            webClient.bridgeClient = new com.github.lzyzsd.jsbridge.BridgeWebViewClient(webView);
            AppMethodBeat.o(39255);
            webActivity.webView.setWebViewClient(webClient);
            webActivity.webView.setWebChromeClient(webActivity.createWebChromeClient());
            SensorsDataAPI.sharedInstance().showUpWebView(webActivity.webView, false);
            webActivity.webView.loadUrl(pageUrl);
            webActivity.loadedUrl = pageUrl;
            if ("developUrlTest".equals(webActivity.testMode)) {
                // Test mode: the url field is loaded as inline HTML content
                webActivity.testMode = "";
                webActivity.webView.loadDataWithBaseURL(null, webActivity.url, "text/html", "utf-8", null);
            }
            // This call runs on every non-finishing path, after loadUrl and after any test-mode
            // load.
            WebResourceManager.onPageLoaded();
            AppMethodBeat.o(39525);
        } else {
            AppMethodBeat.o(39525);
        }
    }
}

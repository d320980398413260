/*
 * Performs the first page load of a WebActivity when a Boolean arrives through accept. It
 * decorates the activity's url with query parameters, stores the decorated string back into the
 * activity, installs fresh web and chrome clients on its WebView, registers the WebView with the
 * Sensors Data analytics SDK and loads the page, then calls
 * WebResourceManager.checkWebResourceIfEnabled.
 */
package app.webpage;

import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.NestedScrollWebView;
import com.alnevia.webpage.BaseWebViewActivity;
import com.alnevia.webpage.WebActivity;

import app.account.AccountManager2;

import java.util.Objects;

public final class WebPageLoadConsumer implements c1.h.h.a {
    public final WebActivity activity;

    public WebPageLoadConsumer(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void accept(Object obj) {
        WebActivity webActivity = this.activity;
        Boolean bool2 = (Boolean) obj;
        Objects.requireNonNull(webActivity);
        AppMethodBeat.i(29466);
        // Once the activity is finishing or destroyed, nothing is loaded.
        if (webActivity.isFinishing() || webActivity.isDestroyed()) {
            AppMethodBeat.o(29466);
            return;
        }
        // A true value marks the load as preloaded; false leaves any earlier sourceType as it was.
        if (bool2) {
            webActivity.sourceType = 1;
        }
        // A url with no query and startTimeMillis 1000 becomes that url plus
        // ?startTime=1000&isPreload=1 when sourceType is 1, with userInfo added only when
        // AccountManager2.encodeParam returns a value.
        String valueOf = String.valueOf(webActivity.startTimeMillis);
        Uri.Builder buildUpon = Uri.parse(webActivity.url).buildUpon();
        buildUpon.appendQueryParameter("startTime", valueOf);
        buildUpon.appendQueryParameter("isPreload", String.valueOf(webActivity.sourceType));
        String encodeParam = AccountManager2.encodeParam(valueOf);
        if (encodeParam != null) {
            buildUpon.appendQueryParameter("userInfo", encodeParam);
        }
        String uri = buildUpon.build().toString();
        // The decorated url replaces the activity's url, and loadedUrl below records the same
        // string.
        webActivity.url = uri;
        BaseWebViewActivity.BridgeWebClient createWebViewClient = webActivity.createWebViewClient();
        NestedScrollWebView webView = webActivity.webView;
        AppMethodBeat.i(29219);
        // The client gets a new BridgeWebViewClient bound to this WebView before it is installed.
        createWebViewClient.bridge = new com.github.lzyzsd.jsbridge.BridgeWebViewClient(webView);
        AppMethodBeat.o(29219);
        webActivity.webView.setWebViewClient(createWebViewClient);
        webActivity.webView.setWebChromeClient(webActivity.createChromeClient());
        SensorsDataAPI.sharedInstance().showUpWebView(webActivity.webView, false);
        webActivity.webView.loadUrl(uri);
        webActivity.loadedUrl = uri;
        // For the developUrlTest channel the channel id is cleared so this runs only once, and the
        // url string itself is then loaded as HTML content with no base URL.
        if ("developUrlTest".equals(webActivity.channelId)) {
            webActivity.channelId = "";
            webActivity.webView.loadDataWithBaseURL(null, webActivity.url, "text/html", "utf-8", null);
        }
        WebResourceManager.checkWebResourceIfEnabled();
        AppMethodBeat.o(29466);
    }
}

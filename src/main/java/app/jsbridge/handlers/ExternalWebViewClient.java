/*
 * A base WebViewClient that forwards page start, page finish and URL overrides to an optional JS
 * bridge client, and reports main-frame failures to an optional WebErrorListener. Load errors,
 * HTTP errors and SSL errors each map to onError with a code and message; only the SSL path passes
 * a handler. With both helpers null the WebView's default behaviour applies, except that string
 * URL overrides are loaded in the same view.
 */
package app.jsbridge.handlers;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public class ExternalWebViewClient extends WebViewClient {
    /**
     * Receives errors, and for SSL errors is also handed the SslErrorHandler and must decide on
     * it.
     */
    public WebErrorListener errorListener;
    /**
     * When set, it takes over URL overriding and also sees page start and finish; its decision
     * replaces the default.
     */
    public com.github.lzyzsd.jsbridge.BridgeWebViewClient externalClient;

    public interface WebErrorListener {
        /**
         * type is an error code or HTTP status, and 0 for SSL; handler is non-null only for SSL
         * errors.
         */
        void onError(int type, String errMsg, SslErrorHandler handler);

        void onPageFinished2();

        void onPageStarted2();
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppMethodBeat.i(41389);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageStarted(view, url, favicon);
        com.github.lzyzsd.jsbridge.BridgeWebViewClient client = this.externalClient;
        if (client != null) {
            client.onPageStarted(view, url, favicon);
        }
        AppMethodBeat.o(41389);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        AppMethodBeat.i(41391);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        com.github.lzyzsd.jsbridge.BridgeWebViewClient client = this.externalClient;
        if (client != null) {
            client.onPageFinished(view, url);
        }
        AppMethodBeat.o(41391);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppMethodBeat.i(41395);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onReceivedError(view, errorCode, description, failingUrl);
        // This older overload is reported only below API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WebErrorListener webErrorListener = this.errorListener;
            if (webErrorListener != null) {
                webErrorListener.onError(errorCode, description, null);
            }
        }
        AppMethodBeat.o(41395);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        AppMethodBeat.i(41399);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(error, "error");
        super.onReceivedError(view, request, error);
        // Subresource failures such as a broken image are ignored; only the main document reports.
        if (request.isForMainFrame()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WebErrorListener webErrorListener = this.errorListener;
                if (webErrorListener != null) {
                    // On API 23 and later the WebView's own error code and description are passed
                    // through.
                    webErrorListener.onError(error.getErrorCode(), error.getDescription().toString(), null);
                }
            } else {
                WebErrorListener webErrorListener2 = this.errorListener;
                if (webErrorListener2 != null) {
                    // Below API 23 a fixed code -1001 and message RECEIVE_ERROR are reported
                    // instead of the error's details.
                    webErrorListener2.onError(-1001, "RECEIVE_ERROR", null);
                }
            }
        }
        AppMethodBeat.o(41399);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        AppMethodBeat.i(41402);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        super.onReceivedHttpError(view, request, errorResponse);
        int sdkVersion = Build.VERSION.SDK_INT;
        // On API 21 and later only main-frame responses count. A 404 page gives onError(404,
        // "RECEIVE_ERROR_HTTP", null), while a 404 image is ignored.
        if (sdkVersion < 21 || request.isForMainFrame()) {
            if (sdkVersion >= 21) {
                WebErrorListener webErrorListener = this.errorListener;
                if (webErrorListener != null) {
                    webErrorListener.onError(errorResponse.getStatusCode(), "RECEIVE_ERROR_HTTP", null);
                }
            } else {
                WebErrorListener webErrorListener2 = this.errorListener;
                if (webErrorListener2 != null) {
                    // Below API 21 every HTTP error is reported with the fixed code -1002.
                    webErrorListener2.onError(-1002, "RECEIVE_ERROR_HTTP", null);
                }
            }
        }
        AppMethodBeat.o(41402);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        AppMethodBeat.i(41405);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(error, "error");
        WebErrorListener webErrorListener = this.errorListener;
        if (webErrorListener != null) {
            // The listener must call proceed or cancel on the handler, because the load waits on
            // it. Without a listener the base class cancels the load.
            webErrorListener.onError(0, null, handler);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
        AppMethodBeat.o(41405);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AppMethodBeat.i(41384);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        com.github.lzyzsd.jsbridge.BridgeWebViewClient client = this.externalClient;
        // Without a bridge client the default returns false, letting the WebView load the URL
        // itself.
        boolean result = client != null ? client.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
        AppMethodBeat.o(41384);
        return result;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppMethodBeat.i(41382);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        com.github.lzyzsd.jsbridge.BridgeWebViewClient client = this.externalClient;
        if (client != null) {
            boolean result = client.shouldOverrideUrlLoading(view, url);
            AppMethodBeat.o(41382);
            return result;
        }
        // Without a bridge client the URL is loaded in this same view and passed to the analytics
        // helper. Returning true tells the WebView not to load it again.
        view.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(view, url);
        AppMethodBeat.o(41382);
        return true;
    }
}

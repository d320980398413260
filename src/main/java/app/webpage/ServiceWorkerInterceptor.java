/*
 * Lets WebResourceManager answer service worker requests: each request's URL is offered to
 * interceptRequest, and a non-null response is served in place of the network load. A null falls
 * back to the base ServiceWorkerClient, whose default returns null and lets the request go ahead
 * normally.
 */
package app.webpage;

import android.net.Uri;
import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ServiceWorkerInterceptor extends ServiceWorkerClient {
    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest webResourceRequest) {
        WebResourceResponse webResourceResponse;
        AppMethodBeat.i(44313);
        Uri url = webResourceRequest.getUrl();
        WebResourceResponse response = WebResourceManager.interceptRequest(url);
        if (response == null) {
            webResourceResponse = super.shouldInterceptRequest(webResourceRequest);
        } else {
            webResourceResponse = response;
        }
        AppMethodBeat.o(44313);
        return webResourceResponse;
    }
}

/*
 * Sends service worker requests to WebResourceManager first, falling back to default handling when
 * that returns null.
 */
package app.web.bridge

import android.webkit.ServiceWorkerClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

class WebResourceServiceWorkerClient : ServiceWorkerClient() {
    override fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? {
        val url = request.url
        return WebResourceManager.shouldInterceptRequest(url) ?: super.shouldInterceptRequest(request)
    }
}

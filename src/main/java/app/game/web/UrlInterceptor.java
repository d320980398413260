/*
 * Decides per URL whether the WebView's loading is overridden; DefaultUrlInterceptor leaves the
 * externalSchemes prefixes to the WebView.
 */
package app.game.web;

import android.webkit.WebView;

public interface UrlInterceptor {
    public static final String[] externalSchemes = {"http:", "https:", "ftp:", "about:", "file:", "javascript:", "inline:", "data:"};

    boolean shouldOverrideUrl(WebView webView, String str);
}

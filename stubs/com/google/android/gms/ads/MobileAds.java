package com.google.android.gms.ads;

import android.webkit.WebView;

/**
 * Stand-in for Google Mobile Ads (play-services-ads), an ad network SDK the build does not have:
 * only the call the game web page makes. Registering a web view for in-app ad measurement has no
 * effect without the SDK.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void registerWebView(WebView webView) {
    }
}

// Stand-in for the game platform's web ads (Google AdSense pages shown in a WebView around a
// game): no ad service is reached, so no ad is ever available and none loads.
package com.cocos.vs.adsense;

import android.webkit.WebView;

public class AdSenseHelper {
    public WebView adWebView;
    public AdSenseListener listener;

    public interface AdSenseListener {
        void hideLoading();

        void onAdClose();
    }

    public void init(WebView webView, String gameId, AdSenseListener listener) {
        this.adWebView = webView;
        this.listener = listener;
    }

    public void loadAd(String place) {
    }

    public static boolean isAdAvailable(String place) {
        return false;
    }
}

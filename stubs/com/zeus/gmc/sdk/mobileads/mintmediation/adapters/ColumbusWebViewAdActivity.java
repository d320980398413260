package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the Columbus adapter's web ad screen (the adapter's module is not served by any
 * registry): a "GameCenter:" unit's page (its "url" extra) shown as an interstitial. A link
 * followed from the page is the ad's click; leaving the screen closes the ad.
 */
public class ColumbusWebViewAdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ColumbusAdapter.onIsAdClicked();
                return false;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ColumbusAdapter.onIsAdClosed();
    }
}

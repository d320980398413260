/*
 * Displays a web page in a WebView under a toolbar title, reading the title and the address from
 * intent extras by default. Subclasses override getPageTitle and getPageUrl to supply fixed
 * values. onCreate configures the WebView, attaches a TermsWebViewClient bound to this activity
 * and loads the page. onDestroy tears the WebView down.
 */
package com.mi.globalTrendNews.mepage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import shared.news.core.ui.TermsWebViewClient;

public class TermsAndPrivacyActivity extends BaseSwipeBackActivity {
    public WebView mWebView;
    /**
     * Loading animation, exposed through getLoadingView; it is null until onCreate has run.
     */
    public LottieAnimationView mLoading;

    public static LottieAnimationView getLoadingView(TermsAndPrivacyActivity activity) {
        return activity.mLoading;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView toolbarTitle = findViewById(R.id.tv_toolbar_title);
        ImageView backBtn = findViewById(R.id.iv_back);
        toolbarTitle.setText(getPageTitle());

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mWebView = findViewById(R.id.web_detail);
        mLoading = findViewById(R.id.loading_progress);

        // The page fits the screen width in a single column, with zoom allowed and JavaScript
        // enabled.
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new TermsWebViewClient(this));
        String url = getPageUrl();
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The view first gets a blank page and cleared history, then is detached from its
            // parent before destroy(). The null check and the reset keep a second call from
            // touching a destroyed view.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public String getPageTitle() {
        // Null when the extra is absent; the same holds for the url extra below.
        return getIntent().getStringExtra("title");
    }

    public String getPageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void initLayout() {
        applyStatusBarStyle(true);
        setContentView(R.layout.activity_terms_and_privacy);
    }
}

/*
 * Shows a web page named by intent extras in a WebView, under a toolbar with a back arrow and a
 * title. initLayout configures the WebView and reveals an add button when asked. It adds a
 * JavaScript bridge only for URLs that start with the app's own prefix, then sets the title and
 * loads the URL. Back navigation walks the WebView's history before leaving the activity, and the
 * add button finishes the activity with result code 1. onDestroy blanks, detaches and destroys the
 * WebView.
 */
package com.alnevia.webpage;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;

import app.commercial.WebUrlHelper;
import app.webpage.OtherWebViewClient;
import app.webpage.OtherWebChromeClient;

import kotlin.text.StringsKt;

/**
 * This path is how router navigation reaches this screen.
 */
@Route(path = "/app/webOther")
public class WebOtherActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    public View addButton;
    public LottieAnimationView loadingView;
    public TextView titleView;
    public WebView webView;

    @Override
    public void initLayout() {
        AppMethodBeat.i(29236);
        setStatusBarDarkMode(true);
        setContentView(R.layout.activity_web_other);
        AppMethodBeat.i(29242);
        this.titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        this.webView = (WebView) findViewById(R.id.web_detail);
        this.loadingView = (LottieAnimationView) findViewById(R.id.loading_progress);
        WebSettings settings = this.webView.getSettings();
        // Overview mode with a wide viewport fits the page to the screen width. JavaScript, DOM
        // storage and automatic window opening are enabled for the loaded pages.
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This mode exists only from Lollipop on. It lets some plain-http content load inside
            // https pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works, but no on-screen zoom buttons are drawn.
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        this.webView.setWebViewClient(new OtherWebViewClient(this));
        this.webView.setWebChromeClient(new OtherWebChromeClient(this));
        findViewById(R.id.iv_back).setOnClickListener(this);
        this.titleView.setSingleLine();
        AppMethodBeat.i(29231);
        // The extra defaults to false, so the add button stays hidden unless a caller asks for it.
        Boolean showAddButton = getIntent().getBooleanExtra("show_add_btn", false);
        AppMethodBeat.o(29231);
        if (showAddButton) {
            AppMethodBeat.i(29268);
            // A ViewStub can be inflated only once. The inflated button is kept and reused, so the
            // stub is inflated at most once.
            if (this.addButton == null) {
                this.addButton = ((ViewStub) findViewById(R.id.stub_add_btn)).inflate();
            }
            this.addButton.setVisibility(View.VISIBLE);
            this.addButton.setOnClickListener(this);
            AppMethodBeat.o(29268);
        }
        WebView detailView = this.webView;
        // getUrlExtra passes the raw url extra through WebUrlHelper.resolveUrl. This value decides
        // the bridge, and the same value is loaded below.
        String pageUrl = getUrlExtra();
        AppMethodBeat.i(41521);
        AppMethodBeat.i(41514);
        // The prefix check is case-sensitive because ignoreCase is false.
        boolean isOwnPage = StringsKt.startsWith(pageUrl, "https://s.link.example/", false);
        AppMethodBeat.o(41514);
        // The JavaScript bridge is only exposed to the app's own pages
        if (!isOwnPage) {
            AppMethodBeat.o(41521);
        } else {
            // Page scripts reach this object under the global name zili.
            detailView.addJavascriptInterface(new WebUrlHelper.BrowserLauncher(detailView), "zili");
            AppMethodBeat.o(41521);
        }
        AppMethodBeat.o(29242);
        AppMethodBeat.i(29246);
        // A title extra that is null or starts with http is shown as an empty title.
        setPageTitle(getTitleExtra());
        String url = getUrlExtra();
        this.webView.loadUrl(url);
        // The load is also reported to the analytics SDK.
        SensorsDataAutoTrackHelper.loadUrl2(this.webView, url);
        AppMethodBeat.o(29246);
        AppMethodBeat.o(29236);
    }

    public String getTitleExtra() {
        AppMethodBeat.i(29229);
        String stringExtra = getIntent().getStringExtra("title");
        AppMethodBeat.o(29229);
        return stringExtra;
    }

    public String getUrlExtra() {
        AppMethodBeat.i(29225);
        String resolveUrl = WebUrlHelper.resolveUrl(getIntent().getStringExtra("url"));
        AppMethodBeat.o(29225);
        return resolveUrl;
    }

    public void setPageTitle(String str) {
        AppMethodBeat.i(29250);
        if (str == null || str.startsWith("http")) {
            this.titleView.setText("");
        } else {
            this.titleView.setText(str);
        }
        AppMethodBeat.o(29250);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(29263);
        // Back navigation pages back through the WebView's history first and leaves the activity
        // only when no earlier page remains.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
        AppMethodBeat.o(29263);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(29259);
        int id = view.getId();
        if (id == R.id.add_btn) {
            // Result code 1 tells the caller that the add button was tapped.
            setResult(1);
            finish();
        } else if (id == R.id.iv_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(29259);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(29256);
        WebView webView2 = this.webView;
        if (webView2 != null) {
            // Loading an empty document stops the current page before its history is cleared.
            webView2.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView2, null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
        AppMethodBeat.o(29256);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}

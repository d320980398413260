package com.alnevia.webpage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevia.BaseActivity;
import com.alnevia.view.NestedScrollWebView;
import com.funnypuri.client.R;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.util.Collection;

/**
 * An activity that shows one web page with the app's JS bridge. The subclass gives the layout
 * (with a web_view and the error, upgrade and not-supported stubs), registers its bridge handlers
 * in initViews and starts loading in loadContent. A failed main-frame load shows the error view,
 * which the subclass fills in bindErrorView.
 */
public abstract class BaseWebViewActivity extends BaseActivity {
    public NestedScrollWebView webView;
    public ViewStub errorStub;
    public View errorView;
    public ViewStub upgradeStub;
    public View upgradeView;
    public ViewStub notSupportStub;
    public View notSupportView;
    /** 1 when the page's resources were already cached when it was loaded. */
    public int preloadFlag;
    /** When the activity was created, in ms; the page gets it as its start time. */
    public long startTime;
    /** The url given to the web view, with the query the app added. */
    public String loadedUrl;
    /** "developUrlTest" loads the url as inline HTML, for developers. */
    public String testMode;

    public abstract int getLayoutId();

    /** Subclasses start loading their page here, once the views exist. */
    public abstract void loadContent();

    public int getEnterWay() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startTime = System.currentTimeMillis();
        setContentView(getLayoutId());
        initViews();
        loadContent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        this.webView = findViewById(R.id.web_view);
        this.errorStub = findViewById(R.id.vs_net_gardanex);
        this.upgradeStub = findViewById(R.id.vs_upgrade_app);
        this.notSupportStub = findViewById(R.id.vs_not_support);
        if (this.webView != null) {
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /** The page could not be loaded: the web view gives way to the error view. */
    public void onLoadError(int errorCode, String errorMessage) {
        if (this.webView != null) {
            this.webView.setVisibility(View.GONE);
        }
        if (this.errorView == null && this.errorStub != null) {
            this.errorView = this.errorStub.inflate();
        } else if (this.errorStub != null) {
            this.errorStub.setVisibility(View.VISIBLE);
        }
        if (this.errorView != null) {
            bindErrorView(this.errorView);
        }
    }

    public void bindErrorView(View view) {
    }

    /** A task of the task center was completed while this page was open. */
    public void onTaskCompleteNotify(String data) {
    }

    public BaseChromeClient createWebChromeClient() {
        return new BaseChromeClient();
    }

    public BaseViewClient createWebViewClient() {
        return new BaseViewClient();
    }

    @Override
    public void onDestroy() {
        NestedScrollWebView view = this.webView;
        if (view != null) {
            view.stopLoading();
            view.setWebChromeClient(null);
            view.destroy();
        }
        super.onDestroy();
    }

    /** The items' texts joined with the separator, e.g. "image/*|video/*". */
    public static String joinWithSeparator(Collection<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * Passes the bridge's own urls to the JS bridge client; everything else is left to the
     * subclass.
     */
    public class WebClient extends WebViewClient {
        public BridgeWebViewClient bridgeClient;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (this.bridgeClient != null && this.bridgeClient.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (this.bridgeClient != null) {
                this.bridgeClient.onPageFinished(view, url);
            }
        }
    }

    /** Reports a failed load of the page itself to onLoadError. */
    public class BaseViewClient extends WebClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                onLoadError(error.getErrorCode(), String.valueOf(error.getDescription()));
            }
        }
    }

    public class BaseChromeClient extends WebChromeClient {
    }
}

/*
 * Abstract swipe-back activity that hosts a NestedScrollWebView with a JS bridge, a network-error
 * view and an app bar whose scrolling it can switch off. initContent sets the subclass layout,
 * binds views and registers with the event bus. loadPage then installs settings and both clients
 * and records currentUrl. ChromeClient uses currentUrl in a prompt round trip to report when the
 * page has loaded. ViewClient forwards navigation to the bridge delegate and swaps the page for
 * the error stub on main-frame failures. Subclasses must supply a layout containing web_view and
 * layout_appbar, plus a channel.
 */
package com.mi.globalTrendNews.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.funnypuri.client.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.mi.globalTrendNews.data.beans.NewsDetailItem;
import com.mi.globalTrendNews.news.SslErrorFragment;
import com.mi.globalTrendNews.view.NestedScrollWebView;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;

import shared.app.main.ssl.SslDecisionListener;
import shared.bridge.web.client.WebClientDelegate;
import shared.event.bus.api.core.EventRegistry;
import shared.stats.page.api.track.ActivityEnterTracker;

import ui.support.util.DensityUtil;

public abstract class BaseWebViewActivity extends BaseSwipeBackActivity {
    public NestedScrollWebView webView;
    public ViewStub netErrorStub;
    public ViewStub upgradeStub;
    public ViewStub notSupportStub;
    public View netErrorView;
    public View upgradeView;
    public View notSupportView;
    /**
     * Null until loadPage runs; both ChromeClient callbacks compare against it with exact string
     * equality.
     */
    public String currentUrl;
    /**
     * Captured in bindViews from the app bar's first child; setScrollFlags edits these params and
     * writes them back to appBarChild.
     */
    public AppBarLayout.LayoutParams appBarParams;
    public View appBarChild;

    @Override
    public void initContent() {
        setSwipeBackEnabled(true);
        // Must come before bindViews, because findViewById finds nothing until the layout is set.
        setContentView(getLayoutId());
        bindViews();
        registerEventBus();
    }

    public abstract int getLayoutId();

    public ChromeClient createChromeClient() {
        return new ChromeClient();
    }

    public ViewClient createViewClient() {
        return new ViewClient();
    }

    public void registerEventBus() {
        EventRegistry.getInstance().register(this);
    }

    public void bindViews() {
        webView = (NestedScrollWebView) findViewById(R.id.web_view);

        // A subclass layout may omit any stub; showNetError checks netErrorStub for null before
        // using it.
        netErrorStub = (ViewStub) findViewById(R.id.vs_net_gardanex);
        upgradeStub = (ViewStub) findViewById(R.id.vs_upgrade_app);
        notSupportStub = (ViewStub) findViewById(R.id.vs_not_support);

        AppBarLayout appBarLayout = findViewById(R.id.layout_appbar);
        appBarChild = appBarLayout.getChildAt(0);
        // The cast holds because direct children of an AppBarLayout get AppBarLayout.LayoutParams.
        appBarParams = (AppBarLayout.LayoutParams) appBarChild.getLayoutParams();
    }

    /**
     * Show network error stub
     */
    public void showNetError() {
        webView.setVisibility(View.GONE);
        // Flags of 0 clear every scroll flag, so the app bar stays fixed while the error view
        // shows.
        setScrollFlags(0);
        if (netErrorStub != null) {
            // The first call inflates the stub and caches the result. On later calls
            // ViewStub.setVisibility is applied to the already inflated view.
            if (netErrorView == null) {
                netErrorView = netErrorStub.inflate();
            } else {
                netErrorStub.setVisibility(View.VISIBLE);
            }
            // The cast requires network_error to be a direct child of a CoordinatorLayout; its top
            // margin is set to 56 dp converted to pixels.
            LinearLayout layout = (LinearLayout) netErrorView.findViewById(R.id.network_error);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
            int lp16 = DensityUtil.dip2pix(56.0F);
            params.setMargins(0, lp16,0,0);
            layout.setLayoutParams(params);
            // Called on every show with the inflated view; the default does nothing.
            onErrorViewShown(netErrorView);
        }
    }

    public void onErrorViewShown(View netErrorView) {}

    @SuppressLint("SetJavaScriptEnabled")
    public void loadPage(String url) {
        // Settings and both clients are in place before loadUrl, so the first load already runs
        // through them.
        configureSettings(webView.getSettings());
        final ViewClient webClient = createViewClient();
        // Binding before setWebViewClient means bridgeClient is set for every callback of this
        // client.
        webClient.bindBridge(webView);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(createChromeClient());
        webView.loadUrl(url);

        // For example, after loadPage on a given URL, a prompt from that same URL is confirmed,
        // while one from a redirect target is cancelled.
        currentUrl = url;
    }

    public void setScrollFlags(int flags) {
        appBarParams.setScrollFlags(flags);
        // Writing the params back makes the view re-layout with the new flags; editing the object
        // alone does not.
        appBarChild.setLayoutParams(appBarParams);
    }

    @Override
    public void onBackPressed() {
        // Ignores the web view's back history and exits through BaseDetailActivity with this
        // page's channel and position.
        BaseDetailActivity.exitToHome(this, getChannel(), getPosition());
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Clients are detached first, so loading the blank page below does not call back into
            // this activity. The view is then removed from its parent before destroy().
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Only the cached views are dropped; the stub fields keep their references.
        netErrorView = null;
        appBarChild = null;
        super.onDestroy();
    }

    public void configureSettings(WebSettings settings) {
        // JavaScript must be on for the injected prompt script and the bridge to work.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * The defaults here (null item, null title, position -1) are what reportPageLoaded receives
     * unless a subclass overrides them.
     */
    public NewsDetailItem getNewsDetailItem() {
        return null;
    }

    public String getPageTitle() {
        return null;
    }

    public abstract String getChannel();

    public int getPosition() {
        return -1;
    }

    protected class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //使当前页面被JsPromptResult处理
            if (view.getUrl().equals(BaseWebViewActivity.this.currentUrl)) {
                // Registers a DOMContentLoaded listener that calls prompt(), which arrives in
                // onJsPrompt below. A view URL that differs from currentUrl injects nothing.
                view.loadUrl("javascript:(window.addEventListener('DOMContentLoaded', function() {prompt();}))");
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Only the page loaded through loadPage confirms the prompt with its default value and
            // reports the load. Returning true in both branches stops the WebView from showing its
            // own prompt dialog.
            if(url.equals(BaseWebViewActivity.this.currentUrl)){
                result.confirm(defaultValue);
                ActivityEnterTracker.reportPageLoaded(getNewsDetailItem(),
                        getPosition(), getPageTitle());
            } else {
                result.cancel();
            }
            return true;
        }
    }


    public class ViewClient extends WebViewClient {
        /**
         * Null until bindBridge runs; every override below falls back to plain WebView behaviour
         * when it is null.
         */
        public WebClientDelegate bridgeClient;


        public void bindBridge(BridgeWebView bridgeWebView) {
            bridgeClient = new WebClientDelegate(bridgeWebView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (bridgeClient != null) {
                return bridgeClient.shouldOverrideUrlLoading(view, url);
            } else {
                // Without a bridge, links load in this same web view, and returning true stops the
                // system from handling the URL elsewhere.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
            if (bridgeClient != null) {
                return bridgeClient.shouldOverrideUrlLoading(view, request);
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (bridgeClient != null) {
                bridgeClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (bridgeClient != null) {
                bridgeClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 the request-based overload handles errors, so this one acts only below
            // it to avoid showing the error view twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showNetError();
            }
        }

        @Override
        @TargetApi(21)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed subresources such as images or scripts are ignored; only a main-frame failure
            // replaces the page with the error view.
            if (request.isForMainFrame()) {
                showNetError();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // As with the errors above, only main-frame requests trigger the error view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || request.isForMainFrame()) {
                showNetError();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // isForeground comes from the base class. The dialog is shown only when it is true,
            // and the decision is left to the listener built from this client and the handler.
            // Otherwise cancel() aborts the load without asking.
            if(BaseWebViewActivity.this.isForeground) {
                final SslErrorFragment fragment = new SslErrorFragment();
                fragment.setListener(new SslDecisionListener(this, handler));
                fragment.showDialog(BaseWebViewActivity.this.getSupportFragmentManager());
            } else {
                handler.cancel();
            }
        }
    }
}

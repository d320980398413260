/*
 * Base screen for pages that show web content. After initLayout binds the views and registers with
 * RouterCore, a subclass calls loadWebUrl, which sets up the WebView and records currentUrl. The
 * inner clients then route page events to an AnalyticsHelper bridge, answer prompt() only for the
 * recorded URL, and swap the WebView for an error view when the main frame fails. onDestroy tears
 * the WebView down and unregisters from RouterCore.
 */
package com.mi.globalTrendNews.webpage;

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
import com.mi.globalTrendNews.news.SslErrorFragment;
import com.mi.globalTrendNews.view.NestedScrollWebView;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;

import common.router.core.api.inject.RouterCore;
import common.analytics.web.client.AnalyticsHelper;
import common.app.base.util.BackPressTracker;

import ui.display.util.DensityUtils;

public abstract class BaseWebViewActivity extends BaseSwipeBackActivity {
    public ViewStub netErrorStub;
    public NestedScrollWebView webView;
    public View netErrorView;
    /**
     * Set only by loadWebUrl; PromptChromeClient compares page URLs against it to decide which
     * pages get an answered prompt.
     */
    public String currentUrl;

    public ViewStub upgradeStub;

    public ViewStub notSupportStub;
    public View upgradeView;
    public View notSupportView;

    public View appBarChild;
    public AppBarLayout.LayoutParams appBarParams;

    public abstract int getLayoutResId();

    @Override
    public void initLayout() {
        applyStatusBarStyle(true);
        setContentView(getLayoutResId());
        bindViews();
        // Matched by the unregister call in onDestroy.
        registerEventBus();
    }

    public void registerEventBus(){
        RouterCore.getInstance().register(this);
    }

    public void bindViews() {
        webView = findViewById(R.id.web_view);
        netErrorStub = findViewById(R.id.vs_net_gardanex);
        upgradeStub = findViewById(R.id.vs_upgrade_app);
        notSupportStub = findViewById(R.id.vs_not_support);

        AppBarLayout appBarLayout = findViewById(R.id.layout_appbar);
        // Assumes the app bar has at least one child; setAppBarFlags later rewrites this child's
        // scroll flags.
        appBarChild = appBarLayout.getChildAt(0);
        appBarParams = (AppBarLayout.LayoutParams) appBarChild.getLayoutParams();
    }

    public void showNetError() {
        webView.setVisibility(View.GONE);
        // Zero clears every scroll flag, so the app bar stays fixed while the error view is shown.
        setAppBarFlags(0);
        if (netErrorStub != null) {
            // A ViewStub can be inflated only once, so later calls make the stub visible again.
            // After inflation, that makes the already inflated error layout visible.
            if (netErrorView == null) {
                netErrorView = netErrorStub.inflate();
            } else {
                netErrorStub.setVisibility(View.VISIBLE);
            }
            LinearLayout errorView = netErrorView.findViewById(R.id.network_error);
            // The cast requires the error layout's parent to be a CoordinatorLayout.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) errorView.getLayoutParams();
            // Offsets the error layout 56 dp from the top, converted to pixels for the screen
            // density.
            params.setMargins(0, DensityUtils.dp2px(56f), 0, 0);
            errorView.setLayoutParams(params);

            onErrorViewShown(netErrorView);
        }
    }

    /**
     * Hook for subclasses to adjust the shown error view; it does nothing by default.
     */
    public void onErrorViewShown(View netErrorView) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebUrl(String url) {
        WebSettings settings = webView.getSettings();
        configureWebSettings(settings);
        BridgeWebClient webClient = createWebViewClient();
        // The bridge is attached before the client is installed, so the first page's callbacks
        // already reach AnalyticsHelper.
        webClient.attachBridge(webView);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(createChromeClient());
        webView.loadUrl(url);
        // Recorded after loadUrl starts loading; onJsPrompt and onReceivedTitle compare against
        // it.
        currentUrl = url;
    }

    public void configureWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);

        // Mixed-content mode exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public void setAppBarFlags(int flags) {
        appBarParams.setScrollFlags(flags);
        appBarChild.setLayoutParams(appBarParams);
    }

    @Override
    public void onBackPressed() {
        // Hands the code from getResultCode to BackPressTracker instead of the default back
        // behaviour.
        BackPressTracker.handleBackPressed(this, getResultCode());
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Clients are detached first, so the blank load and teardown below raise no callbacks
            // into a destroyed activity.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            // The WebView must be removed from its parent before destroy(). The cast assumes it
            // still has a parent.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        netErrorView = null;
        appBarChild = null;
        RouterCore.getInstance().unregister(this);
        super.onDestroy();
    }

    public int getResultCode() {
        // The default -1 equals Activity.RESULT_OK; subclasses override this to report another
        // code on back press.
        return -1;
    }

    public PromptChromeClient createChromeClient() {
        return new PromptChromeClient();
    }

    public BridgeWebClient createWebViewClient() {
        return new BridgeWebClient();
    }

    /**
     * Answers the page's prompt() itself, so no dialog is shown.
     */
    protected class PromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Only the recorded page gets its prompt confirmed with the default value; any other
            // page's prompt is cancelled.
            if (url.equals(currentUrl)) {
                result.confirm(defaultValue);
            } else {
                result.cancel();
            }
            // Returning true tells WebView the prompt has been handled.
            return true;
        }

        @Override
        public void onReceivedTitle(final WebView view, String title) {
            String url = view.getUrl();
            if (url.equals(currentUrl)) {
                // Calls prompt() once the DOM is loaded; answered in onJsPrompt
                view.loadUrl("javascript:(window.addEventListener('DOMContentLoaded', function() {prompt();}))");
            }
        }
    }

    /**
     * Routes WebViewClient callbacks to the AnalyticsHelper bridge when one is attached, and turns
     * main-frame failures into showNetError.
     */
    public class BridgeWebClient extends WebViewClient {
        public AnalyticsHelper bridge;

        public void attachBridge(BridgeWebView webView) {
            bridge = new AnalyticsHelper(webView);
        }

        @Override
        public void onPageFinished(final WebView webView, final String url) {
            super.onPageFinished(webView, url);
            if (bridge != null) {
                bridge.onPageFinished(webView, url);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            if (bridge != null) {
                bridge.onPageStarted(webView, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // From M on, the framework's request-based overload calls this one for main-frame
            // errors through super, so the version check keeps showNetError from running twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showNetError();
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            // Errors in subresources such as images or iframes are ignored.
            if (request.isForMainFrame()) {
                showNetError();
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);
            // Below Lollipop any HTTP error shows the error view; otherwise only main-frame
            // responses do.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                    || request.isForMainFrame()) {
                showNetError();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            // When the activity is not resumed, the load is cancelled without showing the
            // fragment.
            if (!isSslHandlingEnabled(BaseWebViewActivity.this)) {
                handler.cancel();
                return;
            }
            SslErrorFragment fragment = new SslErrorFragment();
            fragment.setListener(new SslErrorFragment.Listener() {
                @Override
                public void onHandle() {
                    // Ignores SSL certificate errors
                    handler.proceed();
                }
            });
            // The handler stays pending until the user acts in the fragment; only onHandle
            // proceeds.
            fragment.show(getSupportFragmentManager());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (bridge != null) {
                // With a bridge attached, it decides whether the URL is consumed.
                return bridge.shouldOverrideUrlLoading(webView, url);
            }
            // With no bridge, the URL loads in this same WebView, and returning true stops WebView
            // from handling it again.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            if (bridge != null) {
                return bridge.shouldOverrideUrlLoading(webView, request);
            }
            // Without a bridge, super returns false, so WebView loads the request itself.
            return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    public static boolean isSslHandlingEnabled(BaseWebViewActivity baseWebViewActivity) {
        // Reads the resumed flag inherited from the base activity.
        return baseWebViewActivity.resumed;
    }

    public static String getCurrentUrl(BaseWebViewActivity baseWebViewActivity) {
        return baseWebViewActivity.currentUrl;
    }
}

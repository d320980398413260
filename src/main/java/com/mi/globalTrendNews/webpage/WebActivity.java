/*
 * Shows one web page in a WebView, or a placeholder view in its place. The intent fields url,
 * title, channelId and enterWay6 must be filled before registerEventBus reads them and picks the
 * page, a network-error view, an upgrade view or a not-supported view. bindViews routes the
 * toolbar buttons to onClick, and configureWebSettings exposes a "share" JavaScript object plus
 * named bridge handlers to the page. The custom web client tries in-app navigation first and
 * refreshes the back icon, while the chrome client drives the progress bar and the title. Shares
 * from the toolbar or from the page go through shareWebPage and doShare into a lazily created
 * ShareDialog.
 */
package com.mi.globalTrendNews.webpage;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.funnypuri.client.R;
import com.google.android.material.appbar.AppBarLayout;
import com.mi.globalTrendNews.share.ShareHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import core.news.app.account.TrendNewsAccountManager;
import core.news.app.router.ArouterNavigator;
import core.news.app.router.BackPressTracker;
import core.news.app.share.ShareDialog;
import core.news.app.share.ShareDialogImpl;
import core.news.app.util.MainHandler;
import core.news.app.web.AppInstalledHandler;
import core.news.app.web.CancelExitListener;
import core.news.app.web.ConfirmExitListener;
import core.news.app.web.LanguageHandler;
import core.news.app.web.LoginHandler;
import core.news.app.web.LoginInfoHandler;
import core.news.app.web.ShareHandler;
import core.news.app.web.ShareInfoCallback;
import core.news.app.web.ShareResultCallback;
import core.news.app.web.ShareTimeoutTask;
import core.news.app.web.ShowBaseShareTask;
import core.news.app.web.VersionInfoHandler;
import core.news.app.web.VideoListHandler;
import core.stats.sdk.report.entry.RequestUtils;
import d.c.a.a.e.a_2;
import d.i.a.a.f_2;
import ui.kit.display.DensityUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseWebViewActivity implements View.OnClickListener {
    /**
     * An empty value shows the error view with the unsupported text. The exact values
     * "need_upgrade_app" and "not_support" select placeholder views. A value containing
     * "zili-cms-h5" makes back ask for confirmation.
     */
    public String url;
    public String title;
    public String channelId;
    /**
     * Comes from the "enter_way" extra and defaults to 0. A nonzero value is reported once in
     * registerEventBus, and the value is also the result code handed to BackPressTracker.
     */
    public int enterWay6;
    public ImageView backButton;
    public TextView titleView;
    /**
     * Bound to the looper of the thread that constructs the activity. Here it only schedules
     * shareTimeoutTask.
     */
    public Handler handler = new Handler();
    /**
     * A single instance, so removeCallbacks in onClick can cancel the pending run before a new one
     * is posted.
     */
    public Runnable shareTimeoutTask = new ShareTimeoutTask(this);
    public ProgressBar progressBar;
    /**
     * Created on the first doShare call and reused for later shares.
     */
    public ShareDialog shareDialog;

    @Override
    public void registerEventBus() {
        a_2.a().a(this);
        if (enterWay6 != 0) {
            RequestUtils.reportEnterWay(enterWay6, "");
        }

        // The title extra wins over the page title, because onReceivedTitle only writes the page
        // title when this field is empty.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The empty check comes first, so a missing url never reaches the sentinel comparisons
        // below.
        if (TextUtils.isEmpty(url)) {
            showNetError();
            backButton.setImageResource(R.drawable.push_web_close);
        } else if (TextUtils.equals(url, "need_upgrade_app")) {
            showUpgradeApp();
        } else if (TextUtils.equals(url, "not_support")) {
            showNotSupport();
        } else {
            backButton.setImageResource(R.drawable.push_web_close);
            loadWebUrl(url);
            // For this channel the url text is also rendered as raw HTML after the normal load.
            // Clearing channelId means a later run of this method only loads it normally.
            if ("developUrlTest".equals(channelId)){
                channelId = "";
                webView.loadDataWithBaseURL(null,url, "text/html", "utf-8",null);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void bindViews() {
        webView = findViewById(R.id.web_view);
        netErrorStub = findViewById(R.id.vs_net_gardanex);
        upgradeStub = findViewById(R.id.vs_upgrade_app);
        notSupportStub = findViewById(R.id.vs_not_support);
        appBarChild = ((AppBarLayout) findViewById(R.id.layout_appbar)).getChildAt(0);
        appBarParams = (AppBarLayout.LayoutParams) appBarChild.getLayoutParams();
        // Avatar, follow and more are hidden, and refresh and share are shown; every tap on them
        // is dispatched by id in onClick.
        findViewById(R.id.iv_avatar).setVisibility(View.GONE);
        findViewById(R.id.btn_follow).setVisibility(View.GONE);
        findViewById(R.id.btn_more).setVisibility(View.GONE);
        ImageView refreshButton = findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        ImageView shareButton = findViewById(R.id.btn_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_name);
        progressBar = findViewById(R.id.load_pro);
    }

    @Override
    public void showNetError() {
        webView.setVisibility(View.GONE);
        setAppBarFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        if (netErrorStub != null) {
            if (netErrorView == null) {
                netErrorView = netErrorStub.inflate();
            } else {
                netErrorStub.setVisibility(View.VISIBLE);
            }
            LinearLayout networkError = netErrorView.findViewById(R.id.network_error);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) networkError.getLayoutParams();
            // Pushes the error content 56 dp down from the top of the coordinator layout.
            layoutParams.setMargins(0, DensityUtils.dp2px(56), 0, 0);
            networkError.setLayoutParams(layoutParams);
            // Lets onErrorViewShown choose the message and wire the reload button each time the
            // view appears.
            onErrorViewShown(netErrorView);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds a JSON string such as {"ppid":…,"userid":…,"token":""}, with an empty token when not
     * logged in. A JSONException is only logged, so the string holds whatever keys were added
     * before it.
     */
    public final String buildUserInfo() {
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("ppid", TrendNewsAccountManager.Holder.instance.getPpid());
            userInfo.put("userid", TrendNewsAccountManager.Holder.instance.getUserId());
            TrendNewsAccountManager accountManager = TrendNewsAccountManager.Holder.instance;
            userInfo.put("token", accountManager.isLoggedIn() ? accountManager.account.token : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfo.toString();
    }

    /**
     * Uses the same inflate-once pattern and 56 dp offset as showNetError, but for the upgrade
     * prompt.
     */
    public void showUpgradeApp() {
        webView.setVisibility(View.GONE);
        setAppBarFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        if (upgradeStub != null) {
            if (upgradeView == null) {
                upgradeView = upgradeStub.inflate();
            } else {
                upgradeStub.setVisibility(View.VISIBLE);
            }
            LinearLayout upgradeApp = upgradeView.findViewById(R.id.upgrade_app);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) upgradeApp.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(56), 0, 0);
            upgradeApp.setLayoutParams(layoutParams);
            TextView upgradeNow = upgradeApp.findViewById(R.id.upgrade_now);
            upgradeNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Uses the same inflate-once pattern and 56 dp offset as showNetError, but for the
     * not-supported view.
     */
    public void showNotSupport() {
        webView.setVisibility(View.GONE);
        setAppBarFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        if (notSupportStub != null) {
            if (notSupportView == null) {
                notSupportView = notSupportStub.inflate();
            } else {
                notSupportStub.setVisibility(View.VISIBLE);
            }
            LinearLayout notSupport = notSupportView.findViewById(R.id.not_support);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) notSupport.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(56), 0, 0);
            notSupport.setLayoutParams(layoutParams);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        boolean interceptBack = false;
        // Only these pages ask before leaving. ConfirmExitListener and CancelExitListener handle
        // the choice, so the tracker call below is skipped here.
        if (!TextUtils.isEmpty(url) && url.contains("zili-cms-h5")) {
            interceptBack = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.exit_confirm);
            builder.setPositiveButton(R.string.ok, new ConfirmExitListener(this));
            builder.setNegativeButton(R.string.cancel, new CancelExitListener(this));
            builder.create().show();
        }
        if (!interceptBack) {
            BackPressTracker.handleBack(this, getResultCode());
        }
    }

    /**
     * Registered as window.share. JavaScript interface calls arrive off the main thread, so the
     * task runs directly only when already on the main looper and is posted otherwise.
     */
    public class ShareJsInterface {
        @JavascriptInterface
        public void showBaseShare(String title, String url) {
            Runnable run = new ShowBaseShareTask(this, title, url);
            Handler mainHandler = MainHandler.getInstance();
            if (mainHandler.getLooper() == Looper.myLooper()) {
                run.run();
            } else {
                mainHandler.post(run);
            }

        }
    }

    @Override
    public int getResultCode() {
        return enterWay6;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The back button walks web history before leaving, unlike the system back path, which
        // reaches onBackPressed only through onKeyDown.
        switch (v.getId()) {
            case R.id.iv_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.error_reload:
                // Hiding the stub before reloading clears the error view. Progress then re-shows
                // the web view through CustomWebChromeClient.
                if (netErrorStub != null) {
                    netErrorStub.setVisibility(View.GONE);
                }
                webView.reload();
                break;
            case R.id.btn_refresh:
                webView.reload();
                break;
            case R.id.btn_share:
                // ask the page for its own share content
                webView.callHandler("getShareInfo", "{}", new ShareInfoCallback(this));
                // run the timeout task unless the page answers within 500 ms
                handler.removeCallbacks(shareTimeoutTask);
                // The previous pending run was just removed, so rapid taps restart the 500 ms
                // window instead of queueing several timeouts.
                handler.postDelayed(shareTimeoutTask, 500L);
                break;
            default:
                break;

        }
        // Runs for every click, including unknown ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so web history is walked first and onBackPressed
        // runs only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public PromptChromeClient createChromeClient() {
        return new CustomWebChromeClient();
    }

    @Override
    public void configureWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        // The mixed-content setter exists only from Lollipop, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The registered names are the strings the page uses with the bridge to reach each
        // handler, and each handler holds this activity.
        webView.addJavascriptInterface(new ShareJsInterface(), "share");
        webView.registerHandler("getVersionInfo", new VersionInfoHandler(this));
        webView.registerHandler("getLoginInfo", new LoginInfoHandler(this));
        webView.registerHandler("login", new LoginHandler(this));
        webView.registerHandler("share", new ShareHandler(this));
        webView.registerHandler("isAppInstalled", new AppInstalledHandler(this));
        webView.registerHandler("updateVideoList", new VideoListHandler(this));
        webView.registerHandler("getAppLanguage", new LanguageHandler(this));
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Pages see the default agent string followed by " Zili".
        final String newUserAgent = webSettings.getUserAgentString() + " Zili";
        webSettings.setUserAgentString(newUserAgent);
    }

    /**
     * With no url the view only explains that the page is unsupported, with no image or retry.
     * Otherwise the reload button is wired to onClick once and handled by the error_reload case.
     */
    @Override
    public void onErrorViewShown(View netErrorView) {
        TextView errorText = netErrorView.findViewById(R.id.error_text);
        ImageView errorImg = netErrorView.findViewById(R.id.error_img);
        Button errorReload = netErrorView.findViewById(R.id.error_reload);
        if (TextUtils.isEmpty(url)) {
            errorImg.setVisibility(View.GONE);
            errorReload.setVisibility(View.GONE);
            errorText.setText(R.string.unsupport_error);
        } else {
            errorImg.setVisibility(View.VISIBLE);
            errorReload.setVisibility(View.VISIBLE);
            errorText.setText(R.string.web_error);
            if (!errorReload.hasOnClickListeners()) {
                errorReload.setOnClickListener(this);
            }
        }
    }

    @Override
    public BridgeWebClient createWebViewClient() {
        return new CustomWebViewClient();
    }

    /**
     * If either argument is empty, both are replaced by the WebView's current title and url. For
     * example ("A", "") shares the current page title, not "A". No callback is passed on.
     */
    public final void shareWebPage(String title, String url) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            title = webView.getTitle();
            url = webView.getUrl();
        }

        doShare(title, url, null);
    }

    /**
     * Each empty argument falls back to the WebView's title or url. The share is reported as item
     * type "url" with isActivity set, and shareCallback, which may be null, is wrapped in
     * ShareResultCallback.
     */
    public final void doShare(String title, String url, f_2 shareCallback) {
        if (shareDialog == null) {
            shareDialog = new ShareDialogImpl();
        }
        final String webTitle = TextUtils.isEmpty(title) ? webView.getTitle() : title;
        final String webUrl = TextUtils.isEmpty(url) ? webView.getUrl() : url;

        ShareHelper.ShareInfo shareInfo = new ShareHelper.ShareInfo();
        shareInfo.title = webTitle;
        shareInfo.url = webUrl;
        shareInfo.reportItemType = "url";
        shareInfo.isActivity = true;
        Map<String, String> shareConfig = ShareHelper.buildShareConfig(this, shareInfo);
        shareDialog.show(getSupportFragmentManager(), shareConfig,
                new ShareResultCallback(this, shareCallback));
    }

    /**
     * Refreshes the back icon on every resource load and page finish, so it tracks whether web
     * history exists.
     */
    private class CustomWebViewClient extends BridgeWebClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            updateBackIcon(WebActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            updateBackIcon(WebActivity.this);
        }

        /**
         * In-app routing is tried first and ends the load when it succeeds. Otherwise the bridge
         * decides, and without a bridge the url is loaded in this same view with true returned.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean messageHandle = true;
            if (ArouterNavigator.handleUri(Uri.parse(url), "webview")) {
                return true;
            } else {
                if (bridge != null) {
                    messageHandle = bridge.shouldOverrideUrlLoading(view, url);
                } else {
                    view.loadUrl(url);
                }
            }
            return messageHandle;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The navigator is consulted here only on Android N and later. Otherwise, or when it
            // declines, the base client decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (ArouterNavigator.handleUri(request.getUrl(), "webview", 14)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    private class CustomWebChromeClient extends PromptChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress from 1 to 79 is shown ahead of the real value: 30 shows 35, and 70 shows
            // 85. At 0 or from 80 on, the bar is hidden and a hidden web view is shown again, even
            // one hidden by an error view.
            if ((newProgress > 0) && (newProgress < 80)) {
                if (newProgress > 60) {
                    getProgressBar(WebActivity.this).setProgress(newProgress + 15);
                } else {
                    getProgressBar(WebActivity.this).setProgress(newProgress + 5);
                }
                if (getProgressBar(WebActivity.this).getVisibility() == View.GONE) {
                    getProgressBar(WebActivity.this).setVisibility(View.VISIBLE);
                }
                getProgressBar(WebActivity.this).invalidate();
            } else {
                if (getProgressBar(WebActivity.this).getVisibility() != View.GONE) {
                    getProgressBar(WebActivity.this).setVisibility(View.GONE);
                    if (webView.getVisibility() == View.GONE) {
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The prompt script is injected only when the view's url matches getCurrentUrl.
            if (view.getUrl().equals(getCurrentUrl(WebActivity.this))) {
                // call prompt() once the page's DOM is ready
                view.loadUrl("javascript:(window.addEventListener('DOMContentLoaded', function() {prompt();}))");
            }
            // The page title fills the toolbar only when no title extra was given.
            if (TextUtils.isEmpty(WebActivity.this.title)) {
                getTitleView(WebActivity.this).setText(title);
                getTitleView(WebActivity.this).invalidate();
            }
        }
    }

    /**
     * Shows a back arrow while there is web history and the close icon otherwise.
     */
    public static void updateBackIcon(WebActivity target) {
        if (target.webView.canGoBack()) {
            target.backButton.setImageResource(R.drawable.ic_back_dark_new);
        } else {
            target.backButton.setImageResource(R.drawable.push_web_close);
        }
    }

    /**
     * True only when the current url's host is hub-site.example, partner-site.example or a
     * subdomain of either. For example, "a.hub-site.example" matches, but "xhub-site.example" does
     * not, because the suffix check includes the dot. An empty url, a missing host or a parse
     * failure gives false.
     */
    public static boolean isTrustedPage(WebActivity target) {
        String url = target.webView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                return host != null && (host.equals("hub-site.example") || host.endsWith(".hub-site.example")
                        || host.equals("partner-site.example") || host.endsWith(".partner-site.example"));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Static forwarders that let other classes call this activity's methods and read its fields.
     */
    public static void invokeShare(WebActivity target, String title, String url) {
        target.shareWebPage(title, url);
    }

    public static void invokeShareWithCallback(WebActivity target, String title, String url, f_2 shareCallback) {
        target.doShare(title, url, shareCallback);
    }

    public static String getUserInfoJson(WebActivity target) {
        return target.buildUserInfo();
    }

    /**
     * Skips the confirmation dialog that onBackPressed shows for "zili-cms-h5" pages.
     */
    public static void handleBack(WebActivity target) {
        BackPressTracker.handleBack(target, target.getResultCode());
    }

    public static ProgressBar getProgressBar(WebActivity target) {
        return target.progressBar;
    }

    public static TextView getTitleView(WebActivity target) {
        return target.titleView;
    }

    public static Handler getHandler(WebActivity target) {
        return target.handler;
    }

    public static Runnable getShareTimeoutTask(WebActivity target) {
        return target.shareTimeoutTask;
    }
}

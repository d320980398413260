/*
 * Shows a web page in an in-app WebView with a title bar, refresh and share buttons, and
 * JavaScript bridges for version, login, share and app-installed queries. The overridden hooks
 * split the setup: bindViews wires the header, configureSettings enables JavaScript and registers
 * the bridges, and registerEventBus injects the intent extras and picks an error, upgrade,
 * not-supported or loaded page. PageViewClient and ProgressChromeClient keep the back icon,
 * progress bar and title in step with navigation. After each page finishes, they ask the page for
 * share info while shareTitle or shareUrl is still empty. The static methods at the end give
 * outside code access to an activity's views, share fields, login JSON, exit and share.
 */
package com.mi.globalTrendNews.detail;

import android.net.Uri;
import android.os.Build;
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
import com.mi.globalTrendNews.share.ShareHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import d.i.a.a.f_2;
import d.j.a.a.q.ActivityEnterTracker;
import d.m.a.E.UrlInterceptor;
import d.m.a.I.ShareDialog;
import d.m.a.I.ShareDialogImpl;
import d.m.a.L.MainHandler;
import d.m.a.a.AccountManager;
import d.m.a.h.AppInstalledHandler;
import d.m.a.h.LoginHandler;
import d.m.a.h.LoginInfoHandler;
import d.m.a.h.ShareHandler;
import d.m.a.h.ShareInfoCallback;
import d.m.a.h.ShareResultCallback;
import d.m.a.h.ShowShareRunnable;
import d.m.a.h.UpgradeCancelListener;
import d.m.a.h.UpgradeConfirmListener;
import d.m.a.h.VersionInfoHandler;
import com.alibaba.android.arouter.launcher.ARouter;

import i.a.i.DensityUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseWebViewActivity implements View.OnClickListener {

    public String title;
    public String url;
    public String channelId;

    /**
     * Share values supplied for the current page; they stay empty until set through
     * setShareTitle/setShareUrl, and the share button uses them only when both are non-empty.
     */
    public String shareUrl;
    public String shareTitle;

    /**
     * Filled from the enter_way extra; it stays 0 when the extra is absent, and it is reported as
     * getPosition().
     */
    public int enterWay;

    public ImageView backButton;
    public TextView titleView;
    public ProgressBar progressBar;

    public ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Hides the avatar, follow and more controls of the shared header layout, shows refresh and
     * share, and routes refresh, share and back clicks to onClick.
     */
    @Override
    public void bindViews() {
        super.bindViews();

        View header = findViewById(R.id.iv_avatar);
        header.setVisibility(View.GONE);

        View follow = findViewById(R.id.btn_follow);
        follow.setVisibility(View.GONE);

        View more = findViewById(R.id.btn_more);
        more.setVisibility(View.GONE);

        ImageView refresh = findViewById(R.id.btn_refresh);
        refresh.setVisibility(View.VISIBLE);
        refresh.setOnClickListener(this);

        ImageView share = findViewById(R.id.btn_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(this);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        titleView = findViewById(R.id.tv_name);
        progressBar = findViewById(R.id.load_pro);
    }

    @Override
    public String getPageTitle() {
        return "url";
    }

    @Override
    public void configureSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        // setMixedContentMode only exists from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes ShareJsBridge to page scripts as window.share. The handlers below are called by
        // name through the WebView's bridge, as requestShareInfo does with getShareInfo.
        webView.addJavascriptInterface(new ShareJsBridge(), "share");
        webView.registerHandler("getVersionInfo", new VersionInfoHandler(this));
        webView.registerHandler("getLoginInfo", new LoginInfoHandler(this));
        webView.registerHandler("login", new LoginHandler(this));
        webView.registerHandler("share", new ShareHandler(this));
        webView.registerHandler("isAppInstalled", new AppInstalledHandler(this));
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        String ua = settings.getUserAgentString();
        // Appends " Zili" to the default user agent, so pages can recognise requests from this
        // app.
        settings.setUserAgentString(ua + " Zili");
    }

    @Override
    public String getChannel() {
        return channelId;
    }

    @Override
    public int getPosition() {
        return enterWay;
    }

    /**
     * Runs ARouter injection first, because every branch below reads url, title, channelId and
     * enterWay, which stay null or 0 until the extras are copied in.
     */
    @Override
    public void registerEventBus() {
        ARouter.getInstance().inject(this);
        if (enterWay != 0) {
            ActivityEnterTracker.track(this, enterWay);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Two fixed url values act as commands instead of addresses. "need_upgrade_app" shows the
        // upgrade page and "not_support" shows the not-supported page. An empty url shows the
        // error view with a close icon.
        if (TextUtils.isEmpty(url)) {
            showNetError();
            backButton.setImageResource(R.drawable.push_web_close);
        } else if (TextUtils.equals(url, "need_upgrade_app")) {
            showUpgradePage();
        } else if (TextUtils.equals(url, "not_support")) {
            showNotSupportPage();
        } else {
            backButton.setImageResource(R.drawable.push_web_close);
            loadPage(url);
            // Test channel: the "url" extra holds raw HTML to render
            if ("developUrlTest".equals(channelId)) {
                channelId = "";
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Adapts the shared error layout. With no url there is nothing to retry, so only the
     * unsupported message shows. Otherwise the reload button is shown and bound once; the
     * hasOnClickListeners check stops it being rebound each time the view reappears.
     */
    @Override
    public void onErrorViewShown(View errorView) {
        // customize error view
        TextView text = errorView.findViewById(R.id.error_text);
        ImageView icon = errorView.findViewById(R.id.error_img);
        Button reload = (Button) errorView.findViewById(R.id.error_reload);

        if (TextUtils.isEmpty(url)) {
            icon.setVisibility(View.GONE);
            reload.setVisibility(View.GONE);
            text.setText(R.string.unsupport_error);
        } else {
            icon.setVisibility(View.VISIBLE);
            reload.setVisibility(View.VISIBLE);
            text.setText(R.string.web_error);
            if (!reload.hasOnClickListeners()) {
                reload.setOnClickListener(this);
            }
        }
    }

    /**
     * Builds a JSON string with ppid, userid and token from the AccountManager singleton. The
     * token is "" when the user is not logged in. A JSONException is only printed, so the keys
     * added before it are still returned.
     */
    public final String buildLoginJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ppid", AccountManager.InstanceHolder.INSTANCE.getPpid());
            json.put("userid", AccountManager.InstanceHolder.INSTANCE.getUserId());
            AccountManager mgr = AccountManager.InstanceHolder.INSTANCE;
            String token = mgr.isLogin() ? mgr.userInfo.token : "";
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public ChromeClient createChromeClient() {
        return new ProgressChromeClient();
    }

    @Override
    public ViewClient createViewClient() {
        return new PageViewClient();
    }

    @Override
    public void showNetError() {
        super.showNetError();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the WebView and inflates the not-supported stub on the first call. Later calls only
     * make the stub visible again, because a ViewStub can be inflated only once. The content gets
     * a top margin of dp2px(56f); the progress bar is hidden even when the stub is null.
     */
    public void showNotSupportPage() {
        webView.setVisibility(View.GONE);
        setScrollFlags(0);
        if (notSupportStub != null) {
            if (notSupportView == null) {
                notSupportView = notSupportStub.inflate();
            } else {
                notSupportStub.setVisibility(View.VISIBLE);
            }
            LinearLayout linear = notSupportView.findViewById(R.id.not_support);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) linear.getLayoutParams();
            params.setMargins(0, DensityUtil.dp2px(56f), 0, 0);
            linear.setLayoutParams(params);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Same flow as showNotSupportPage for the upgrade stub, and it also binds the "upgrade now"
     * text to the base activity's UpgradeListener.
     */
    public void showUpgradePage() {
        webView.setVisibility(View.GONE);
        setScrollFlags(0);
        if (upgradeStub != null) {
            if (upgradeView == null) {
                upgradeView = upgradeStub.inflate();
            } else {
                upgradeStub.setVisibility(View.VISIBLE);
            }
            LinearLayout linear = upgradeView.findViewById(R.id.upgrade_app);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) linear.getLayoutParams();
            params.setMargins(0, DensityUtil.dp2px(56f), 0, 0);
            linear.setLayoutParams(params);
            TextView upgrade = linear.findViewById(R.id.upgrade_now);
            upgrade.setOnClickListener(new BaseWebViewActivity.UpgradeListener());
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Back first walks the WebView history, and only when no history is left does it fall through
     * to onBackPressed. Returning true keeps the key from reaching the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pages whose url contains "zili-cms-h5" get a confirmation dialog, and its buttons decide
     * what happens next. Every other url exits straight to home with the channel and entry
     * position.
     */
    @Override
    public void onBackPressed() {
        boolean doingOther = false;
        if (!TextUtils.isEmpty(url) && url.contains("zili-cms-h5")) {
            // ask for confirmation before leaving the page
            doingOther = true;
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.exit_confirm)
                    .setPositiveButton(R.string.ok, new UpgradeConfirmListener(this))
                    .setNegativeButton(R.string.cancel, new UpgradeCancelListener(this))
                    .create();
            dialog.show();
        }
        if (!doingOther) {
            BaseDetailActivity.exitToHome(this, getChannel(), getPosition());
        }
    }

    /**
     * Shows a back arrow while the WebView has history and a close icon otherwise. It runs on each
     * resource load and page finish, so the icon follows navigation.
     */
    public static void updateBackIcon(WebActivity activity) {
        if (activity.webView.canGoBack()) {
            activity.backButton.setImageResource(R.drawable.ic_back_dark_new);
        } else {
            activity.backButton.setImageResource(R.drawable.push_web_close);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.btn_refresh:
                webView.reload();
                break;
            // The stored share pair is used only when both parts are non-empty; otherwise the
            // current page title and URL are used. For example, shareTitle "A" with an empty
            // shareUrl shares the page title and page URL, not "A".
            case R.id.btn_share:
                String title = shareTitle;
                String url = shareUrl;
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                    title = webView.getTitle();
                    url = webView.getUrl();
                }
                share(title, url, null);
                break;
            // Hides the network-error stub before reloading, so the retried page is not covered by
            // the error view.
            case R.id.error_reload:
                if (netErrorStub != null) {
                    netErrorStub.setVisibility(View.GONE);
                }
                webView.reload();
                break;
        }
        // Called after the switch, so every click is reported, whether or not its id was handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private class PageViewClient extends ViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            updateBackIcon(WebActivity.this);
        }

        /**
         * This overload receives a WebResourceRequest and is used from API 24; the UrlInterceptor
         * check is limited to that level, and unintercepted URLs go to the base client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (UrlInterceptor.intercept(request.getUrl(), "webview")) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The interceptor gets the first chance. Then the bridge client decides if there is
            // one; otherwise the URL is loaded in this same WebView and true is returned, so
            // navigation never leaves the app.
            boolean intercepted = UrlInterceptor.intercept(Uri.parse(url), "webview");
            if (intercepted) {
                return true;
            }
            boolean overrideUrl;
            if (bridgeClient != null) {
                overrideUrl = bridgeClient.shouldOverrideUrlLoading(view, url);
            } else {
                view.loadUrl(url);
                overrideUrl = true;
            }
            return overrideUrl;
        }

        /**
         * Each finished page refreshes the back icon and may query the page for share info.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            updateBackIcon(WebActivity.this);
            requestShareInfo(WebActivity.this);
        }
    }

    private class ProgressChromeClient extends ChromeClient {
        /**
         * Progress values 1–79 are shown with a boost: above 60 they gain 15 (70 shows 85),
         * otherwise 5 (40 shows 45). At 0 or from 80 on, the bar hides. If the WebView was hidden,
         * it is shown again with scroll flags 5.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > 0 && newProgress < 80) {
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
                        setScrollFlags(5);
                    }
                }
            }
        }

        /**
         * When the titled page is the current URL, it injects a script that calls prompt() once
         * the DOM has loaded. The page's own title fills the header only when the intent supplied
         * no title.
         */
        @Override
        public void onReceivedTitle(WebView view, String t) {
            if (view.getUrl().equals(BaseWebViewActivity.getCurrentUrl(WebActivity.this))) {
                view.loadUrl("javascript:(window.addEventListener('DOMContentLoaded', function() {prompt();}))");
            }

            if (TextUtils.isEmpty(title)) {
                getTitleView(WebActivity.this).setText(t);
                getTitleView(WebActivity.this).invalidate();
            }
        }
    }

    /**
     * Asks the page's getShareInfo handler with an empty JSON object, and only while either share
     * field is still empty; once both are set, later page loads skip the call.
     */
    public static void requestShareInfo(WebActivity activity) {
        if (TextUtils.isEmpty(activity.shareTitle) || TextUtils.isEmpty(activity.shareUrl)) {
            activity.webView.callHandler("getShareInfo", "{}", new ShareInfoCallback(activity));
        }
    }

    /**
     * Returns true only when the WebView's current URL parses to a host equal to one of two fixed
     * domains or ending in "." plus one of them. An empty, hostless or unparsable URL gives false.
     */
    public static boolean isTrustedHost(WebActivity activity) {
        String url = activity.webView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri.getHost() != null) {
                    String host = uri.getHost();
                    if (isHostOrSubdomain(host, "hub-one.example") || isHostOrSubdomain(host, "hub-two.example")) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // an unparsable url is not trusted
            }
        }
        return false;
    }

    /**
     * The "." prefix means "xhub-one.example" does not match "hub-one.example". Lowercasing with
     * Locale.ROOT makes the check case-insensitive whatever the device locale is.
     */
    private static boolean isHostOrSubdomain(String host, String domain) {
        String h = host.toLowerCase(java.util.Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    public class ShareJsBridge {
        /**
         * WebView calls JavaScript interface methods off the main thread. The share is therefore
         * run directly when already on the main handler's looper and posted to it otherwise.
         */
        @JavascriptInterface
        public void showBaseShare(String title, String url) {
            Runnable r = new ShowShareRunnable(this, title, url);
            if (MainHandler.getHandler().getLooper() == Looper.myLooper()) {
                r.run();
            } else {
                MainHandler.getHandler().post(r);
            }
        }
    }

    /**
     * Creates the share dialog lazily and reuses it afterwards. An empty title or url falls back
     * to the page's own title or URL one field at a time, and the info is marked as a forced url
     * share before the dialog is shown with a result callback wrapping the given callback.
     */
    public final void share(String title, String url, f_2 callback) {

        if (shareDialog == null) {
            shareDialog = new ShareDialogImpl();
        }

        String t = TextUtils.isEmpty(title) ? webView.getTitle() : title;
        String u = TextUtils.isEmpty(url) ? webView.getUrl() : url;
        ShareHelper.ShareInfo info = new ShareHelper.ShareInfo();
        info.title = t;
        info.url = u;
        info.type = "url";
        info.forceShow = true;
        Map<String, String> shareParams = ShareHelper.buildShareMap(this,info);

        shareDialog.show(getSupportFragmentManager(), shareParams, new ShareResultCallback(this, callback));
    }

    public static TextView getTitleView(WebActivity activity) {
        return activity.titleView;
    }

    public static ProgressBar getProgressBar(WebActivity activity) {
        return activity.progressBar;
    }

    /**
     * Stores the value and returns it unchanged, so a caller can set the field and use the value
     * in one expression.
     */
    public static String setShareTitle(WebActivity activity, String value) {
        activity.shareTitle = value;
        return value;
    }

    public static String setShareUrl(WebActivity activity, String value) {
        activity.shareUrl = value;
        return value;
    }

    public static String getLoginInfo(WebActivity activity) {
        return activity.buildLoginJson();
    }

    public static void exitPage(WebActivity activity) {
        BaseDetailActivity.exitToHome(activity, activity.getChannel(), activity.getPosition());
    }

    public static void startShare(WebActivity activity, String title, String url, f_2 callback) {
        activity.share(title, url, callback);
    }

}

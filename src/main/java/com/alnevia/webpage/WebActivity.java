/*
 * Hosts a routed web page in a NestedScrollWebView and lets the page's JavaScript call native
 * features: sharing, login, app info and commercial selection. Page script reaches them through a
 * "share" JavaScript interface and a set of named bridge handlers. loadContent injects the route
 * fields and then takes one of three paths: it shows an upgrade or not-supported stub, reports an
 * empty-URL error, or hands loading to WebResourceManager.checkNewest. The inner ViewClient sends
 * navigations to deep links or the external browser and serves locally intercepted resources. The
 * inner ChromeClient drives the progress bar and fullscreen video. The flags loadReported and
 * errorReported are shared by the progress, error and back paths, so at most one final outcome
 * (success, failure or jump-out) is reported per page.
 */
package com.alnevia.webpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.share.ShareDialogChooser;
import com.alnevia.view.NestedScrollWebView;
import com.alnevia.view.videoedit.VideoUploadingView;

import app.account.AccountInfo;
import app.account.AccountManager2;
import account.login.LoginCallback;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import app.deeplink.DeepLinkHelper;
import app.core.official.message.ToolbarState;
import app.permission.PermissionPrefs;
import app.permission.PermissionType;
import app.permission.PermissionUtils;
import app.share.ShareHelper;
import app.share.ShareSheetFragment;
import app.norteria.status.TaskCenterUtils;
import app.taskcenter.TaskCompleteBean;
import app.alteno.share.AltenoShareDialog;
import app.util.CoroutineUtils;
import app.util.MainHandler;
import app.util.NetworkCheckUtil;
import app.util.LoginManager;
import app.web.bridge.ActivityDataObserver;
import app.web.bridge.AppInstalledHandler;
import app.web.bridge.AppVersionHandler;
import app.web.bridge.CommercialDataBridge;
import app.web.bridge.CommercialLinkHandler;
import app.web.bridge.DialogCancelListener;
import app.web.bridge.DialogConfirmListener;
import app.web.bridge.LanguageHandler;
import app.web.bridge.LoginCheckHandler;
import app.web.bridge.LoginHandler;
import app.web.bridge.LogoutHandler;
import app.web.bridge.ManagementDialogHandler;
import app.web.bridge.OpenVideosHandler;
import app.web.bridge.PassportHandler;
import app.web.bridge.ShareDataBridge;
import app.web.bridge.ShareHandler;
import app.web.bridge.ShareManageHandler;
import app.web.bridge.ShareResultCallback;
import app.web.bridge.StatusBarInfoHandler;
import app.web.bridge.VideoCacheHandler;
import app.web.bridge.WebLoadConsumer;
import app.web.bridge.WebPageStats;
import app.web.bridge.WebResourceManager;
import app.web.bridge.WebViewPool;
import app.web.bridge.AltenoInfoHandler;
import app.util3.AppUtils;
import common.core.event.EventBus;
import common.lib.util.ext.router.DeepLinkRouter;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/web")
public class WebActivity extends BaseWebViewActivity implements View.OnClickListener, NestedScrollWebView.OnWebScrollChangeListener {
    /** The flag value the JS bridge handlers read before they run (no flag set). */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds the fullscreen video view supplied by the chrome client; it is hidden whenever no
     * custom view is showing.
     */
    public FrameLayout fullScreenLayout;
    public LinearLayoutCompat loadingLayout;
    public VideoUploadingView videoUploadingView;
    /**
     * When storage permission is granted, it is asked to save its poster, but only if it is
     * visible at that moment.
     */
    public AltenoShareDialog contentFragment;
    /**
     * Kept until the result for request code 1 arrives. It is then either posted and the page
     * finished, or cleared.
     */
    public CommercialData commercialData;

    /**
     * Each of these route fields is set from intent extras by the ARouter inject call in
     * loadContent; when a key is absent, the field keeps its Java default.
     */
    @Autowired(name = "channelId")
    public String channelId;
    @Autowired(name = "enter_way")
    public int enterWay;
    @Autowired(name = "source")
    public String source;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "url")
    public String url;

    public ImageView shareButton;
    public ImageView refreshButton;
    public ImageView backButton;

    /**
     * Scrolls the web view back to savedScrollY; it is posted after fullscreen video closes and
     * removed in onDestroy.
     */
    public Runnable scrollRunnable;
    public ProgressBar progressBar;
    /**
     * Holds -1 until fullscreen video first opens, which stores the page's vertical scroll offset
     * here.
     */
    public int savedScrollY;
    /**
     * Delay in milliseconds before restoring the scroll position after fullscreen ends.
     */
    public int scrollDelay;
    public View customView;
    public FrameLayout noBgBar;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public Handler handler;
    /**
     * Fallback share, posted 500 ms after a share tap; it passes empty strings so the web view's
     * own title and URL are used.
     */
    public Runnable shareRunnable;

    public boolean fullScreen;

    /**
     * Captured at construction; the load reports receive it as the base for timing, so durations
     * start from when the activity was created, not from the first request.
     */
    public long loadStartRealtime;
    public long loadStartMillis;
    /**
     * Starts at 0 and is passed unchanged with every load report shown here.
     */
    public int position;
    /**
     * Zero means no page start is waiting for its finish timing. onPageStarted sets it and
     * onPageFinished clears it.
     */
    public long pageStartTime;
    /**
     * Together with errorReported, this ensures only one of load success, load failure or jump-out
     * is ever reported; whichever path reports first sets its flag.
     */
    public boolean loadReported;
    public boolean errorReported;

    public boolean hasInit;
    /**
     * Registered with observeForever in loadContent, so it is not bound to the lifecycle and is
     * removed explicitly in onDestroy.
     */
    public Observer<TaskCompleteBean> taskCompleteObserver;

    public WebActivity() {
        AppMethodBeat.i(39277);
        this.savedScrollY = -1;
        this.scrollDelay = 500;
        this.scrollRunnable = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(39254);
                WebActivity.this.webView.scrollTo(0, WebActivity.this.savedScrollY);
                AppMethodBeat.o(39254);
            }
        };
        // A Handler created without a looper binds to the constructing thread's looper, which is
        // the main thread for an activity.
        this.handler = new Handler();
        this.shareRunnable = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(39228);
                // The empty title and URL make shareCurrentPage fall back to the web view's
                // current title and address.
                WebActivity.shareCurrentPage(WebActivity.this, "", "");
                AppMethodBeat.o(39228);
            }
        };
        // The elapsed-realtime clock keeps measured durations correct even if the wall clock
        // changes during loading.
        this.loadStartRealtime = SystemClock.elapsedRealtime();
        this.loadStartMillis = System.currentTimeMillis();
        this.position = 0;
        this.pageStartTime = 0L;
        this.loadReported = false;
        this.errorReported = false;
        this.hasInit = false;
        this.commercialData = null;
        this.taskCompleteObserver = new ActivityDataObserver(this);
        AppMethodBeat.o(39277);
    }

    /**
     * If either argument is empty, both are replaced with the web view's title and URL, even the
     * one that was supplied. For example, ("A", "") becomes (page title, page URL).
     * showShareDialog then fills any field that is still empty.
     */
    public static void shareCurrentPage(WebActivity webActivity, String shareTitle, String shareUrl) {
        AppMethodBeat.i(39532);
        AppMethodBeat.i(39453);
        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareUrl)) {
            WebView webView = webActivity.webView;
            if (webView != null) {
                shareTitle = webView.getTitle();
                shareUrl = webActivity.webView.getUrl();
            }
        }
        webActivity.showShareDialog(shareTitle, shareUrl, null);
        AppMethodBeat.o(39453);
        AppMethodBeat.o(39532);
    }

    /**
     * Returns true only when the current page's host equals one of three domains or ends with a
     * dot followed by one of them. Example: "m.<domain>" matches, but a host that merely ends in
     * the same letters without the dot does not. An empty URL, a URL with no host, or a parse
     * exception yields false.
     */
    public static boolean isOwnDomain(WebActivity webActivity) {
        boolean result;
        AppMethodBeat.i(39546);
        AppMethodBeat.i(39418);
        String pageUrl = webActivity.webView.getUrl();
        if (!TextUtils.isEmpty(pageUrl)) {
            try {
                Uri uri = Uri.parse(pageUrl);
                if (uri.getHost() != null) {
                    String host = uri.getHost();
                    AppMethodBeat.i(39430);
                    // The 1/0 int is just a boolean result; the endsWith checks include the
                    // leading dot so that only real subdomains match.
                    int matched = host.equals("mainsite.example") || host.endsWith(".mainsite.example") || host.equals("linksite.example") || host.endsWith(".linksite.example") || host.equals("partnersite.example") || host.endsWith(".partnersite.example") ? 1 : 0;
                    AppMethodBeat.o(39430);
                    if (matched != 0) {
                        AppMethodBeat.o(39418);
                        AppMethodBeat.o(39546);
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            AppMethodBeat.o(39418);
            result = false;
        } else {
            AppMethodBeat.o(39418);
            result = false;
        }
        AppMethodBeat.o(39546);
        return result;
    }

    /**
     * Serializes the config that DeepLinkRouter reads for the current account into a JSON string;
     * login success sends this string back to the page.
     */
    public static String getConfigString() {
        AppMethodBeat.i(39547);
        AppMethodBeat.i(39413);
        String jsonString = DeepLinkRouter.readConfig(AccountManager2.Holder.INSTANCE.getAccountInfo()).toString();
        AppMethodBeat.o(39413);
        AppMethodBeat.o(39547);
        return jsonString;
    }

    /**
     * Lets helpers outside this class run the base back behaviour, skipping this class's confirm
     * dialog and jump-out report.
     */
    public static void callSuperOnBackPressed(WebActivity webActivity) {
        AppMethodBeat.i(39552);
        webActivity.invokeSuperBackPressed();
        AppMethodBeat.o(39552);
    }

    /**
     * Does nothing once the activity is finishing or destroyed, so late bridge calls cannot touch
     * views that are being torn down. A fullscreen state hides the whole top bar, not just the
     * buttons.
     */
    public final void applyToolbarState(ToolbarState toolbarState) {
        AppMethodBeat.i(39292);
        if (isFinishing() || isDestroyed()) {
            AppMethodBeat.o(39292);
            return;
        }
        this.refreshButton.setVisibility(toolbarState.isRefreshVisible() ? View.VISIBLE : View.GONE);
        this.shareButton.setVisibility(toolbarState.isShareVisible() ? View.VISIBLE : View.GONE);
        // Runs on every state change, so the back and share icons are always reset to their dark
        // variants.
        applyDarkIcons();
        setToolbarVisible(!toolbarState.isFullscreen());
        AppMethodBeat.o(39292);
    }

    /**
     * Holds the activity through a WeakReference, so a queued post does not keep a closed page
     * alive; if the activity has been collected, run does nothing.
     */
    public static class ShareRunnable implements Runnable {
        public WeakReference<WebActivity> activityRef;
        public String title;
        public String url;

        public ShareRunnable(WeakReference<WebActivity> weakReference, String shareTitle, String shareUrl) {
            this.activityRef = weakReference;
            this.title = shareTitle;
            this.url = shareUrl;
        }

        @Override
        public void run() {
            AppMethodBeat.i(39253);
            WebActivity webActivity = this.activityRef.get();
            if (webActivity != null) {
                AppMethodBeat.i(39545);
                webActivity.showShareDialog(this.title, this.url, null);
                AppMethodBeat.o(39545);
            }
            AppMethodBeat.o(39253);
        }
    }

    public static class ShareBridge {
        public WeakReference<WebActivity> activityRef;

        public ShareBridge(WebActivity webActivity) {
            AppMethodBeat.i(39257);
            this.activityRef = new WeakReference<>(webActivity);
            AppMethodBeat.o(39257);
        }

        @JavascriptInterface
        public void showBaseShare(String shareTitle, String shareUrl) {
            AppMethodBeat.i(39260);
            ShareRunnable shareRunnable = new ShareRunnable(this.activityRef, shareTitle, shareUrl);
            AppMethodBeat.i(37509);
            AppMethodBeat.i(37536);
            // Compares the main handler's looper with the calling thread's looper; Looper.myLooper
            // is null on a thread without a looper, so that case also posts.
            boolean onMainThread = MainHandler.getMainHandler().getLooper() == Looper.myLooper();
            AppMethodBeat.o(37536);
            // Run directly on the main thread, otherwise hand over to it
            if (onMainThread) {
                shareRunnable.run();
            } else {
                MainHandler.getMainHandler().post(shareRunnable);
            }
            AppMethodBeat.o(37509);
            AppMethodBeat.o(39260);
        }
    }

    /**
     * Turns a login result into a bridge reply. Success replies with the current config JSON;
     * onError sends nothing, so the page's callback gets no answer when login fails.
     */
    public static class ResultCallbackAdapter implements LoginCallback {
        public com.github.lzyzsd.jsbridge.CallBackFunction callback;

        public ResultCallbackAdapter(com.github.lzyzsd.jsbridge.CallBackFunction bridgeCallback) {
            this.callback = bridgeCallback;
        }

        @Override
        public void onSuccess(int code, AccountInfo accountInfo) {
            AppMethodBeat.i(39242);
            this.callback.onCallBack(WebActivity.getConfigString());
            AppMethodBeat.o(39242);
        }

        @Override
        public void onError(int code) {
        }
    }

    /**
     * Sends a "taskComplete" event to the page only when a task type is given and the web view
     * exists. completedCount is added only for the university task type. For example, a university
     * task with count 3 sends {"type":…,"completedCount":3}, while any other type sends just
     * {"type":…}.
     */
    public final void notifyTaskComplete(String taskType, int completedCount) {
        AppMethodBeat.i(39468);
        if (!TextUtils.isEmpty(taskType) && this.webView != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", taskType);
                if ("ssss_taskcenter_university".equals(taskType)) {
                    jsonObject.put("completedCount", completedCount);
                }
            } catch (JSONException e) {
                // A JSONException here is only logged, and the partly built object is still sent.
                e.printStackTrace();
            }
            // The page's reply to this event is ignored.
            this.webView.callHandler("taskComplete", jsonObject.toString(), new com.github.lzyzsd.jsbridge.CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
            AppMethodBeat.o(39468);
        } else {
            AppMethodBeat.o(39468);
        }
    }

    /**
     * A null selection is ignored and the page stays open. Otherwise the value is posted on the
     * "commercial_update_select" bus key before finishing, so observers receive it even though
     * this page closes.
     */
    public void returnCommercialData(CommercialData data) {
        AppMethodBeat.i(39495);
        if (data == null) {
            AppMethodBeat.o(39495);
            return;
        }
        EventBus.get().with("commercial_update_select").postValue(data);
        finish();
        AppMethodBeat.o(39495);
    }

    /** The exit dialog's OK: leaves the page, reporting the exit as a back press without the dialog does. */
    public static void handleDialogConfirm(WebActivity activity) {
        activity.finish();
        // Setting loadReported first keeps any late progress or error callback from reporting a
        // second outcome for this page.
        if (!activity.loadReported && !activity.errorReported) {
            activity.loadReported = true;
            WebPageStats.INSTANCE.reportH5Load(activity.url, activity.position, activity.source, activity.loadStartRealtime, "jump_out", null, null);
        }
    }

    /** Shows or hides the page's top bar (the back, refresh and share buttons); a fullscreen page hides it. */
    public final void setToolbarVisible(boolean visible) {
        this.noBgBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Always uses the black icon set, whatever the page's colours.
     */
    public final void applyDarkIcons() {
        AppMethodBeat.i(39378);
        this.backButton.setImageResource(R.drawable.back_h5_black);
        this.shareButton.setImageResource(R.drawable.share_h5_black);
        AppMethodBeat.o(39378);
    }

    /**
     * Skipped when the activity is finishing or destroyed. Each empty title or URL is filled
     * separately from the web view. The selection listener replies to the optional bridge callback
     * with {"type","name"} and logs a share click: type 1 is labelled with the localized "more"
     * text, type 6 with "copy_link", and any other type with the platform's source name.
     */
    public final void showShareDialog(String shareTitle, String shareUrl, final com.github.lzyzsd.jsbridge.CallBackFunction bridgeCallback) {
        AppMethodBeat.i(39437);
        if (isDestroyed() || isFinishing()) {
            AppMethodBeat.o(39437);
            return;
        }
        if (TextUtils.isEmpty(shareTitle) && this.webView != null) {
            shareTitle = this.webView.getTitle();
        }
        if (TextUtils.isEmpty(shareUrl) && this.webView != null) {
            shareUrl = this.webView.getUrl();
        }
        // A final copy is needed because shareUrl is reassigned above, and the anonymous listener
        // can only capture effectively final locals.
        final String reportUrl = shareUrl;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = shareTitle;
        shareInfo.url = shareUrl;
        shareInfo.itemType = "url";
        // Marks the share as coming from an activity page with item type "url"; ShareHelper builds
        // the sheet's config from these fields.
        shareInfo.isActivity = true;
        Map<String, String> shareConfig = ShareHelper.buildShareConfig(this, shareInfo);
        AppMethodBeat.i(32364);
        ShareSheetFragment shareSheet = new ShareSheetFragment();
        AppMethodBeat.o(32364);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ShareDialogChooser.ItemSelectListener listener = new ShareDialogChooser.ItemSelectListener() {
            @Override
            public void onItemSelected(int type, String platform) {
                AppMethodBeat.i(39248);
                if (bridgeCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", type);
                        jsonObject.put("name", ShareHelper.getShareSourceName(platform));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bridgeCallback.onCallBack(jsonObject.toString());
                }
                if (type == 1) {
                    WebPageStats.reportShareClick(reportUrl, WebActivity.this.getString(R.string.share_item_more), null);
                } else if (type == 6) {
                    WebPageStats.reportShareClick(reportUrl, "copy_link", null);
                } else {
                    WebPageStats.reportShareClick(reportUrl, ShareHelper.getShareSourceName(platform), null);
                }
                AppMethodBeat.o(39248);
            }
        };
        shareSheet.show(fragmentManager, shareConfig);
        shareSheet.itemSelectListener = listener;
        AppMethodBeat.o(39437);
    }

    /**
     * A ViewStub can be inflated only once, so the view is created on the first call and reused
     * afterwards. The status argument does not change what is shown.
     */
    public void showVideoUploading(int status) {
        AppMethodBeat.i(39474);
        AppMethodBeat.i(39479);
        if (this.videoUploadingView == null) {
            this.videoUploadingView = (VideoUploadingView) ((ViewStub) findViewById(R.id.view_stub_video_uploading)).inflate();
            this.videoUploadingView.setEnable(true);
        }
        AppMethodBeat.o(39479);
        AppMethodBeat.o(39474);
    }

    /**
     * Shows page video fullscreen in landscape and hides it again, restoring the scroll. It also
     * maps load progress onto the progress bar and reports the final load result.
     */
    public class ChromeClient extends BaseWebViewActivity.BaseChromeClient {
        public ChromeClient() {
            super();
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            AppMethodBeat.i(39272);
            super.onShowCustomView(view, callback);
            // Only one custom view is shown at a time; a second request is refused by telling its
            // callback at once that it is hidden.
            if (WebActivity.this.customView != null) {
                callback.onCustomViewHidden();
                AppMethodBeat.o(39272);
                return;
            }
            WebActivity.this.customView = view;
            WebActivity.this.customView.setVisibility(View.VISIBLE);
            WebActivity.this.customViewCallback = callback;
            WebActivity.this.fullScreenLayout.addView(WebActivity.this.customView);
            WebActivity.this.fullScreenLayout.setVisibility(View.VISIBLE);
            WebActivity.this.fullScreenLayout.bringToFront();
            WebActivity webActivity = WebActivity.this;
            // The scroll offset is saved before rotating to landscape, so the page can return to
            // the same spot when fullscreen ends.
            webActivity.savedScrollY = webActivity.webView.getScrollY();
            WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            AppMethodBeat.o(39272);
        }

        @Override
        public void onHideCustomView() {
            AppMethodBeat.i(39276);
            super.onHideCustomView();
            // Without a shown custom view there is nothing to undo, so orientation and scroll are
            // left untouched.
            if (WebActivity.this.customView == null) {
                AppMethodBeat.o(39276);
                return;
            }
            WebActivity.this.customView.setVisibility(View.GONE);
            WebActivity.this.fullScreenLayout.removeView(WebActivity.this.customView);
            WebActivity.this.customView = null;
            WebActivity.this.fullScreenLayout.setVisibility(View.GONE);
            // Any exception from the page's callback is swallowed, so orientation is still
            // restored and the scroll is still queued.
            try {
                WebActivity.this.customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The scroll restore runs scrollDelay ms later, after portrait orientation has been
            // requested, rather than right away.
            WebActivity.this.handler.postDelayed(WebActivity.this.scrollRunnable, WebActivity.this.scrollDelay);
            AppMethodBeat.o(39276);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            AppMethodBeat.i(39267);
            // Progress from 1 to 79 is shown slightly ahead of the real value. Above 60, 15 is
            // added and the loading placeholder is dropped, so 70 shows as 85; otherwise 5 is
            // added, so 30 shows as 35.
            if (progress > 0 && progress < 80) {
                if (progress > 60) {
                    WebActivity.this.progressBar.setProgress(progress + 15);
                    WebActivity.this.loadingLayout.setVisibility(View.GONE);
                } else {
                    WebActivity.this.progressBar.setProgress(progress + 5);
                }
                if (WebActivity.this.progressBar.getVisibility() == View.GONE) {
                    WebActivity.this.progressBar.setVisibility(View.VISIBLE);
                }
                WebActivity.this.progressBar.invalidate();
            } else if (WebActivity.this.progressBar.getVisibility() != View.GONE) {
                WebActivity.this.progressBar.setVisibility(View.GONE);
                WebActivity.this.loadingLayout.setVisibility(View.GONE);
                if (WebActivity.this.webView.getVisibility() == View.GONE) {
                    WebActivity.this.webView.setVisibility(View.VISIBLE);
                }
            }
            // Only the first 100% reaches here. It counts as success when a network is present;
            // otherwise it is a failure with code -1000 and "NET_ERROR", since the page may have
            // come from a local cache.
            if (!WebActivity.this.loadReported && !WebActivity.this.errorReported && progress == 100) {
                if (NetworkCheckUtil.hasNetwork()) {
                    WebPageStats.reportLoadSuccess(WebActivity.this.url, WebActivity.this.position, WebActivity.this.source, WebActivity.this.loadStartRealtime);
                } else {
                    WebPageStats.reportLoadFailure(WebActivity.this.url, WebActivity.this.position, WebActivity.this.source, WebActivity.this.loadStartRealtime, -1000, "NET_ERROR");
                }
                WebActivity.this.loadReported = true;
            }
            AppMethodBeat.o(39267);
        }

        @Override
        public void onReceivedTitle(WebView view, String receivedTitle) {
            AppMethodBeat.i(39262);
            super.onReceivedTitle(view, receivedTitle);
            AppMethodBeat.o(39262);
        }
    }

    @Override
    public int getEnterWay() {
        return this.enterWay;
    }

    /**
     * Injection must come first so that url and enterWay hold the intent values before they are
     * read. A nonzero enter way is reported as the launch source. Then one of four paths runs: an
     * empty URL becomes load error -1003, "need_upgrade_app" shows the upgrade stub, "not_support"
     * shows the unsupported stub, and any other URL goes to WebResourceManager.checkNewest. The
     * task-complete observer is registered on every path.
     */
    @Override
    public void loadContent() {
        AppMethodBeat.i(39298);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        int way = this.enterWay;
        if (way != 0) {
            AppMethodBeat.i(35143);
            AppUtils.reportLaunchSource(way, "");
            AppMethodBeat.o(35143);
        }
        if (TextUtils.isEmpty(this.url)) {
            onLoadError(-1003, "URL_NULL");
        } else if (TextUtils.equals(this.url, "need_upgrade_app")) {
            AppMethodBeat.i(39330);
            this.webView.setVisibility(View.GONE);
            if (this.upgradeStub != null) {
                if (this.upgradeView == null) {
                    this.upgradeView = this.upgradeStub.inflate();
                } else {
                    // After the first inflate, setting the stub's visibility acts on the view that
                    // replaced it, so the existing upgrade layout is shown again.
                    this.upgradeStub.setVisibility(View.VISIBLE);
                }
                ((TextView) ((LinearLayout) this.upgradeView.findViewById(R.id.upgrade_app)).findViewById(R.id.upgrade_now)).setOnClickListener(new UpgradeClickListener(this));
            }
            this.progressBar.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.GONE);
            AppMethodBeat.o(39330);
        } else if (TextUtils.equals(this.url, "not_support")) {
            AppMethodBeat.i(39336);
            this.webView.setVisibility(View.GONE);
            if (this.notSupportStub != null) {
                if (this.notSupportView == null) {
                    this.notSupportView = this.notSupportStub.inflate();
                } else {
                    this.notSupportStub.setVisibility(View.VISIBLE);
                }
            }
            this.progressBar.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.GONE);
            AppMethodBeat.o(39336);
        } else {
            WebResourceManager.checkNewest(new WebLoadConsumer(this));
        }
        EventBus.get().<TaskCompleteBean>with("task_center_task_complete").observeForever(this.taskCompleteObserver);
        AppMethodBeat.o(39298);
    }

    /**
     * The last task's name is sent with a count of 0, and only after the task center's success tip
     * has been shown.
     */
    @Override
    public void onTaskCompleteNotify(String data) {
        AppMethodBeat.i(39462);
        if (!TaskCenterUtils.isSuccessTipShown()) {
            AppMethodBeat.o(39462);
            return;
        }
        notifyTaskComplete(TaskCenterUtils.lastTaskName, 0);
        AppMethodBeat.o(39462);
    }

    /**
     * The base setup creates the web view; if it is null, no bridge, bar or button is wired. The
     * handler names are the names page script calls, and "getTopOffset" shares a single instance.
     * After the default toolbar state is applied, the "no_refresh" and "no_share" extras can hide
     * their buttons, and because they run afterwards they take precedence.
     */
    @Override
    public void initViews() {
        AppMethodBeat.i(39284);
        super.initViews();
        if (this.webView == null) {
            AppMethodBeat.o(39284);
            return;
        }
        AppMethodBeat.i(39393);
        this.webView.addJavascriptInterface(new ShareBridge(this), "share");
        this.webView.registerHandler("getVersionInfo", new AppVersionHandler(this));
        this.webView.registerHandler("getLoginInfo", new LoginCheckHandler(this));
        this.webView.registerHandler("login", new LoginHandler(this));
        this.webView.registerHandler("share", new ShareHandler(this));
        this.webView.registerHandler("isAppInstalled", new AppInstalledHandler(this));
        this.webView.registerHandler("updateVideoList", new VideoCacheHandler(this));
        this.webView.registerHandler("getAppLanguage", new LanguageHandler(this));
        this.webView.registerHandler("getIsPassportExit", new PassportHandler(this));
        this.webView.registerHandler("getAb", new AltenoInfoHandler(this));
        this.webView.registerHandler("exitApp", new LogoutHandler(this));
        this.webView.registerHandler("goHomePage", new OpenVideosHandler(this));
        this.webView.registerHandler("getCanShow", new ShareManageHandler(this));
        this.webView.registerHandler("onClick", new ManagementDialogHandler(this));
        this.webView.registerHandler("getTopOffset", StatusBarInfoHandler.INSTANCE);
        this.webView.registerHandler("setTopHidden", new ShareDataBridge(this));
        this.webView.registerHandler("previewApplet", new CommercialLinkHandler(this));
        this.webView.registerHandler("selectApplet", new CommercialDataBridge(this));
        AppMethodBeat.o(39393);
        AppMethodBeat.i(39288);
        this.noBgBar = (FrameLayout) findViewById(R.id.no_bg_bar);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.noBgBar.getLayoutParams();
        // The top margin equals the status bar height, so the floating bar sits below the status
        // bar instead of behind it.
        layoutParams.topMargin = CoroutineUtils.getStatusBarHeight(this);
        this.noBgBar.setLayoutParams(layoutParams);
        this.refreshButton = (ImageView) findViewById(R.id.btn_refresh);
        this.shareButton = (ImageView) findViewById(R.id.btn_share);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.shareButton.setOnClickListener(this);
        this.refreshButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.progressBar = (ProgressBar) findViewById(R.id.load_pro);
        this.fullScreenLayout = (FrameLayout) findViewById(R.id.full_screen_layout);
        this.loadingLayout = (LinearLayoutCompat) findViewById(R.id.web_loading_rl);
        // The loading placeholder stays visible until progress passes 60 or loading ends or fails.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.webView.setOnWebScrollChangeListener(this);
        AppMethodBeat.o(39288);
        applyToolbarState(new ToolbarState());
        if (getIntent().getExtras().getBoolean("no_refresh")) {
            this.refreshButton.setVisibility(View.GONE);
        }
        if (getIntent().getExtras().getBoolean("no_share")) {
            this.shareButton.setVisibility(View.GONE);
        }
        AppMethodBeat.o(39284);
    }

    /**
     * Hides the loading indicators on any failure, but records the failure only when no outcome
     * has been reported yet.
     */
    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        AppMethodBeat.i(39316);
        super.onLoadError(errorCode, errorMessage);
        this.loadingLayout.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        if (!this.loadReported && !this.errorReported) {
            this.errorReported = true;
            WebPageStats.reportLoadFailure(this.url, this.position, this.source, this.loadStartRealtime, errorCode, errorMessage);
        }
        AppMethodBeat.o(39316);
    }

    /**
     * An empty URL gets the "unsupported" text with no image or retry button, since reloading
     * cannot help. Otherwise the retry button is wired to onClick, and only once, even if the
     * error view is bound again.
     */
    @Override
    public void bindErrorView(View view) {
        AppMethodBeat.i(39340);
        TextView textView = (TextView) view.findViewById(R.id.error_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.error_img);
        Button button = (Button) view.findViewById(R.id.error_reload);
        if (TextUtils.isEmpty(this.url)) {
            imageView.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            textView.setText(R.string.unsupport_error);
        } else {
            imageView.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            textView.setText(R.string.web_error);
            if (!button.hasOnClickListeners()) {
                button.setOnClickListener(this);
            }
        }
        AppMethodBeat.o(39340);
    }

    /**
     * For request code 1, result 1 hands the held commercial data back and closes the page; any
     * other result discards the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(39499);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                returnCommercialData(this.commercialData);
            } else {
                this.commercialData = null;
            }
        }
        AppMethodBeat.o(39499);
    }

    /**
     * A URL containing the marker string asks for confirmation first, and leaving then goes
     * through the dialog's listeners. Any other URL leaves at once and, if no outcome has been
     * reported yet, reports a "jump_out" with the activity's start time.
     */
    @Override
    public void onBackPressed() {
        AppMethodBeat.i(39423);
        AppMethodBeat.i(39428);
        boolean showConfirm = false;
        if (!TextUtils.isEmpty(this.url) && this.url.contains("zili-cms-h5")) {
            showConfirm = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.exit_confirm);
            builder.setPositiveButton(R.string.ok, new DialogConfirmListener(this)).setNegativeButton(R.string.cancel, new DialogCancelListener(this)).show();
        }
        AppMethodBeat.o(39428);
        if (!showConfirm) {
            super.onBackPressed();
            if (!this.loadReported && !this.errorReported) {
                this.loadReported = true;
                AppMethodBeat.i(53393);
                WebPageStats.INSTANCE.reportH5Load(this.url, this.position, this.source, this.loadStartRealtime, "jump_out", null, null);
                AppMethodBeat.o(53393);
            }
        }
        AppMethodBeat.o(39423);
    }

    /**
     * Share first asks the page for its share info and also queues the 500 ms fallback; a pending
     * fallback is removed first, so repeated taps leave only one. Retry hides the error stub
     * before reloading. Back walks the web history before leaving. Every click is passed to
     * analytics, including ids not handled here.
     */
    @Override
    public void onClick(View view) {
        AppMethodBeat.i(39313);
        switch (view.getId()) {
            case R.id.btn_refresh:
                this.webView.reload();
                break;
            case R.id.btn_share:
                AppMethodBeat.i(39448);
                AppMethodBeat.i(39444);
                this.webView.callHandler("getShareInfo", "{}", new ShareResultCallback(this));
                AppMethodBeat.o(39444);
                this.handler.removeCallbacks(this.shareRunnable);
                this.handler.postDelayed(this.shareRunnable, 500);
                AppMethodBeat.o(39448);
                break;
            case R.id.error_reload:
                ViewStub viewStub = this.errorStub;
                if (viewStub != null) {
                    viewStub.setVisibility(View.GONE);
                }
                this.webView.reload();
                break;
            case R.id.iv_back:
                if (!this.webView.canGoBack()) {
                    onBackPressed();
                    break;
                } else {
                    this.webView.goBack();
                    break;
                }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(39313);
    }

    /**
     * The cleanup runs only when a web view was created. It cancels the pending scroll restore,
     * drops bridge handlers and the "share" interface, clears the account manager singleton's
     * login listener, and removes the forever observer added in loadContent.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(39353);
        if (this.webView != null) {
            this.handler.removeCallbacks(this.scrollRunnable);
            AppMethodBeat.i(29874);
            // Drops the registered bridge handlers, which hold this activity.
            this.webView.messageHandlers.clear();
            AppMethodBeat.o(29874);
            this.webView.removeJavascriptInterface("share");
            AccountManager2.Holder.INSTANCE.loginListener = null;
            EventBus.get().<TaskCompleteBean>with("task_center_task_complete").removeObserver(this.taskCompleteObserver);
        }
        super.onDestroy();
        AppMethodBeat.o(39353);
    }

    /**
     * The back key is always consumed. It steps back in web history when possible and otherwise
     * follows onBackPressed, including the confirm dialog; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        AppMethodBeat.i(39349);
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            boolean onKeyDown = super.onKeyDown(keyCode, keyEvent);
            AppMethodBeat.o(39349);
            return onKeyDown;
        }
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            onBackPressed();
        }
        AppMethodBeat.o(39349);
        return true;
    }

    /**
     * A reused activity loads the new "url" extra directly, without checkNewest, and updates the
     * url field so later reports name the new page. A missing or empty extra leaves the current
     * page as it is.
     */
    @Override
    public void onNewIntent(Intent intent) {
        AppMethodBeat.i(39458);
        super.onNewIntent(intent);
        if (intent != null) {
            String stringExtra = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(stringExtra)) {
                this.url = stringExtra;
                this.webView.loadUrl(stringExtra);
                WebResourceManager.onNetChanged();
            }
        }
        AppMethodBeat.o(39458);
    }

    /**
     * The uploading view is disabled while the page is in the background and enabled again in
     * onResume.
     */
    @Override
    public void onPause() {
        AppMethodBeat.i(39484);
        super.onPause();
        VideoUploadingView uploadingView = this.videoUploadingView;
        if (uploadingView != null) {
            uploadingView.setEnable(false);
        }
        AppMethodBeat.o(39484);
    }

    /**
     * Request code 16 is the storage request. Every answer is recorded as prompted, and a grant
     * saves the poster if the share dialog is visible. An empty result array (a cancelled request)
     * or a denial shows the permission dialog only when the rationale check allows it; other codes
     * go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppMethodBeat.i(39322);
        if (requestCode != 16) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            PermissionPrefs.markStoragePrompted();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppMethodBeat.i(39326);
                if (this.contentFragment != null && this.contentFragment.isVisible()) {
                    this.contentFragment.savePoster();
                }
                AppMethodBeat.o(39326);
            } else if (PermissionUtils.shouldShowStorageRationale(this, permissions, 2)) {
                showPermissionDialog(PermissionType.PERM_STORAGE, "alteno_share", Boolean.FALSE, null);
            }
        }
        AppMethodBeat.o(39322);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(39480);
        super.onResume();
        VideoUploadingView uploadingView = this.videoUploadingView;
        if (uploadingView != null) {
            uploadingView.setEnable(true);
        }
        AppMethodBeat.o(39480);
    }

    public boolean handleExternalUrl(String targetUrl) {
        AppMethodBeat.i(39487);
        if (targetUrl == null || !targetUrl.startsWith("http") || LoginManager.isInternalUrl(targetUrl)) {
            AppMethodBeat.o(39487);
            return false;
        }
        DeepLinkHelper.openUrl(targetUrl, "", -1);
        AppMethodBeat.o(39487);
        return true;
    }

    /**
     * Serves locally cached resources and sends navigations to deep links or an external handler
     * before the base behaviour. It also times the page start and finish, and clears the back
     * stack when WebViewPool asks for it.
     */
    public class ViewClient extends BaseWebViewActivity.BaseViewClient {
        public ViewClient() {
            super();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String requestUrl) {
            AppMethodBeat.i(39225);
            // A non-null response from WebResourceManager is served in place of the network
            // request; null falls back to the base client.
            WebResourceResponse interceptRequest = WebResourceManager.shouldInterceptRequest(Uri.parse(requestUrl));
            if (interceptRequest == null) {
                interceptRequest = super.shouldInterceptRequest(view, requestUrl);
            }
            AppMethodBeat.o(39225);
            return interceptRequest;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
            AppMethodBeat.i(39230);
            WebResourceResponse interceptRequest = WebResourceManager.shouldInterceptRequest(webResourceRequest.getUrl());
            if (interceptRequest == null) {
                interceptRequest = super.shouldInterceptRequest(view, webResourceRequest);
            }
            AppMethodBeat.o(39230);
            return interceptRequest;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            AppMethodBeat.i(39234);
            DeepLinkHelper deepLinkHelper = DeepLinkHelper.INSTANCE;
            WebActivity webActivity = WebActivity.this;
            AppMethodBeat.i(48670);
            // A deep link takes priority over external opening; a handled URL returns true so the
            // web view does not load it.
            boolean handled = deepLinkHelper.handleUriStringWithDefaults(webActivity, requestUrl, "webview");
            AppMethodBeat.o(48670);
            if (handled) {
                AppMethodBeat.o(39234);
                return true;
            }
            if (WebActivity.this.handleExternalUrl(requestUrl)) {
                AppMethodBeat.o(39234);
                return true;
            }
            boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(view, requestUrl);
            AppMethodBeat.o(39234);
            return shouldOverrideUrlLoading;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
            AppMethodBeat.i(39237);
            // The deep-link and external checks run only on API 24 and above; older versions go
            // straight to the base behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String uri = webResourceRequest.getUrl().toString();
                DeepLinkHelper deepLinkHelper = DeepLinkHelper.INSTANCE;
                WebActivity webActivity = WebActivity.this;
                AppMethodBeat.i(48663);
                boolean handled = deepLinkHelper.handleUriStringWithDefaults(webActivity, uri, "webview", 14);
                AppMethodBeat.o(48663);
                if (handled) {
                    AppMethodBeat.o(39237);
                    return true;
                } else if (WebActivity.this.handleExternalUrl(uri)) {
                    AppMethodBeat.o(39237);
                    return true;
                }
            }
            boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(view, webResourceRequest);
            AppMethodBeat.o(39237);
            return shouldOverrideUrlLoading;
        }

        @Override
        public void onLoadResource(WebView view, String resourceUrl) {
            AppMethodBeat.i(39247);
            super.onLoadResource(view, resourceUrl);
            AppMethodBeat.o(39247);
        }

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap bitmap) {
            AppMethodBeat.i(39241);
            super.onPageStarted(view, pageUrl, bitmap);
            // While no final outcome has been reported, each page start resets the start time and
            // reports the time since activity creation as "webview_load_time".
            if (!WebActivity.this.loadReported) {
                WebActivity.this.pageStartTime = SystemClock.elapsedRealtime();
                WebPageStats.reportPageLoadStatus(WebActivity.this.url, WebActivity.this.position, WebActivity.this.loadStartRealtime, "webview_load_time");
            }
            AppMethodBeat.o(39241);
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            AppMethodBeat.i(39245);
            super.onPageFinished(view, pageUrl);
            // Only a finish with a pending start is timed, measured from pageStartTime. The time
            // is then zeroed, so a second finish without a new start is not reported.
            if (!WebActivity.this.loadReported && WebActivity.this.pageStartTime > 0) {
                WebPageStats.reportPageLoadStatus(WebActivity.this.url, WebActivity.this.position, WebActivity.this.pageStartTime, "page_load_time");
                WebActivity.this.pageStartTime = 0L;
            }
            AppMethodBeat.o(39245);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String historyUrl, boolean isReload) {
            AppMethodBeat.i(39251);
            super.doUpdateVisitedHistory(view, historyUrl, isReload);
            AppMethodBeat.i(53335);
            // Drop the back stack once when a clear was requested
            if (WebViewPool.needsReset) {
                // The flag is cleared even when the view is null, so the reset is consumed after
                // one history update.
                WebViewPool.needsReset = false;
                if (view != null) {
                    view.clearHistory();
                }
            }
            AppMethodBeat.o(53335);
            AppMethodBeat.o(39251);
        }
    }

    /**
     * Returns the inner chrome client defined above for the base class to use.
     */
    public BaseWebViewActivity.BaseChromeClient createWebChromeClient() {
        AppMethodBeat.i(39302);
        ChromeClient chromeClient = new ChromeClient();
        AppMethodBeat.o(39302);
        return chromeClient;
    }

    /**
     * Returns the inner view client defined above for the base class to use.
     */
    public BaseWebViewActivity.BaseViewClient createWebViewClient() {
        AppMethodBeat.i(39306);
        ViewClient viewClient = new ViewClient();
        AppMethodBeat.o(39306);
        return viewClient;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes the focus change to the Matrix trace for its startup and frame tracing.
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Runs the base back behaviour without the confirm dialog or jump-out report in this class's
     * onBackPressed.
     */
    private void invokeSuperBackPressed() {
        super.onBackPressed();
    }
}

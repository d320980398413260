/*
 * Serves one JavaScript bridge call per instance: the constructor fixes a type code, a helper
 * object and a view, and handler dispatches on the type. Each branch parses the page's JSON
 * string, acts through the helper's activity, web view and state fields, and answers through the
 * CallBackFunction when it answers at all. The branches for app info, user info, login, the
 * package check, the privacy reset and the bar request first check the page's current URL with
 * LoginManager.isWhitelistedUrl and return silently when the check fails. Branches 0, 8 and 9
 * write helper state (commercialData, isLoading, shareDialog), so later calls on the same helper
 * see their effects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.account.AccountManager2;
import app.commercial.CommercialCardHelper;
import app.jsbridge.handlers.ShareDialogDismissListener;
import app.jsbridge.handlers.WebShareHelper;
import app.privacy.PrivacyUtils;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;
import app.util.LoginManager;
import app.message.model.WebAbBean;
import app.message.model.WebBean;
import app.message.model.WebLoginBean;
import alteno.model.AltenoMoneyData;
import app.alteno.share.AltenoShareManager2;
import app.alteno.share.AltenoTracker;
import app.common.util.DisplayUtils;
import app.content.JsonUtils2;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.commercial.CommercialData;
import com.alnevia.privacy.PrivacyTransitionActivity;
import com.alnevia.view.NestedScrollWebView;
import shared.base.common.ui.web.page.launch.WebPageLauncher;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the web page's bridge calls; {@code type} selects which call this instance serves.
 */
public final class JsCallHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    /**
     * Chooses the handler branch; values 0 through 10 are served.
     */
    public final int type;
    /**
     * Cast to WebShareHelper by every branch except 2, so it must be one whenever type is not 2.
     */
    public final Object helper;
    /**
     * Read only by branch 2, which casts it to NestedScrollWebView; when it is null the whitelist
     * check receives a null URL.
     */
    public final Object view;

    public JsCallHandler(int type, Object helper, Object view) {
        this.type = type;
        this.helper = helper;
        this.view = view;
    }

    /**
     * Each AppMethodBeat.i below is matched by an AppMethodBeat.o with the same id on every return
     * path, including the early returns, so the trace markers stay balanced.
     */
    @Override
    public final void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction function) {
        switch (this.type) {
            case 0: {
                AppMethodBeat.i(41387);
                // A null parse result skips all work and sends no callback.
                CommercialData commercialData = CommercialCardHelper.parseCommercialData(data);
                if (commercialData != null) {
                    WebShareHelper webShareHelper = (WebShareHelper) this.helper;
                    AppMethodBeat.i(41501);
                    AppMethodBeat.i(41423);
                    String link = commercialData.getOrderDeeplink();
                    // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs,
                    // so only a non-empty hierarchical deeplink is opened; in the other case the
                    // data is also not stored on the helper.
                    if (link == null || link.length() == 0 || !Uri.parse(link).isHierarchical()) {
                        AppMethodBeat.o(41423);
                    } else {
                        String url = Uri.parse(commercialData.getOrderDeeplink()).getQueryParameter("url");
                        // Opens the value of the deeplink's url query parameter, which is null
                        // when that parameter is absent, with the order title as the page title.
                        WebPageLauncher.open(webShareHelper.activity, 300, url, commercialData.getOrderTitle(), Boolean.TRUE);
                        // Stored on the helper only after a page was opened, replacing any earlier
                        // commercial data.
                        webShareHelper.commercialData = commercialData;
                        AppMethodBeat.o(41423);
                    }
                    AppMethodBeat.o(41501);
                }
                AppMethodBeat.o(41387);
                return;
            }
            case 1: {
                AppMethodBeat.i(41403);
                CommercialData commercialData = CommercialCardHelper.parseCommercialData(data);
                if (commercialData != null) {
                    WebShareHelper webShareHelper = (WebShareHelper) this.helper;
                    AppMethodBeat.i(41506);
                    // Parsed data goes to the helper unchanged; unparsable data is dropped and no
                    // callback is sent.
                    webShareHelper.postCommercialData(commercialData);
                    AppMethodBeat.o(41506);
                }
                AppMethodBeat.o(41403);
                return;
            }
            case 2: {
                AppMethodBeat.i(41377);
                NestedScrollWebView nestedScrollWebView = (NestedScrollWebView) this.view;
                // Branch 2 checks the URL of the view field, not the helper's web view; on a
                // failed check the page gets no reply.
                if (!LoginManager.isWhitelistedUrl(nestedScrollWebView != null ? nestedScrollWebView.getUrl() : null)) {
                    AppMethodBeat.o(41377);
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("app", "zili");
                    response.put("versionCode", 20221117);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(response.toString());
                AppMethodBeat.o(41377);
                return;
            }
            case 3: {
                AppMethodBeat.i(41411);
                WebShareHelper webShareHelper = (WebShareHelper) this.helper;
                // Branches 3, 4, 6 and 7 check the helper's web view URL instead; a null web view
                // passes null to the check.
                WebView webView = webShareHelper.webView;
                if (!LoginManager.isWhitelistedUrl(webView != null ? webView.getUrl() : null)) {
                    AppMethodBeat.o(41411);
                    return;
                }
                // A whitelisted page receives the user-info string from LoginManager.checker as
                // is.
                function.onCallBack(LoginManager.checker.getUserInfo());
                AppMethodBeat.o(41411);
                return;
            }
            case 4: {
                AppMethodBeat.i(41370);
                WebView webView = ((WebShareHelper) this.helper).webView;
                if (!LoginManager.isWhitelistedUrl(webView != null ? webView.getUrl() : null)) {
                    AppMethodBeat.o(41370);
                    return;
                }
                // Parsed only after the whitelist check; a null bean is treated like a missing
                // source.
                WebLoginBean webLoginBean = JsonUtils2.fromJson(data, WebLoginBean.class);
                WebShareHelper webShareHelper2 = (WebShareHelper) this.helper;
                AppMethodBeat.i(41488);
                AppMethodBeat.i(41437);
                Activity activity = webShareHelper2.activity;
                // Without an activity nothing is started and the page gets no reply.
                if (activity != null) {
                    AccountManager2 instance = AccountManager2.getInstance();
                    // Already logged in: the page is answered at once with user info and no login
                    // screen is shown.
                    if (instance.isLoggedIn()) {
                        function.onCallBack(LoginManager.checker.getUserInfo());
                    } else {
                        String source = webLoginBean != null ? webLoginBean.getSource() : null;
                        String loginSource;
                        // An empty or missing source falls back to web; for example {"source":""}
                        // logs in with source web and null tips, while {"source":"original"} uses
                        // the creator login text.
                        if (source == null || source.length() == 0) {
                            loginSource = "web";
                        } else {
                            loginSource = webLoginBean != null ? webLoginBean.getSource() : null;
                        }
                        String tips = null;
                        if (loginSource != null) {
                            // Only taskcenter, alteno, verification and original pick a tip
                            // string; verification and original share one, and any other source
                            // leaves tips null.
                            switch (loginSource) {
                                case "taskcenter":
                                    tips = activity.getString(R.string.task_center_login_tips);
                                    break;
                                case "alteno":
                                    tips = activity.getString(R.string.login_desc_alteno);
                                    break;
                                case "verification":
                                case "original":
                                    tips = activity.getString(R.string.login_desc_creator);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The bridge callback is handed to a WebShareHelper.AccountCallback
                        // instead of being called here, so any reply for a logged-out user comes
                        // through the login flow.
                        instance.startLoginWithTips(activity, loginSource != null ? loginSource : "", tips, new WebShareHelper.AccountCallback(function));
                    }
                }
                AppMethodBeat.o(41437);
                AppMethodBeat.o(41488);
                AppMethodBeat.o(41370);
                return;
            }
            case 5: {
                AppMethodBeat.i(41430);
                try {
                    // optString returns an empty string for a missing key, so an absent title or
                    // shareUrl reaches shareWebPage as an empty string; malformed JSON only logs,
                    // shares nothing and never calls back.
                    JSONObject params = new JSONObject(data);
                    String optString2 = params.optString("title");
                    String optString3 = params.optString("shareUrl");
                    ((WebShareHelper) this.helper).shareWebPage(optString2, optString3, function);
                } catch (JSONException e6) {
                    e6.printStackTrace();
                }
                AppMethodBeat.o(41430);
                return;
            }
            case 6: {
                AppMethodBeat.i(41415);
                // Needs both a callback and a whitelisted page; if either is missing there is no
                // reply.
                if (function == null) {
                    AppMethodBeat.o(41415);
                    return;
                }
                WebView webView = ((WebShareHelper) this.helper).webView;
                if (!LoginManager.isWhitelistedUrl(webView != null ? webView.getUrl() : null)) {
                    AppMethodBeat.o(41415);
                    return;
                }
                try {
                    String optString = new JSONObject(data).optString("packageName");
                    JSONObject response = new JSONObject();
                    // An empty packageName gets {}; otherwise the reply holds the package name
                    // under app and status "1" when installed or "0" when not, checked with the
                    // helper's activity as context.
                    if (!(optString == null || optString.length() == 0)) {
                        boolean isPackageInstalled = CommonUtils.isPackageInstalled(((WebShareHelper) this.helper).activity, optString);
                        try {
                            response.put("app", optString);
                            response.put("status", isPackageInstalled ? "1" : "0");
                        } catch (JSONException e4) {
                            e4.printStackTrace();
                        }
                    }
                    function.onCallBack(response.toString());
                } catch (JSONException e5) {
                    e5.printStackTrace();
                    function.onCallBack(new JSONObject().toString());
                }
                AppMethodBeat.o(41415);
                return;
            }
            case 7: {
                AppMethodBeat.i(41371);
                WebView webView = ((WebShareHelper) this.helper).webView;
                if (!LoginManager.isWhitelistedUrl(webView != null ? webView.getUrl() : null)) {
                    AppMethodBeat.o(41371);
                    return;
                }
                // The privacy flag is cleared before the activity start and process kill that
                // follow.
                PrivacyUtils.setPrivacyFlag(((WebShareHelper) this.helper).activity, false);
                Context context = NewsApplication.getAppContext();
                Intent intent = new Intent(context, PrivacyTransitionActivity.class);
                // NEW_TASK is required when starting an activity from the application context, and
                // CLEAR_TASK drops the existing task so the transition activity starts in a fresh
                // one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NewsApplication.getAppContext().startActivity(intent);
                // Restart the app so it comes back through the privacy screen
                android.os.Process.killProcess(android.os.Process.myPid());
                AppMethodBeat.o(41371);
                return;
            }
            case 8: {
                AppMethodBeat.i(41420);
                if (function == null) {
                    AppMethodBeat.o(41420);
                    return;
                }
                // The reply stays an empty string when no bean or key can be parsed; a key other
                // than alteno_manage_share gets {}.
                String result = "";
                WebAbBean webAbBean = JsonUtils2.fromJson(data, WebAbBean.class);
                if (webAbBean != null) {
                    String key = webAbBean.getKey();
                    if (key != null) {
                        WebShareHelper webShareHelper5 = (WebShareHelper) this.helper;
                        AppMethodBeat.i(41490);
                        AppMethodBeat.i(41441);
                        JSONObject response = new JSONObject();
                        if (Objects.equals("alteno_manage_share", key)) {
                            boolean isShareGuideAvailable = AltenoShareManager2.INSTANCE.isShareGuideAvailable();
                            try {
                                response.put("enable", isShareGuideAvailable);
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                            }
                            // isLoading records that an impression was already reported, so one is
                            // reported only when availability turns on: over queries available,
                            // available, unavailable, available it fires on the first and fourth.
                            if (isShareGuideAvailable && !webShareHelper5.isLoading) {
                                AltenoTracker.INSTANCE.reportImpManagement();
                                webShareHelper5.isLoading = true;
                            } else if (!isShareGuideAvailable && webShareHelper5.isLoading) {
                                webShareHelper5.isLoading = false;
                            }
                        }
                        result = response.toString();
                        AppMethodBeat.o(41441);
                        AppMethodBeat.o(41490);
                    }
                }
                function.onCallBack(result);
                AppMethodBeat.o(41420);
                return;
            }
            case 9: {
                AppMethodBeat.i(41410);
                WebShareHelper webShareHelper3 = (WebShareHelper) this.helper;
                AppMethodBeat.i(41493);
                AppMethodBeat.i(41446);
                WebBean webBean = JsonUtils2.fromJson(data, WebBean.class);
                // Only the alteno_manage_share key is handled; another key, a null bean,
                // unparsable money data or a missing activity does nothing, and this branch never
                // calls back.
                if (Objects.equals("alteno_manage_share", webBean != null ? webBean.getKey() : null)) {
                    Fragment shareDialog = webShareHelper3.shareDialog;
                    // Prevents a second dialog while the stored one is visible; a hidden or
                    // never-created dialog is replaced.
                    if (shareDialog == null || !shareDialog.isVisible()) {
                        AltenoMoneyData altenoMoneyData = JsonUtils2.fromJson(webBean.getData(), AltenoMoneyData.class);
                        if (altenoMoneyData != null) {
                            AppCompatActivity activity2 = webShareHelper3.activity;
                            if (activity2 != null) {
                                // The new dialog is kept in shareDialog so the visibility check
                                // above sees it on the next call.
                                webShareHelper3.shareDialog = AltenoShareManager2.INSTANCE.createShareDialog(activity2, "management", altenoMoneyData, new ShareDialogDismissListener(webShareHelper3));
                                AltenoTracker.INSTANCE.reportClickManagement();
                            }
                        }
                    }
                }
                AppMethodBeat.o(41446);
                AppMethodBeat.o(41493);
                AppMethodBeat.o(41410);
                return;
            }
            case 10: {
                AppMethodBeat.i(41404);
                if (function == null) {
                    AppMethodBeat.o(41404);
                    return;
                }
                JSONObject response = new JSONObject();
                int statusBarHeight = 0;
                try {
                    WebShareHelper webShareHelper4 = (WebShareHelper) this.helper;
                    // While the helper is sharing, the status bar height is reported as 0.
                    if (!webShareHelper4.isSharing) {
                        statusBarHeight = DisplayUtils.pxToDp(NewsApplication.getAppContext(), AppUtilsKt.getStatusBarHeight(NewsApplication.getAppContext()));
                    }
                    response.put("statusBarHeight", statusBarHeight);
                    // totalHeight adds a fixed 56 to the status bar height in dp: a 24 dp bar
                    // gives statusBarHeight 24 and totalHeight 80, and while sharing the reply is
                    // 0 and 56.
                    response.put("totalHeight", 56 + statusBarHeight);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                function.onCallBack(response.toString());
                AppMethodBeat.o(41404);
                return;
            }
            default:
                // Any type outside 0 to 10 throws a NullPointerException here.
                throw null;
        }
    }
}

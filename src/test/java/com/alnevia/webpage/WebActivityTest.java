/*
 * Opens web pages through ARouter routes and checks how WebActivity's JS bridge treats calls from
 * pages on different hosts. callFromPage plays the page's side of the bridge over the recorded
 * WebViewClient: it finishes the page, signals a queued message, delivers a one-call JSON queue,
 * and reads back the last JavaScript the view evaluated. Only the app's own domains get answers;
 * another site's page gets no answer, cannot withdraw consent and cannot open links.
 * WebOtherActivity is checked separately as the view without the bridge.
 */
package com.alnevia.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.HostApplication;
import com.funnypuri.client.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;

import app.download.task.AppUtils;
import app.privacy.PrivacyUtils;
import app.util.UrlUtils;

/** J42: a web page opens through "/app/web" and its JS bridge answers the page's calls. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Consumes the next intent the app started, so each navigation must be followed by exactly one
     * open().
     */
    private static WebActivity open() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, started).setup().get();
    }

    /** What the page's bridge script does when it calls a native handler: queue the call, then hand over the queue. */
    private static String callFromPage(WebActivity activity, String handler) throws Exception {
        return callFromPage(activity, handler, "{}");
    }

    private static String callFromPage(WebActivity activity, String handler, String data) throws Exception {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The page is marked finished before any bridge URL is sent, in the order that a real page
        // load produces.
        client.onPageFinished(activity.webView, activity.webView.getUrl());
        // This URL makes the native side ask the page for its queue by evaluating JavaScript. That
        // is why an unanswered call leaves a _fetchQueue script as the last evaluation.
        client.shouldOverrideUrlLoading(activity.webView, "yy://__QUEUE_MESSAGE__/");
        // For getVersionInfo with data {} the queue is
        // [{"handlerName":"getVersionInfo","callbackId":"cb_1","data":"{}"}]; data is quoted, so
        // it travels as a JSON string.
        String queue = "[{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb_1\",\"data\":" + JSONObject.quote(data) + "}]";
        // The queue is URL-encoded into the return URL, the form in which the page hands its queue
        // back.
        client.shouldOverrideUrlLoading(activity.webView, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        return ((ShadowWebView) shadowOf(activity.webView)).getLastEvaluatedJavascript();
    }

    @Test
    public void theGuidePageLoadsFromTheH5HostAndOnlyTheAppsOwnPagesGetBridgeAnswers() throws Exception {
        // The settings' guide link: an H5 page of the data folder, with no refresh or share button.
        AppUtils.navigateToWebNoShare(UrlUtils.buildUrl("/guide", ""), "", true, true);
        WebActivity guide = open();
        // The loaded address is the server URL plus /guide, followed by a startTime query
        // parameter.
        assertTrue(guide.webView.getUrl().startsWith(HostApplication.server.url() + "/guide?startTime="));
        assertEquals(View.GONE, guide.findViewById(R.id.btn_refresh).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_share).getVisibility());
        // The stand-in's host is not one of the app's own domains: the handler leaves the call unanswered.
        assertTrue(callFromPage(guide, "getVersionInfo").contains("_fetchQueue"));

        ARouter.getInstance().build("/app/web").withString("url", "https://m.mainsite.example/task").navigation();
        String answer = callFromPage(open(), "getVersionInfo");
        // A page on the app's own domain gets a _handleMessageFromNative call that carries the
        // callback id cb_1 and the version data.
        assertTrue(answer, answer.startsWith("WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("cb_1") && answer.contains("20230112"));
    }

    @Test
    public void aPageOfAnotherSiteCannotWithdrawTheUsersConsent() throws Exception {
        // Setting the flag creates the flag file; if that file still exists after exitApp, consent
        // was not withdrawn.
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        ARouter.getInstance().build("/app/web").withString("url", "https://www.othersite.example/page").navigation();
        callFromPage(open(), "exitApp");
        assertTrue(PrivacyUtils.getPrivacyFlagFile(RuntimeEnvironment.getApplication()).exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anAppletWhoseLinkIsAMailAddressOpensNothingAndThePageStays() throws Exception {
        ARouter.getInstance().build("/app/web").withString("url", "https://m.mainsite.example/task").navigation();
        WebActivity page = open();
        // The applet's deeplink is a mailto address: no activity may start, and commercialData
        // must stay null.
        callFromPage(page, "previewApplet", "{\"id\":\"a1\",\"title\":\"Shop\",\"description\":\"\",\"cover\":\"\",\"deeplink\":\"mailto:shop@example.org\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(page.commercialData);
    }

    @Test
    public void aPageWithNoAddressShowsTheErrorView() {
        // No url extra is given, so the activity shows its error text and never loads anything
        // into the web view.
        ARouter.getInstance().build("/app/web").navigation();
        WebActivity activity = open();

        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(activity.getString(R.string.unsupport_error),
                ((android.widget.TextView) activity.findViewById(R.id.error_text)).getText().toString());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void anOtherSitesPageOpensInThePlainViewWithoutTheBridge() {
        // Both the url and the title extras are passed; the title must appear exactly as given.
        ARouter.getInstance().build("/app/webOther").withString("url", "https://example.org/help").withString("title", "Help").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebOtherActivity page = Robolectric.buildActivity(WebOtherActivity.class, started).setup().get();

        assertEquals("https://example.org/help", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Help", page.titleView.getText().toString());
        // Only the app's short-link pages get the "zili" interface; a title that is an address is not shown.
        assertNull(shadowOf(page.webView).getJavascriptInterface("zili"));
        // A title equal to the page's own address leaves the title view empty.
        page.setPageTitle("https://example.org/help");
        assertEquals("", page.titleView.getText().toString());
    }
}

package com.github.lzyzsd.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {
    private BridgeWebView webView;
    private BridgeWebViewClient client;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BridgeWebView(activity);
        client = (BridgeWebViewClient) shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "https://mainsite.example/page");
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The page queues messages, is asked for them, and hands them back as a yy://return/_fetchQueue/ navigation. */
    private void pageSends(String queueJson) throws Exception {
        assertTrue(client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/"));
        assertEquals(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, lastUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView,
                BridgeUtil.YY_FETCH_QUEUE + URLEncoder.encode(queueJson, "UTF-8")));
    }

    @Test
    public void pageCallReachesHandlerAndAnswerGoesBackToPage() throws Exception {
        final String[] got = new String[1];
        webView.registerHandler("getAppLanguage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                got[0] = data;
                function.onCallBack("{\"language\":\"en\"}");
            }
        });
        pageSends("[{\"handlerName\":\"getAppLanguage\",\"data\":\"q/1\",\"callbackId\":\"cb_7_1\"}]");

        assertEquals("q/1", got[0]);
        String js = lastUrl();
        assertTrue(js, js.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative('"));
        assertTrue(js, js.contains("cb_7_1"));
        assertTrue(js, js.contains("language"));
    }

    @Test
    public void nativeCallWaitsForPageLoadAndGetsThePagesAnswer() throws Exception {
        BridgeWebView fresh = new BridgeWebView(webView.getContext());
        final String[] answer = new String[1];
        fresh.callHandler("taskComplete", "{\"id\":1}", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answer[0] = data;
            }
        });
        assertNull(shadowOf(fresh).getLastLoadedUrl());
        BridgeWebViewClient freshClient = (BridgeWebViewClient) shadowOf(fresh).getWebViewClient();
        freshClient.onPageFinished(fresh, "https://mainsite.example/");
        String js = shadowOf(fresh).getLastLoadedUrl();
        assertTrue(js, js.contains("taskComplete"));
        String callbackId = js.replaceAll(".*callbackId\\\\\":\\\\\"(JAVA_CB_[^\\\\]+)\\\\\".*", "$1");
        assertTrue(callbackId, callbackId.startsWith("JAVA_CB_"));

        freshClient.shouldOverrideUrlLoading(fresh, "yy://__QUEUE_MESSAGE__/");
        freshClient.shouldOverrideUrlLoading(fresh, BridgeUtil.YY_FETCH_QUEUE + URLEncoder.encode(
                "[{\"responseId\":\"" + callbackId + "\",\"responseData\":\"done\"}]", "UTF-8"));
        assertEquals("done", answer[0]);
    }

    @Test
    public void unnamedMessageGoesToDefaultHandlerAndUnknownNameIsNotAnswered() throws Exception {
        pageSends("[{\"handlerName\":\"nope\",\"data\":\"x\",\"callbackId\":\"cb_1\"}]");
        assertEquals(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, lastUrl());

        pageSends("[{\"data\":\"x\",\"callbackId\":\"cb_2\"}]");
        assertTrue(lastUrl(), lastUrl().contains("DefaultHandler response data"));
    }

    @Test
    public void quotesInAnswersAreEscapedForTheScript() throws Exception {
        webView.registerHandler("echo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("it's");
            }
        });
        pageSends("[{\"handlerName\":\"echo\",\"callbackId\":\"cb_3\"}]");
        assertTrue(lastUrl(), lastUrl().contains("it\\'s"));
    }

    @Test
    public void malformedQueueIsIgnored() throws Exception {
        pageSends("not json");
        assertEquals(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, lastUrl());
    }
}

package app.melrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.zeus.gmc.sdk.mobileads.columbus.adjumper.common.AdJumper;
import com.zeus.gmc.sdk.mobileads.columbus.adjumper.common.MelraFenInfoBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import app.melrafen.support.AdInfo2;
import app.melrafen.support.JumpConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AdClickJumpTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private MockResponse redirect(String location) {
        return new MockResponse().setResponseCode(302).setHeader("Location", location);
    }

    private Intent waitForStartedActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The jump report of this action that the ad SDK's analytics got, waiting for the trackers' thread. */
    private static String tracked(String action) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsUtilHelper")) {
                if (item.msg.contains("_action_=" + action)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static MelraFenParams params(String url) {
        AdInfo2.Builder builder = new AdInfo2.Builder();
        builder.landingPageUrl = url;
        return new MelraFenParams(new AdInfo2(builder, null));
    }

    @Test
    public void clickFollowsRedirectChainToTheStoreLink() throws Exception {
        server.enqueue(redirect("/track"));
        server.enqueue(redirect("market://details?id=com.example.game"));
        MelraFenInfoBean bean = new MelraFenInfoBean.Builder()
                .setLandingPageUrl(server.url("/click").toString())
                .setTargetType(1)
                .setAdId(7)
                .setMelraFenControl(new JSONObject().put("trackStatus", 1))
                .build();

        Thread click = new Thread(() -> AdJumper.handleJumpAction(app, bean));
        click.start();
        click.join();

        Intent opened = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.game", opened.getDataString());
        assertEquals("/click", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals("/track", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        // The jump control asks for the outcome: two hops, ending at the store link.
        String report = tracked("JUMP_STATS_SUCCESS");
        assertTrue(report.contains("jump_ct=2") && report.contains("destination=market://details?id=com.example.game"));
    }

    @Test(expected = IllegalStateException.class)
    public void clickOnMainThreadIsRefused() {
        AdJumper.handleJumpAction(app, new MelraFenInfoBean.Builder()
                .setLandingPageUrl(server.url("/click").toString()).setTargetType(1).build());
    }

    @Test
    public void chainLongerThanTheControlsLimitResolvesToNothing() throws Exception {
        for (int i = 0; i < 4; i++) {
            server.enqueue(redirect("/hop" + i));
        }
        JumpConfig config = JumpConfig.parse(new JSONObject().put("redirectLimit", 2));

        assertNull(MelraFenUtils.getLandingPageUrl(app, params(server.url("/click").toString()), config));
        assertEquals(3, server.getRequestCount());
        assertTrue(tracked("JUMP_STATS_FAILED").contains("error_msg=more than 2 redirects"));
    }

    @Test
    public void timedOutHopIsRetriedAsTheControlSays() throws Exception {
        server.enqueue(new MockResponse().setHeadersDelay(2, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setResponseCode(200).setBody("landing"));
        String url = server.url("/landing").toString();
        JumpConfig config = JumpConfig.parse(new JSONObject().put("timeout", 300).put("retryCount", 1));

        assertEquals(url, MelraFenUtils.getLandingPageUrl(app, params(url), config));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void timedOutHopWithoutRetryGivesNoUrl() throws Exception {
        server.enqueue(new MockResponse().setHeadersDelay(2, TimeUnit.SECONDS));
        String url = server.url("/landing").toString();
        JumpConfig config = JumpConfig.parse(new JSONObject().put("timeout", 300));

        assertNull(MelraFenUtils.getLandingPageUrl(app, params(url), config));
    }
}

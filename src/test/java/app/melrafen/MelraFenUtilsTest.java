/*
 * Checks that MelraFenUtils.getLandingPageUrl follows an ad's redirect chain only as far as a
 * JumpConfig allows, and that a click handled on the main thread is refused. Each test scripts
 * responses on a MockWebServer that is started fresh before the test and shut down after it. The
 * test then resolves params built from a landing URL and checks three things: the URL returned,
 * how many requests the server got, and the failure report found in Robolectric's captured log.
 */
package app.melrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zeus.gmc.sdk.mobileads.columbus.adjumper.common.AdJumper;
import com.zeus.gmc.sdk.mobileads.columbus.adjumper.common.MelraFenInfoBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import app.melrafen.support.AdInfo2;
import app.melrafen.support.JumpConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The rules that an ad click's jump follows its landing page by: the main thread, the redirect limit, timeouts and retries. */
@RunWith(RobolectricTestRunner.class)
public class MelraFenUtilsTest {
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

    /** The jump report of this action that the ad SDK's analytics got, waiting for the trackers' thread. */
    private static String tracked(String action) throws InterruptedException {
        // The report is logged from another thread, so this polls up to 100 rounds of 50 ms, about
        // five seconds, and gives null only if nothing matched by then.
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
        // Only the landing page URL is set on the builder; the second AdInfo2 argument is null.
        return new MelraFenParams(new AdInfo2(builder, null));
    }

    /**
     * The test body runs on Robolectric's main thread, so this direct call is itself the
     * main-thread click that must throw.
     */
    @Test(expected = IllegalStateException.class)
    public void clickOnMainThreadIsRefused() {
        AdJumper.handleJumpAction(app, new MelraFenInfoBean.Builder()
                .setLandingPageUrl(server.url("/click").toString()).setTargetType(1).build());
    }

    @Test
    public void chainLongerThanTheControlsLimitResolvesToNothing() throws Exception {
        // Trace with a limit of 2: /click answers 302 to /hop0, /hop0 answers 302 to /hop1, and
        // /hop1's answer would be a third redirect. The chain stops there after 3 requests, and
        // the fourth 302 stays queued.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/hop" + i));
        }
        JumpConfig config = JumpConfig.parse(new JSONObject().put("redirectLimit", 2));

        assertNull(MelraFenUtils.getLandingPageUrl(app, params(server.url("/click").toString()), config));
        assertEquals(3, server.getRequestCount());
        assertTrue(tracked("JUMP_STATS_FAILED").contains("error_msg=more than 2 redirects"));
    }

    @Test
    public void timedOutHopIsRetriedAsTheControlSaysAndWithoutRetryGivesNoUrl() throws Exception {
        // The first answer holds back its headers for two seconds, which the test takes to be
        // longer than the configured timeout of 300, so that attempt times out.
        server.enqueue(new MockResponse().setHeadersDelay(2, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setResponseCode(200).setBody("landing"));
        String url = server.url("/landing").toString();
        // A retryCount of 1 allows one more attempt, which gets the 200. That makes 2 requests,
        // and because there was no redirect the landing URL itself comes back.
        JumpConfig retry = JumpConfig.parse(new JSONObject().put("timeout", 300).put("retryCount", 1));
        assertEquals(url, MelraFenUtils.getLandingPageUrl(app, params(url), retry));
        assertEquals(2, server.getRequestCount());

        // Without retryCount, the single timed-out attempt is final and no URL is returned.
        server.enqueue(new MockResponse().setHeadersDelay(2, TimeUnit.SECONDS));
        assertNull(MelraFenUtils.getLandingPageUrl(app, params(url), JumpConfig.parse(new JSONObject().put("timeout", 300))));
    }
}

package app.homepage.opening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alnevia.HostApplication;
import com.alnevia.data.VideoDatabase;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.homepage.SplashActivity;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import common.app.home.welcome.Prefs;
import common.core.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.privacy.PrivacyUtils;
import io.reactivex.schedulers.Schedulers;

/** J48: home stores the API stand-in's opening page; the next splash shows it, counts it, and its skip goes home. */
@RunWith(RobolectricTestRunner.class)
public class OpeningPageTest {

    /** Runs the main looper until the app has done its work (requests, downloads and queries run on their own threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The database and the bus's last page outlive an earlier test's application: this test starts with none. */
    @Before
    public void setUp() {
        if (VideoDatabase.instance != null) {
            VideoDatabase.instance.close();
            VideoDatabase.instance = null;
        }
        EventBus.get().with("init_opening_page").setValue(null);
    }

    private static List<OpeningPage> stored() {
        return VideoDatabase.getDatabase(RuntimeEnvironment.getApplication()).openingPageDao().getAll()
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void theNextStartShowsTheStoredPageCountsItAndSkipsToHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyUtils.setPrivacyFlag(app, true);
        Prefs.saveInformationCollected(true);
        // Listed first, a page whose picture the server does not have: it is never shown.
        JsonObject broken = JsonParser.parseString("{\"id\": 100, \"image\": \"gone.png\", \"adSetting\": 2}").getAsJsonObject();
        HostApplication.server.store.table("openingPages").add(0, broken);
        Robolectric.buildActivity(HomePageActivity.class).setup();
        await(() -> stored().size() == 2 && new File(stored().get(1).imagePath).exists());
        assertEquals(101, stored().get(1).adId);
        shadowOf(app).clearNextStartedActivities();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.splashAd != null);
        assertEquals(101, splash.splashAd.page.adId);
        // The splash waits at most its 3 s threshold, then shows the page for its switchTime (3 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(splash.findViewById(R.id.splash_ad_bg).isShown());
        assertFalse(splash.isFinishing());
        assertEquals(2, OpeningPrefs.INSTANCE.getOpeningTimes());
        await(() -> stored().get(1).showCount == 1
                && HostApplication.server.log().stream().anyMatch(line -> line.contains("/openingPage/action {id=101}")));
        assertTrue(HostApplication.server.log().stream().anyMatch(line -> line.contains("/media/gone.png -> 404")));

        splash.findViewById(R.id.splash_ad_skip_tv).performClick();
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        await(() -> stored().get(1).clickCount == 1);
    }
}

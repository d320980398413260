package app.melrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.video.norteria.SlideViewPager;
import com.funnypuri.client.R;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.ColumbusActivity;
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.InterstitialAd;
import com.zeus.gmc.sdk.mobileads.msa.adjump.AdJumperLoadingActivity;

import common.app.home.welcome.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ad.slide.InterAdManager;
import app.cloudconfig.KvPrefs;
import app.privacy.PrivacyUtils;
import app.status.LanguageSettings;
import app.util.UserUtils;

/**
 * J50: an interstitial shows where the feed's rules call for one, and a tap on it follows the ad's
 * landing page through the jump tracker (the ad's jump control has the loading screen shown
 * meanwhile) to the page, reporting the click to the ad network and the jump's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class AdClickJumpTest {

    /** Runs the main looper (the SDK's loads and the jump run on their own threads) until an activity is started. */
    private static Intent nextStarted(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            HostApplication.server.awaitQuiet(50, 2000);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aTapOnTheFeedsInterstitialOpensItsLandingPageThroughTheJumpTracker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyUtils.setPrivacyFlag(app, true);
        Prefs.saveInformationCollected(true);
        // A user who first opened the app a week ago, written under the lock of the app's own
        // first-open stamp (its start takes it on a worker thread), so that stamp lands not after it.
        synchronized (UserUtils.class) {
            KvPrefs.putLong("pref_open_app_time", System.currentTimeMillis() - 7 * 24 * 3600_000L);
        }
        // The user turned auto-play off in Settings: the feed moves only when swiped (its short
        // clips played on past the slot before the interstitial had loaded).
        LanguageSettings.getInstance().prefs.putBoolean("pref_setting_auto_play_next", false);
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        // The server's ad experiment (what a feed list's track data carries): the first ad slot,
        // after the third video, is an interstitial.
        com.google.gson.JsonObject experiment = new com.google.gson.JsonObject();
        experiment.addProperty("id", "feed");
        experiment.addProperty("adExp", "ad_combination_type=3,inter_ad_interval=0,non_show_position=0");
        HostApplication.server.store.add("config", experiment);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();

        // Nothing is shown while no interstitial has loaded.
        boolean[] nothingShown = new boolean[1];
        InterAdManager.INSTANCE.showAd(home, result -> {
            nothingShown[0] = result;
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(nothingShown[0]);

        // The user watches the first video meanwhile: the feed loads, and with it the interstitial
        // that its first ad slot calls for.
        for (int i = 0; i < 100 && !InterstitialAd.isReady(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            HostApplication.server.awaitQuiet(50, 2000);
        }
        assertTrue(HostApplication.server.log().toString(), InterstitialAd.isReady());

        // The user swipes to the third video: the interstitial that the slot after it calls for shows.
        SlideViewPager pager = home.findViewById(R.id.viewpager);
        Intent shown = null;
        for (int page = 1; page <= 2 && shown == null; page++) {
            pager.setCurrentItem(page, false);
            shown = nextStarted(app);
        }
        assertEquals(ColumbusActivity.class.getName(), shown.getComponent().getClassName());
        ColumbusActivity interstitial = Robolectric.buildActivity(ColumbusActivity.class, shown).setup().get();
        assertEquals("Brightwell desk lamp", interstitial.title.getText().toString());

        // A tap on its picture: the ad's jump control asks for the loading screen, which follows
        // the landing page and opens it.
        interstitial.picture.performClick();
        Intent loading = nextStarted(app);
        assertEquals(AdJumperLoadingActivity.class.getName(), loading.getComponent().getClassName());
        ActivityController<AdJumperLoadingActivity> jump = Robolectric.buildActivity(AdJumperLoadingActivity.class, loading).setup();
        Intent landing = nextStarted(app);
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals(HostApplication.server.url() + "/ad-lamp", landing.getDataString());
        assertTrue(jump.get().isFinishing());
        String log = HostApplication.server.log().toString();
        assertTrue(log, log.contains("POST /columbus/v1/event {adId=1, tagId=feed_interstitial, event=click, area=picture} -> 200")
                && log.contains("GET /ad-lamp -> 200"));
        // The jump control asks for the outcome (reported on the tracker's own thread): one hop,
        // ending at the landing page.
        SignIn.await(() -> ShadowLog.getLogsForTag("AnalyticsUtilHelper").toString().contains("destination=" + landing.getDataString()));
    }
}

package app.ad.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alnevia.HostApplication;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.SlideViewPager;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zeus.gmc.sdk.mobileads.mintmediation.MintAds;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance;

import common.app.home.welcome.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ads.mint.MintWrapper;
import app.ads.WrappedAdInfo;
import app.ads.mediation.NativeCommonAdLoader;
import app.cloudconfig.KvPrefs;
import app.feed.state.NewsFeedState;
import app.privacy.PrivacyUtils;
import app.status.LanguageSettings;
import app.util.UserUtils;
import app.video.playback.PlaybackTracker;

/**
 * J49: the mediation SDK starts from its configuration and fills the feed's ad slots from its
 * network (the stand-in Columbus network, whose ads are the data folder's): while the network has
 * no ads a slot gets no fill and the feed goes on with its videos; once it has, the next slot's ad
 * shows between videos. J53: the SDK's events go out through the analytics SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    /** Runs the main looper until the app has done its work (the SDK's init and loads run on their own threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aSlotWithoutAdsGoesOnWithVideosAndTheNextSlotShowsTheNetworksAd() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // A user who first opened the app a week ago: new users see no ads for their first days.
        // Written under the lock of the app's own first-open stamp (its start takes it on a worker
        // thread), so that stamp lands not after it.
        synchronized (UserUtils.class) {
            KvPrefs.putLong("pref_open_app_time", System.currentTimeMillis() - 7 * 24 * 3600_000L);
        }
        // The device has been up for a while: the SDK's loads keep 10 s apart from the last one.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        // The user turned auto-play off in Settings: the page swiped to stays when its short clip ends.
        LanguageSettings.getInstance().prefs.putBoolean("pref_setting_auto_play_next", false);
        // The ad network has no ads yet.
        List<JsonObject> ads = HostApplication.server.store.table("ads");
        List<JsonObject> campaign = new ArrayList<>(ads);
        ads.clear();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        List<BaseFlowItem> items = SlideLoaderManager.getInstance().getItems("ssss_popular", false);
        await(() -> items.size() == 8);
        List<BaseFlowItem> shown = new ArrayList<>(items);

        // Home's feed starts the SDK and its first slot asks for an ad: no configuration server
        // answers, so the SDK starts from its default configuration, then the request is made.
        await(() -> MintWrapper.completedInit && MintWrapper.adLoader != null);
        assertEquals("300", MintWrapper.adLoader.getPlacementId());
        // The placement's network has no ad: no fill, and the feed goes on with its videos alone.
        Instance columbus = (Instance) PlacementUtils.getPlacement("300").getInsMap().get(3001);
        await(() -> columbus.getMediationState() == Instance.MEDIATION_STATE.LOAD_FAILED && !MintWrapper.loading);
        assertEquals(shown, items);

        // The network's ads come; the user swipes on, and the next slot (placement 255) shows the
        // network's first ad after the eighth video.
        ads.addAll(campaign);
        SlideViewPager pager = home.findViewById(R.id.viewpager);
        for (int page = 1; page <= 8; page++) {
            pager.setCurrentItem(page, false);
            for (int step = 0; step < 10; step++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                HostApplication.server.awaitQuiet(50, 2000);
            }
        }
        TextView title = pager.getCurPageView().findViewById(R.id.ad_title);
        assertEquals("@Brightwell desk lamp", title.getText().toString());
        assertTrue(HostApplication.server.log().toString().contains("GET /columbus/v1/ads {appId=1001, tagId=feed, format=native, count=1} -> 200 ads: 1"));

        // The SDK's events (its init, the load) go out through the analytics SDK to its event
        // topic, a batch once no other has come for three seconds.
        List<JsonObject> sent = HostApplication.server.store.table("pubsub_messages");
        for (int i = 0; i < 200 && !sent.toString().contains("\"topic\":\"mint_event\""); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        assertTrue(sent.toString(), sent.toString().contains("\"topic\":\"mint_event\"") && sent.toString().contains("\"eid\":"));
    }

    @Test
    public void homesCommonNativeLoaderQueuesTheNetworksAd() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Home's common native placement (642) starts the SDK, then asks for one ad.
        NativeCommonAdLoader loader = new NativeCommonAdLoader("642", new ArrayList<>(), 1, null);
        NativeCommonAdLoader.init(loader);
        await(MintAds::isInit);
        loader.loadAd(activity);
        await(() -> !loader.adQueue.isEmpty());
        assertEquals("Brightwell desk lamp", loader.adQueue.peek().getTitle());
    }

    @Test
    public void anAdWatchedPastHalfIsNotReportedAsPlayedThrough() throws Exception {
        SensorsDataAPI.startWithConfigOptions(RuntimeEnvironment.getApplication(), new SAConfigOptions(""));
        SensorsDataAPI.sharedInstance().enableDataCollect();
        AdInfo ad = new AdInfo();
        ad.setAdId("ad1");
        ZalsaViaItem item = new ZalsaViaItem();
        item.adInfo = new WrappedAdInfo(ad, 0);
        PlaybackTracker tracker = new PlaybackTracker(new NewsFeedState("home", 0, "ssss_popular"), 1);
        tracker.item = item;
        // The feed's ad played to 60 % of its length, then the user swiped on.
        tracker.stats.progress = 0.6f;
        tracker.reportProgress();
        await(() -> SensorsDataAPI.sharedInstance().getTrackedEvents().stream().anyMatch(e -> e.name.startsWith("ad_play")));
        List<String> names = new ArrayList<>();
        SensorsDataAPI.sharedInstance().getTrackedEvents().forEach(e -> names.add(e.name));
        assertTrue(names.toString(), names.contains("ad_play_50") && !names.contains("ad_play"));
    }
}

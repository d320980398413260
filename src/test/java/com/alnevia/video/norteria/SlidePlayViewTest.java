/*
 * Checks that the home feed's current page plays its video on the app's ExoPlayer and gets a play
 * report on the server, that sliding to the next page hands playback to the new page, and that
 * pausing the activity stops playback. The test turns the privacy flags on and auto-play off, then
 * resets the popular channel's loader. It then builds HomePageActivity and polls with await until
 * each expected state holds. The @After hook removes the auto-play preference, so later tests do
 * not inherit it.
 */
package com.alnevia.video.norteria;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnevia.HostApplication;
import com.alnevia.homepage.HomePageActivity;
import com.funnypuri.client.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

import common.app.home.welcome.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.player.view.LightPlayerView;
import app.player.view.VideoPlayerContainer;
import app.privacy.PrivacyUtils;
import app.status.LanguageSettings;

/** The feed's item in view plays through its VideoPlayerContainer on the app's ExoPlayer. */
@RunWith(RobolectricTestRunner.class)
public class SlidePlayViewTest {

    /** Runs the main looper, with the clock that the player keeps time by, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper 25 ms and also sleeps 25 ms of real time: at most 1200
        // rounds, so about 30 s of looper time before giving up.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // Checking again after the loop makes a timeout fail the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    private static boolean reported(String docId) {
        // Searches the server's request log for a play report naming this docId; the trailing
        // comma keeps "v1" from matching a line for "v10".
        return HostApplication.server.log().stream().anyMatch(line -> line.contains("/feedback/v1/play/report {docId=" + docId + ","));
    }

    @After
    public void autoPlayAsTheServerSays() {
        LanguageSettings.getInstance().prefs.remove("pref_setting_auto_play_next");
    }

    @Test
    public void theVideoInViewPlaysCountsAViewAndStopsWhenScrolledAwayOrInTheBackground() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // The user turned auto-play off in Settings: a page stays in view when its short clip ends.
        LanguageSettings.getInstance().prefs.putBoolean("pref_setting_auto_play_next", false);
        SlideLoaderManager.getInstance().refresh("ssss_popular");
        SlideLoaderManager.getInstance().clear("ssss_popular");
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        SlideViewPager pager = home.get().findViewById(R.id.viewpager);
        await(() -> pager.getCurPageView() != null);

        VideoPagerItemView first = pager.getCurPageView();
        // The first page's container and player are kept so that, after scrolling, the test can
        // see that the old container released the player and that the same player object plays on.
        VideoPlayerContainer container = first.holder.playView.playerController;
        SimpleExoPlayer player = ((LightPlayerView) container.currentPlayer).player;
        // The sample clip decodes: the position moves on.
        await(() -> player.isPlaying() && player.getCurrentPosition() > 0);
        await(() -> reported(first.zalsaViaItem.docId));

        pager.setCurrentItem(1);
        await(() -> pager.getCurPageView() != first);
        VideoPagerItemView second = pager.getCurPageView();
        // Waiting for both the new container's prepared flag and its report puts the handover
        // before the assertion on the old container.
        await(() -> second.holder.playView.playerController.prepared && reported(second.zalsaViaItem.docId));
        // The page scrolled away let go of the player.
        assertFalse(container.prepared);
        await(player::isPlaying);

        home.pause();
        // Drains the main looper's queued work so the pause handling has run before the player's
        // state is read.
        ShadowLooper.idleMainLooper();
        assertFalse(player.getPlayWhenReady());
        assertTrue(second.holder.playView.isPaused());
    }
}

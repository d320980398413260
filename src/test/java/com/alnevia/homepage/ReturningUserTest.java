package com.alnevia.homepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnevia.HostApplication;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import app.report.refresh.BrivaTorReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

/**
 * A returning user (the start command's -Dstart.returning: consent and the first run done, the
 * remote config that an earlier start fetched activated): the start-up that waits on consent runs,
 * and home's second tab is the game center that the data folder's "second_tab" names (J43).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReturningUserTest {

    @Test
    public void homeOpensWithTheGameTabThatTheRemoteConfigNames() throws Exception {
        System.setProperty("start.returning", "true");
        try {
            RuntimeEnvironment.getApplication();
        } finally {
            System.clearProperty("start.returning");
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        assertTrue(home.fragments.get(1) instanceof GameFragment);
        // The server's switches were asked for, and the reports are on.
        HostApplication.server.awaitQuiet(500, 10000);
        assertTrue(HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/v1/pref {")));
        assertTrue(BrivaTorReportManager.Holder.instance.enabled);
    }
}

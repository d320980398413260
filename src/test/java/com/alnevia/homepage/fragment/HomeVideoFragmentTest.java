package com.alnevia.homepage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alnevia.HostApplication;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.video.norteria.NorteRiaFragment;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.SlideViewPager;
import com.alnevia.video.norteria.VideoPagerItemView;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import common.app.home.welcome.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.privacy.PrivacyUtils;

/** Home's video tab: its popular page is the slide feed, which loads, pages and retries its list. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoFragmentTest {

    /** Runs the main looper until the app has its answer (the requests run on their own threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Home as a returning user opens it, on the video tab's popular page. */
    static HomePageActivity openHome() {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // The loaders are the process's: another test's list or load may still stand in them.
        SlideLoaderManager.getInstance().refresh("ssss_popular");
        SlideLoaderManager.getInstance().clear("ssss_popular");
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    static int pages(HomePageActivity home) {
        SlideViewPager pager = home.findViewById(R.id.viewpager);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void thePopularPageRetriesAFailedLoadThenShowsAndPagesTheList() throws Exception {
        // The server holds no videos yet, so the first load fails.
        List<JsonObject> videos = HostApplication.server.store.table("videos");
        List<JsonObject> held = new ArrayList<>(videos);
        videos.clear();
        HomePageActivity home = openHome();
        HomeVideoFragment tab = (HomeVideoFragment) home.getCurrentTabFragment();
        assertTrue(tab.currentFragment instanceof NorteRiaFragment);
        await(() -> home.findViewById(R.id.btn_refresh) != null && home.findViewById(R.id.btn_refresh).isShown());

        videos.addAll(held);
        home.findViewById(R.id.btn_refresh).performClick();
        await(() -> pages(home) > 0);
        SlideViewPager pager = home.findViewById(R.id.viewpager);
        VideoPagerItemView page = pager.getCurPageView();
        // The page shows its video's caption (a video watched before, in this process, is left out).
        JsonObject video = HostApplication.server.store.find("videos", "id", page.zalsaViaItem.docId);
        assertEquals(video.get("title").getAsString(), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // Near the end of the list the next page loads.
        int count = pages(home);
        pager.setCurrentItem(count - 1);
        await(() -> pages(home) > count);
    }
}

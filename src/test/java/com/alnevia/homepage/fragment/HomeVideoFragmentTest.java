package com.alnevia.homepage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnevia.HostApplication;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.video.norteria.NorteRiaFragment;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.SlideViewPager;
import com.alnevia.video.norteria.VideoPagerItemView;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import common.app.home.welcome.Prefs;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.privacy.PrivacyUtils;
import app.status.LanguageSettings;

/** Home's video tab: its popular page is the slide feed, which loads, pages and retries its list; its following page. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the signed-in following page last: its home stays in the process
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
        // The user turned auto-play off in Settings: the page in view stays when its short clip ends.
        LanguageSettings.getInstance().prefs.putBoolean("pref_setting_auto_play_next", false);
        // The loaders are the process's: another test's list or load may still stand in them.
        SlideLoaderManager.getInstance().refresh("ssss_popular");
        SlideLoaderManager.getInstance().clear("ssss_popular");
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    static int pages(HomePageActivity home) {
        SlideViewPager pager = home.findViewById(R.id.viewpager);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @After
    public void autoPlayAsTheServerSays() {
        LanguageSettings.getInstance().prefs.remove("pref_setting_auto_play_next");
    }

    @Test
    public void thePopularPageRetriesAFailedLoadThenShowsPagesAndRefreshesTheList() throws Exception {
        // The server holds no videos yet, so the first load fails.
        List<JsonObject> videos = HostApplication.server.store.table("videos");
        List<JsonObject> held = new ArrayList<>(videos);
        videos.clear();
        HomePageActivity home = openHome();
        HomeVideoFragment tab = (HomeVideoFragment) home.getCurrentTabFragment();
        assertTrue(tab.currentFragment instanceof NorteRiaFragment);
        // Retry once the failed load has ended: a request made while a load runs is dropped.
        await(() -> home.findViewById(R.id.btn_refresh) != null && home.findViewById(R.id.btn_refresh).isShown()
                && !SlideLoaderManager.getInstance().hasMore("ssss_popular"));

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

        // A pull on the list asks for it again from the first video: a video posted since heads it.
        JsonObject posted = held.get(0).deepCopy();
        posted.addProperty("id", "v-new");
        videos.add(0, posted);
        try {
            SwipeRefreshLayout pull = home.findViewById(R.id.easylayout);
            pull.setRefreshing(true);
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
            await(() -> pager.getCurrentItem() == 0 && pager.getCurPageView() != null
                    && "v-new".equals(pager.getCurPageView().zalsaViaItem.docId) && !pull.isRefreshing());
        } finally {
            videos.remove(posted);
        }
    }

    /** The popular lists asked for from their first video. */
    private static long refreshes() {
        return HostApplication.server.log().stream().filter(line -> line.contains("/topic/v1/recent {") && line.contains("docId=0,")).count();
    }

    @Test
    public void whenTheUserFollowsNobodyTheFollowingPageRecommendsUsersToFollow() throws Exception {
        // Signed in as the sample user u3, who follows nobody (the app sends its ppId as the token).
        JsonObject token = new JsonObject();
        token.addProperty("token", "inesaubert");
        token.addProperty("userId", "u3");
        HostApplication.server.store.add("tokens", token);
        AccountInfo account = new AccountInfo();
        account.token = account.ppId = "inesaubert";
        AccountManager2.getInstance().accountId = "u3";
        AccountManager2.getInstance().updateAccount(account);
        try {
            HomePageActivity home = openHome();
            home.findViewById(R.id.tv_home_following).performClick();
            await(() -> home.findViewById(R.id.rv_following_recommend) != null
                    && ((RecyclerView) home.findViewById(R.id.rv_following_recommend)).getChildCount() == 2);
            RecyclerView users = home.findViewById(R.id.rv_following_recommend);
            assertEquals("Mara Lind", ((TextView) users.getChildAt(0).findViewById(R.id.name)).getText().toString());
            assertTrue(HostApplication.server.log().stream().anyMatch(line -> line.contains("/follow/video/list {type=0, userId=u3") && line.contains("list: 0")));
        } finally {
            AccountManager2.getInstance().updateAccount(null);
            AccountManager2.getInstance().accountId = null;
        }
    }
}

package com.alnevia.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alnevia.HostApplication;
import com.alnevia.data.VideoDatabase;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.router.SchemeFilterActivity;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.SlideViewPager;
import com.funnypuri.client.R;

import common.app.home.welcome.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.data.dao.SolviRexDao;
import app.news.VideoDetailRepository;
import app.norteria.loader.LoadParams;
import app.privacy.PrivacyUtils;
import app.status.LanguageSettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Home's lists come from the API stand-in (stubs/server) and its sample data folder. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /** Runs the main looper until the app has its answer (the requests run on their own threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ZalsaViaItem detail(String docId) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> VideoDetailRepository.getVideoDetail(docId, 0, continuation));
    }

    @After
    public void autoPlayAsTheServerSays() {
        LanguageSettings.getInstance().prefs.remove("pref_setting_auto_play_next");
    }

    @Test
    public void aReturningUsersPopularListPagesThroughTheSampleVideos() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // The user turned auto-play off in Settings: home doesn't play on to the list's end and
        // load its next page itself while the test asks for it.
        LanguageSettings.getInstance().prefs.putBoolean("pref_setting_auto_play_next", false);
        SlideLoaderManager loaders = SlideLoaderManager.getInstance();
        // The loaders are the process's: another test's list or load may still stand in them.
        loaders.refresh("ssss_popular");
        loaders.clear("ssss_popular");
        Robolectric.buildActivity(HomePageActivity.class).setup();
        List<BaseFlowItem> items = loaders.getItems("ssss_popular", false);

        // Home's popular page loads the first page itself; hasMore is true while a load runs. A
        // video watched before (in this process: another test's) is left out of a list.
        await(() -> !items.isEmpty() && !loaders.hasMore("ssss_popular"));
        ZalsaViaItem first = (ZalsaViaItem) items.get(0);
        assertEquals(HostApplication.server.store.find("videos", "id", first.docId).get("title").getAsString(), first.title);
        assertTrue(first.getImgLeft().startsWith(HostApplication.server.url() + "/media/"));

        // The next page goes on after the last video listed, up to the last one the server holds.
        int size = items.size();
        loaders.updateData("ssss_popular", new LoadParams(false, false, ((ZalsaViaItem) items.get(size - 1)).docId, false, 0));
        await(() -> items.size() > size);
        assertEquals("v10", ((ZalsaViaItem) items.get(items.size() - 1)).docId);

        assertEquals("Sourdough, day one", detail("v10").title);
        assertNull(detail("v404"));
        assertTrue(HostApplication.server.log().stream().anyMatch(line -> line.contains("/doc/detail {docId=v404") && line.endsWith("404 no such video")));
    }

    @Test
    public void aVideoLinkOpensHomeOnTheLinkedVideo() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // The user turned auto-play off in Settings: home stays on the linked video when its short
        // clip ends (it played on through the list before the test could see it).
        LanguageSettings.getInstance().prefs.putBoolean("pref_setting_auto_play_next", false);
        SlideLoaderManager.getInstance().refresh("ssss_popular");
        SlideLoaderManager.getInstance().clear("ssss_popular");
        // A first open, from the link: no popular list is cached from an earlier test's run (the
        // database stays open across the tests of a class).
        Executors.newSingleThreadExecutor().submit(() -> ((SolviRexDao) VideoDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .unqualifiedDao()).deleteByChannel("ssss_popular")).get();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("panipuri://com.funnypuri.client/app/moments/detail?type=4&newsId=v5"))
                .setClass(RuntimeEnvironment.getApplication(), SchemeFilterActivity.class);
        // The link screen, the transition screen that fetches the video's detail, then home.
        Activity screen = null;
        for (int i = 0; i < 3; i++) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Activity current = screen;
            await(() -> current.isFinishing() || current instanceof HomePageActivity);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        SlideViewPager pager = screen.findViewById(R.id.viewpager);
        await(() -> pager.getCurPageView() != null && "v5".equals(pager.getCurPageView().zalsaViaItem.docId));
        assertEquals(1, SlideLoaderManager.getInstance().getItems("ssss_popular", false).stream()
                .filter(item -> "v5".equals(((ZalsaViaItem) item).docId)).count());
    }
}

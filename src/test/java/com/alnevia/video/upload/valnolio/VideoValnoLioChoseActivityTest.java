/*
 * Covers the follow-shot flow. The recorder opens the chooser once remote config enables follow
 * shots, and the chooser pages a local tab ahead of the server's tabs. A pick is downloaded and
 * handed to a new recorder, whose take stores the shot through ValnoLioDao. A second test uses
 * reflection to swap the server's online-status route for a failing one, checks that
 * ValnoLioViewModel keeps its shots, and restores the route in finally. Kotlin suspend functions
 * are called from Java through runBlocking.
 */
package com.alnevia.video.upload.valnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import app.abtest.RemoteConfigHelper;
import app.valnolio.data.ValnoLioDao;
import app.valnolio.viewmodel.ValnoLioViewModel;

import com.alnevia.HostApplication;
import com.alnevia.data.VideoDatabase;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.RecordTest;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;
import com.alnevia.view.InterceptScrollViewPager;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.ApiServer;

/** J35: the follow-shot chooser lists the server's shots by tab, and a pick opens recording with it. */
@RunWith(RobolectricTestRunner.class)
public class VideoValnoLioChoseActivityTest {

    /**
     * Up to 200 passes, each running due main-looper tasks and then sleeping 25 ms, about 5 s of
     * real time in total before the assert fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theRecordScreensFollowTypeOpensTheChooserWhosePickIsRecordedAlong() throws Exception {
        RecordTest.grantCameras();
        // The server's remote config turns follow shots on.
        RemoteConfigHelper.configStore.put("follow_shoot", "{\"enabled\":true}");
        VideoEffectTeltaLioActivity recorder = RecordTest.openRecorder();
        recorder.findViewById(R.id.tv_follow_shot).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoValnoLioChoseActivity.class.getName(), intent.getComponent().getClassName());

        VideoValnoLioChoseActivity chooser = Robolectric.buildActivity(VideoValnoLioChoseActivity.class, intent).setup().get();
        // "Mine" (the shots kept on the device: none yet) comes before the server's tabs; the
        // chooser opens on the first of those.
        InterceptScrollViewPager pager = chooser.findViewById(R.id.viewPager);
        // Three pages: the local tab plus two server tabs, so index 1 is the first server tab.
        await(() -> pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        // tab() can return null until the pager has created that fragment, hence the null check
        // inside the poll.
        await(() -> tab(chooser, 1) != null && tab(chooser, 1).recyclerView.getChildCount() >= 2);

        // The tab's first shot is picked for the user, and a tap picks another.
        await(() -> chooser.valnoLio != null);
        // The automatic pick is id 11, the first shot of tab type 1; clicking child 1 then
        // switches the pick to id 12.
        assertEquals(11, chooser.valnoLio.getId());
        tab(chooser, 1).recyclerView.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(12, chooser.valnoLio.getId());

        // Shooting downloads the video that the shot follows and opens recording with the shot.
        chooser.findViewById(R.id.tv_shot).performClick();
        // The download runs before recording opens, so the next start is polled for; localPath
        // must then name a non-empty file.
        await(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent record = shadowOf(chooser).getNextStartedActivity();
        assertEquals(VideoEffectTeltaLioActivity.class.getName(), record.getComponent().getClassName());
        ValnoLio shot = record.<BaseIntentData>getParcelableExtra("extra_video_data").getMValnoLio();
        assertEquals(12, shot.getId());
        assertTrue(new java.io.File(shot.getLocalPath()).length() > 0);
        assertTrue(recorder.isFinishing());

        // A take over the shot keeps it for the chooser's "Mine" tab (type 0).
        ValnoLioDao kept = VideoDatabase.getDatabase(RuntimeEnvironment.getApplication()).valnoLioDao();
        // The new recorder is built from the recorded intent itself, so the shot reaches it
        // through the extra_video_data parcel.
        VideoEffectTeltaLioActivity along = Robolectric.buildActivity(VideoEffectTeltaLioActivity.class, record).setup().get();
        ShadowLooper.idleMainLooper();
        RecordTest.tap(along.mButtonRecord);
        // After the tap the DAO must hold exactly one row: id 12 with type 0, the type of the
        // local tab.
        await(() -> all(kept).size() == 1);
        assertEquals(12, all(kept).get(0).getId());
        assertEquals(0, all(kept).get(0).getValnoLioType());
    }

    @Test
    public void keptShotsStayWhenTheOnlineCheckFails() throws Exception {
        // The check of which kept shots the server still offers fails (HTTP 503).
        Field field = ApiServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Object> routes = (Map<String, Object>) field.get(HostApplication.server);
        String check = "GET /puri/v1/follow/shot/onlinestatus";
        Object answers = routes.get(check);
        // Registering the same path again replaces the entry under that key with a handler that
        // always throws a 503 failure.
        HostApplication.server.get("/puri/v1/follow/shot/onlinestatus", call -> {
            throw new ApiServer.Failure(503, "server busy").refused();
        });
        try {
            ValnoLioViewModel model = new ValnoLioViewModel();
            ValnoLio shot = new ValnoLio();
            shot.setId(12);
            model.setShots(new ArrayList<>(List.of(shot)));
            // runBlocking drives the suspend getCheckData with the continuation next. Even though
            // the check fails, the single shot (id 12) must come back, giving size 1.
            List<ValnoLio> kept = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> model.getCheckData(next));
            assertEquals(1, kept.size());
        } finally {
            routes.put(check, answers);
        }
    }

    /**
     * Bridges the DAO's suspend getAll to a blocking call. InterruptedException from runBlocking
     * becomes an AssertionError, so the lambdas that call this need not declare it.
     */
    private static List<ValnoLio> all(ValnoLioDao dao) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> dao.getAll(next));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The tab whose shots are of this type. */
    private static VideoValnoLioListFragment tab(VideoValnoLioChoseActivity chooser, int type) {
        // Scans only the fragments the manager holds right now and returns null when no tab of
        // that type exists yet; the callers poll on that.
        for (Fragment fragment : chooser.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoValnoLioListFragment && ((VideoValnoLioListFragment) fragment).valnoLioType == type) {
                return (VideoValnoLioListFragment) fragment;
            }
        }
        return null;
    }
}

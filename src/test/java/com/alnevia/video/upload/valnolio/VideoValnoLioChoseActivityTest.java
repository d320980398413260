package com.alnevia.video.upload.valnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import app.abtest.RemoteConfigHelper;
import app.download.task.AppUtils;
import app.valnolio.data.ValnoLioDao;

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

import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** J35: the follow-shot chooser lists the server's shots by tab, and a pick opens recording with it. */
@RunWith(RobolectricTestRunner.class)
public class VideoValnoLioChoseActivityTest {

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
        await(() -> pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        await(() -> tab(chooser, 1) != null && tab(chooser, 1).recyclerView.getChildCount() >= 2);

        // The tab's first shot is picked for the user, and a tap picks another.
        await(() -> chooser.valnoLio != null);
        assertEquals(11, chooser.valnoLio.getId());
        tab(chooser, 1).recyclerView.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(12, chooser.valnoLio.getId());

        // Shooting downloads the video that the shot follows and opens recording with the shot.
        chooser.findViewById(R.id.tv_shot).performClick();
        await(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent record = shadowOf(chooser).getNextStartedActivity();
        assertEquals(VideoEffectTeltaLioActivity.class.getName(), record.getComponent().getClassName());
        ValnoLio shot = record.<BaseIntentData>getParcelableExtra("extra_video_data").getMValnoLio();
        assertEquals(12, shot.getId());
        assertTrue(new java.io.File(shot.getLocalPath()).length() > 0);
        assertTrue(recorder.isFinishing());

        // A take over the shot keeps it for the "Mine" tab, which lists the kept shots that the
        // server still offers: one kept from before (99) that it no longer has is dropped.
        ValnoLioDao kept = VideoDatabase.getDatabase(RuntimeEnvironment.getApplication()).valnoLioDao();
        ValnoLio gone = new ValnoLio();
        gone.setId(99);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> kept.insert(gone, next));
        VideoEffectTeltaLioActivity along = Robolectric.buildActivity(VideoEffectTeltaLioActivity.class, record).setup().get();
        ShadowLooper.idleMainLooper();
        RecordTest.tap(along.mButtonRecord);
        await(() -> all(kept).size() == 2);
        chooser.finish();
        AppUtils.navigateToValnoLio(null);
        VideoValnoLioChoseActivity again = Robolectric.buildActivity(VideoValnoLioChoseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> tab(again, 0) != null && tab(again, 0).adapter.getData().size() == 1);
        assertEquals(12, tab(again, 0).adapter.getData().get(0).getId());
        assertEquals(1, all(kept).size());
    }

    private static List<ValnoLio> all(ValnoLioDao dao) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> dao.getAll(next));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The tab whose shots are of this type. */
    private static VideoValnoLioListFragment tab(VideoValnoLioChoseActivity chooser, int type) {
        for (Fragment fragment : chooser.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoValnoLioListFragment && ((VideoValnoLioListFragment) fragment).valnoLioType == type) {
                return (VideoValnoLioListFragment) fragment;
            }
        }
        return null;
    }
}

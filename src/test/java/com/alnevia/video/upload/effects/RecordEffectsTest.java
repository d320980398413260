/*
 * Checks that effects picked on the record screen show up as capture video effects on the
 * streaming context. The effect lists arrive on RxJava's computation scheduler. Tests that need
 * them swap in a TestScheduler and the @After hook puts the default back, so the clock is advanced
 * inside await until rows appear. Each effect is confirmed by finding it by name with captureFx,
 * or by reading a parameter of the AR Scene effect. One test checks the download consumer's
 * running count directly, with no screen.
 */
package com.alnevia.video.upload.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.funnypuri.client.R;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsStreamingContext;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** J34: effects chosen while recording (filters, makeups and special effects from the API stand-in, beauty) reach the SDK stand-in's capture. */
@RunWith(RobolectricTestRunner.class)
public class RecordEffectsTest {

    /** The effect lists come in after a pause (StickerRepository's delay), on this clock. */
    private final TestScheduler clock = new TestScheduler();

    /**
     * Runs before each test so the recorder finds its cameras and permissions when openRecorder
     * builds it.
     */
    @Before
    public void device() {
        RecordTest.grantCameras();
    }

    /**
     * Passing null restores the default computation scheduler, so one test's TestScheduler does
     * not carry into the next.
     */
    @After
    public void realClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /**
     * Polls up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 s of real time,
     * then fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Scans the capture effects in order and returns the first one whose description name matches,
     * or null. Tests use the null to show an effect was taken off.
     */
    private static NvsCaptureVideoFx captureFx(NvsStreamingContext context, String name) {
        for (int i = 0; i < context.getCaptureVideoFxCount(); i++) {
            if (context.getCaptureVideoFxByIndex(i).getDescription().getName().equals(name)) return context.getCaptureVideoFxByIndex(i);
        }
        return null;
    }

    @Test
    public void aFilterAMakeupAndASpecialEffectFromTheServersListsAndTheBeautyStrengthReachTheCapture() throws Exception {
        // Set before the recorder opens, so the list delay runs on the controllable clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        VideoEffectTeltaLioActivity activity = RecordTest.openRecorder();
        NvsStreamingContext capture = activity.getStreamingContext();

        activity.mButtonFilters.performClick();
        // Waiting for the request to show in the server log first keeps the clock from being
        // advanced before the request is made.
        await(() -> HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/v1/resource/filter2/list")));
        RecyclerView filters = activity.getFilterPopup().getContentView().findViewById(R.id.recyclerView);
        // The pause starts once the app has read the answer, so the clock moves on until the list is in.
        await(() -> {
            // Each poll moves virtual time on by 20 s, repeating until both rows are laid out.
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            return filters.getChildCount() == 2;
        });

        // The first filter's package is downloaded, installed and put on the capture.
        filters.getChildAt(0).performClick();
        await(() -> captureFx(capture, "5B1C2A10-warm") != null);
        // The selected filter's resourceVersion equals the name carried by the capture effect.
        assertEquals("5B1C2A10-warm", activity.getSelectedFilter().resourceVersion);
        // Tapping it again takes it off.
        filters.getChildAt(0).performClick();
        // Idling lets any main-thread work from the second tap run before the removal is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(null, captureFx(capture, "5B1C2A10-warm"));
        activity.getFilterPopup().dismiss();

        // Beauty: the smoothing bar sets the AR scene effect's strength.
        activity.mButtonBeauty.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment panel = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        IndicatorSeekBar smoothen = panel.getDialog().findViewById(R.id.smoothen_seek_bar);
        long now = SystemClock.uptimeMillis();
        // Down, move and up drag the bar to 80% of its width. The progress read back afterwards is
        // expected to be above 50.
        smoothen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 5, 0));
        smoothen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, smoothen.getWidth() * 0.8f, 5, 0));
        smoothen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, smoothen.getWidth() * 0.8f, 5, 0));
        int strength = smoothen.getProgress();
        assertTrue(strength > 50);
        // Strength maps as progress / 100; for example, progress 80 gives 0.8 on Beauty Strength,
        // within 1e-6.
        assertEquals(strength / 100.0, captureFx(capture, "AR Scene").getFloatVal("Beauty Strength"), 1e-6);
        // Makeup: the server's makeup is downloaded, unzipped, and its parameters set on the capture.
        await(() -> HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/v2/resource/makeup/list")));
        RecyclerView makeups = panel.getDialog().findViewById(R.id.recyclerView);
        await(() -> makeups.getChildCount() == 1);
        makeups.getChildAt(0).performClick();
        // Polls because the download and unzip finish asynchronously, until whitening reads 0.6.
        await(() -> captureFx(capture, "AR Scene").getFloatVal("Beauty Whitening") == 0.6);
        assertEquals("Rosy", activity.getSelectedMakeup().resourceVersion);
        panel.dismiss();
        ShadowLooper.idleMainLooper();

        // A special effect: its package is downloaded, installed, and its scene set on the AR scene effect.
        NvsCaptureVideoFx arScene = captureFx(capture, "AR Scene");
        activity.mBrataTroTextParent.performClick();
        await(() -> HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/v1/resource/effect/list")));
        RecyclerView effects = activity.getZoomPopup().getContentView().findViewById(R.id.recyclerView);
        await(() -> {
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            return effects.getChildCount() == 1;
        });
        effects.getChildAt(0).performClick();
        await(() -> "7D3E4B20-ears".equals(arScene.getStringVal("Scene Id")));
        assertEquals("Cat ears", activity.getCurrentSticker().name);
        // Tapping it again takes it off.
        effects.getChildAt(0).performClick();
        await(() -> "".equals(arScene.getStringVal("Scene Id")));
        assertEquals(null, activity.getCurrentSticker());
    }

    @Test
    public void aDownloadWhoseEffectIsNoLongerListedEndsItsOneRunningDownload() throws Exception {
        // A manager built directly, with no screen, so only the consumer's bookkeeping is
        // exercised.
        app.effect.asset.EffectAssetManager manager = new app.effect.asset.EffectAssetManager(RuntimeEnvironment.getApplication());
        // One download running, whose effect the list no longer holds when its file comes in.
        manager.loadingCount = 1;
        // The consumer gets a real, empty temp file. With no listed effect to match "gone", all it
        // has to do is bring loadingCount from 1 back to 0.
        java.io.File downloaded = java.io.File.createTempFile("effect", ".zip");
        new app.effect.asset.DownloadFileConsumer(null, manager, 10, "gone").accept(downloaded);
        // Zero shows the count went down once even though nothing was installed.
        assertEquals(0, manager.loadingCount);
    }

    @Test
    public void eachFilterRowShowsItsFiltersName() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        VideoEffectTeltaLioActivity activity = RecordTest.openRecorder();
        activity.mButtonFilters.performClick();
        RecyclerView filters = activity.getFilterPopup().getContentView().findViewById(R.id.recyclerView);
        await(() -> {
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            return filters.getChildCount() == 2;
        });
        // Each row's filter_name view shows the display name, Warm or Mono, rather than the
        // resource version.
        assertEquals("Warm", ((TextView) filters.getChildAt(0).findViewById(R.id.filter_name)).getText().toString());
        assertEquals("Mono", ((TextView) filters.getChildAt(1).findViewById(R.id.filter_name)).getText().toString());
        activity.getFilterPopup().dismiss();
    }
}

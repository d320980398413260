package com.alnevia.video.upload.effects.teltalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import app.download.task.AppUtils;

import com.alnevia.HostApplication;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.RecordTest;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** J33 super zoom: /app/effect/super_zoom lists the stand-in's templates, the named one is picked, installed and records a take for the preview. */
@RunWith(RobolectricTestRunner.class)
public class TeltaLioActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theRoutesTemplateIsPickedInstalledAndZoomsAroundTheTouchedPointWhileRecordingATakeForThePreview() throws Exception {
        // A user's touches put the window in touch mode, where hiding the close button moves no focus onto the strip.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity topic = Robolectric.buildActivity(Activity.class).setup().get();
        BaseIntentData data = BaseIntentData.CREATOR.createEmpty();
        data.setMTeltaLioData(new TeltaLioData("z_shake", null, null, false));
        AppUtils.startTeltaLioEffect(topic, "topic_detail", data, 1);
        Intent intent = shadowOf(topic).getNextStartedActivity();
        TeltaLioActivity activity = Robolectric.buildActivity(TeltaLioActivity.class, intent).setup().get();
        assertEquals("topic_detail", activity.source);
        assertEquals("z_shake", activity.selectedFxId);
        // A tap before the template has loaded (the button takes taps 300 ms apart) only says so.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RecordTest.tap(activity.recordButton);
        assertEquals(activity.getString(R.string.super_zoom_record_load), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.recording);

        // The strip lists the server's templates; the one the route names is picked, downloaded and installed.
        await(() -> activity.teltaLioAdapter.getItemCount() == 2);
        await(() -> activity.getZoomViewModel().currentItem != null && activity.recordButton.isEnabled());
        assertTrue(HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/v2/resource/teltalio/list")));
        assertEquals("z_shake", activity.getZoomViewModel().currentItem.groupId);
        assertEquals(1, activity.mTeltaLioFxView.selectedPosition);

        // A touch sets the zoom's centre; the take zooms the picked template there, a second tap stops it.
        long now = SystemClock.uptimeMillis();
        float x = activity.glView.getWidth() * 0.75f;
        float y = activity.glView.getHeight() * 0.25f;
        activity.glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        RecordTest.tap(activity.recordButton);
        assertTrue(activity.recording);
        assertTrue(activity.teltaLio.running);
        assertEquals("z_shake", activity.teltaLio.effectPath);
        assertTrue(activity.teltaLio.assetsPath.endsWith("/teltalio/"));
        assertEquals(0.25f, activity.teltaLio.centerX, 1e-3);
        assertEquals(0.25f, activity.teltaLio.centerY, 1e-3);
        // The progress ticks on a timer (real time); the button takes a second tap after 300 ms.
        Thread.sleep(350);
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
        assertTrue(activity.recordButton.getCurrent() > 0f);
        RecordTest.tap(activity.recordButton);
        await(() -> !activity.teltaLio.running);
        assertFalse(activity.recording);

        // The take's file (here the muxer's, with no frames: the host lists no encoder) goes on to the super-zoom preview.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null);
        Intent preview = app.getNextStartedActivity();
        assertEquals(VideoEffectTeltaLioPreviewActivity.class.getName(), preview.getComponent().getClassName());
        BaseIntentData take = preview.getParcelableExtra("extra_video_data");
        assertEquals(activity.recordTask.outputPath, take.getMVideoInfo().filePath);
        assertTrue(new File(take.getMVideoInfo().filePath).exists());
        assertEquals("z_shake", take.getMTeltaLioData().getTeltaLioFx());
    }
}

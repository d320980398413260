package com.alnevia.video.upload.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.alnevia.video.upload.VideoPublishActivity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.funnypuri.client.R;
import com.minezo.player.video.scan.VideoInfo;
import com.news.app.util.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import com.alnevia.view.MarkProgress;

/**
 * J33: the record screen takes clips on the video SDK's stand-in and hands them to the editing
 * screen, whose Next opens the publish page (J40).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    @Before
    public void device() {
        grantCameras();
    }

    /** Grants the record screen's permissions and gives the device a back and a front camera. */
    public static void grantCameras() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /** Opens the record screen the way home's shoot button does. */
    public static VideoEffectTeltaLioActivity openRecorder() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils.openRecorder(home, null, "home_shoot_button");
        Intent intent = shadowOf(home).getNextStartedActivity();
        VideoEffectTeltaLioActivity activity = Robolectric.buildActivity(VideoEffectTeltaLioActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    static void record(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void takesAtTheChosenSpeedAndOneStoppedByTheTimerBecomeTheEditingScreensClips() {
        VideoEffectTeltaLioActivity activity = openRecorder();
        assertEquals("home_shoot_button", activity.getSource());

        // A first start is a snap: one take, dropped when it is shorter than 3 s.
        assertEquals(1, activity.getShotType());
        tap(activity.mButtonRecord);
        record(1000);
        tap(activity.mButtonRecord);
        assertTrue(activity.getRecordFragment().getRecordClips().isEmpty());

        // In segments, takes add up; the finish button only warns until they last 3 s.
        activity.findViewById(R.id.tv_segments_shot).performClick();
        assertEquals(2, activity.getShotType());
        record(500);
        tap(activity.mButtonRecord);
        record(1500);
        tap(activity.mButtonRecord);
        assertEquals(1, activity.getRecordFragment().getRecordClips().size());
        assertFalse(activity.mButtonFinish.isSelected());
        activity.mButtonFinish.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The second take at 2x: 4 s of camera time count 2 s.
        activity.mButtonSpeed.performClick();
        activity.findViewById(R.id.radio_button_speed_4).performClick();
        record(500);
        tap(activity.mButtonRecord);
        record(4000);
        tap(activity.mButtonRecord);
        assertEquals(3_500_000L, activity.getRecordFragment().getRecordDuration(), 100_000L);
        assertTrue(activity.mButtonFinish.isSelected());

        // The timer: a 3 s countdown, then a take at 2x that stops at a tenth of the 60 s limit.
        activity.mCountDownBtn.performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow timer = activity.getCountDownPopup();
        ((MarkProgress) timer.getContentView().findViewById(R.id.mark_progress)).setProgress(0.1f);
        timer.getContentView().findViewById(R.id.button_start).performClick();
        assertEquals("3", activity.mCountDownText.getText().toString());
        record(3100);
        assertEquals(View.GONE, activity.mCountDownText.getVisibility());
        record(10_000);
        assertEquals(3, activity.getRecordFragment().getRecordClips().size());
        assertEquals(6_000_000L, activity.getRecordFragment().getRecordDuration(), 100_000L);

        activity.mButtonFinish.performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoEffectTeltaLioPreviewActivity.class.getName(), edit.getComponent().getClassName());
        List<VideoInfo> clips = edit.<BaseIntentData>getParcelableExtra("extra_video_data").getMVideoList();
        assertEquals(3, clips.size());
        assertEquals(1f, clips.get(0).speed, 0f);
        assertEquals(2f, clips.get(1).speed, 0f);
        assertEquals(4_000_000L, clips.get(1).duration, 100_000L);
        assertEquals(1080, clips.get(1).width);

        // The editing screen opens on the takes; a close tapped by mistake asks first, and
        // continuing keeps the screen. Its Next opens the publish page on the edited timeline.
        ActivityController<VideoEffectTeltaLioPreviewActivity> editing = Robolectric.buildActivity(VideoEffectTeltaLioPreviewActivity.class, edit).setup();
        VideoEffectTeltaLioPreviewActivity editor = editing.get();
        editor.findViewById(R.id.super_zoom_preview_closeButton).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment exit = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        exit.requireDialog().findViewById(R.id.positive_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.tv_confirm).performClick();
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPublishActivity.class.getName(), publish.getComponent().getClassName());
        ActivityController<VideoPublishActivity> publishing = Robolectric.buildActivity(VideoPublishActivity.class, publish).setup();
        assertFalse(publishing.get().isFinishing());
        publishing.pause().stop().destroy();
        editing.pause().stop().destroy();
    }

    @Test
    public void aHeldTakeThatTheScreenCancelsPauses() {
        VideoEffectTeltaLioActivity activity = openRecorder();
        long now = SystemClock.uptimeMillis();
        activity.mButtonRecord.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        record(1000);
        assertFalse(activity.getStreamingContext().isRecordingPaused());
        // A parent that takes the gesture over sends a cancel: the held take pauses as on a release.
        activity.mButtonRecord.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getStreamingContext().isRecordingPaused());
    }
}

package com.alnevia.video.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.EditText;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.download.task.AppUtils;
import app.video.effects.ui.EffectSourceReporter;

/** J40: the publish page's cover and title: a frame chosen on the cover bar and the trimmed title go back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class VideoChoosingCoverAndEditTitleActivityTest {

    @Test
    public void theChosenCoverAndTitleGoBack() throws Exception {
        NvsStreamingContext context = NvsStreamingContext.init(RuntimeEnvironment.getApplication(), null, 0);
        NvsVideoResolution resolution = new NvsVideoResolution();
        resolution.imageWidth = 360;
        resolution.imageHeight = 640;
        NvsTimeline timeline = context.createTimeline(resolution, new NvsRational(30, 1), new NvsAudioResolution());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String clip = file.getAbsolutePath();
        // A 10 s video, as the device's media reader tells it.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        timeline.appendVideoTrack().appendClip(clip, 0, 10_000_000L);
        EffectSourceReporter.timeline = timeline;

        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        // A cover past the video's end is brought back inside it.
        AppUtils.navigateToCoverEdit(12_000L, null, "video", publish, 5, "publish");
        Intent intent = shadowOf(publish).getNextStartedActivityForResult().intent;
        VideoChoosingCoverAndEditTitleActivity activity = Robolectric.buildActivity(VideoChoosingCoverAndEditTitleActivity.class, intent).setup().get();
        assertEquals(9_999L, activity.coverPosition);

        // Dragging the bar to 55% picks the frame at 5.4 s (200 ms steps).
        activity.coverBar.seekbar.listener.onProgressChanged(55f);
        assertEquals(5_400L, activity.coverPosition);
        ((EditText) activity.findViewById(R.id.et_input)).setText("  Morning stretch  ");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.btn_finish).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(5_400L, result.getLongExtra("extra_cover_position", 0));
        assertEquals("Morning stretch", result.getStringExtra("extra_input_title"));
    }
}

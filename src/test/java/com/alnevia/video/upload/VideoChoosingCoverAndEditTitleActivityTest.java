package com.alnevia.video.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.EditText;

import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J40: the publish page's cover and title: a frame chosen on the cover bar of the page's video and the trimmed title go back to the publish page. */
@RunWith(RobolectricTestRunner.class)
public class VideoChoosingCoverAndEditTitleActivityTest {

    @Test
    public void theChosenCoverAndTitleGoBack() throws Exception {
        VideoPublishActivity publish = VideoPublishActivityTest.open();
        // The publish page's "select cover" opens the cover page on the page's own video (8 s).
        publish.findViewById(R.id.select_cover).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult cover = shadowOf(publish).getNextStartedActivityForResult();
        VideoChoosingCoverAndEditTitleActivity activity = Robolectric.buildActivity(VideoChoosingCoverAndEditTitleActivity.class, cover.intent).setup().get();
        assertFalse(activity.isFinishing());

        // Dragging the bar to 55% picks the frame at 4.4 s (200 ms steps).
        activity.coverBar.seekbar.listener.onProgressChanged(55f);
        assertEquals(4_400L, activity.coverPosition);
        // A title typed with spaces around it goes back trimmed.
        ((EditText) activity.findViewById(R.id.et_input)).setText("  Morning stretch  ");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.btn_finish).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Morning stretch", result.getStringExtra("extra_input_title"));
        // The picked cover comes back to the publish page.
        shadowOf(publish).receiveResult(cover.intent, Activity.RESULT_OK, result);
        assertEquals(4_400L, publish.getMCoverPosition());
    }

    @Test
    public void theCoverBarFramesAreScaledToItsThumbnails() throws Exception {
        VideoPublishActivity publish = VideoPublishActivityTest.open();
        publish.findViewById(R.id.select_cover).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult cover = shadowOf(publish).getNextStartedActivityForResult();
        VideoChoosingCoverAndEditTitleActivity activity = Robolectric.buildActivity(VideoChoosingCoverAndEditTitleActivity.class, cover.intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The bar's first frame (the video's 360x640 frame at 0) is grabbed scaled to cover a thumbnail.
        ImageView first = (ImageView) activity.coverBar.frameList.getChildAt(0);
        assertEquals(activity.coverBar.getThumbnailHeight(), ((BitmapDrawable) first.getDrawable()).getBitmap().getHeight());
    }
}

/*
 * Tests the collage cut page, opened by its ARouter route with the cell's index. The page reads
 * the cell from the SelectionSpec singleton's cropItems and the video's length from
 * MediaMetadataRetriever, which is fed by Robolectric's shadow. The test then scrolls the
 * thumbnail strip, checks the start time worked out from the scroll, and confirms.
 */
package com.alnevia.imagepicker.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo;
import com.alnevia.video.upload.effects.garviro.edit.cut.view.MultiThumbnailSequenceView;
import com.funnypuri.client.R;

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

/**
 * J37: a template cell's video is cut at /app/collage/cut: dragging the strip moves where the
 * cell's stretch of the video starts, and confirming keeps that start on the cell.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCollageCutActivityTest {

    /**
     * ARouter starts the page from a plain launcher activity. Robolectric records that start
     * instead of running it, so the recorded intent, carrying select_pos, is used to build the cut
     * activity.
     */
    private static VideoCollageCutActivity open(int cell) {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/app/collage/cut").withInt("select_pos", cell).navigation(editor);
        return Robolectric.buildActivity(VideoCollageCutActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    @Test
    public void draggingTheStripMovesTheCutAndConfirmKeepsIt() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cell.mp4");
        // The file only has to exist on disk. Its duration and size come from the shadow metadata
        // added below, not from these bytes.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // A 10 s video for a cell that shows 3 s of it.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // The width and height match the 360 x 640 given to the cell's CollageVideoInfo.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
        VideoGarviRoParser.Item cell = new VideoGarviRoParser.Item();
        // The cell shows 3000 ms of the video and is 360 x 640.
        cell.videoCollageInfo = new CollageVideoInfo(file.getPath(), 3_000L, 360, 640);
        // SelectionSpec is a process-wide singleton. Clearing it drops items left by other tests,
        // so this cell is index 0 and index 1 is out of range.
        SelectionSpec.getInstance().cropItems.clear();
        SelectionSpec.getInstance().cropItems.add(cell);

        // A cell that the collage does not have closes the page at once.
        assertTrue(open(1).isFinishing());

        VideoCollageCutActivity activity = open(0);
        // One second of looper time lets the page's posted loading run before the views are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The cell's 3000 ms is shown in seconds with one decimal.
        assertEquals("3.0s", ((TextView) activity.findViewById(R.id.tv_cut_time)).getText().toString());
        // trimOut is the 10000 ms duration in microseconds: 10000 × 1000 = 10,000,000.
        assertEquals(10_000_000L, activity.cutContext.clip.trimOut);

        MultiThumbnailSequenceView strip = activity.findViewById(R.id.tailor_view_sequence);
        // The strip maps pixels to microseconds, so a 100 px scroll becomes a time. For example,
        // at 0.0001 px per µs the start would be 100 / 0.0001 = 1,000,000 µs.
        double pixelPerMicrosecond = strip.getPixelPerMicrosecond();
        strip.scrollTo(100, 0);
        long start = Math.round(100 / pixelPerMicrosecond);
        // The test expects the field cutEnd to hold that start time once the scroll is handled.
        assertEquals(start, activity.cutContext.cutEnd);

        activity.findViewById(R.id.iv_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The cell object is the same one put in cropItems, so the start saved by confirm is seen
        // through the test's own reference.
        assertEquals(start, cell.videoCollageInfo.cutData.trimStart);
    }
}

/*
 * Tests the collage video player page, opened by its ARouter route with a picked media Item as a
 * parcelable extra. The route's recorded intent is used to build the page. The test checks that a
 * single player view sits in the video frame, pointed at the picked file's path, and that confirm
 * finishes the page with RESULT_OK.
 */
package com.alnevia.imagepicker.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.imagepicker.internal.entity.Item;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** J37: a picked video of a collage plays at /app/collage/video_play; its confirm button returns OK. */
@RunWith(RobolectricTestRunner.class)
public class VideoCollagePlayerActivityTest {

    @Test
    public void thePickedVideoPlaysInThePage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        // The file only needs to exist so that Uri.fromFile and file.length() describe a real
        // file.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Id 7, video/mp4, the file's URI, its length in bytes, and a duration of 5000.
        Item item = new Item(7L, "video/mp4", Uri.fromFile(file), file.length(), 5_000L);
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the started intent on the picker's shadow instead of opening the
        // page.
        ARouter.getInstance().build("/app/collage/video_play").withParcelable("extra_video_info", item).navigation(picker);
        VideoCollagePlayerActivity activity = Robolectric.buildActivity(VideoCollagePlayerActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();

        // The player's view sits in the page's video frame, on the picked file.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_video_container)).getChildCount());
        // The player is given the plain file path, not the file URI handed in through the Item.
        assertEquals(file.getPath(), activity.getPlayerView().getVideoData().getUrl());

        activity.findViewById(R.id.iv_confirm).performClick();
        assertTrue(activity.isFinishing());
        // Confirm sets RESULT_OK before it finishes the page.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

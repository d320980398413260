package com.alnevia.video.upload.effects.garviro.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.meicam.sdk.NvsVideoTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.download.task.AppUtils;

/** J37: a template filled with picked pictures opens the edit page, whose timeline plays them as clips. */
@RunWith(RobolectricTestRunner.class)
public class VideoGarviRoEditActivityTest {

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void pickedPicturesBecomeTheTimelinesClips() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoGarviRoBean template = new VideoGarviRoBean();
        template.setKey("road-trip");
        template.setName("Road trip");
        template.setImgCount(2);
        List<VideoGarviRoParser.Item> photos = new ArrayList<>();
        String first = picture("first.png");
        String second = picture("second.png");
        photos.add(new VideoGarviRoParser.Item(null, first, 72, 128));
        photos.add(new VideoGarviRoParser.Item(null, second, 72, 128));
        // The picker hands its pictures to the template's edit page this way.
        AppUtils.navigateToCollagePhotos(template, "home", photos);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoGarviRoEditActivity.class.getName(), intent.getComponent().getClassName());

        VideoGarviRoEditActivity activity = Robolectric.buildActivity(VideoGarviRoEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Road trip", activity.binding.titleText.getText().toString());
        CollageVerFragment page = activity.collageFragment;
        assertNotNull(page);
        assertEquals(-1, app.collage.edit.CollageUtils.findEmptyItemIndex(true, page.items));
        assertTrue(page.editFragment.hasTimeline());
        NvsVideoTrack track = page.editFragment.timeline.getVideoTrackByIndex(0);
        assertEquals(2, track.getClipCount());
        assertEquals(first, track.getClipByIndex(0).getFilePath());
        assertEquals(second, track.getClipByIndex(1).getFilePath());
    }
}

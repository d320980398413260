/*
 * Tests the template edit page from three entry points. In one, pictures are handed over directly.
 * In another, there are none, so each Next opens the picker. In the third, only a template key is
 * given and the template is fetched from the server. Each case checks the CollageVerFragment's
 * items with findEmptyItemIndex, which gives the first empty cell's index or -1 once all are
 * filled, and where pictures are complete it checks the clips on the edit fragment's timeline.
 * Compiling is awaited until compiledPath is set. The first test then registers retriever data for
 * that path and finds the published row in the server's store. Each test that signs in also signs
 * out at its end.
 */
package com.alnevia.video.upload.effects.garviro.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.alnevia.imagepicker.MatisseRouterActivity;
import com.alnevia.imagepicker.ui.MatisseActivity;
import com.alnevia.video.upload.TestMediaStore;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.meicam.sdk.NvsVideoTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.download.task.AppUtils;
import app.permission.PermissionUtils;

/**
 * J37: a template filled with picked pictures opens the edit page, whose timeline plays them as
 * clips; its Next compiles the timeline and publishes it with the template's tag.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGarviRoEditActivityTest {

    /**
     * Writes a blank 72×128 PNG into the cache directory and returns its absolute path. The tests
     * later compare clip file paths with this path.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Polls up to 600 times. Each round advances the looper clock by 100 ms and sleeps 25 ms,
     * giving compiling and publishing up to 60 s of looper time. It fails if the condition never
     * holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pickedPicturesBecomeTheTimelinesClips() throws Exception {
        // The account's id is read back later to find this user's published video.
        JsonObject me = SignIn.withPhone("+91 98111 22366");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoGarviRoBean template = new VideoGarviRoBean();
        template.setKey("road-trip");
        template.setName("Road trip");
        // An image count of 2 matches the two pictures handed over, so no picture cell is left
        // empty.
        template.setImgCount(2);
        List<VideoGarviRoParser.Item> photos = new ArrayList<>();
        String first = picture("first.png");
        String second = picture("second.png");
        // Each item carries the picture's path and its 72×128 size; the first argument is null.
        photos.add(new VideoGarviRoParser.Item(null, first, 72, 128));
        photos.add(new VideoGarviRoParser.Item(null, second, 72, 128));
        // The picker hands its pictures to the template's edit page this way.
        AppUtils.navigateToCollagePhotos(template, "home", photos);
        // The navigation helper starts the page through the application, so the intent is taken
        // from there.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoGarviRoEditActivity.class.getName(), intent.getComponent().getClassName());

        VideoGarviRoEditActivity activity = Robolectric.buildActivity(VideoGarviRoEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Road trip", activity.binding.titleText.getText().toString());
        CollageVerFragment page = activity.collageFragment;
        assertNotNull(page);
        // -1 means no empty picture cell is left: both handed-over pictures were placed.
        assertEquals(-1, app.collage.edit.CollageUtils.findEmptyItemIndex(true, page.items));
        // With every cell filled after setup, the edit fragment already holds a timeline.
        assertTrue(page.editFragment.hasTimeline());
        NvsVideoTrack track = page.editFragment.timeline.getVideoTrackByIndex(0);
        // Clip order on track 0 follows the order of the photos list: first.png, then second.png.
        assertEquals(2, track.getClipCount());
        assertEquals(first, track.getClipByIndex(0).getFilePath());
        assertEquals(second, track.getClipByIndex(1).getFilePath());

        // Next compiles the timeline and publishes it with the template's tag.
        activity.findViewById(R.id.compileBtn).performClick();
        // The engine's stand-in writes the file as the clock ticks; the device's reader knows it.
        await(() -> page.editFragment.compiledPath != null);
        String compiled = page.editFragment.compiledPath;
        // The compiled path can only be named once compiledPath is set. So its 6000 duration,
        // 720×1280 size and first frame are registered for the retriever at this point.
        ShadowMediaMetadataRetriever.addMetadata(compiled, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ShadowMediaMetadataRetriever.addMetadata(compiled, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(compiled, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addFrame(compiled, 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        // Polls the server's videos store for a row whose userId is the signed-in account's id.
        await(() -> !HostApplication.server.store.where("videos", "userId", me.get("id").getAsString()).isEmpty());
        JsonObject published = HostApplication.server.store.where("videos", "userId", me.get("id").getAsString()).get(0);
        // The tags are the template key followed by ssss_submit, compared as JSON array text.
        assertEquals("[\"road-trip\",\"ssss_submit\"]", published.get("tags").toString());
        // Once it is up, the page hands on to the share page and closes.
        await(activity::isFinishing);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alnevia.video.upload.effects.share.ShareAndUploadActivity", share.getComponent().getClassName());
        // Signing out keeps this session from carrying into other tests.
        SignIn.signOut();
    }

    @Test
    public void aTemplateOpenedWithoutPicturesIsFilledFromThePicker() throws Exception {
        SignIn.withPhone("+91 98111 22367");
        // The provider is registered before addImage, so the picker grid lists exactly these two
        // images.
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        String first = picture("beach.png");
        String second = picture("dog.png");
        addImage(1, first);
        addImage(2, second);
        // The storage permissions for argument 0 let the picker read the stored images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions(0));
        VideoGarviRoBean template = new VideoGarviRoBean();
        template.setKey("two-frames");
        template.setName("Two frames");
        template.setImgCount(2);
        // Besides the two picture cells, the template has one text cell, which later becomes the
        // third clip.
        template.setTextCount(1);
        // The template list opens a picked template this way, without pictures.
        AppUtils.navigateToCollageEdit(template, "shoot", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoGarviRoEditActivity activity = Robolectric.buildActivity(VideoGarviRoEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        CollageVerFragment page = activity.collageFragment;
        // Index 0: no pictures came with the intent, so the first picture cell is empty.
        assertEquals(0, app.collage.edit.CollageUtils.findEmptyItemIndex(true, page.items));

        // Each Next with a cell empty opens the picker for a result; its pick fills the next cell.
        pick(activity, 1);
        assertEquals(1, app.collage.edit.CollageUtils.findEmptyItemIndex(true, page.items));
        assertEquals(null, page.editFragment);
        // Picker position 0 is dog.png. It fills cell 1, completing the picture cells, and the
        // edit fragment appears.
        pick(activity, 0);
        // The template's text cell is no cell to pick for: its text plays as the last clip.
        assertEquals(-1, app.collage.edit.CollageUtils.findEmptyItemIndex(true, page.items));
        assertTrue(page.editFragment.hasTimeline());
        NvsVideoTrack track = page.editFragment.timeline.getVideoTrackByIndex(0);
        // Three clips: beach.png, dog.png, and the text cell's clip last.
        assertEquals(3, track.getClipCount());
        assertEquals(first, track.getClipByIndex(0).getFilePath());
        assertEquals(second, track.getClipByIndex(1).getFilePath());
        // So Next compiles it for publishing instead of opening the picker again.
        activity.findViewById(R.id.compileBtn).performClick();
        await(() -> page.editFragment.compiledPath != null);
        SignIn.signOut();
    }

    @Test
    public void aTemplateOpenedByItsKeyShowsItsCells() throws Exception {
        SignIn.withPhone("+91 98111 22368");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A topic's template opens the edit page by its key alone.
        AppUtils.navigateToCollageKey("road-trip", "topic", "road-trip");
        // The intent carries only the key; the cells come from the server's copy of the template.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoGarviRoEditActivity activity = Robolectric.buildActivity(VideoGarviRoEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        CollageVerFragment page = activity.collageFragment;
        // The page fetches the template by its key from the server: four picture cells.
        await(() -> page.items.size() == 4);
        assertEquals("Road trip", page.collageBean.getName());
        // Only the cover URL's ending is checked, so the host part does not affect the test.
        assertTrue(page.coverUrl.endsWith("cover-b.png"));
        // All four cells start empty, so the first empty index is 0.
        assertEquals(0, app.collage.edit.CollageUtils.findEmptyItemIndex(true, page.items));
        SignIn.signOut();
    }

    @Test
    public void lyricsThatCannotBeReadLoadAsNoCaptions() throws Exception {
        // The template's lyrics file is gone: the loader still answers, with no captions.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.lrc");
        // Collects the callback's answer, so the test can wait for the callback however late it
        // runs.
        List<Boolean> answered = new ArrayList<>();
        // Passes a path that does not exist with a 0 to 15,000,000 range. The callback records
        // true when captions are null or empty.
        app.music.caption.CaptionLoader.loadCaptions(gone.getAbsolutePath(), 0L, 15_000_000L,
                captions -> answered.add(captions == null || captions.isEmpty()));
        await(() -> !answered.isEmpty());
        // true shows the loader called back with no captions rather than staying silent.
        assertTrue(answered.get(0));
    }

    /** Taps Next, goes through the picker's route to the picker, taps its cell at position and hands the answer back. */
    private static void pick(VideoGarviRoEditActivity activity, int position) throws Exception {
        // While a cell is empty, Next starts the picker route for a result instead of compiling.
        activity.findViewById(R.id.compileBtn).performClick();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.IntentForResult route = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatisseRouterActivity.class.getName(), route.intent.getComponent().getClassName());
        // The page uses request code 4 for this pick. receiveResult below delivers the answer
        // against this same route intent.
        assertEquals(4, route.requestCode);
        org.robolectric.android.controller.ActivityController<MatisseRouterActivity> routerController =
                Robolectric.buildActivity(MatisseRouterActivity.class, route.intent);
        // The calling activity is set before setup, so the router already sees the edit page as
        // its caller when it forwards the request.
        shadowOf(routerController.get()).setCallingActivity(activity.getComponentName());
        MatisseRouterActivity router = routerController.setup().get();
        Intent open = shadowOf(router).getNextStartedActivity();
        // FLAG_ACTIVITY_FORWARD_RESULT sends the picker's result to the edit page rather than to
        // the router.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, open).setup().get();
        // Both stored images must be listed before a cell is tapped.
        await(() -> picker.getCurrentGrid() != null && picker.getCurrentGrid().adapter != null
                && picker.getCurrentGrid().adapter.getItemCount() == 2);
        RecyclerView cells = picker.getCurrentGrid().recyclerView;
        // Laying out the grid creates its view holders; without this,
        // findViewHolderForAdapterPosition can return null.
        cells.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 360, 640);
        ((ViewGroup) cells.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        // Tapping one cell finishes the picker with RESULT_OK, with no separate confirm step.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities built this way, so the picker's
        // code and data are handed to the edit page directly.
        shadowOf(activity).receiveResult(route.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling lets the page place the picked picture before the caller checks the cells.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Unlike the videos in the picker test, images carry a _data path to the PNG. The picked items
     * therefore point at the same files whose paths the clips are compared with.
     */
    private static void addImage(long id, String path) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_display_name", new File(path).getName());
        values.put("mime_type", "image/png");
        values.put("_size", new File(path).length());
        values.put("bucket_id", "Camera");
        values.put("bucket_display_name", "Camera");
        values.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        // date_modified equals id, so the higher id sorts first. That puts dog.png at picker
        // position 0.
        values.put("date_modified", id);
        values.put("_data", path);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }
}

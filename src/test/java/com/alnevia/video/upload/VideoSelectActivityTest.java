/*
 * Drives the video picker end to end under Robolectric. Three videos with set lengths go into a
 * media store the test registers, the record screen's upload button opens the picker, and the test
 * waits for the grid to load before it taps cells and presses Next. A 2 s pick starts nothing. A
 * 12 s pick starts the editor with its URI and duration, and the editor's confirm then starts the
 * publish page. tap and grid both read the grid fragment nested inside the picker's media
 * fragment, so they only work after await has seen that fragment attached.
 */
package com.alnevia.video.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.RecordTest;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.media.picker.ui.MediaSelectionFragment;
import app.permission.PermissionUtils;

/** J36: the video picker lists the device's videos by album; a pick within the length limits goes on to the editor and the publish page. */
@RunWith(RobolectricTestRunner.class)
public class VideoSelectActivityTest {

    /**
     * Polls the condition up to 400 times. Each round runs main-looper tasks due within the next
     * 50 ms, then sleeps 25 ms of real time so background loaders can finish.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // The final assert makes a timeout fail the test here, instead of letting later steps run
        // on views that never loaded.
        assertTrue(done.getAsBoolean());
    }

    /** Adds a video of the given length to the device's media store, in the given album. */
    private static void addVideo(long id, String name, long durationMs, String album) throws Exception {
        // Small byte content for the video. Its length is stored as _size, and the same array
        // backs the stream registered below for the video's URI.
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_display_name", name);
        values.put("mime_type", "video/mp4");
        values.put("_size", bytes.length);
        values.put("duration", durationMs);
        values.put("width", 360);
        values.put("height", 640);
        // The album string fills both the bucket id and the bucket name, so each distinct string
        // forms one album. Here those are Camera and Downloads.
        values.put("bucket_id", album);
        values.put("bucket_display_name", album);
        values.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        // The id doubles as date_modified, so a higher id counts as newer. With ids 1 to 3, the
        // newest-first grid starts with id 3.
        values.put("date_modified", id);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The row goes into the Files table. The picker's URI for it is the Video table's URI with
        // the same id, so the stream and the metadata are keyed on that URI.
        resolver.insert(MediaStore.Files.getContentUri("external"), values);
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        shadowOf(resolver).registerInputStream(uri, new ByteArrayInputStream(bytes));
        // The retriever's metadata repeats the row's duration and its 360×640 size, so reading the
        // video through MediaMetadataRetriever gives the same values as the store.
        ShadowMediaMetadataRetriever.addMetadata(uri.toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(uri.toString(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(uri.toString(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
    }

    @Test
    public void aVideoWithinTheLimitsGoesOnToTheEditor() throws Exception {
        // Registers TestMediaStore under the media authority before any insert; without it,
        // addVideo's inserts have no provider to reach.
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        addVideo(1, "beach.mp4", 12_000L, "Camera");
        addVideo(2, "blink.mp4", 2_000L, "Camera");
        addVideo(3, "party.mp4", 20_000L, "Downloads");
        // Grants the set PermissionUtils returns for argument 0, so the picker may read the store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.INSTANCE.getCameraAudioStoragePermissions(0));

        // The record page's Upload button opens the picker.
        RecordTest.grantCameras();
        RecordTest.openRecorder().findViewById(R.id.buttonPhoto).performClick();
        // Robolectric records started activities instead of launching them, so the picker is built
        // from the captured intent.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoSelectActivity activity = Robolectric.buildActivity(VideoSelectActivity.class, open).setup().get();

        // All videos, newest first, then the albums.
        await(() -> activity.mediaFragment != null && grid(activity) != null && grid(activity).adapter.getItemCount() == 3);
        // The loader's count matches the adapter's, so all three inserted rows came through.
        assertEquals(3, activity.mediaLoader.getCount());
        // Position 0 holds id 3 because its date_modified is largest. Position 1 is therefore id 2
        // (2 s) and position 2 is id 1 (12 s).
        assertEquals(3L, grid(activity).adapter.getItem(0).id);

        // A 2 s video is too short to go on.
        tap(activity, 1);
        activity.findViewById(R.id.btn_next).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The item is read before the tap, so its URI can be compared with what the editor
        // receives.
        Item beach = grid(activity).adapter.getItem(2);
        tap(activity, 2);
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The pick travels as a BaseIntentData parcel under extra_video_data. Its filePath is the
        // content URI string.
        BaseIntentData picked = next.getParcelableExtra("extra_video_data");
        assertEquals(beach.uri.toString(), picked.getMVideoInfo().filePath);
        assertEquals(12_000L, picked.getMVideoInfo().duration);
        // The editing screen opens on it, and its Next goes on to the publish page.
        VideoEffectTeltaLioPreviewActivity editor = Robolectric.buildActivity(VideoEffectTeltaLioPreviewActivity.class, next).setup().get();
        // An editor that stays open shows it accepted a content-URI video handed over from the
        // picker.
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.tv_confirm).performClick();
        assertEquals(VideoPublishActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the thumbnail of the grid's cell at position. */
    private static void tap(VideoSelectActivity activity, int position) {
        RecyclerView cells = grid(activity).recyclerView;
        // Measuring and laying out at 360×640 makes view holders exist for the tapped position;
        // without layout, findViewHolderForAdapterPosition can return null.
        cells.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 360, 640);
        ((ViewGroup) cells.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
    }

    /**
     * Looks up the grid fragment by container id in the media fragment's child manager. It returns
     * null until that child is attached, which is why await checks it.
     */
    private static MediaSelectionFragment grid(VideoSelectActivity activity) {
        return (MediaSelectionFragment) activity.mediaFragment.getChildFragmentManager().findFragmentById(R.id.layout_fragment_list);
    }
}

/*
 * Tests the image picker against a media store seeded with three images and one video in the
 * Camera and Downloads albums. The picker is opened the way a topic's photo template opens it:
 * deep link, then MatisseRouterActivity, then MatisseActivity. The tests check the grid, the
 * one-image limit, switching albums, and the recommended-image library that HostApplication.server
 * answers. Media and network loading run off the main thread, so each wait loop runs up to 600
 * rounds of 50 ms looper time plus 25 ms real sleep, about 15 s of sleeping at most.
 */
package com.alnevia.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.imagepicker.MatisseRouterActivity;
import com.alnevia.imagepicker.recommend.ImageRecommendTabFragment;
import com.alnevia.video.upload.TestMediaStore;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.deeplink.DeepLinkHelper;
import app.media.picker.ui.MediaSelectionFragment;
import app.permission.PermissionUtils;

/** J36: the image picker, opened by its link, lists the device's images; a pick within its limit goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class MatisseActivityTest {

    @Test
    public void thePickerListsTheImagesAndReturnsThePick() throws Exception {
        MatisseActivity picker = openPicker();
        // The photos page holds the images only, newest first; nothing picked yet, nothing to apply.
        assertEquals(3, grid(picker).adapter.getItemCount());
        // add() sets date_modified to the id, so hill.jpg (id 3) is the newest image and comes
        // first. The grid order is 3, 2, 1.
        assertEquals(3L, grid(picker).adapter.getItem(0).id);
        assertFalse(picker.findViewById(R.id.button_apply).isEnabled());

        // Position 1 is cat.png (id 2). Tapping the cell's first child returns that image at once,
        // while the second child, used in the next test, only marks it.
        cell(picker, 1).getChildAt(0).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<Uri> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        // The result carries the image's content URI, and the path list below carries the _data
        // column.
        assertEquals(Collections.singletonList(image(2)), picked);
        // The path is built in add() as "/sdcard/DCIM/" + "Camera" + "/" + "cat.png".
        assertEquals(Collections.singletonList("/sdcard/DCIM/Camera/cat.png"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH));
    }

    @Test
    public void aPickPastTheLimitIsRefused() throws Exception {
        MatisseActivity picker = openPicker();
        // The second child of position 0 marks hill.jpg (id 3) without leaving, which turns the
        // apply button on.
        cell(picker, 0).getChildAt(1).performClick();
        assertTrue(picker.findViewById(R.id.button_apply).isEnabled());

        // The link's picker takes one image: a second is refused with the picker's message.
        cell(picker, 2).getChildAt(1).performClick();
        // The message is picker_max_selected formatted with the limit, 1.
        assertEquals(picker.getString(R.string.picker_max_selected, 1), ShadowToast.getTextOfLatestToast());

        picker.findViewById(R.id.button_apply).performClick();
        ArrayList<Uri> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        // Only the first mark, id 3, is returned. The refused sea.jpg is not.
        assertEquals(Collections.singletonList(image(3)), picked);
    }

    @Test
    public void anAlbumPickedFromTheListShowsItsImages() throws Exception {
        MatisseActivity picker = openPicker();
        // All, then the albums by their newest media: Camera (its video is the newest), Downloads.
        assertEquals(3, picker.albumAdapter.getCount());

        // Tapping the album label opens the spinner's popup list.
        picker.selectedAlbumView.performClick();
        assertTrue(picker.albumsSpinner.getPopupWindow().isShowing());
        // Row 2 is the third row, Downloads, in the order noted above.
        picker.albumsSpinner.getPopupWindow().performItemClick(2);
        ShadowLooper.idleMainLooper();
        // The grid is reloaded for the new album off the main thread and its adapter may be null
        // while that happens. The loop ends once exactly one item shows, or after 600 rounds.
        for (int i = 0; i < 600 && !(grid(picker).adapter != null && grid(picker).adapter.getItemCount() == 1); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertEquals("Downloads", picker.selectedAlbumView.getText().toString());
        assertEquals(1, grid(picker).adapter.getItemCount());
        // Downloads holds only hill.jpg, id 3.
        assertEquals(3L, grid(picker).adapter.getItem(0).id);
    }

    @Test
    public void theLibraryListsTheRecommendedImagesOfItsFirstTag() throws Exception {
        MatisseActivity picker = openPicker();
        // The dot shows while the library has never been opened.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.red_dot).getVisibility());

        ImageRecommendTabFragment library = openLibrary(picker);
        // The stand-in's tags are the library's tabs; the first, Nature, holds two images.
        assertEquals(2, library.tabs.size());
        // The current page is the first tab's page.
        assertEquals(2, library.pagerAdapter.currentFragment.requireAdapter().getData().size());
        // Opening the library puts its red dot out for good.
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.red_dot).getVisibility());
    }

    @Test
    public void theLibrarysNextPageFollowsTheFirst() throws Exception {
        MatisseActivity picker = openPicker();
        ImageRecommendTabFragment library = openLibrary(picker);
        assertEquals(2, library.pagerAdapter.currentFragment.requireAdapter().getData().size());

        // Scrolling to the end of Nature's first page asks for its second page. A first page that
        // doesn't fill the list may have asked for it already, so the first ask is the one read.
        library.pagerAdapter.currentFragment.onLoadMoreRequested();
        // The wait ends as soon as one matching call has been logged.
        for (int i = 0; i < 600 && natureImageCalls().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        String next = natureImageCalls().get(0);
        // The line is passed as the message, so a failure prints the request actually made.
        assertTrue(next, next.contains("page=1"));
    }

    /** Opens the picker's library and waits for its first tab, Nature, to show its two images. */
    private static ImageRecommendTabFragment openLibrary(MatisseActivity picker) throws Exception {
        // Tapping the library label creates picker.recommendFragment, which this test casts to
        // ImageRecommendTabFragment.
        picker.selectedLibraryView.performClick();
        ImageRecommendTabFragment library = (ImageRecommendTabFragment) picker.recommendFragment;
        // The checks short-circuit in this order, so requireAdapter() is only reached once a
        // current fragment exists and reports its adapter ready.
        for (int i = 0; i < 600 && !(library.pagerAdapter != null && library.pagerAdapter.currentFragment != null
                && library.pagerAdapter.currentFragment.isAdapterReady()
                && library.pagerAdapter.currentFragment.requireAdapter().getData().size() == 2); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // The library is returned even if the wait ran out. Callers assert the count themselves.
        return library;
    }

    /** The stand-in's answered calls for the Nature tag's images, in order. */
    private static List<String> natureImageCalls() {
        List<String> calls = new ArrayList<>();
        // Each log entry is one request line. Only image-list requests with keyword=nature are
        // kept, in the order they were logged.
        for (String line : HostApplication.server.log()) {
            if (line.startsWith("GET /puri/v1/resource/image/list") && line.contains("keyword=nature")) calls.add(line);
        }
        return calls;
    }

    /** Adds three images and a video to the media store, then opens the picker by the link a topic's photo template opens. */
    private static MatisseActivity openPicker() throws Exception {
        // Content resolver queries for the "media" authority go to TestMediaStore, so the picker
        // reads the rows added below.
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        // Ids 1 to 4 double as modification times, so a higher id is newer. The video is the
        // newest, with id 4.
        add(1, "sea.jpg", "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "Camera");
        add(2, "cat.png", "image/png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "Camera");
        add(3, "hill.jpg", "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "Downloads");
        add(4, "walk.mp4", "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "Camera");
        // Storage permissions are granted ahead of time, so the picker can load media without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions(0));

        DeepLinkHelper.openUrl("panipuri://com.funnypuri.client/app/videos/image/picker", "topic", -1);
        // The link is opened from the application context, so the start is recorded on the
        // application's shadow.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatisseRouterActivity.class.getName(), route.getComponent().getClassName());
        MatisseRouterActivity router = Robolectric.buildActivity(MatisseRouterActivity.class, route).setup().get();
        // The router starts the picker for a result. That recorded intent builds the picker.
        Intent open = shadowOf(router).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, open).setup().get();

        // The wait runs until the grid exists, has an adapter and holds the three images.
        for (int i = 0; i < 600 && !(grid(picker) != null && grid(picker).adapter != null
                && grid(picker).adapter.getItemCount() == 3); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // This fails here if the wait ran out, rather than later in a test.
        assertEquals(3, grid(picker).adapter.getItemCount());
        return picker;
    }

    private static void add(long id, String name, String mimeType, int mediaType, String album) {
        // Four bytes back both the _size column and the stream that is returned when the item's
        // URI is opened.
        byte[] bytes = {1, 2, 3, 4};
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_display_name", name);
        values.put("mime_type", mimeType);
        values.put("_size", bytes.length);
        // The album name is also used as the bucket id, so rows with the same album name group
        // together.
        values.put("bucket_id", album);
        values.put("bucket_display_name", album);
        values.put("media_type", mediaType);
        values.put("date_modified", id);
        values.put("_data", "/sdcard/DCIM/" + album + "/" + name);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The row goes into the shared Files table, where the picker's queries read image and
        // video rows.
        resolver.insert(MediaStore.Files.getContentUri("external"), values);
        // Opening an item reads its per-type content URI, so the stream is registered on the video
        // or image URI that matches the row.
        Uri base = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        shadowOf(resolver).registerInputStream(ContentUris.withAppendedId(base, id), new ByteArrayInputStream(bytes));
    }

    /**
     * This is the form the picker returns picks in, as Images.Media's content URI with the id
     * appended.
     */
    private static Uri image(long id) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    private static MediaSelectionFragment grid(MatisseActivity picker) {
        return picker.getCurrentGrid();
    }

    /** The grid's cell at position, laid out so that its views take taps. */
    private static ViewGroup cell(MatisseActivity picker, int position) {
        RecyclerView cells = grid(picker).recyclerView;
        // An exact 360 x 640 measure and layout create the visible view holders. Without them,
        // findViewHolderForAdapterPosition returns null.
        cells.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 360, 640);
        return (ViewGroup) cells.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Checks that the cache screen deletes cached pictures only after its confirmation dialog is
 * accepted. The test writes a 64 KiB file into the pictures sub-cache and builds the activity. It
 * then polls until the clear button becomes clickable before pressing it and then the dialog's
 * positive button.
 */
package com.alnevia.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.Button;

import com.alnevia.NewsApplication;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.common.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerActivityTest {

    /**
     * Each of up to 200 rounds runs the pending main-looper tasks and sleeps 20 ms, so the wait
     * ends after about 4 seconds without failing; callers assert the condition themselves
     * afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void clearingTheCacheEmptiesItOnceConfirmed() throws Exception {
        File picture = new File(FileUtils.getSubCacheDirectory(NewsApplication.getInstance(), Environment.DIRECTORY_PICTURES), "cover.jpg");
        Files.write(picture.toPath(), new byte[64 * 1024]);
        CacheManagerActivity activity = Robolectric.buildActivity(CacheManagerActivity.class).setup().get();
        Button clear = activity.findViewById(R.id.cache_btn);
        // No one is signed in: the draft row is hidden, its size with it.
        assertFalse(activity.findViewById(R.id.draft_size_tv).isShown());
        // The button works once the sizes are counted.
        waitFor(clear::isClickable);
        assertTrue(clear.isClickable());

        clear.performClick();
        ShadowLooper.idleMainLooper();
        // Pressing the button only opens the dialog, so the file must still exist at this point.
        assertTrue(picture.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.cache_positive_btn).performClick();

        waitFor(() -> !picture.exists());
        assertFalse(picture.exists());
    }
}

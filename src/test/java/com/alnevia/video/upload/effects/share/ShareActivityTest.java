/*
 * Checks the share route end to end: a ShareNavigationRunnable built with a target package and a
 * ShareInfo starts an intent, and ShareActivity is built from it. The activity must start a
 * chooser that wraps an intent pinned to that package, with the share URL in its text. It finishes
 * only after the main looper advances by a second, so the close is delayed rather than immediate.
 */
package com.alnevia.video.upload.effects.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnevia.data.beans.ShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.video.upload.ShareNavigationRunnable;

/** J40: a published video is handed to the chosen app through /app/share, which then closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void theVideoGoesToTheChosenAppAndTheScreenCloses() {
        ShareInfo info = new ShareInfo();
        info.title = "Morning stretch with Biscuit";
        info.shareUrl = "https://example.invalid/v/v1";
        new ShareNavigationRunnable("com.whatsapp", info).run();
        // The runnable's started intent is read from the application's shadow, and ShareActivity
        // is built from exactly that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        // The app chooser, opened on the chosen app.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", shared.getPackage());
        assertTrue(String.valueOf(shared.getStringExtra(Intent.EXTRA_TEXT)).contains("https://example.invalid/v/v1"));
        assertFalse(activity.isFinishing());
        // Right after setup the activity is still open; advancing the paused main looper by one
        // second runs its delayed close.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}

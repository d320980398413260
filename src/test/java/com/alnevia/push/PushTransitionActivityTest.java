package com.alnevia.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alnevia.homepage.HomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.deeplink.CachedNewsItems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J47: a tapped push opens the transition screen, which fetches the pushed video and opens it on
 * home's video tab; a push for a video the server doesn't hold lands on home.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTransitionActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void consentGiven() throws Exception {
        new File(context.getFilesDir(), "privacy_flag").createNewFile();
    }

    @Test
    public void aTappedVideoPushOpensTheVideoOnHome() throws Exception {
        Intent next = tap("v1");

        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Videos", next.getStringExtra("tabPos"));
        assertEquals("v1", CachedNewsItems.firstItem.docId);
    }

    @Test
    public void aPushForAMissingVideoLandsOnHome() throws Exception {
        Intent next = tap("gone");

        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("tabPos"));
    }

    /** Starts the screen with the extras that a push notification's tap carries; waits until it finishes. */
    private Intent tap(String docId) throws InterruptedException {
        String push = "{\"uniqueId\":\"u-" + docId + "\",\"docId\":\"" + docId + "\",\"type\":\"vertical_video\",\"content\":\""
                + docId + "\",\"title\":\"T\"}";
        Intent tap = new Intent(context, PushTransitionActivity.class)
                .putExtra("push_message", push).putExtra("push_message_id", "m-1");
        PushTransitionActivity transition = Robolectric.buildActivity(PushTransitionActivity.class, tap).setup().get();
        for (int i = 0; i < 100 && !transition.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(transition.isFinishing());
        return shadowOf(context).getNextStartedActivity();
    }
}

/*
 * Creates PrivacyTransitionActivity and uses Robolectric's process shadow to check that it
 * finishes on create and that the process is killed 500 ms later, not a millisecond sooner.
 */
package com.alnevia.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTransitionActivityTest {

    @Test
    public void finishesAtOnceAndEndsTheProcessHalfASecondLater() {
        PrivacyTransitionActivity activity = Robolectric.buildActivity(PrivacyTransitionActivity.class).create().get();

        assertTrue(activity.isFinishing());
        // The process killer waits on the main looper, 500 ms on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        // At 499 ms the delayed kill has not yet run.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // One more millisecond reaches 500 ms and runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

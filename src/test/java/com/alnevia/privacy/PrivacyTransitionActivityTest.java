package com.alnevia.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTransitionActivityTest {

    @Test
    public void finishesAtOnceAndEndsTheProcessHalfASecondLater() {
        long now = SystemClock.uptimeMillis();
        PrivacyTransitionActivity activity = Robolectric.buildActivity(PrivacyTransitionActivity.class).create().get();

        assertTrue(activity.isFinishing());
        // The process killer waits on the main looper, 500 ms on.
        assertEquals(now + 500L, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }
}

/*
 * Checks MessageNotifier.update against MessageCounter's static state and the EventBus channel
 * EVENT_RED_DOT, along with MessageCounter's badge text and clamping. MessageCounter is static, so
 * the values one test sets are still there for the next.
 */
package com.news.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import common.core.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MessageNotifierTest {

    @Test
    public void updateAppliesTheCountClearsTheDotAndTellsTheBadges() {
        // The dot is switched on first so the test can see update clear it.
        MessageCounter.setRedDot(true);
        Object[] posted = new Object[1];
        // observeForever keeps the last value posted on the channel, with no lifecycle owner
        // needed.
        EventBus.get().with(MessageNotifier.EVENT_RED_DOT).observeForever(value -> posted[0] = value);

        MessageNotifier.update(true, 7);
        // The post reaches the observer through the main looper.
        ShadowLooper.idleMainLooper();

        assertEquals(7, MessageCounter.getUnreadCount());
        assertFalse(MessageCounter.hasRedDot());
        assertEquals(Boolean.TRUE, posted[0]);
    }

    @Test
    public void badgeShowsTheCountUpTo99() {
        // Up to 99 the count is shown as is; from 100 it is capped as "99+".
        assertEquals("99", MessageCounter.format(99));
        assertEquals("99+", MessageCounter.format(100));
    }

    @Test
    public void aNegativeCountIsNone() {
        // A negative count is stored as 0.
        MessageCounter.setUnreadCount(-3);
        assertEquals(0, MessageCounter.getUnreadCount());
    }
}

package com.news.app.message;

import common.core.event.EventBus;

/** Tells the screens that show message badges that the unread state changed. */
public final class MessageNotifier {
    public static final String EVENT_RED_DOT = "red_dot_status_changed";

    /**
     * Applies a new unread count when one is given, clears the red dot when asked, then posts the
     * change.
     */
    public static void update(boolean clearRedDot, Integer unreadCount) {
        if (unreadCount != null) {
            MessageCounter.setUnreadCount(unreadCount);
        }
        if (clearRedDot) {
            MessageCounter.setRedDot(false);
        }
        EventBus.get().with(EVENT_RED_DOT).post(Boolean.valueOf(clearRedDot));
    }
}

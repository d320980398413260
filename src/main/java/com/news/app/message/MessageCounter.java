package com.news.app.message;

/** The user's unread messages: their count and whether a red dot shows without a count. */
public final class MessageCounter {
    private static int unreadCount = 0;
    private static boolean redDot = false;

    public static synchronized int getUnreadCount() {
        return unreadCount;
    }

    public static synchronized void setUnreadCount(int count) {
        unreadCount = Math.max(0, count);
    }

    public static synchronized boolean hasRedDot() {
        return redDot;
    }

    public static synchronized void setRedDot(boolean show) {
        redDot = show;
    }

    /** The badge text: the count, or "99+" above 99. */
    public static String format(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }
}

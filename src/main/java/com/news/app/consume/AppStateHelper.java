package com.news.app.consume;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Watches how much the user only watches: the items seen today, and whether the home page should
 * stop the exit to suggest a break ("consume") or making a video ("create").
 */
public final class AppStateHelper {
    public static boolean enabled = false;
    public static boolean consumeLimitEnabled = false;
    public static boolean showCreateOnExit = false;
    public static boolean createOnExitPending = false;
    /** The day of the year that consumedItems counts. */
    public static int consumeDay = -1;
    public static final Set<String> consumedItems = new HashSet<>();
    public static boolean consumeShown = false;
    public static boolean createShown = false;

    /** Counts an item the user watched today; a new day starts the count again. */
    public static void onItemConsumed(String itemId) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (consumeDay != today) {
            consumeDay = today;
            consumedItems.clear();
        }
        consumedItems.add(itemId);
    }

    public static void setConsumeShown(boolean shown) {
        consumeShown = shown;
    }

    public static void setCreateShown(boolean shown) {
        createShown = shown;
        if (shown) {
            createOnExitPending = false;
        }
    }
}

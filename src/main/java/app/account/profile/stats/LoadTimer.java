package app.account.profile.stats;

/**
 * When the profile page's first page of videos last finished loading (SystemClock.elapsedRealtime
 * millis), set by BaseAccountFragment; 0 until the first load.
 */
public final class LoadTimer {
    public static long lastLoadTime;

    private LoadTimer() {
    }
}

package app.me.listeners.refresh;

/**
 * When the user's own page last refreshed from a pull or a login (SystemClock.elapsedRealtime()),
 * so that pulls within 10 s of it reload nothing.
 */
public final class RefreshTimeHolder {
    public static final RefreshTimeHolder INSTANCE = new RefreshTimeHolder();
    public static long lastRefreshTime;

    private RefreshTimeHolder() {
    }
}

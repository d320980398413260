package app.main.home.popup;

/**
 * Whether a home popup (dialog over the feed) is showing; guides wait while it is.
 */
public final class HomePopupState {
    public static volatile boolean isShowing;

    private HomePopupState() {
    }
}

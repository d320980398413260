package app.core.util;

import app.account.AccountManager2;

/**
 * Start-up decisions about the signed-in user.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Whether the signed-in user's profile is fetched again when the app comes to the foreground:
     * only a signed-in user has one.
     */
    public static boolean shouldRequestUserData() {
        return AccountManager2.getInstance().isLoggedIn();
    }
}

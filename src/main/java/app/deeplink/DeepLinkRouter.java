package app.deeplink;

/**
 * Routing state kept for a deep link that arrived before the home page existed.
 */
public final class DeepLinkRouter {
    private DeepLinkRouter() {
    }

    /** Drops the parked link, so the home page does not route to it after the user left. */
    public static void clearRouting() {
        DeepLinkHelper.pendingUri = null;
        DeepLinkHelper.pendingSource = null;
    }
}

package common.router;

import app.download.task.AppUtils;

/**
 * Where the web pages' bridge calls send the user inside the app.
 */
public final class DeepLinkRouter {
    private DeepLinkRouter() {
    }

    /** Home, on the named tab (for example "Videos"), entered from a web page. */
    public static void openTab(String tab) {
        AppUtils.navigateToNewHomeSource(tab, "web");
    }
}

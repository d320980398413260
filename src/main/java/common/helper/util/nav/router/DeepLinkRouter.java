package common.helper.util.nav.router;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.deeplink.DeepLinkHelper;
import app.download.task.AppUtils;

/** Where the editor goes when it is done: a home tab, a deep link, and its scratch directory. */
public final class DeepLinkRouter {
    private DeepLinkRouter() {
    }

    public static File getCacheDir(Context context, String dirName) {
        return AppUtils.getCacheSubdir(context, dirName);
    }

    /** Opens the link with the given source; an empty link opens nothing. */
    public static boolean openDeepLink(String url, String source, String from) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return DeepLinkHelper.openUrl(url, TextUtils.isEmpty(source) ? from : source, 0);
    }

    public static void openTab(String tabPos, String channelId) {
        AppUtils.navigateToNewHomeTabChannel(tabPos, channelId);
    }
}

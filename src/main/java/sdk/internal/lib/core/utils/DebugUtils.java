package sdk.internal.lib.core.utils;

import android.net.Uri;

public class DebugUtils {
    /** The last path segment of the url (no query or fragment); null when the url has none. */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }
}

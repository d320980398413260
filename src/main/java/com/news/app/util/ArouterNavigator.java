package com.news.app.util;

import android.net.Uri;

/** A route that waits for the home page: it opens it once it is created. */
public final class ArouterNavigator {
    public static Uri pendingUri;
    public static String pendingSource;

    public static void setPending(Uri uri, String source) {
        pendingUri = uri;
        pendingSource = source;
    }
}

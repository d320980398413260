/*
 * Tells whether the device has a connected active network, checked through ConnectivityManager
 * with the app context.
 */
package com.ot.pubsub.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        Context context = AppPackageUtils.getAppContext();
        // A missing context or service counts as no network rather than a failure.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

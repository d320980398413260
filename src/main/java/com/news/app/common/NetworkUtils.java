/*
 * Reports whether the active network is connected, using the application context so callers need
 * no context of their own.
 */
package com.news.app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alnevia.NewsApplication;

public final class NetworkUtils {
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) NewsApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network counts as not connected.
        return info != null && info.isConnected();
    }
}

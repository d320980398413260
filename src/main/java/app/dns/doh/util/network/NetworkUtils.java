package app.dns.doh.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity look-ups for the DNS module. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * The active network's info, or null when there is none, the service is missing, or the
     * caller lacks ACCESS_NETWORK_STATE.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}

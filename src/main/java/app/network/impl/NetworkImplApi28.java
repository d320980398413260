package app.network.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * API 28 and above: follows the default network through a ConnectivityManager callback.
 */
public final class NetworkImplApi28 extends NetworkImpl {
    public NetworkImplApi28(Context context) {
        super(context);
        networkType = queryType();
        if (connectivityManager == null) {
            return;
        }
        try {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    refresh();
                }

                @Override
                public void onLost(Network network) {
                    refresh();
                }
            });
            ready = true;
        } catch (RuntimeException e) {
            // Not registered (e.g. too many callbacks): NetworkManager refreshes on the next call.
            ready = false;
        }
    }
}

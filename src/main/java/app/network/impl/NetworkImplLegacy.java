/*
 * Reads the network type once at construction, then reads and reports it again on each
 * connectivity broadcast. ready records whether the receiver was registered.
 */
package app.network.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Below API 28: follows CONNECTIVITY_ACTION broadcasts.
 */
public final class NetworkImplLegacy extends NetworkImpl {
    public NetworkImplLegacy(Context context) {
        super(context);
        // Set directly rather than through update, so no listener is called from the constructor.
        networkType = queryType();
        try {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    refresh();
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            ready = true;
        } catch (RuntimeException e) {
            ready = false;
        }
    }
}

/*
 * Turns each connectivity broadcast into one availability check and passes the result to the
 * single listener given at construction.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.util.NetworkChecker;

public class ConnectivityReceiver extends BroadcastReceiver {
    private final NetworkStateListener listener;

    public ConnectivityReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or listener makes the broadcast a no-op. The check uses the application
        // context, not the receiving one.
        if (context != null && listener != null) {
            listener.onConnectivityChanged(NetworkChecker.isNetworkAvailable(context.getApplicationContext()));
        }
    }
}

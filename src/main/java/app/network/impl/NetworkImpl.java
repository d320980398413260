package app.network.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the device's network for NetworkManager and reports type changes to its manager.
 * Types: -1 none, 1 Wi-Fi, 0 any other connection.
 */
public abstract class NetworkImpl {
    public final Context context;
    public final ConnectivityManager connectivityManager;
    /** Set by NetworkManager right after construction. */
    public volatile ConnectionEventListener manager;
    public volatile int networkType = -1;
    public volatile boolean ready;

    public interface ConnectionEventListener {
        void onNetworkTypeChanged(int type);
    }

    public NetworkImpl(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isReady() {
        return ready;
    }

    /** Reads the active network again and reports it. */
    public void refresh() {
        update(queryType());
    }

    public int getNetworkType() {
        return networkType;
    }

    public boolean isAvailable() {
        return networkType != -1;
    }

    public final int queryType() {
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    public final void update(int type) {
        networkType = type;
        ConnectionEventListener listener = manager;
        if (listener != null) {
            listener.onNetworkTypeChanged(type);
        }
    }
}

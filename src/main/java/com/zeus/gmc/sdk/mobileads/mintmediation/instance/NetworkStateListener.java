package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

/**
 * Callback for connectivity changes.
 */
public interface NetworkStateListener {

    /**
     * True when the network is usable after the change.
     */
    void onConnectivityChanged(boolean isNetworkAvailable);
}

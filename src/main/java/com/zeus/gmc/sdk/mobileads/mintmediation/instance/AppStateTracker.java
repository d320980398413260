package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import android.content.Context;

/** Watches the network for the SDK and tells its listeners when it comes and goes. */
public interface AppStateTracker {
    void init(Context context);

    boolean isNetworkAvailable();

    void addListener(ForegroundCallback listener);

    void removeListener(ForegroundCallback listener);

    interface ForegroundCallback {
        /** A network that comes back counts as a fresh start for whoever waits on it. */
        default void onNetworkChanged(boolean isNetworkAvailable) {
            onAppForeground(isNetworkAvailable);
        }

        default void onAppForeground(boolean firstLaunch) {
        }
    }
}

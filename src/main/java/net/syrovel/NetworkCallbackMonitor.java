/*
 * Tracks the current network type through ConnectivityManager callbacks and keeps it in the
 * inherited state field, where -1 means no network. The constructor registers a callback and
 * schedules a first queryNetwork. After that, callbacks and queries both go through
 * updateFromCapabilities and setState, and setState notifies the listener only on a change.
 * isNetworkOk queries at once while needsRefresh is still set; otherwise it schedules a query and
 * answers from the current state. refresh registers a new callback.
 */
package net.syrovel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import app.util.AppUtilsKt;

import miui.common.log.LogRecorder;

public class NetworkCallbackMonitor extends NetworkMonitor {
    /**
     * Wraps queryNetwork so it can be passed to scheduleRunnable.
     */
    public Runnable refreshTask;
    /**
     * Set to true only after a registration succeeds and never set back to false. isSupported
     * reports it.
     */
    public volatile boolean registered;
    /**
     * The callback now registered. registerCallback unregisters it before replacing it.
     */
    public CallbackListener callback;
    public ConnectivityManager connectivityManager;

    /**
     * connectivityManager must be set before registerCallback and queryNetwork, because both do
     * nothing when it is null.
     */
    public NetworkCallbackMonitor(Context c) {
        super(c);
        refreshTask = new Runnable() {
            @Override
            public void run() {
                queryNetwork();
            }
        };
        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        registerCallback();
        AppUtilsKt.scheduleRunnable(refreshTask);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isSupported() {
        return registered;
    }

    /**
     * Any state other than -1 counts as connected, including 6. Before the first query finishes,
     * the query runs at once. After that, a query is only scheduled and the current state is
     * returned.
     */
    @Override
    public boolean isNetworkOk() {
        if (state != -1) {
            return true;
        } else {
            if (needsRefresh.get()) {
                queryNetwork();
            } else {
                AppUtilsKt.scheduleRunnable(refreshTask);
            }
            return state != -1;
        }
    }

    @Override
    public void refresh() {
        registerCallback();
    }

    /**
     * Notifies only on a change. Example: 1 to 1 does nothing, while 1 to -1 calls
     * onStateChanged(-1).
     */
    public final void setState(int newtwork) {
        if (state != newtwork) {
            this.state = newtwork;
            if (null != listener) {
                listener.onStateChanged(state);
            }
        }
    }

    /**
     * The checks run in order, so priority is fixed. A network with both wifi and VPN transports
     * maps to 1. Code 2 is never produced here.
     */
    public final void updateFromCapabilities(NetworkCapabilities capabilities) {
        // type codes: 0 mobile, 1 wifi, 3 bluetooth, 4 ethernet, 5 vpn, 6 other
        int netType;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            netType = 1;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            netType = 0;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            netType = 3;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            netType = 4;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            netType = 5;
        } else {
            netType = 6;
        }
        setState(netType);
    }

    /**
     * Without an active network or its capabilities, state stays as it was and is not set to -1.
     * needsRefresh is still cleared then, but not when the lookup throws.
     */
    public final void queryNetwork() {
        if (null != connectivityManager) {
            try {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (null != activeNetwork) {
                    NetworkCapabilities capabilities =
                            connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (null != capabilities) {
                        updateFromCapabilities(capabilities);
                        LogRecorder.d(3, "NetworkCallbackImpl", "networkCallback invalidate, " + "currentNetworkType=" + state + " , Thread=" + Thread.currentThread());
                    }
                }
                if (needsRefresh.get()) {
                    needsRefresh.set(false);
                }
            } catch (Exception e) {
                LogRecorder.d(3, "NetworkCallbackImpl", "queryNetwork error", e);
            }
        }
    }

    /**
     * Unregistering the old callback first keeps one callback per monitor across repeated refresh
     * calls. A failed registration sets state to 6, which isNetworkOk treats as connected, and
     * leaves registered unchanged.
     */
    public final void registerCallback() {
        if (null != connectivityManager) {
            if (null != callback) {
                try {
                    connectivityManager.unregisterNetworkCallback(callback);
                } catch (Exception e) {
                    LogRecorder.d(3, "NetworkCallbackImpl", "unregisterNetworkCallback error", e);
                }
            }
            callback = new CallbackListener();
            // A request built with no extra criteria.
            NetworkRequest request = new NetworkRequest.Builder().build();
            try {
                connectivityManager.registerNetworkCallback(request, callback);
                registered = true;
                LogRecorder.d(3, "NetworkCallbackImpl", "registerNetworkCallback...");
            } catch (Exception e) {
                state = 6;
                LogRecorder.e(6, "NetworkCallbackImpl", "registerNetworkCallback " + "err", e);
            }
        }
    }

    /**
     * Turns system network callbacks into state changes on the outer monitor.
     */
    public final class CallbackListener extends ConnectivityManager.NetworkCallback {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            super.onCapabilitiesChanged(network, capabilities);
            // Unvalidated capabilities, or those of a network other than the active one, leave
            // state as it is.
            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    && network.equals(connectivityManager.getActiveNetwork())) {
                NetworkCallbackMonitor.this.updateFromCapabilities(capabilities);
            }

        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Losing the active network resets to -1; when another network is active, its type is
            // read.
            Network active = connectivityManager.getActiveNetwork();
            if (active == null || active.equals(network)) {
                NetworkCallbackMonitor.this.setState(-1);
            } else {
                queryNetwork();
            }
            LogRecorder.d(3, "NetworkCallbackImpl", "onLost");
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            // No usable network is left, so the state becomes -1.
            NetworkCallbackMonitor.this.setState(-1);
            LogRecorder.d(3, "NetworkCallbackImpl", "onUnavailable");
        }
    }
}

/*
 * Keeps one process-wide monitor. Once given a context, it registers for platform connectivity
 * changes and relays each change to registered callbacks on the UI thread. On Lollipop and later
 * it uses a ConnectivityManager network callback, which needs the network-state permission.
 * Earlier platforms use a broadcast receiver instead. Both paths end in dispatchConnectivity,
 * which posts onNetworkChanged to every listener. Listener adds and removes are also routed
 * through the UI thread. isNetworkAvailable also works before init by falling back to the
 * application from ContextProvider.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PermissionUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.util.NetworkChecker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks connectivity changes and notifies registered listeners on the UI thread.
 */
public class NetworkStatusMonitor implements AppStateTracker {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * monitor.
     */
    private static volatile NetworkStatusMonitor instance;
    /**
     * Copy-on-write, so the loop in notifyListeners walks a snapshot that a concurrent add or
     * remove cannot disturb. Duplicates are kept out by addListener, not by the list.
     */
    private final List<ForegroundCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by init or lazily by ensureContext, and stays null until one of them finds a context.
     */
    private Context appContext;

    private NetworkStatusMonitor() {
    }

    public static AppStateTracker getInstance() {
        if (instance == null) {
            synchronized (NetworkStatusMonitor.class) {
                // The second null check under the lock stops two threads that both saw null from
                // each creating a monitor.
                if (instance == null) {
                    instance = new NetworkStatusMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Static route that lets the anonymous receiver and network callback reach the private
     * notifyListeners of the enclosing monitor.
     */
    public static void dispatchConnectivity(NetworkStatusMonitor monitor, boolean isNetworkAvailable) {
        monitor.notifyListeners(isNetworkAvailable);
    }

    @Override
    public void init(Context context) {
        if (context == null) {
            return;
        }
        // The registration result is ignored. If the permission is missing, no changes are
        // reported, but isNetworkAvailable still answers on demand.
        Context app = context.getApplicationContext();
        appContext = app;
        registerConnectivityListener(app);
    }

    @Override
    public boolean isNetworkAvailable() {
        ensureContext();
        return NetworkChecker.isNetworkAvailable(appContext);
    }

    @Override
    public void addListener(final ForegroundCallback listener) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null and already present listeners are skipped, so each listener gets one call
                // per dispatched change.
                if (listener != null && !listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        });
    }

    @Override
    public void removeListener(final ForegroundCallback listener) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing a listener that was never added leaves the list unchanged.
                listeners.remove(listener);
            }
        });
    }

    private boolean registerConnectivityListener(Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Without ACCESS_NETWORK_STATE, nothing is registered on these versions and false
                // is returned.
                if (PermissionUtil.isGranted(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                    return registerNetworkCallback(context);
                }
                return false;
            }
            // Older platforms only report changes through the connectivity broadcast.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver wraps an anonymous listener that forwards each result into
            // dispatchConnectivity for this monitor.
            context.registerReceiver(new ConnectivityReceiver(new NetworkStateListener() {
                @Override
                public void onConnectivityChanged(boolean isNetworkAvailable) {
                    dispatchConnectivity(NetworkStatusMonitor.this, isNetworkAvailable);
                }
            }), intentFilter);
            return true;
        } catch (Exception e) {
            // A failure during registration is recorded through CrashUtil and reported as false
            // instead of reaching the caller.
            CrashUtil.getSingleton().saveException(e);
        }
        return false;
    }

    private boolean registerNetworkCallback(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // onAvailable and onLost map straight to true and false. No capabilities of the network
        // are inspected.
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                dispatchConnectivity(NetworkStatusMonitor.this, true);
            }

            @Override
            public void onLost(Network network) {
                dispatchConnectivity(NetworkStatusMonitor.this, false);
            }
        };
        // From API 24 the callback follows the system's default network. On API 21 to 23 it
        // watches any network with internet capability. A null ConnectivityManager yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (cm != null) {
                cm.registerDefaultNetworkCallback(networkCallback);
                return true;
            }
        } else if (cm != null) {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            cm.registerNetworkCallback(request, networkCallback);
            return true;
        }
        return false;
    }

    private void ensureContext() {
        if (appContext == null) {
            // This may still leave appContext null if ContextProvider has no application, and then
            // NetworkChecker is handed null.
            appContext = ContextProvider.INSTANCE.getApplication();
        }
    }

    private void notifyListeners(final boolean isNetworkAvailable) {
        // isNetworkAvailable is final and captured, so each posted run reports the state of its
        // own event even if later changes arrive first.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ForegroundCallback listener : listeners) {
                    listener.onNetworkChanged(isNetworkAvailable);
                }
            }
        });
    }
}

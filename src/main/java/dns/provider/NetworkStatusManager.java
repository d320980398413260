/*
 * Keeps one shared network-type value and passes its changes on to registered listeners.
 * getInstance binds the singleton to the registry's Context on first use, picking
 * NetworkCallbackImpl on Android P and later or NetworkReceiverImpl before that, and makes itself
 * that monitor's listener. The monitor reports types through onNetworkTypeChanged, which moves the
 * work to the main thread, maps the value to -1, 1 or 0, and notifies listeners only when the
 * stored value changes. Listener iteration therefore runs on the main thread.
 */
package dns.provider;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.solnolor.SolnoLorRegistry;
import app.trace.util.TraceHelper;

import dns.provider.network.NetworkCallbackImpl;
import dns.provider.network.NetworkMonitor;
import dns.provider.network.NetworkReceiverImpl;

import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkStatusManager implements NetworkMonitor.NetworkTypeListener
{
    public static final Companion Companion;
    /**
     * Created eagerly, but it has no context or monitor until getInstance runs init.
     */
    public static final NetworkStatusManager instance;
    public volatile NetworkMonitor monitor;
    public final Set<NetworkMonitor.NetworkTypeListener> listeners;
    public volatile Context appContext;
    public Handler mainHandler;
    /**
     * Starts at -1, so a first report of -1 notifies nobody.
     */
    public volatile int networkType;

    static {
        AppMethodBeat.i(48422);
        Companion = new Companion(null);
        instance = new NetworkStatusManager();
        AppMethodBeat.o(48422);
    }

    public NetworkStatusManager() {
        this.listeners = TraceHelper.newHashSet(48418);
        this.networkType = -1;
        AppMethodBeat.o(48418);
    }

    public static final void init(final NetworkStatusManager networkStatusManager, final Context appContext) {
        AppMethodBeat.i(48452);
        Objects.requireNonNull(networkStatusManager);
        AppMethodBeat.i(48389);
        // The application context is stored rather than the one passed in; appContext being
        // non-null is what getInstance treats as initialized.
        networkStatusManager.appContext = appContext.getApplicationContext();
        // Until this handler exists, runOnMainThread called off the main thread drops its
        // runnable.
        networkStatusManager.mainHandler = new Handler(Looper.getMainLooper());
        final Context appContext2 = networkStatusManager.appContext;
        if (appContext2 != null) {
            NetworkMonitor monitor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                monitor = new NetworkCallbackImpl(appContext2);
            }
            else {
                monitor = new NetworkReceiverImpl(appContext2);
            }
            // The monitor reports back to this manager, which fans changes out to the listeners.
            monitor.listener = networkStatusManager;
            networkStatusManager.monitor = monitor;
        }
        AppMethodBeat.o(48389);
        AppMethodBeat.o(48452);
    }

    @Override
    public void onNetworkTypeChanged(final int n) {
        AppMethodBeat.i(48400);
        this.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(48409);
                final NetworkStatusManager networkStatusManager = NetworkStatusManager.this;
                int type = n;
                AppMethodBeat.i(48430);
                Objects.requireNonNull(networkStatusManager);
                // any value other than -1 and 1 is reported as 0
                if (type != -1 && type != 1) {
                    // Example: a report of 2 becomes 0, and if networkType is already 0 nothing is
                    // sent.
                    type = 0;
                }
                AppMethodBeat.o(48430);
                if (NetworkStatusManager.this.networkType != type) {
                    NetworkStatusManager.this.networkType = type;
                    // Each listener gets the normalized value just stored.
                    for (final NetworkMonitor.NetworkTypeListener listener : NetworkStatusManager.this.listeners) {
                        listener.onNetworkTypeChanged(NetworkStatusManager.this.networkType);
                    }
                }
                AppMethodBeat.o(48409);
            }
        });
        AppMethodBeat.o(48400);
    }

    /**
     * Asks the monitor directly and returns its raw value, not the normalized cached one; -1 when
     * no monitor exists.
     */
    public final int currentNetworkType() {
        AppMethodBeat.i(48411);
        final NetworkMonitor networkMonitor = this.monitor;
        int networkType;
        if (networkMonitor != null) {
            networkType = networkMonitor.getNetworkType();
        }
        else {
            networkType = -1;
        }
        AppMethodBeat.o(48411);
        return networkType;
    }

    public final void runOnMainThread(final Runnable runnable) {
        AppMethodBeat.i(48403);
        // On the main thread the runnable runs at once, synchronously.
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            runnable.run();
        }
        else {
            final Handler mainHandler = this.mainHandler;
            if (mainHandler != null) {
                mainHandler.post(runnable);
            }
        }
        AppMethodBeat.o(48403);
    }

    public static final class Companion
    {
        public Companion(final DefaultConstructorMarker marker) {
        }

        public final NetworkStatusManager getInstance() {
            AppMethodBeat.i(48404);
            final Context context = SolnoLorRegistry.INSTANCE.getContext();
            final NetworkStatusManager networkStatusManager = NetworkStatusManager.instance;
            // Double-checked under the class lock so that only one thread runs init; a null
            // registry context leaves the manager uninitialized.
            if (networkStatusManager.appContext == null && context != null) {
                try {
                    synchronized (NetworkStatusManager.class) {
                        if (networkStatusManager.appContext == null) {
                            init(networkStatusManager, context);
                        }
                    }
                }
                catch (Throwable t) {
                    AppMethodBeat.o(48404);
                    throw t;
                }
                AppMethodBeat.o(48404);
                return networkStatusManager;
            }
            // restart monitoring when the current monitor is missing or not supported
            if (networkStatusManager.appContext != null) {
                final NetworkMonitor monitor = networkStatusManager.monitor;
                if (monitor == null || !monitor.isSupported()) {
                    try {
                        synchronized (NetworkStatusManager.class) {
                            if (networkStatusManager.appContext != null) {
                                final NetworkMonitor monitor2 = networkStatusManager.monitor;
                                // Only an existing monitor whose isSupported() is false gets
                                // startMonitoring; a null monitor passes the check, but nothing is
                                // started.
                                if (monitor2 == null || !monitor2.isSupported()) {
                                    final NetworkMonitor monitor3 = networkStatusManager.monitor;
                                    if (monitor3 != null) {
                                        monitor3.startMonitoring();
                                    }
                                }
                            }
                        }
                    }
                    catch (Throwable t) {
                        AppMethodBeat.o(48404);
                        throw t;
                    }
                }
            }
            AppMethodBeat.o(48404);
            return networkStatusManager;
        }
    }

    /** Same as Companion.getInstance(), for callers (Kotlin) that cannot reach the Companion field. */
    public static NetworkStatusManager getInstance() {
        return Companion.getInstance();
    }
}

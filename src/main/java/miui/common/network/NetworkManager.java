/*
 * Process-wide singleton that tracks connectivity through a NetworkImpl, built on the first
 * getInstance call that has a context: an API 28+ variant or a legacy one. The impl is linked back
 * to the manager; onNetworkTypeChanged normalizes a reported type to -1, 1 or 0 and, when it
 * differs from the last value, passes it to each registered listener. Adding listeners, removing
 * them and notifying them all go through runOnMainThread. getNetworkType and isNetworkAvailable
 * query the impl directly, logging an error and returning -1 or false before it exists.
 */
package miui.common.network;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.network.AddListenerTask;
import app.network.RemoveListenerTask;
import app.network.impl.NetworkImpl;
import app.network.impl.NetworkImplApi28;
import app.network.impl.NetworkImplLegacy;
import app.trace.util.TracedHelpers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Set;

import miui.common.log.LogRecorder;

public class NetworkManager implements NetworkImpl.ConnectionEventListener {
    /**
     * Assigned from the holder on each getInstance call; ListenerAutoRemover does nothing while it
     * is still null.
     */
    public static NetworkManager instance;
    public volatile Context appContext;
    public volatile NetworkImpl networkImpl;
    /**
     * Last normalized type sent to listeners; starting at -1 means a first report of 0 or 1
     * notifies.
     */
    public volatile int networkType = -1;
    /**
     * Iterated on the main thread by onNetworkTypeChanged.
     */
    public Set<NetworkImpl.ConnectionEventListener> listeners = TracedHelpers.newTracedHashSet(29269);
    /**
     * Created in initImpl; until then, runnables sent to runOnMainThread from other threads are
     * dropped.
     */
    public Handler mainHandler;

    /**
     * Lifecycle observer that unregisters one listener when its owner is destroyed.
     */
    public static class ListenerAutoRemover implements DefaultLifecycleObserver {
        public NetworkImpl.ConnectionEventListener listenerRef;

        public ListenerAutoRemover(NetworkImpl.ConnectionEventListener listener) {
            this.listenerRef = listener;
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            AppMethodBeat.i(29616);
            NetworkManager manager = NetworkManager.instance;
            // If getInstance has never run, no listener can have been added through the manager,
            // so there is nothing to remove.
            if (manager != null) {
                NetworkImpl.ConnectionEventListener listener = this.listenerRef;
                AppMethodBeat.i(29295);
                if (listener == null) {
                    AppMethodBeat.o(29295);
                } else {
                    // Removal goes through the main thread, as additions do.
                    manager.runOnMainThread(new RemoveListenerTask(manager, listener));
                    AppMethodBeat.o(29295);
                }
            }
            AppMethodBeat.o(29616);
        }
    }

    /**
     * Holder idiom: INSTANCE is built on first access to this class, and class initialization
     * makes that lazy and thread-safe.
     */
    public static class InstanceHolder {
        public static final NetworkManager INSTANCE;

        static {
            AppMethodBeat.i(29388);
            INSTANCE = new NetworkManager();
            AppMethodBeat.o(29388);
        }
    }

    public NetworkManager() {
        AppMethodBeat.o(29269);
    }

    public static NetworkManager getInstance(Context appContext) {
        AppMethodBeat.i(29276);
        // Double-checked initialization: the first call with a context takes the class lock and
        // re-checks appContext, a volatile field, so only one thread runs initImpl.
        if ((instance = InstanceHolder.INSTANCE).appContext == null && appContext != null) {
            synchronized (NetworkManager.class) {
                if (instance.appContext == null) {
                    instance.initImpl(appContext);
                }
            }
        } else if (!(instance.appContext == null || instance.networkImpl == null || instance.networkImpl.isReady())) {
            synchronized (NetworkManager.class) {
                if (!(instance.appContext == null || instance.networkImpl == null || instance.networkImpl.isReady())) {
                    instance.networkImpl.refresh();
                }
            }
        }
        NetworkManager networkManager = instance;
        AppMethodBeat.o(29276);
        return networkManager;
    }

    public final void initImpl(Context context) {
        AppMethodBeat.i(29283);
        // Keeps the application context rather than the caller's, so a passed activity is not
        // retained.
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Android 9 (API 28) and later use NetworkImplApi28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.networkImpl = new NetworkImplApi28(this.appContext);
        } else {
            this.networkImpl = new NetworkImplLegacy(this.appContext);
        }
        this.networkImpl.manager = this;
        AppMethodBeat.o(29283);
    }

    public final void runOnMainThread(Runnable runnable) {
        AppMethodBeat.i(29305);
        // On the main thread the runnable runs at once; elsewhere it is posted, or silently
        // dropped if mainHandler is still null.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else if (this.mainHandler != null) {
            this.mainHandler.post(runnable);
        }
        AppMethodBeat.o(29305);
    }

    public void addListener(NetworkImpl.ConnectionEventListener connectionEventListener) {
        AppMethodBeat.i(29287);
        AppMethodBeat.i(29291);
        // Null listeners are ignored.
        if (connectionEventListener == null) {
            AppMethodBeat.o(29291);
        } else {
            runOnMainThread(new AddListenerTask(this, connectionEventListener, null));
            AppMethodBeat.o(29291);
        }
        AppMethodBeat.o(29287);
    }

    /** Adds the listener until the owner is destroyed, when it is removed again. */
    public void addListenerForLifecycle(NetworkImpl.ConnectionEventListener listener, androidx.lifecycle.LifecycleOwner owner) {
        // A null listener or null owner means no auto-removal is set up; with a null owner the
        // listener stays registered.
        addListener(listener);
        if (listener != null && owner != null) {
            owner.getLifecycle().addObserver(new ListenerAutoRemover(listener));
        }
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        AppMethodBeat.i(29298);
        // Normalization, comparison and fan-out happen on the main thread together with listener
        // changes.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(29257);
                int normalizedType = type;
                AppMethodBeat.i(29331);
                // any type other than -1 and 1 counts as 0
                if (normalizedType != -1 && normalizedType != 1) {
                    // Example: reports of 0 and then 3 both normalize to 0, so the second one
                    // notifies nobody.
                    normalizedType = 0;
                }
                AppMethodBeat.o(29331);
                if (NetworkManager.this.networkType != normalizedType) {
                    // Updated before the loop, so listeners that read networkType see the new
                    // value.
                    NetworkManager.this.networkType = normalizedType;
                    for (NetworkImpl.ConnectionEventListener listener : NetworkManager.this.listeners) {
                        listener.onNetworkTypeChanged(NetworkManager.this.networkType);
                    }
                }
                AppMethodBeat.o(29257);
            }
        });
        AppMethodBeat.o(29298);
    }

    public int getNetworkType() {
        AppMethodBeat.i(29315);
        if (this.networkImpl != null) {
            // Returns the impl's raw type, which is not normalized and can differ from the value
            // listeners last received.
            int networkType2 = this.networkImpl.getNetworkType();
            AppMethodBeat.o(29315);
            return networkType2;
        }
        LogRecorder.logFormatted(Log.ERROR, "NetworkManager", "getActiveNetworkType networkImpl null", new Object[0]);
        AppMethodBeat.o(29315);
        // -1 means getInstance has not yet been called with a context.
        return -1;
    }

    public boolean isNetworkAvailable() {
        AppMethodBeat.i(29319);
        if (this.networkImpl != null) {
            boolean isAvailable = this.networkImpl.isAvailable();
            AppMethodBeat.o(29319);
            return isAvailable;
        }
        LogRecorder.logFormatted(Log.ERROR, "NetworkManager", "isNetworkOk networkImpl null", new Object[0]);
        AppMethodBeat.o(29319);
        // False whenever the impl has not been created.
        return false;
    }
}

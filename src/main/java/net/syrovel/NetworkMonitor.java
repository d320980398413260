/*
 * Base for network monitors. It holds the shared state (-1 for none, otherwise a type code), the
 * context, one state listener, and needsRefresh, which starts true until a subclass finishes its
 * first lookup.
 */
package net.syrovel;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkMonitor {
    public volatile int state = -1;
    public Context context;
    public AtomicBoolean needsRefresh = new AtomicBoolean(true);
    public NetworkMonitor.StateListener listener;

    public NetworkMonitor(Context c) {
        this.context = c;
    }

    public boolean isSupported() {
        return true;
    }

    public abstract boolean isNetworkOk();

    public abstract int getState();

    public abstract void refresh();

    public interface StateListener {

        void onStateChanged(int state);

    }

}

/*
 * An abstract base for network monitors: subclasses report connectivity and a network type and
 * start monitoring on demand. The base holds the Context, the listener that gets told about type
 * changes, a state starting at -1, an available flag starting true, and a logger helper.
 */
package dns.provider.network;

import android.content.Context;

import app.solnolor.SolnoLorRegistry;

import dns.callback.Logger2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkMonitor
{
    public AtomicBoolean available;
    public volatile int state;
    public NetworkTypeListener listener;
    public Context context;

    public NetworkMonitor(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        this.context = context;
        this.state = -1;
        this.available = new AtomicBoolean(true);
    }

    public abstract boolean isConnected();

    public abstract int getNetworkType();

    public abstract void startMonitoring();

    /**
     * Defaults to true, so NetworkStatusManager never restarts a subclass that does not override
     * this.
     */
    public boolean isSupported() {
        return true;
    }

    public final void logMessage(final String s) {
        Intrinsics.checkParameterIsNotNull(s, "msg");
        Objects.requireNonNull(SolnoLorRegistry.INSTANCE);
        final Logger2 logger = SolnoLorRegistry.logger;
        if (logger != null) {
            // Messages are tagged with the runtime subclass's simple name and dropped when no
            // logger is registered.
            final String simpleName = this.getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(simpleName, "javaClass.simpleName");
            logger.info(simpleName, s);
        }
    }

    public interface NetworkTypeListener
    {
        void onNetworkTypeChanged(final int type);
    }
}

/*
 * A Runnable that adds one listener to a NetworkStatusManager's listener set on whatever thread
 * runs it.
 */
package dns.provider;

import com.tencent.matrix.trace.core.AppMethodBeat;

import dns.provider.network.NetworkMonitor;

public final class AddListenerTask implements Runnable
{
    public final NetworkStatusManager manager;
    public final NetworkMonitor.NetworkTypeListener listener;

    public AddListenerTask(final NetworkStatusManager manager, final NetworkMonitor.NetworkTypeListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(48384);
        // A listener already present is not added twice, since the target is a Set.
        this.manager.listeners.add(this.listener);
        AppMethodBeat.o(48384);
    }
}

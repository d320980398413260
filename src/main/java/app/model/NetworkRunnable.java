/*
 * Unregisters a network state listener by removing it from the NetworkManager's listeners when
 * run. Because it is a Runnable, the removal can be posted to run later instead of happening
 * inline.
 */
package app.model;

import net.syrovel.NetworkMonitor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.network.NetworkManager;

public class NetworkRunnable implements Runnable {
    public final NetworkManager manager;
    public final NetworkMonitor.StateListener listener;

    public NetworkRunnable(NetworkManager manager, NetworkMonitor.StateListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppMethodBeat.i(50287);
        manager.listeners.remove(listener);
        AppMethodBeat.o(50287);
    }
}

/*
 * Removes one NetworkImpl connection listener from the manager's listeners when run. The manager
 * and the listener are fixed at construction.
 */
package app.network;

import app.network.impl.NetworkImpl;

import miui.common.network.NetworkManager;

/**
 * Unregisters one listener on the main thread.
 */
public final class RemoveListenerTask implements Runnable {
    public final NetworkManager manager;
    public final NetworkImpl.ConnectionEventListener listener;

    public RemoveListenerTask(NetworkManager manager, NetworkImpl.ConnectionEventListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.listeners.remove(listener);
    }
}

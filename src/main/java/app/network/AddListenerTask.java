package app.network;

import app.network.impl.NetworkImpl;

import miui.common.network.NetworkManager;

/**
 * Registers one listener on the main thread; the set keeps a single entry per listener.
 */
public final class AddListenerTask implements Runnable {
    public final NetworkManager manager;
    public final NetworkImpl.ConnectionEventListener listener;

    public AddListenerTask(NetworkManager manager, NetworkImpl.ConnectionEventListener listener, Object unused) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.listeners.add(listener);
    }
}

/*
 * Decides whether a trigger is due by sampling network availability at reset and again at arm. It
 * fires only when both samples were offline and no connection was reported in between.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

public class NetworkTriggerImpl implements NetworkTrigger {

    private boolean offlineAtReset = false;
    private boolean offlineAtArm = false;
    private boolean connectedReported = false;
    private boolean armed = false;
    private final NetworkAvailabilityProvider networkProvider;

    public NetworkTriggerImpl(NetworkAvailabilityProvider networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override
    public void reset() {
        // A null provider makes reset and arm no-ops, so armed stays false and shouldTrigger
        // always returns false.
        if (networkProvider == null) {
            return;
        }
        armed = false;
        connectedReported = false;
        offlineAtReset = !networkProvider.isAvailable();
    }

    @Override
    public void arm() {
        if (networkProvider == null) {
            return;
        }
        armed = true;
        offlineAtArm = !networkProvider.isAvailable();
    }

    @Override
    public boolean shouldTrigger() {
        if (!armed) {
            return false;
        }
        // For example, reset offline, then arm offline with no setConnected(true) gives true. A
        // later setConnected(true), or either sample online, gives false.
        return offlineAtReset && offlineAtArm && !connectedReported;
    }

    @Override
    public void setConnected(boolean connected) {
        connectedReported = connected;
    }
}

package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

/**
 * Compares network availability at two checkpoints to decide whether a trigger is due.
 */
public interface NetworkTrigger {

    void reset();

    void setConnected(boolean connected);

    void arm();

    /**
     * Meaningful only after reset and then arm; reporting a connection suppresses it.
     */
    boolean shouldTrigger();
}

package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

/**
 * Network probe used by {@link NetworkTrigger} implementations.
 */
public interface NetworkAvailabilityProvider {

    /**
     * Current connectivity; NetworkTriggerImpl samples it at reset and again at arm.
     */
    boolean isAvailable();
}

package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

/**
 * Stand-in for the mediation SDK's callback of one ad network's start-up: told the network id
 * when it succeeded, or the error when it failed.
 */
public interface CustomAdInitCallback {
    void onAdapterInitSucceed(int networkId);

    void onAdapterInitFailed(int networkId, AdapterError error);
}

package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

/**
 * Stand-in for the mediation SDK's start-up callback that is also told when a network took too
 * long to start.
 */
public interface CustomAdInitTimeoutCallback extends CustomAdInitCallback {
    void onAdapterInitTimeout(int networkId, AdapterError error);
}

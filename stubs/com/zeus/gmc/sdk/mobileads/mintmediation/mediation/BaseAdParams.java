package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import com.zeus.gmc.sdk.mobileads.mintmediation.MintAds;

import java.util.Map;

/**
 * Stand-in for the mediation SDK's common fields of a network adapter: the adapter's name, the
 * user's consent as the app gave it to the SDK (MintAds.setGDPRConsent, before the SDK's start
 * creates the adapters), and what the SDK's parameters ask of a network.
 */
public abstract class BaseAdParams {
    protected String mAdapterName = getClass().getSimpleName();
    protected boolean mUserConsent = MintAds.getGDPRConsent();

    /** Whether the network is to serve test ads (the SDK's debug mode, on a test device). */
    protected boolean isTestMode(Map<String, Object> config) {
        return config != null && Boolean.TRUE.equals(config.get("TestMode"));
    }

    /** Whether a loaded ad is to be replaced by a new one: this SDK keeps a loaded ad until it is shown. */
    protected boolean isRefreshAvailableInstance(Map<String, Object> extras) {
        return false;
    }
}

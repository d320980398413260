package com.zeus.gmc.sdk.mobileads.columbus.ad.enity;

import org.json.JSONObject;

/**
 * Stand-in for the Columbus ad network SDK's interstitial ad (the SDK is not served by any
 * registry): a picture ad, shown in the SDK's own screen.
 */
public class InterstitialAdInfo extends BaseAdInfo {
    public InterstitialAdInfo(JSONObject json) {
        super(json);
    }
}

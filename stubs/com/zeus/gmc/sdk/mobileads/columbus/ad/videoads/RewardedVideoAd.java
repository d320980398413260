package com.zeus.gmc.sdk.mobileads.columbus.ad.videoads;

import android.content.Context;

import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;

/**
 * Stand-in for the Columbus ad network SDK's rewarded video ad (the SDK is not served by any
 * registry). The stand-in network serves picture ads (native and interstitial) only, with no video
 * to watch for a reward: a load ends with no fill and nothing is shown.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String tagId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
        AdGlobalSdk.runOnMain(() -> {
            if (listener != null) {
                listener.onError(NativeAdError.NO_FILL);
            }
        });
    }

    public void show() {
    }

    public void destroy() {
    }
}

package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import android.app.Activity;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions;

import java.util.Map;

/** Stand-in for the mediation SDK's native part of a network adapter. */
public interface NativeAdApi {
    void loadNativeAd(Activity activity, String placementId, Map<String, String> localExtras,
                      NativeAdOptions nativeAdOptions, NativeAdCallback callback);
}

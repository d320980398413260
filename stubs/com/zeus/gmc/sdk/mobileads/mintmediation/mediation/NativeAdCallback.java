package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;

import java.util.List;

/** Stand-in for the mediation SDK's callback from a network adapter loading a native ad. */
public interface NativeAdCallback {
    void onNativeAdLoadSuccess(AdInfo adInfo);

    void onNativeAdsLoadSuccess(List<AdInfo> adInfoList);

    void onNativeAdLoadFailed(AdapterError error);

    void onNativeAdShowSuccess();

    void onNativeAdShowSuccess(double price);

    void onNativeAdShowFailed(AdapterError error);

    void onNativeAdClick();
}

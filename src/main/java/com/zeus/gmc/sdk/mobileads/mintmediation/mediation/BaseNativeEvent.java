/*
 * Base for native ad events that keeps an AdInfo, created empty, and requires subclasses to bind a
 * NativeAdView, either with a given AdInfo or on its own.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;

public abstract class BaseNativeEvent extends BaseAdEvent {
    public AdInfo mAdInfo = new AdInfo();

    public abstract void registerNativeView(AdInfo adInfo, NativeAdView nativeAdView);

    public abstract void registerNativeView(NativeAdView nativeAdView);
}

/*
 * Callbacks that a NativeInstance raises about itself: readiness, one or several loaded native
 * ads, a load error and a click, each passing the instance so the receiver can route the call or
 * act on it.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.nativecache

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error

interface NativeAdInstanceListener {

    fun onInstanceReady(instance: NativeInstance)

    fun onNativeAdLoaded(nativeAd: NativeAd, instance: NativeInstance)

    fun onNativeAdsLoaded(nativeAds: List<NativeAd>, instance: NativeInstance)

    fun onNativeAdError(error:Error, instance:NativeInstance)

    fun onAdClicked(instance: NativeInstance)
}

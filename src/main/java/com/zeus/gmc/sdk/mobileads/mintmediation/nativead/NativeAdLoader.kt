/*
 * Wraps one NativeAdManager2 for a single placement. loadAd and loadAds start loading with the
 * stored listener, and getNativeAd and getNativeAdList read results from that same manager.
 * destroy drops the activity reference and tears the manager down.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.nativead

import android.app.Activity

import com.zeus.gmc.sdk.mobileads.mintmediation.nativecache.NativeAdManager2


class NativeAdLoader(
    var activity: Activity? = null,
    val placementId: String,
    val adListener: NativeAdListener) {

    /**
     * Built once per loader, so every load and fetch on this loader shares one manager bound to
     * placementId.
     */
    private val nativeManager = NativeAdManager2(placementId)

    /**
     * 获取广告
     */
    fun getNativeAd() = nativeManager.getNextAd()


    fun getNativeAdList() = nativeManager.getNextAds()

    /**
     * 加载广告，可通过NativeAdOptions配置相关参数，可不配置，默认使用
     */
    @JvmOverloads
    fun loadAd(nativeAdOptions: NativeAdOptions = NativeAdOptions.newBuilder().build()) {
        // When no options are given, a freshly built default NativeAdOptions is used for this
        // call.
        nativeManager.loadAds(adListener, nativeAdOptions)
    }

    /**
     * 加载广告，可通过NativeAdOptions配置相关参数，可不配置，默认使用
     */
    @JvmOverloads
    fun loadAds(size: Int, nativeAdOptions: NativeAdOptions = NativeAdOptions.newBuilder().build()) {
        // size is passed straight to the manager, which decides how many ads to request.
        nativeManager.loadAdsWithSize(adListener, size, nativeAdOptions)
    }

    /**
     * 销毁加载器
     */
    fun destroy() {
        activity = null
        nativeManager.destroy()
    }
}

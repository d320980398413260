/*
 * Keeps one listener per placement id and relays each instance callback to the entry matching
 * instance.getPlacementId(). The map is read and changed only inside UI-thread runnables, so
 * lookups and updates share that thread. Adding a second listener under the same id replaces the
 * first, and callbacks for a placement with no entry are dropped.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.nativecache

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error

// Forwards instance callbacks on the UI thread to the listener registered for the instance's placement
class NativeAdRouter: NativeAdInstanceListener{

    /**
     * Keyed by placement id, and each key holds only the most recently added listener.
     */
    private val listeners = HashMap<String,NativeAdInstanceListener>(1)

    fun removeListener(pid:String){
        HandlerUtil.runOnUiThread({
            listeners.remove(pid)
        })
    }

    override fun onInstanceReady(instance: NativeInstance) {
        HandlerUtil.runOnUiThread({
           listeners[instance.getPlacementId()]?.onInstanceReady(instance)
        })
    }

    fun addListener(pid:String, listener:NativeAdInstanceListener){
        HandlerUtil.runOnUiThread({
            listeners.put(pid, listener)
        })
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd, instance: NativeInstance) {
        HandlerUtil.runOnUiThread({
            listeners[instance.getPlacementId()]?.onNativeAdLoaded(nativeAd,instance)
        })
    }

    override fun onNativeAdsLoaded(nativeAds: List<NativeAd>, instance: NativeInstance) {
        HandlerUtil.runOnUiThread({
            listeners[instance.getPlacementId()]?.onNativeAdsLoaded(nativeAds, instance)
        })
    }

    override fun onNativeAdError(
        error: Error,
        instance: NativeInstance
    ) {
        HandlerUtil.runOnUiThread({
           listeners[instance.getPlacementId()]?.onNativeAdError(error, instance)
        })
    }

    override fun onAdClicked(instance: NativeInstance) {
        HandlerUtil.runOnUiThread({
            listeners[instance.getPlacementId()]?.onAdClicked(instance)
        })
    }

}

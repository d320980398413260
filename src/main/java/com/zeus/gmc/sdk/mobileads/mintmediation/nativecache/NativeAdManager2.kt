/*
 * Loads and hands out native ads for one placement id, built on the AdInstance base and its
 * instances list. loadAds or loadAdsWithSize resolves the placement, stores the listener and
 * options, marks timed-out instances failed, registers this manager with the shared router and
 * starts loadInstances. prepareInstance passes the optional multi-ad count to each NativeInstance
 * and loads it through the current activity. Instance callbacks come back through the router into
 * the base handlers, and onInstanceLoadResult posts onAdReady or onAdFailed to the listener on the
 * UI thread. getNextAd and getNextAds take ads from the next instance and remember them so destroy
 * can release them, after which no further load results are reported.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.nativecache

import android.app.Activity
import android.text.TextUtils

import com.zeus.gmc.sdk.mobileads.mintmediation.instance.AdInstance
import com.zeus.gmc.sdk.mobileads.mintmediation.instance.AdManager
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdListener
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.PlacementInfo

class NativeAdManager2(private val placementId: String) : AdInstance(), NativeAdInstanceListener {

    companion object{
        // Shared router that dispatches instance callbacks to the manager of each placement
        private val router = NativeAdRouter()

        fun getRouter():NativeAdRouter{
            return router
        }
    }
    private var adListener:NativeAdListener? = null
    private var adOptions:NativeAdOptions? = null
    /**
     * Set only by loadAdsWithSize and never reset by loadAds, so a plain loadAds after a sized
     * load still requests the earlier count.
     */
    private var multipleAds = false
    private var adSize = 0
    /**
     * Every ad handed out by getNextAd or getNextAds, kept so destroy can release them; ads
     * already destroyed are pruned before each hand-out.
     */
    private val nativeAds = ArrayList<NativeAd>()
    /**
     * Set only in destroy and never cleared, so once destroyed this manager reports no more load
     * results to its listener.
     */
    private var destroyed = false

    private val logTag = NativeAdManager2::class.java.simpleName

    /**
     * The placement may be null here; loadAds and loadAdsWithSize retry the lookup through
     * reloadPlacement before loading.
     */
    init{
        setPlacement(PlacementUtils.getPlacement(placementId))
        loadType = AdManager.LoadType.MANUAL
    }

    private fun removeDestroyedAds(){
        // Removing through the iterator avoids a ConcurrentModificationException while scanning
        // the list.
        val iterator = nativeAds.iterator()
        while(iterator.hasNext()){
            if(iterator.next().isDestroyed){
                iterator.remove()
            }
        }

    }

    /**
     * Moves any NativeInstance whose load has timed out to LOAD_FAILED before a new load round
     * starts; other instances keep their state.
     */
    private fun failLoadingInstances(){
        for(instance in instances){
            if (instance is NativeInstance && instance.isLoadTimeout()){
                instance.setMediationState(Instance.MEDIATION_STATE.LOAD_FAILED)
            }
        }
    }



    /**
     * Returns true only when the config now contains the placement, in which case it is applied
     * through setPlacement.
     */
    private fun reloadPlacement() : Boolean {

        if(PlacementUtils.getPlacement(placementId) != null){
            setPlacement(PlacementUtils.getPlacement(placementId))
            return true
        }else{
            return false
        }
    }
    fun destroy(){
        // The flag is set first so that onInstanceLoadResult stops notifying, then the router
        // entry is removed and every handed-out ad is destroyed and detached from its adObject.
        destroyed = true
        registerWithRouter(true)
        for(ad in nativeAds){
            ad.destroy()
            ad.adObject = null
        }
        nativeAds.clear()
    }

    /**
     * Returns null when there is no placement, when the next instance is not a NativeInstance, or
     * when that instance has no ad; a returned ad is tracked for destroy.
     */
    fun getNextAd(): NativeAd? {

        if (placement == null) {
            MLog.e(logTag, "placement is null")
            return null
        }

        removeDestroyedAds()

        var nativeAd: NativeAd? = null
        val instance = getNextInstance()

        if (instance is NativeInstance) {
            nativeAd = instance.getNativeAd()

            if (nativeAd != null) {
                nativeAds.add(nativeAd)
            }

        }
        return nativeAd
    }

    fun getNextAds(): List<NativeAd>{
        if (placement == null) {
            MLog.e(logTag, "placement is null")
            return emptyList()
        }

        removeDestroyedAds()

        val instance = getNextInstance();
        if (instance is NativeInstance) {
            // This local list shadows the field, so the ads are tracked through this.nativeAds,
            // and the same list is returned to the caller.
            val nativeAds = instance.pollAds()
            this.nativeAds.addAll(nativeAds)
            return nativeAds
        }
        return emptyList()
    }

    /**
     * Fixed answers: caching and auto refresh on, several instances allowed, no bidding, native
     * ads supported.
     */
    override fun isCacheEnabled(): Boolean {
        return true
    }

    override fun isAutoRefreshEnabled(): Boolean {
        return true
    }

    override fun isMultiInstanceAllowed(): Boolean {
        return true
    }

    override fun supportsBidding(): Boolean {
        return false
    }

    override fun supportsNativeAds(): Boolean {
        return true
    }


    /**
     * Every non-null value in insMap must be a NativeInstance, since the cast throws
     * ClassCastException otherwise, and each non-null one is appended to instances.
     */
    override fun setPlacement(placement: Placement?) {
        super.setPlacement(placement)
        if(placement != null) {
            val insMap = placement.insMap
            for (i in 0 until insMap.size()) {
                val instance = insMap.valueAt(i) as NativeInstance?
                if (instance != null) {
                    instances.add(instance)
                }
            }
        }
    }

    override fun buildPlacementInfo(): PlacementInfo {
        return PlacementInfo(placement.id)
            .getPlacementInfo(placement.t)
    }

    /**
     * Only a NativeInstance that reports isAvailable counts as loaded, and any other instance type
     * is treated as not loaded.
     */
    override fun isInstanceLoaded(instance: Instance): Boolean {
        return if(instance is NativeInstance) instance.isAvailable() else false
    }

    override fun onInstanceDismissed(instance: Instance) {

    }

    /**
     * With recall true the entry for this placement is removed, otherwise this manager is added;
     * because the router keys by placementId, a second manager for the same placement replaces the
     * first.
     */
    private fun registerWithRouter(recall:Boolean){
        if(recall){
            router.removeListener(placementId)
        }else{
            router.addListener(placementId, this)
        }
    }

    override fun onInstanceReady(instance: NativeInstance) {
        handleInstanceReady(instance)
        // The flag is cleared only after the base class has handled the ready instance.
        isLoading = false
    }

    fun loadAds(listener: NativeAdListener, options : NativeAdOptions){
        // If the placement is still unknown, the failure is posted on the UI thread and the
        // listener and options are not stored.
        if(placement == null && !reloadPlacement()) {
            MLog.e(logTag, "placement is null")
            HandlerUtil.runOnUiThread({
                listener.onAdFailed("Config is not contain this placement")
            })
            return
        }

        adListener = listener
        adOptions = options

        failLoadingInstances()
        // Registration comes before loadInstances so that the router has this placement's entry
        // for the callbacks the load produces.
        registerWithRouter(false)
        loadInstances(AdManager.LoadType.MANUAL)

    }

    fun loadAdsWithSize(listener: NativeAdListener,
                         size:Int, options : NativeAdOptions){
        if(placement == null && !reloadPlacement()){
            MLog.e(logTag,"placement is null")
            HandlerUtil.runOnUiThread({
                listener.onAdFailed("Config is not contain this placement")
            })
            return
        }

        // Non-positive sizes load a single ad; larger requests are capped at 15
        if(size in Int.MIN_VALUE..0){
            adSize = 0
            multipleAds = false
        }else if(size in 15..Int.MAX_VALUE){
            adSize = 15
            multipleAds = true
        }else{
            adSize = size
            multipleAds = true
        }

        // For example, size 20 gives adSize 15, size 7 keeps 7, and size -3 gives adSize 0 with
        // multipleAds false; loadAds then re-checks the placement, which is resolved by now.
        loadAds(listener, options)

    }



    override fun prepareInstance(instance: Instance, extras: MutableMap<String, Any>) {
        val nativeInstance = instance as NativeInstance
        // The extras keys and the instance count are set only for multi-ad loads, and a single-ad
        // load leaves the extras as they were passed in.
        if (multipleAds) {
            extras["multiple"] = multipleAds
            extras["adSize"] = adSize
            nativeInstance.setCanLoad(multipleAds)
            nativeInstance.setAdCount(adSize)
        }
        val activity: Activity? = ContextProvider.activity
        // Without a current activity loadAd is not called, and this method reports nothing for
        // that instance.
        if (activity != null) {
            nativeInstance.loadAd(activity, extras, adOptions)
        }
    }

    override fun onInstanceLoadResult(isSuccess: Boolean, error: Error?) {
        // After destroy, results are dropped silently.
        if(destroyed) return
        if(isSuccess) {
            HandlerUtil.runOnUiThread({
                adListener?.onAdReady()
            })
        }else {
            // A null error or an empty message is reported as "No Fill".
            val errorMessage:String = if(TextUtils.isEmpty(error?.getErrorMessage())) "No Fill" else error?.getErrorMessage()!!
            HandlerUtil.runOnUiThread({
                adListener?.onAdFailed(errorMessage)
            })
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd, instance: NativeInstance) {
        // Only the instance state is updated here, and the ads are fetched later through getNextAd
        // or getNextAds.
        handleAdReady(instance)
    }

    override fun onNativeAdsLoaded(nativeAds: List<NativeAd>, instance: NativeInstance) {
        handleAdReady(instance)
    }

    override fun onNativeAdError(error: Error, instance: NativeInstance) {
        handleLoadFailed(instance, error)
    }

    override fun onAdClicked(instance: NativeInstance) {
        // The base class records the click first, then the listener is notified on the UI thread.
        handleAdClicked(instance)
        HandlerUtil.runOnUiThread({
            adListener?.onAdClicked()
        })
    }


}

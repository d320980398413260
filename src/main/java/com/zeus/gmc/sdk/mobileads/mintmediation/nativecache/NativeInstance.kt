/*
 * Wraps one mediation network adapter for native ads: it starts the adapter's load, turns the
 * adapter's callbacks into NativeAd objects and passes the results to a router listener. loadAd
 * sets LOAD_PENDING, starts the load timer, builds the parameter map and hands this object to the
 * adapter as its callback. Success, failure and timeout (onFinished) then run on the UI thread,
 * update the base Instance state and notify the listener. A single-ad load stores one ad that
 * getNativeAd returns, while a multi-ad load queues ads that pollAds drains up to adCount. Both of
 * these readers set the instance to NOT_AVAILABLE.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.nativecache

import android.app.Activity
import android.os.SystemClock
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterError
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseNativeAdapter
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CallbackManager
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.NativeAdCallback
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions
import com.zeus.gmc.sdk.mobileads.mintmediation.uicallback.UiCallbackRunner
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper.ConfigurationHelper
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance

class NativeInstance : Instance(), NativeAdCallback, UiCallbackRunner.Callback {
  private var adCount = 0
  private val tag = NativeInstance::class.java.simpleName
  /**
   * Filled only by onNativeAdsLoadSuccess and drained front-first by pollAds, so ads that are not
   * taken stay for later polls.
   */
  private val adQueue = ArrayDeque<NativeAd>()
  /**
   * The router is fetched once, when the instance is constructed.
   */
  private var listener: NativeAdInstanceListener? = NativeAdManager2.getRouter()
  private var nativeAd: NativeAd? = null

  fun setAdCount(count: Int) {
    adCount = count
  }

  /**
   * Takes at most adCount ads from the front of the queue: adCount 3 with 5 queued returns the
   * first 3 and leaves 2, and adCount 3 with 2 queued returns both. An adCount of 0 or less
   * returns an empty list, yet the state still becomes NOT_AVAILABLE.
   */
  fun pollAds(): List<NativeAd> {
    mediationState = MEDIATION_STATE.NOT_AVAILABLE
    val ads = mutableListOf<NativeAd>()
    var count = adCount
    val size = adQueue.size
    if (count > size) {
      count = size
    }
    repeat(count) {
      val element = adQueue.removeFirst()
      ads.add(element)
    }
    return ads
  }

  fun setCanLoad(canLoad: Boolean) {
  }

  /**
   * Only a pending init or load can time out. The limit is the placement's pt in seconds, so pt 10
   * times out once more than 10000 ms have passed since mLoadStart.
   */
  fun isLoadTimeout(): Boolean {
    return if (mediationState == MEDIATION_STATE.INIT_PENDING ||
      mediationState == MEDIATION_STATE.LOAD_PENDING
    ) {
      val placement = PlacementUtils.getPlacement(mPlacementId)
      // Falls back to 30 seconds when the placement is unknown.
      SystemClock.elapsedRealtime() - mLoadStart > (placement?.pt ?: 30) * 1000
    } else {
      false
    }
  }

  fun isAvailable(): Boolean {
    return mediationState == MEDIATION_STATE.AVAILABLE
  }

  override fun onNativeAdClick() {
    HandlerUtil.runOnUiThread {
      onInsClick(null)
      listener?.onAdClicked(this)
    }
  }

  override fun onNativeAdLoadFailed(error: AdapterError) {
    // Load failures and timeouts both reach the listener as code 245, carrying the adapter error's
    // text.
    val errorResult = Error(
      245,
      error.toString(),
      -1,
    )
    MLog.e(tag, "Native Ad Load Failed: $error")
    MLog.d(tag, "NativeInstance onNativeAdLoadFailed : $this error : $errorResult")
    HandlerUtil.runOnUiThread {
      onInsLoadFailed(error)
      listener?.onNativeAdError(errorResult, this)
    }
  }

  override fun onNativeAdLoadSuccess(adInfo: AdInfo) {
    MLog.d(tag, "NativeInstance onNativeAdLoadSuccess : $this")
    // The ad is built and stored inside the posted block, so until the UI thread runs it,
    // getNativeAd still returns the previous ad.
    HandlerUtil.runOnUiThread {
      val ad = NativeAd(adInfo)
      ad.instanceId = id.toString()
      setNetworkFields(ad, adInfo)
      val adapter = mAdapter
      if (adapter is BaseNativeAdapter) {
        ad.setNativeAdapter(adapter)
      }
      // Replaces any earlier single ad. It is not added to adQueue, so pollAds never returns it.
      nativeAd = ad
      onInsLoadSuccess()
      nativeAd?.let { listener?.onNativeAdLoaded(it, this) }
    }
  }

  /**
   * Each AdInfo becomes one queued ad, and the listener receives only this batch, not ads queued
   * earlier.
   */
  override fun onNativeAdsLoadSuccess(adInfoList: List<AdInfo>) {
    MLog.d(tag, "NativeInstance onNativeAdsLoadSuccess : $this")
    HandlerUtil.runOnUiThread {
      val ads = mutableListOf<NativeAd>()
      adInfoList.forEach {
        val ad = NativeAd(it)
        ad.instanceId = id.toString()
        setNetworkFields(ad, it)
        val adapter = mAdapter
        if (adapter is BaseNativeAdapter) {
          ad.setNativeAdapter(adapter)
        }
        adQueue.addLast(ad)
        ads.add(ad)
      }
      onInsLoadSuccess()
      listener?.onNativeAdsLoaded(ads, this)
    }
  }

  /** The network that served the ad (this instance's), the network's ad id and the placement. */
  private fun setNetworkFields(ad: NativeAd, adInfo: AdInfo) {
    ad.mediationId = mediationId
    // Null when extras are absent or lack the "adid" key.
    ad.adId = adInfo.extras?.get("adid")
    ad.pid = mPlacementId
  }

  override fun onNativeAdShowFailed(error: AdapterError) = Unit

  override fun onNativeAdShowSuccess() {
    HandlerUtil.runOnUiThread {
      onInsShowSuccess(null)
      listener?.onInstanceReady(this)
    }
  }

  /**
   * The price is stored only when the configuration's avc is 1, and the show-success path runs
   * either way.
   */
  override fun onNativeAdShowSuccess(price: Double) {
    val configurations = ConfigurationHelper.getConfigurations()
    if (configurations != null && configurations.avc == 1) {
      setPrice(price.toString())
    }
    onNativeAdShowSuccess()
  }

  /**
   * Reading the ad ends availability but leaves nativeAd set, so later calls return the same ad.
   */
  fun getNativeAd(): NativeAd? {
    mediationState = MEDIATION_STATE.NOT_AVAILABLE
    return nativeAd
  }

  /**
   * Reports a "Timeout" load-check error through the same path and code as a failed load.
   */
  override fun onFinished() {
    MLog.d(tag, "NativeInstance onLoadTimeout : $this")
    val error: AdapterError = AdapterErrorBuilder.buildLoadCheckError(
      "Native",
      mAdapter?.javaClass?.simpleName.orEmpty(),
      "Timeout",
    )
    val errorResult = Error(
      245,
      error.toString(),
      -1,
    )
    HandlerUtil.runOnUiThread {
      onInsLoadTimeout(error)
      listener?.onNativeAdError(errorResult, this)
    }
  }

  fun loadAd(activity: Activity, extras: Map<String, Any>, options: NativeAdOptions?) {
    val adapter = mAdapter
    if (adapter != null) {
      mediationState = MEDIATION_STATE.LOAD_PENDING
      MLog.d(tag, "load NativeAd : $mediationId key : $key")

      startInsLoadTimer(this)
      // start and the load start share one elapsedRealtime reading. mLoadStart, which
      // isLoadTimeout reads, is set from start only after loadNativeAd returns.
      val elapsedRealtime = SystemClock.elapsedRealtime()
      start = elapsedRealtime
      setLoadStart(elapsedRealtime)

      val map = PlacementUtils.getNativePlacementInfo(
        mPlacementId,
        this,
        null,
        options,
      )
      // Caller extras are turned into strings and overwrite placement entries that have the same
      // key.
      val paramMap = extras.mapValues { it.value.toString() }
      map.putAll(paramMap)

      adapter.loadNativeAd(activity, key, map, options, this)
      mLoadStart = start
      CallbackManager.getInstance().addNativeAdCallback(mPlacementId, this)
    } else {
      // With no adapter, the state becomes INIT_FAILED and the error goes through the normal
      // load-failed path, so the listener is still told on the UI thread.
      mediationState = MEDIATION_STATE.INIT_FAILED
      val error: AdapterError = AdapterErrorBuilder.buildInitError(
        "Native",
        null,
        "adapter not found",
      )
      onNativeAdLoadFailed(error)
    }
  }
}

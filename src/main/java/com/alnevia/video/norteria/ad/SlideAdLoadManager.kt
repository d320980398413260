/*
 * Decides when to request ads from the Mint SDK wrapper as the user slides through a feed, and
 * places the loaded ads into a fragment's feed reached through a weakly held listener. init
 * applies player settings, starts SDK initialisation and registers a cleanup hook for the
 * activity's destruction. Until the init callback reports status 1, tryLoadAd only records a
 * pending request, which the callback later replays. The first ad is requested for the configured
 * first position. Later ads are spaced by adInterval once the user is loadDistance past the last
 * planned slot. Loaded ads pass through insertAdItem or the cover-caching path, then reach
 * insertVideoAd, and the shared counters lastInsertAdPosition and adItemCount spread out the ads,
 * cap their number and let callbacks for a superseded slot be dropped.
 */
package com.alnevia.video.norteria.ad

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.util.Pair
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.main.config.AdSettings
import app.main.data.feed.FeedItem
import app.main.stats.AnalyticsConfig
import app.main.stats.ToastUtils
import app.main.stats.TrackEvent
import app.main.utils.DeviceUtils
import app.main.utils.ImageLoader
import app.main.utils.UiThreadUtils
import app.main.utils.cache.ConfigCache
import app.main.video.feed.preload.AdPreloadManager
import app.mint.sdk.MintInitTask
import app.mint.sdk.MintWrapper
import app.mint.sdk.model.MintAdInfo
import app.player.ads.config.AdPlayerConfig
import common.core.event.EventBus as LiveDataBus
import base.core.coroutine.AppCoroutines
import base.core.json.JsonUtils
import base.core.log.Logger
import com.funnypuri.client.R
import com.zeus.gmc.sdk.mobileads.mintmediation.MintAds
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.NorteRiaFragment
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * One shared instance obtained through getInstance, so every field below keeps its value across
 * calls from different screens.
 */
class SlideAdLoadManager {

    companion object {
        private const val TAG = "SlideAdLoadManager"

        /**
         * Kotlin's default lazy is synchronized, so the constructor runs once, on the first
         * getInstance call.
         */
        private val lazyInstance = lazy { SlideAdLoadManager() }

        fun getInstance(): SlideAdLoadManager {
            return lazyInstance.value
        }
    }

    /**
     * Carries no members; insertVideoAd casts it to a fragment-specific listener type to reach the
     * feed.
     */
    interface AdListener2 {
    }

    /**
     * Held weakly, so this manager does not keep the listener alive; once it is collected,
     * insertVideoAd does nothing with the ad.
     */
    private var listenerRef: WeakReference<AdListener2>? = null
    /**
     * Becomes true only in the init callback when status is 1.
     */
    private var sdkInited = false
    /**
     * Set before the first request is sent, so if that request fails it is not retried; later
     * calls take the interval branch.
     */
    private var firstAdLoaded = false
    /**
     * Feed index of the most recent planned ad slot: set to the first position, moved forward by
     * adInterval on each later request, and raised to the real insert index in insertVideoAd.
     */
    private var lastInsertAdPosition = 0
    /**
     * pendingLoad and pendingItems hold a tryLoadAd call made before the SDK was ready, for the
     * init callback to replay.
     */
    private var pendingLoad = false
    private var pendingItems: List<FeedItem>? = null
    /**
     * Counts ads handed to insertVideoAd while a listener was present, whether or not the item was
     * actually placed; tryLoadAd compares it with maxAdCount.
     */
    private var adItemCount = 0

    /**
     * Both settings are read once when the instance is built and are not reread afterwards.
     */
    private var adConfig: AdSettings.AdConfig
    private var playerConfig: AdSettings.PlayerConfig

    private var cacheDir: File? = null

    /**
     * Stays null when fetchMusicList returns null, in which case the next picture ad fetches
     * again.
     */
    private var musicUrls: List<String>? = null

    init {
        adConfig = AdSettings.getAdConfig()
        playerConfig = AdSettings.getPlayerConfig()
    }

    /**
     * A negative value disables the cap check in tryLoadAd; init copies playerConfig.maxAdCount
     * here.
     */
    private var maxAdCount = -1

    /**
     * Fallback track list; being a getter, each access builds a new list.
     */
    private val defaultMusicUrls: List<String>
        get() = listOf(
            "https://media.example/online-bucket/1963ea00-aab3-48a9-bd47-7dcb2460ad6f",
            "https://media.example/online-bucket/87bd74d9-da9e-4a92-8fc6-414066716503",
            "https://media.example/online-bucket/a225c21f-daa8-49a2-b63b-736ff649034a",
            "https://media.example/online-bucket/b95abc87-1e75-47e8-915b-02a80fef1eee",
            "https://media.example/online-bucket/8b06a355-8a1a-430e-a351-44736c23ba1a",
            "https://media.example/online-bucket/506039f4-9059-49a6-aec3-c855984f452d",
            "https://media.example/online-bucket/e1c03345-c166-4c8f-9d32-70281e25e929",
            "https://media.example/online-bucket/289ec410-12f5-4350-9d0b-e09a6525f969",
            "https://media.example/online-bucket/a336f722-7320-4d32-bac1-25652c519be5",
        )

    /**
     * Replaces any earlier listener.
     */
    fun setListener(listener: AdListener2) {
        listenerRef = WeakReference(listener)
    }

    /**
     * True when the ad config is off, when the device is low-end and the player config does not
     * allow low-end devices, or when the API level is below 21.
     */
    private fun isDisabled(): Boolean {
        val isAdConfigEnabled = adConfig.enabled
        val isPlayerConfigEnabled = playerConfig.lowEndDeviceEnabled
        return !isAdConfigEnabled || (!isPlayerConfigEnabled && DeviceUtils.isLowEndDevice()) || Build.VERSION.SDK_INT < 21
    }

    /**
     * Used for Columbus ads: checks validity and reports the result, downloads the cover, writes
     * it into the cache directory, and then, on the UI thread, stores the file path and continues
     * as a picture ad. If the cover fails to load, the ad is logged and dropped.
     */
    private fun insertColumbusPicItem(nativeAdInfo: MintAdInfo, position: Int, startTime: Long) {
        val isFirstAd = nativeAdInfo.loadType == 1
        Logger.i(
            TAG,
            "insertColumBusPicItem, insertAdItem, type=" + nativeAdInfo.mediationId + ", firstId=" + isFirstAd + ", " + "position=" + position + ", lastInsertAdPostion=" + lastInsertAdPosition
        )
        if (!nativeAdInfo.isValid()) {
            Logger.e(TAG, "ad not valid")
            ToastUtils.reportAdResult(
                nativeAdInfo,
                isFirstAd,
                "invalid",
                SystemClock.elapsedRealtime() - startTime
            )
            return
        }
        // An empty reason string reports a successful load, with the time elapsed since the
        // request.
        ToastUtils.reportAdResult(nativeAdInfo, isFirstAd, "", SystemClock.elapsedRealtime() - startTime)
        ImageLoader.loadBitmap(
            nativeAdInfo.adCoverImageUrl
        ) { bitmap ->
            if (bitmap != null) {
                AppCompatDelegateImpl.h.b(Runnable {
                    // The directory is created lazily under the app cache and reused by later
                    // covers.
                    if (cacheDir == null) {
                        cacheDir = File(
                            NewsApplication.getAppContext().cacheDir.toString() + "/ad_cache/"
                        )
                    }
                    cacheDir?.let {
                        if (!it.exists()) {
                            it.mkdirs()
                        }
                    }
                    // The file name is the current time in milliseconds with a .webp extension.
                    val path =
                        "${cacheDir?.absolutePath}/${System.currentTimeMillis()}.webp"
                    ToastUtils.saveBitmap(path, bitmap)
                    // The path is assigned, and the music step started, from a runnable posted
                    // through UiThreadUtils.
                    UiThreadUtils.post(
                        Runnable {
                            nativeAdInfo.filePath = path
                            Logger.i(TAG, "save image path=" + nativeAdInfo.filePath)
                            addMusicUrlWithPicAd(nativeAdInfo, position)
                        }
                    )
                })
            } else {
                Logger.e(TAG, "load columbus cover fail")
            }
        }
    }

    /**
     * Runs in the app coroutine scope; any exception from fetching, parsing or inserting is logged
     * and the ad is dropped.
     */
    private fun addMusicUrlWithPicAd(nativeAdInfo: MintAdInfo, position: Int) {
        AppCoroutines.appScope().launch {
            try {
                if (musicUrls == null) {
                    musicUrls = fetchMusicList()
                }
                // The ad id picks a stable track for the same ad
                nativeAdInfo.musicUrl = musicUrls?.let {
                    // Example: adId hash 23 with 9 URLs gives 23 % 9 = 5, the sixth URL; a hash of
                    // -23 maps to the same track.
                    var index = abs(nativeAdInfo.adId.hashCode()) % it.size
                    if (index >= it.size) {
                        index = it.size - 1
                    }
                    it[index]
                } ?: ""

                insertVideoAd(nativeAdInfo, position)
            } catch (e: Exception) {
                Logger.i(TAG, "addMusicUrlWithPicAd error", e)
            }
        }
    }

    /**
     * Reads the cached "music_list" config on the IO dispatcher and parses the first non-empty
     * entry as a JSON list of strings. An empty parse result, or having no non-empty entry, falls
     * back to the defaults. A null read result returns null.
     */
    private suspend fun fetchMusicList(): List<String>? {
        return withContext(AppCoroutines.ioDispatcher()) {
            val strings = ConfigCache.read("music_list").await()
            strings?.let { configs ->
                val url = configs.firstOrNull { !it.isNullOrEmpty() }
                url?.let {
                    val list = JsonUtils.parseList(it, String::class.java)
                    if (list.isNotEmpty()) list else defaultMusicUrls
                } ?: defaultMusicUrls
            }
        }
    }

    /**
     * Wraps the ad in a ZalsaViaItem. While the fragment's list is loading, nothing is placed and
     * insertPos stays -1. If the data source is already longer than the target, the index is
     * pushed past the page being viewed and the item is inserted. Otherwise the pair is parked in
     * pendingAdItem for the loader. Example: size 20, position 6, current page 8 gives realPos 9.
     */
    private fun insertVideoAd(adResponse: MintAdInfo, position: Int) {
        var realPos = position
        val zalsaViaItem = ZalsaViaItem(adResponse)
        listenerRef?.get()?.let {
            // The listener must be a NorteRiaFragment.AdInsertListener, or this cast throws.
            val fragment = (it as NorteRiaFragment.AdInsertListener).fragment
            var insertPos = -1
            if (!fragment.isListLoading()) {
                val recommendFeedLoader = fragment.recommendFeedLoader
                if (recommendFeedLoader.dataSource.size() > realPos) {
                    val currentItem: Int = recommendFeedLoader.viewPager.currentItem
                    if (currentItem >= realPos) {
                        realPos = currentItem + 1
                    }
                    // Keeps the index no larger than the size, so appending at the end is the
                    // furthest case.
                    if (recommendFeedLoader.dataSource.size() < realPos) {
                        realPos = recommendFeedLoader.dataSource.size()
                    }
                    // The adapter is refreshed only when insert reports success; otherwise
                    // insertPos stays -1.
                    if (recommendFeedLoader.dataSource.insert(realPos, zalsaViaItem)) {
                        recommendFeedLoader.adapter.notifyDataSetChanged()
                        insertPos = realPos
                    }
                } else {
                    // Example: with 5 items and position 6, the ad waits as (6, item) until the
                    // loader takes it.
                    recommendFeedLoader.pendingAdItem = Pair(realPos, zalsaViaItem)
                    insertPos = realPos
                }
            }
            // A -1 from a skipped insert leaves lastInsertAdPosition unchanged through max.
            lastInsertAdPosition = max(insertPos, lastInsertAdPosition)
            adItemCount++
            adResponse.adIndex = adItemCount
        }
    }

    /**
     * Invalid ads are reported as "invalid" and dropped. Valid video ads go straight to
     * insertVideoAd; any other valid ad first gets a music URL.
     */
    fun insertAdItem(nativeAdInfo: MintAdInfo, position: Int, startTime: Long) {
        val isFirstAd = nativeAdInfo.loadType == 1
        Logger.i(
            TAG,
            "insertAdItem, type=" + nativeAdInfo.mediationId + ", firstId=" + isFirstAd + ", " + "position=" + position + ", lastInsertAdPostion=" + lastInsertAdPosition
        )
        if (!nativeAdInfo.isValid()) {
            Logger.e(TAG, "ad not valid")
            ToastUtils.reportAdResult(
                nativeAdInfo,
                isFirstAd,
                "invalid",
                SystemClock.elapsedRealtime() - startTime
            )
        } else {
            ToastUtils.reportAdResult(nativeAdInfo, isFirstAd, "", SystemClock.elapsedRealtime() - startTime)
            if (nativeAdInfo.isVideoAd) {
                insertVideoAd(nativeAdInfo, position)
            } else {
                addMusicUrlWithPicAd(nativeAdInfo, position)
            }
        }
    }

    /**
     * Maps a clicked view to a label, with 0 meaning a click handled by the SDK; unknown views are
     * not reported. Example: ad_btn with oTrending false posts "end_ad_button" on the
     * "ad_click_report" channel.
     */
    private fun reportAdClick(viewId: Int) {
        val reportPos = when (viewId) {
            R.id.tv_title -> "card_title"
            R.id.tv_desc -> "card_desc"
            R.id.btn_install -> "card_button"
            R.id.iv_head -> "card_logo"
            R.id.ad_title -> "ad_title"
            R.id.ad_desc -> "ad_desc"
            R.id.ad_btn -> "ad_button"
            R.id.avatar, R.id.iv_rank_img, R.id.btn_follow -> "ad_avatar"
            R.id.bottom_space -> "swipe"
            0 -> "sdk_click"
            else -> null
        }

        reportPos?.let {
            val realPos = if (!MintWrapper.oTrending) "end_$it" else it
            LiveDataBus.get().with<String>("ad_click_report")
                .postValue(realPos)
        }
    }

    /**
     * Sends an "ad_init" event with success, duration and the SDK message.
     */
    private fun reportInitResult(ret: Boolean, costTime: Long, reason: String) {
        val builder = TrackEvent.Builder()
        builder.eventName = "ad_init"
        builder.addParam("is_success", ret)
        builder.addParam("cost_time", costTime)
        builder.addParam("reason", reason)
        builder.addCommonParams()
        builder.build().send()
    }

    /**
     * Returns the titles at position-1 and position when position is more than two items from the
     * end, otherwise the last two titles. With 10 items, position 4 gives items 3 and 4, and
     * position 8 gives items 9 and 8. Every item is cast to ZalsaViaItem.
     */
    private fun getAdjacentTitles(feedList: List<FeedItem>?, position: Int): List<String>? {
        // run yields null only for a null feedList, because every when branch returns a list; that
        // null reaches the final return.
        feedList?.run {
            when {
                isEmpty() -> emptyList()
                size == 1 -> listOf((this[size - 1] as ZalsaViaItem).title)
                position < size - 2 -> listOf(
                    (this[position - 1] as ZalsaViaItem).title,
                    (this[position] as ZalsaViaItem).title
                )
                else -> listOf(
                    (this[size - 1] as ZalsaViaItem).title,
                    (this[size - 2] as ZalsaViaItem).title
                )
            }
        }?.let {
            return it
        }

        return null
    }

    /**
     * Does nothing for a null activity, when ads are disabled, or once adItemCount reaches a
     * non-negative maxAdCount. Before the SDK is ready it saves the request and returns. Otherwise
     * it requests either the first ad or, if far enough ahead, the next one.
     */
    fun tryLoadAd(activity: Activity?, position: Int, feedList: List<FeedItem>?) {
        if (activity != null) {
            if (isDisabled()) {
                return
            }

            val count = adItemCount
            if (maxAdCount >= 0 && count >= maxAdCount) {
                return
            }

            if (!sdkInited) {
                Logger.e(TAG, "sdk not init")
                pendingLoad = true
                // A copy is saved, so later changes to the caller's list do not reach the replay,
                // which the init callback makes with position 0.
                pendingItems = feedList?.toMutableList()
                return
            }

            if (!firstAdLoaded) {
                firstAdLoaded = true
                val feeds = feedList?.toMutableList()
                Logger.i(TAG, "loadFirstAd")
                val firstAd = playerConfig.firstAdPosition
                // Set before the load returns, so later calls measure distance from the first slot
                // even while that ad is pending.
                lastInsertAdPosition = firstAd
                ToastUtils.reportAdRequest(true)
                val startTime = SystemClock.elapsedRealtime()
                MintWrapper.loadAd(
                    activity,
                    object : MintWrapper.AdLoadListener {
                        override fun onAdLoaded(nativeAdInfo: MintAdInfo) {
                            // loadType 1 is what insertAdItem reads as a first ad.
                            nativeAdInfo.loadType = 1
                            insertAdItem(nativeAdInfo, firstAd, startTime)
                        }

                        override fun onAdFailed(errorMsg: String) {
                            ToastUtils.reportAdResult(null, true, errorMsg, SystemClock.elapsedRealtime() - startTime)
                        }

                        override fun onAdClicked(id: Int) {
                            reportAdClick(id)
                        }
                    },
                    getAdjacentTitles(feeds, lastInsertAdPosition)
                )
            } else {
                // Example: first position 3, adInterval 5, loadDistance 2. Position 5 is 2 past
                // slot 3, so slot 8 is requested. Positions up to 8 then do nothing, and position
                // 10 requests slot 13.
                val lastPosition = lastInsertAdPosition
                if (position > lastPosition) {
                    val intervalConfig = playerConfig.adInterval
                    val insertPosition = intervalConfig + lastPosition
                    Logger.i(
                        TAG,
                        "tryLoadAd, insertPosition=$insertPosition, lastInsertAdPostion=$lastInsertAdPosition, postion=$position"
                    )
                    val interval = position - lastInsertAdPosition
                    if (interval >= playerConfig.loadDistance) {
                        // Advanced before the request is sent, so repeated scroll calls do not
                        // request the same slot twice.
                        lastInsertAdPosition = insertPosition
                        Logger.i(TAG, "load next ad $position")
                        ToastUtils.reportAdRequest(false)
                        val startTime = SystemClock.elapsedRealtime()
                        MintWrapper.loadAd(
                            activity,
                            object : MintWrapper.AdLoadListener {
                                override fun onAdLoaded(nativeAdInfo: MintAdInfo) {
                                    nativeAdInfo.loadType = 2
                                    // If lastInsertAdPosition has moved since this request,
                                    // another slot superseded it, and this ad is reported as
                                    // "Missed" instead of being inserted.
                                    if (insertPosition == lastInsertAdPosition) {
                                        // Columbus ads go through cover caching; every other ad
                                        // goes through insertAdItem.
                                        if (!MintWrapper.isColumbusAd(nativeAdInfo)) {
                                            insertAdItem(nativeAdInfo, insertPosition, startTime)
                                        } else {
                                            insertColumbusPicItem(nativeAdInfo, insertPosition, startTime)
                                        }
                                    } else {
                                        ToastUtils.reportAdResult(
                                            nativeAdInfo,
                                            false,
                                            "Missed",
                                            "0",
                                            SystemClock.elapsedRealtime() - startTime
                                        )
                                    }
                                }

                                override fun onAdFailed(errorMsg: String) {
                                    ToastUtils.reportAdResult(null, false, errorMsg, SystemClock.elapsedRealtime() - startTime)
                                }

                                override fun onAdClicked(id: Int) {
                                    reportAdClick(id)
                                }
                            },
                            getAdjacentTitles(feedList?.toMutableList(), insertPosition)
                        )
                    }
                }
            }
        }
    }

    /**
     * Skipped for a null activity or when ads are disabled. Otherwise it copies player settings
     * and the cap, prepares or clears the preload stores, reports the start, and queues SDK
     * initialisation together with a cleanup observer.
     */
    fun init(activity: Activity?) {
        if (activity != null) {
            if (isDisabled()) {
                Logger.i(TAG, "not enabled")
                return
            }
            // The player settings are copied into the shared AdPlayerConfig instance for the ad
            // player to use.
            AdPlayerConfig.getInstance().muted = playerConfig.muted
            AdPlayerConfig.getInstance().autoPlay = playerConfig.autoPlay
            maxAdCount = playerConfig.maxAdCount
            AdPlayerConfig.getInstance().countdownStyle = playerConfig.countdownStyle
            AdPlayerConfig.getInstance().progressStyle = playerConfig.progressStyle
            AdPlayerConfig.getInstance().replay = playerConfig.replay
            // With preloading on, cached ads are loaded in a background coroutine after prepare;
            // with it off, both preload stores are emptied.
            if (playerConfig.preloadEnabled) {
                val preloadManager = AdPreloadManager.getInstance()
                preloadManager.prepare()
                AppCoroutines.appScope().launch {
                    preloadManager.loadCachedAds()
                }
            } else {
                val preloadManager = AdPreloadManager.getInstance()
                preloadManager.preloadedAds.clear()
                preloadManager.getAdStore().clear()
            }

            val trackEvent = TrackEvent(
                "ad_init_start",
                HashMap(),
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                true,
                AnalyticsConfig.getInstance().realtimeReport,
                false,
                false
            )
            trackEvent.batchReport = false
            trackEvent.send()
            // Start time for the duration reported in the init callback.
            val initStart = SystemClock.elapsedRealtime()

            val initListener = object : MintWrapper.InitListener {
                // Status 1 counts as success. Only then does the flag flip and any saved request
                // replay, using the activity captured here.
                override fun onInit2(status: Int, message: String?) {
                    reportInitResult(status == 1, SystemClock.elapsedRealtime() - initStart, message ?: "")
                    if (status == 1) {
                        sdkInited = true
                        if (pendingLoad) {
                            pendingLoad = false
                            tryLoadAd(activity, 0, pendingItems)
                        }
                    }
                }
            }
            // The flag is set before the init task is queued.
            MintWrapper.initStarted = true
            MintAds.setDebugEnable(false)
            MintAds.setGDPRConsent(true)
            AppCompatDelegateImpl.h.b(MintInitTask(activity, initListener))

            (activity as LifecycleOwner).lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // On destroy, every ad in MintWrapper.nativeAds is destroyed. Each destroy
                    // call has its own try, so one failure does not stop the rest, and the
                    // collection is cleared afterwards.
                    val nativeAds = MintWrapper.nativeAds
                    if (nativeAds != null && nativeAds.size() != 0) {
                        for (i in 0 until nativeAds.size()) {
                            try {
                                nativeAds.valueAt(i).destroy()
                            } catch (e: Exception) {
                                Logger.e("MintWrapper", "destroy $e")
                            }
                        }
                        nativeAds.clear()
                    }
                }
            })
        }
    }
}

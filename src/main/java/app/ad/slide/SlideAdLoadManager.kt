/*
 * Decides when ads are requested and where they are inserted into a swiped feed of ZalsaViaItem
 * entries, and keeps the counters and slots that govern this. loadAd is the main entry point. It
 * defers until InitCallback2.onSuccess marks the SDK ready and replays the deferred call. It then
 * loads the first ad at AdStrategy's first position, and after that derives each later slot from
 * lastInsertAdPosition plus a remote interval, requesting an interstitial or a native ad through
 * MintAds. insertAdItem reports each ad and routes it to the feed through the weakly held
 * AdPositionListener. Slot bookkeeping lives in AdInsertState, and every caller shares one
 * instance through getInstance.
 */
package app.ad.slide

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import adplayer.AdStatusEvent
import adplayer.config.AdPlayerConfig
import ads.mint.MintWrapper as MintAds
import app.ads.WrappedAdInfo as AdInfo
import ad.splash.config.OpenInsertConfigManager as SplashConfig
import ad.splash.config.SplashAdListenerImpl as SplashListener
import slide.ad.insert.AdInsertInfo
import app.ad.slide.state.AdInsertState
import app.debug.DebugPrefs
import app.firebase.FirebaseRemoteConfigHelper
import app.firebase.RemoteConfigDelegate
import app.cloudconfig.KvPrefs as Preferences
import app.track.TrackConfig
import app.report.ReportRequest as TrackEvent
import app.report.params.EventParams as EventParamsBuilder
import app.ad.slide.AdTracker
import app.ad.tracking.AdReporter
import app.ad.tracking.AdInsertController
import app.ad.tracking.SharedAdHolder
import app.util.DateUtils2 as DateUtils
import app.util.ImageLoader
import app.storage.bigdata.BigDataStorage as RemoteDataFetcher
import common.core.event.EventBus as DataBus
import base.coroutine.AppCoroutineScopes
import base.json.JsonUtils
import com.funnypuri.client.R
import com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAd
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.roundToInt

class SlideAdLoadManager {

    /**
     * insertVideoAd asks this listener where an ad actually landed; when it is unset or cleared,
     * every ad handed to insertVideoAd is destroyed instead of shown.
     */
    var insertListener: WeakReference<AdPositionListener>? = null
    /**
     * Set only by InitCallback2.onSuccess. While false, loadAd defers its request; once true,
     * later initAdSdk calls just report success.
     */
    private var sdkInitialized = false
    /**
     * Flipped on the first loadAd that runs after init and never reset here, so the first-ad
     * branch runs once per process.
     */
    private var firstAdLoaded = false

    /**
     * Together with pendingFlowItems, remembers the last request made before init; a later
     * deferred call overwrites an earlier one, and onSuccess replays only the stored one.
     */
    private var pendingLoad = false
    private var pendingFlowItems: List<BaseFlowItem>? = null
    /**
     * Raised for each native ad the listener accepts and for each interstitial shown away from the
     * first position; compared with interLimit and with the head of interPositions.
     */
    private var showInterCount = 0
    /** Where Columbus ad covers are saved (BitmapSaveTask creates it on first use). */
    @JvmField
    var cacheDir: File? = null
    /**
     * Stays null until the first picture ad arrives; after that it is never refetched.
     */
    private var musicUrls: List<String>? = null
    /**
     * elapsedRealtime of the last init attempt; loadAd starts another attempt only after 120 s
     * have passed since it.
     */
    private var lastInitTime = 0L

    /**
     * Read once when the singleton is built, so later remote changes do not reach isAdDisabled,
     * canLoadFirstAd or isPlaybackAdAllowed.
     */
    private var adConfig: FirebaseRemoteConfigHelper.AdConfig =
        FirebaseRemoteConfigHelper.getConfig("ad_config", FirebaseRemoteConfigHelper.AdConfig::class.java)
    /**
     * False until initAdSdk reads the removal strategy, so recordAdItem and releaseOldAdItems do
     * nothing before the first init.
     */
    private var feedAdEnabled = false
    private val adAreaConfig: FirebaseRemoteConfigHelper.AdNativeAreaStrategy by
        RemoteConfigDelegate(true, FirebaseRemoteConfigHelper.AdNativeAreaStrategy::class.java)

    private val insertState by lazy { AdInsertState() }
    /**
     * A negative value turns the cap check in loadAd off.
     */
    private var interLimit = -1

    fun getAdState() = insertState
    /**
     * For the two feed pids it reuses lastPlayInfo only when that info belongs to the item just
     * before the current slot. Otherwise it returns a fresh info with play time 0 at slot - 1.
     * Example: with slot 8 and lastPlayInfo.position 7, lastPlayInfo is returned; with position 5,
     * AdInsertInfo(0, 7) is returned. Any other pid gets null.
     */
    fun getPidState(pid: String): AdInsertInfo? {
        return when (pid) {
            "native_feed", "interstitial_feed" -> {
                if (getAdState().lastPlayInfo.position == getAdState().lastInsertAdPosition - 1 &&
                    getAdState().lastInsertAdPosition > 0
                ) getAdState().lastPlayInfo else AdInsertInfo(
                    0L,
                    getAdState().lastInsertAdPosition - 1
                )
            }
            else -> null
        }
    }

    /**
     * Ads recorded by recordAdItem, in insertion order and without duplicates, as the pool that
     * releaseOldAdItems trims.
     */
    private val adItems = ArrayList<ZalsaViaItem>()
    /**
     * Number of newest records, beyond the last one, that releaseOldAdItems never offers for
     * release; replaced by reserveCount in initAdSdk.
     */
    private var adItemGap = 1

    /**
     * Ascending values of showInterCount + 1 at which loadAd requests an interstitial; the head is
     * removed by the show callback in showInterstitial.
     */
    private var interPositions = ArrayList<Int>()

    companion object {
        // Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance still
        // build only one manager.
        private val _instance by lazy { val t=SlideAdLoadManager(); t }

        @JvmStatic
        fun getInstance() = _instance
    }

    /**
     * Picks a track by hashing adId, so the same ad id maps to the same track while the list stays
     * the same. Example: with 9 URLs and a hash of -25, abs gives 25 and 25 % 9 = 7, so urls[7] is
     * used. addMusicUrlWithPicAd only calls this after making sure the list is non-empty.
     */
    private fun getMusicUrl(adInfo: AdInfo): String {
        val urls = musicUrls ?: return ""
        val index = abs(adInfo.adId.hashCode()) % urls.size
        return urls[if (index >= urls.size) urls.size - 1 else index]
    }

    // Used when the remote "music_list" is missing or empty
    private fun defaultMusicUrls(): List<String> = listOf(
        "https://files.example/music/track-01",
        "https://files.example/music/track-02",
        "https://files.example/music/track-03",
        "https://files.example/music/track-04",
        "https://files.example/music/track-05",
        "https://files.example/music/track-06",
        "https://files.example/music/track-07",
        "https://files.example/music/track-08",
        "https://files.example/music/track-09"
    )

    /**
     * Maps the tapped view to an area name and posts AdStatusEvent code 4 on "ad_status". Id 0
     * stands for a click reported by the SDK itself, and unknown ids post nothing.
     */
    fun reportAdClick(viewId: Int) {
        val area = when (viewId) {
            R.id.ad_btn -> "ad_button"
            R.id.ad_desc -> "ad_desc"
            R.id.ad_title -> "ad_title"
            R.id.avatar, R.id.btn_follow, R.id.iv_rank_img -> "ad_avatar"
            R.id.bottom_space -> "swipe"
            R.id.btn_install -> "card_button"
            R.id.iv_head -> "card_logo"
            R.id.tv_desc -> "card_desc"
            R.id.tv_title -> "card_title"
            0 -> "sdk_click"
            else -> null
        }
        if (area != null) {
            // Clicks after playback get an "end_" prefix; for example, tapping ad_btn once the ad
            // has stopped posts "end_ad_button".
            val clickArea = if (!MintAds.isAdPlaying) "end_$area" else area
            DataBus.get().with<AdStatusEvent>("ad_status").postValue(AdStatusEvent(4, clickArea))
        }
    }

    /**
     * The debug preference forces ads on. Otherwise ads stay off when the config disables them,
     * during the first activeDays days after the first open, or below Lollipop. Example: with
     * activeDays 3, an app first opened 2 days ago is disabled, and after 5 days it is enabled.
     */
    fun isAdDisabled(): Boolean {
        if (DebugPrefs.preferences().getBoolean("pref_key_ad_enable", false)) {
            return false
        }
        return if (adConfig.isAdEnabled()) {
            val firstOpenTime = Preferences.getLong("pref_open_app_time", 0L)
            val openDays = DateUtils.getDaysBetween(firstOpenTime, System.currentTimeMillis())
            openDays <= AdInsertController.getConfig().activeDays || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
        } else {
            true
        }
    }

    /**
     * True only when the first-ad mode is 0 and the splash remote config is off.
     */
    fun canLoadFirstAd() = adConfig.firstAdMode() == 0 && !SplashConfig.isRemoteEnabled()

    fun isPlaybackAdAllowed() = adConfig.playbackAdMode() == 0

    fun loadInterAd() {
        SharedAdHolder.adLoader.loadAd("feed")
    }

    /**
     * Records only when feed trimming is on, the item's ad passes MintAds.isAdmobAd, and the item
     * is not already recorded.
     */
    fun recordAdItem(item: ZalsaViaItem) {
        if (feedAdEnabled && item.adInfo?.let(MintAds::isAdmobAd) == true && adItems.contains(item).not()) {
            adItems.add(item)
        }
    }

    // Releases recorded ads chosen by predicate, keeping the newest ones and the one of the current item
    fun releaseOldAdItems(
        item: ZalsaViaItem?,
        predicate: (List<ZalsaViaItem>) -> List<ZalsaViaItem>
    ) {
        // With no more than adItemGap + 1 records there is nothing that may be released.
        if (!feedAdEnabled || adItems.size <= adItemGap + 1) {
            return
        }
        // Stays -1 when no Admob item is given, so ads are then not shielded by position.
        var currentAdPosition = -1
        if (item != null && item.isAdmob()) {
            item.adInfo?.let { currentAdPosition = it.position }
        }
        // Example: 6 records with a gap of 2 give lastIndex 5 and lastCandidateIndex 3, so only
        // indices 0 to 2 are candidates and the three newest are kept. A candidate whose position
        // matches the current item's ad is also kept.
        val lastCandidateIndex = adItems.lastIndex - adItemGap
        val candidates = adItems.filterIndexed { index, adItem ->
            index < lastCandidateIndex && adItem.adInfo?.position != currentAdPosition
        }
        // The caller's predicate chooses which candidates go; each one chosen is dropped from the
        // pool and destroyed.
        for (removed in predicate(candidates)) {
            adItems.remove(removed)
            MintAds.destroy(removed.adInfo)
        }
    }

    /**
     * Only codes 1 and 2 produce a log line; any other return value of MintAds.loadAd is ignored.
     */
    fun logLoadError(error: Int) {
        val errorName = when (error) {
            1 -> "ERR_INIT"
            2 -> "ERR_LOAD_TOO_FREQUENT"
            else -> null
        }
        errorName?.let { LogRecorder.d(3, "SlideAdLoadManager", "loadAd error, $it") }
    }

    /**
     * Each call is a scroll tick at position. It stops early on the blocking config or the show
     * cap, defers before init, and otherwise does one of three things: loads the first ad, inserts
     * a held ad, or requests the ad for the next slot.
     */
    fun loadAd(activity: Activity?, position: Int, flowItems: List<BaseFlowItem>?) {
        activity ?: return

        if (AdConfig.INSTANCE.isCombinationEnabled() && AdConfig.INSTANCE.isAdTypeActive()) {
            LogRecorder.d(3, "SlideAdLoadManager", "ad server unable")
            return
        } else if (interLimit >= 0 && showInterCount >= interLimit) {
            LogRecorder.d(3, "SlideAdLoadManager", "ad server unable")
            return
        }

        // A copy of the items is kept, so changes the caller makes to its list later do not affect
        // the replayed request.
        if (!sdkInitialized) {
            LogRecorder.d(Log.ERROR, "SlideAdLoadManager", "sdk not init")
            pendingLoad = true
            pendingFlowItems = flowItems?.toMutableList()
            // While lastInitTime is still 0, this holds once the device has been up for more than
            // two minutes.
            if (SystemClock.elapsedRealtime() - lastInitTime > 120_000L) {
                initAdSdk(activity)
            }

            return
        }

        // The incoming position is ignored here. AdStrategy's first position becomes both the
        // insert slot and the request slot, and it also becomes the interstitial slot when inter
        // ads are on.
        if (!firstAdLoaded) {
            firstAdLoaded = true
            val items = flowItems?.toMutableList()
            LogRecorder.d(3, "SlideAdLoadManager", "loadFirstAd")
            val firstAdPos: Int = AdStrategy.getFirstPosition()
            getAdState().isOpen = AdStrategy.INSTANCE.shouldShowAd()
            getAdState().lastInsertAdPosition = firstAdPos
            getAdState().lastRequestAdPos = firstAdPos
            if (AdConfig.INSTANCE.shouldShowInterAd()) {
                getAdState().showInterPosition = firstAdPos
            }
            LogRecorder.d(3, "SlideAdLoadManager", "initInsertPos()->" +
                    "isOpen=${getAdState().isOpen}," +
                    "lastRequestAdPos=${getAdState().lastRequestAdPos}, " +
                    "mShowInterPosition=${getAdState().showInterPosition}"
            )

            // The first slot gets either an interstitial or a native ad, never both; the native
            // load uses SlideAdListener, bound to firstAdPos.
            if (AdConfig.INSTANCE.shouldShowInterAd()) {
                loadInterAd()
            } else {
                AdReporter.reportLoadStart(true)
                val startTime = SystemClock.elapsedRealtime()
                logLoadError(
                    MintAds.loadAd(
                        activity, SlideAdListener(this, startTime, firstAdPos), buildPlayUrls(items, firstAdPos)
                    )
                )
            }
            return
        }
        // When the state says an insert is due, a held ad is placed at the current slot unless
        // inserting is locked. No new request is made either way, so one slot never holds two ads.
        if (getAdState().canInsert(true, position)) {
            if (!getAdState().isInsertLocked()) {
                getAdState().pendingAd?.let {
                    insertAdItem(it, getAdState().lastInsertAdPosition, getAdState().pendingAdTime)
                    getAdState().clearPendingAd()
                }
            }
            return
        } else {
            // Otherwise nothing is requested until the user has moved past the current slot and no
            // request is in flight.
            val cannotRequest = getAdState().let {
                position <= it.lastInsertAdPosition || it.isRequesting()
            }
            if (cannotRequest) {
                return
            }
        }

        val lastInsertAdPos = getAdState().lastInsertAdPosition
        // A value from the helper wins only when AdStrategy is enabled; the remote native strategy
        // always supplies the default.
        val interInterval = if (AdStrategy.INSTANCE.isAdEnabled()) {
            AdConfig.INSTANCE.getHelper().getInt("ad_interval", FirebaseRemoteConfigHelper.nativeStrategy().adInterval())
        } else {
            FirebaseRemoteConfigHelper.nativeStrategy().adInterval()
        }
        // Example: slot 8 with interval 5 gives insertPosition 13.
        val insertPosition = lastInsertAdPos + interInterval
        LogRecorder.d(
            Log.DEBUG, "SlideAdLoadManager",
            "tryLoadAd, insertPosition=$insertPosition" +
                    ", lastInsertAdPostion=${getAdState()}.lastInsertAdPostion" +
                    ", postion=$position"
        )
        val requestAfterShow = if (AdStrategy.INSTANCE.isAdEnabled()) {
            AdConfig.INSTANCE.getHelper().getInt(
                "ad_request_after_show",
                FirebaseRemoteConfigHelper.nativeStrategy().requestAfterShow()
            )
        } else {
            FirebaseRemoteConfigHelper.nativeStrategy().requestAfterShow()
        }
        // Example: with requestAfterShow 3 and slot 8, positions 9 and 10 return here and 11 goes
        // on to request.
        if (position - getAdState().lastInsertAdPosition < requestAfterShow) {
            return
        }
        // A held ad that was never inserted is destroyed and reported as missed before the new
        // request replaces it.
        val preloaded = getAdState().pendingAd
        if (preloaded != null) {
            dropMissedAd(false, preloaded, getAdState().pendingAdTime)
            getAdState().clearPendingAd()
        }

        // lastRequestAdPos always moves to the new slot. In open mode the slot goes to
        // openInsertPosition and lastInsertAdPosition keeps its value; otherwise
        // lastInsertAdPosition advances.
        getAdState().let {
            it.isOpen = AdStrategy.INSTANCE.shouldShowAd()
            it.lastRequestAdPos = insertPosition
            if (getAdState().isOpen) {
                it.openInsertPosition = insertPosition
            } else {
                it.lastInsertAdPosition = insertPosition
            }
        }
        LogRecorder.d(
            Log.DEBUG, "SlideAdLoadManager",
            "updateInsertPos()->" +
                    "isOpen=${getAdState().isOpen}," +
                    "lastRequestAdPos=${getAdState().lastRequestAdPos}"
        )

        // Interstitial slots are planned only while the ad type is not active; otherwise
        // canLoadInterAd stays false and a native ad is requested.
        var canLoadInterAd = false
        if (!AdConfig.INSTANCE.isAdTypeActive()) {
            LogRecorder.d(3, "SlideAdLoadManager", "canLoadInterAd()")
            // The plan is rebuilt only after every planned slot has been consumed.
            if (interPositions.isNotEmpty().not()) {
                // Spread the interstitial slots randomly over the next 100 positions
                val interAdInterval = AdConfig.INSTANCE.getHelper().getInt("inter_ad_interval", 1)
                val proportion = AdConfig.INSTANCE.getHelper().getFloat("inter_ad_proportion", 0.1f)
                // Example: interval 1 and proportion 0.1 give numShow 10 and averageShow 50, so
                // there is no cap. availableRange is then 90, and 10 distinct values are drawn
                // from 1..90.
                var numShow = (proportion * 100).roundToInt()
                val averageShow = (100.0 / (interAdInterval + 1.0)).roundToInt()
                if (averageShow < numShow) {
                    numShow = averageShow
                }
                // With interval 3 and proportion 0.3: numShow 30 is capped to round(100/4)=25,
                // availableRange 100-75=25, so every value 1..25 is used, in ascending order.
                val availableRange = 100 - interAdInterval * numShow
                // When numShow is 0 or larger than availableRange, nothing is drawn and the plan
                // stays empty.
                val randomPositions = if (numShow in 1..availableRange) {
                    (1..availableRange).toList().shuffled().subList(0, numShow).sorted()
                } else emptyList()

                if (randomPositions.isNotEmpty()) {
                    interPositions.clear()
                    for (i in 0 until randomPositions.size) {
                        val relativePosition = randomPositions[i]
                        // Each entry is i * interval + openIndex + r, so the sorted draws give a
                        // strictly rising list. Example: draws [4, 20] with interval 1 and
                        // openIndex 1 give [5, 22].
                        val openIndex = AdConfig.INSTANCE.getHelper().getInt("non_show_position", 1)
                        interPositions.add(
                            i * interAdInterval + (openIndex + relativePosition)
                        )
                    }
                }
            }

            // The interstitial is requested only when the next show count equals the head exactly,
            // and it is tied to the new slot. The head stays in the list until the show callback
            // removes it.
            val nextShowCount = showInterCount + 1
            interPositions.getOrNull(0)?.let {
                if (nextShowCount == it) {
                    getAdState().let { state ->
                        if (state.isOpen) {
                            state.openShowInterPosition = insertPosition
                        } else {
                            state.showInterPosition = insertPosition
                        }
                    }
                    canLoadInterAd = true
                }
            }
        }

        // With an interstitial due, no native ad is requested for this slot.
        if (canLoadInterAd) {
            loadInterAd()
            LogRecorder.d(Log.DEBUG, "SlideAdLoadManager", "load next inter ad $position")
        } else {
            if (AdConfig.INSTANCE.isCombinationEnabled()) {
                LogRecorder.d(Log.DEBUG, "SlideAdLoadManager", "native ad unable")
                return
            }
            LogRecorder.d(Log.DEBUG, "SlideAdLoadManager", "load next ad $position")
            AdReporter.reportLoadStart(false)
            val startTime = SystemClock.elapsedRealtime()
            // The native request is bound to insertPosition through SlideAdCacheListener, and its
            // play URLs are taken around that slot.
            logLoadError(
                MintAds.loadAd(
                    activity, SlideAdCacheListener(this, startTime, insertPosition),
                    buildPlayUrls(flowItems?.toMutableList(), insertPosition)
                )
            )
        }
    }

    /**
     * Keeps play info only for the item just before the current slot, the same item that
     * getPidState checks.
     */
    fun updateLastAdPosition(position: Int, playTime: Long) {
        getAdState().let {
            if (position == (it.lastInsertAdPosition - 1)) {
                it.lastPlayInfo.position = position
                it.lastPlayInfo.playTime = playTime
            }
        }
    }

    /**
     * The listener returns where the item landed, or a negative value to reject it.
     * lastInsertAdPosition only moves forward: with slot 13, a return of 12 keeps 13, a return of
     * 15 makes it 15, and a negative return leaves it unchanged.
     */
    fun insertVideoAd(adInfo: AdInfo, position: Int) {
        val item = ZalsaViaItem(adInfo)
        val insertedPosition = insertListener?.get()?.let {
            val pos = it.insertPositionFor(position, item)
            val lastPosition = getAdState().lastInsertAdPosition.coerceAtLeast(pos)
            getAdState().lastInsertAdPosition = lastPosition

            // showInterCount also rises for each native insert that the listener accepts.
            if (pos >= 0) {
                // Each accepted ad gets the show count after increment, so showIndex values rise
                // by one per accepted ad.
                adInfo.showIndex = ++showInterCount
            }
            pos
        }

        // A missing listener or a rejection destroys the ad so it is not left loaded.
        if (insertedPosition == null || insertedPosition < 0) {
            MintAds.destroy(adInfo)
        }
    }

    fun addMusicUrlWithPicAd(adInfo: AdInfo, position: Int) {
        // On the main thread, as inserting the ad changes the feed's pages; the list is read on
        // the IO dispatcher.
        AppCoroutineScopes.main().launch {
            // The list is fetched once. Missing or empty JSON, or a parse that yields no entries,
            // falls back to the defaults, so getMusicUrl never sees an empty list.
            try {
                if (musicUrls == null) {
                    val musicListJson: String? = RemoteDataFetcher.getDataBeanAsync("music_list")
                    musicUrls = if (!musicListJson.isNullOrEmpty()) {
                        JsonUtils.fromJsonList(musicListJson, String::class.java)
                            .takeIf { it.isNotEmpty() } ?: defaultMusicUrls()
                    } else {
                        defaultMusicUrls()
                    }
                }
                adInfo.musicUrl = getMusicUrl(adInfo)
                insertVideoAd(adInfo, position)
            } catch (e: Exception) {
                MintAds.destroy(adInfo)
                LogRecorder.e(6, "SlideAdLoadManager", "addMusicUrlWithPicAd error", e)
            }
        }
    }

    /**
     * Inserts the held ad only when inPosition is above minPlayTime, the state allows an insert at
     * intEnd, and inserting is not locked. The ad goes to the current slot, and the hold is then
     * cleared.
     */
    fun insertAdOnScroll(inPosition: Long, intEnd: Int) {
        if (inPosition <= AdSlideConfig.scrollConfig().minPlayTime() ||
            !getAdState().canInsert(false, intEnd) ||
            getAdState().isInsertLocked()
        ) {
            return
        }

        getAdState().pendingAd?.let {
            insertAdItem(it, getAdState().lastInsertAdPosition, getAdState().pendingAdTime)
            getAdState().clearPendingAd()
        }
    }

    /**
     * Compares only against showInterPosition. In the callback, an error is logged and still
     * consumes the head of interPositions. A successful show at the first position returns before
     * counting or consuming anything. Any other successful show raises showInterCount and drops
     * the head.
     */
    fun showInterstitial(activity: Activity?, position: Int) {
        activity ?: return
        if (getAdState().showInterPosition == position) {
            val showCallback = callback@{ showError: Boolean ->
                if (showError) {
                    LogRecorder.d(Log.ERROR, "SlideAdLoadManager", "show inter error")
                } else {
                    LogRecorder.d(Log.DEBUG, "SlideAdLoadManager", "show inter ad: $position")
                    if (position == AdStrategy.getFirstPosition()) {
                        return@callback
                    }
                    showInterCount++
                }

                if (interPositions.isNotEmpty()) {
                    interPositions.removeAt(0)
                }
            }

            InterAdManager.showAd(activity, showCallback)
        }
    }

    /**
     * Returns the two URLs around position: the items at position - 1 and position while position
     * < size - 2, else the last two in reverse order. Example: with 10 items, position 4 yields
     * items 3 and 4, and position 8 yields items 9 and 8. Every item must be a ZalsaViaItem, and
     * the middle branch needs position of at least 1.
     */
    fun buildPlayUrls(flowItems: List<BaseFlowItem>?, position: Int): List<String>? {
        flowItems ?: return null
        return when {
            flowItems.isEmpty() -> emptyList()
            flowItems.size == 1 -> listOf((flowItems[0] as ZalsaViaItem).playUrl)
            position < flowItems.size - 2 -> listOf(
                (flowItems[position - 1] as ZalsaViaItem).playUrl,
                (flowItems[position] as ZalsaViaItem).playUrl
            )
            else -> listOf(
                (flowItems[flowItems.size - 1] as ZalsaViaItem).playUrl,
                (flowItems[flowItems.size - 2] as ZalsaViaItem).playUrl
            )
        }
    }

    /**
     * Returns the index where item was placed, or a negative value when it was not placed, which
     * makes insertVideoAd destroy the ad.
     */
    interface AdPositionListener {
        fun insertPositionFor(position: Int, item: ZalsaViaItem): Int
    }

    /**
     * The ad is destroyed before the "Missed" report, with "0" passed as the report's detail
     * value.
     */
    fun dropMissedAd(
        isFirstAd: Boolean,
        adInfo: AdInfo,
        sendTimestamp: Long
    ) {
        MintAds.destroy(adInfo)
        AdReporter.reportMissed(
            adInfo,
            isFirstAd,
            "Missed",
            "0",
            sendTimestamp
        )
    }

    /**
     * Both branches report and destroy an ad that cannot be rendered. Otherwise they report it
     * with an empty tag and insert it: video ads directly, picture ads after a music URL is
     * attached, and cover-image ads once their cover bitmap has loaded. A sourceTag of 1 marks the
     * first ad.
     */
    fun insertAdItem(
        adInfo: AdInfo,
        position: Int,
        sendTimestamp: Long
    ) {
        val isColumbusPlaceholder = MintAds.isColumbusAd(adInfo)
        val isFirstAd = adInfo.sourceTag == 1
        if (isColumbusPlaceholder.not()) {
            LogRecorder.d(
                Log.DEBUG, "SlideAdLoadManager",
                "insertAdItem, type=${adInfo.mediationId}" +
                        ", firstId=$isFirstAd" +
                        ", position=$position" +
                        ", lastInsertAdPostion=${getAdState().lastInsertAdPosition}"
            )
            if (adInfo.isRenderable().not()) {
                LogRecorder.d(Log.ERROR, "SlideAdLoadManager", "ad not valid")
                AdReporter.reportAdEvent(
                    adInfo, isFirstAd, "invalid", sendTimestamp
                )
                MintAds.destroy(adInfo)
            } else {
                AdReporter.reportAdEvent(
                    adInfo,
                    isFirstAd,
                    "",
                    sendTimestamp
                )

                if (adInfo.isVideoAd()) {
                    insertVideoAd(adInfo, position)
                } else {
                    addMusicUrlWithPicAd(adInfo, position)
                }
            }
        } else {
            LogRecorder.d(
                Log.DEBUG, "SlideAdLoadManager",
                "insertColumBusPicItem, insertAdItem, type=${adInfo.mediationId}" +
                        ", firstId=$isFirstAd" +
                        ", position=$position" +
                        ", lastInsertAdPostion=${getAdState().lastInsertAdPosition}"
            )
            if (adInfo.isRenderable().not()) {
                LogRecorder.d(Log.ERROR, "SlideAdLoadManager", "ad not valid")
                AdReporter.reportAdEvent(
                    adInfo, isFirstAd, "invalid", sendTimestamp
                )
                MintAds.destroy(adInfo)
            } else {
                AdReporter.reportAdEvent(
                    adInfo,
                    isFirstAd,
                    "",
                    sendTimestamp
                )

                val columbusAdCoverUrl = adInfo.adCoverImageUrl
                // CoverLoadCallback gets this manager, the ad and the slot, so the insert finishes
                // only after the image loader calls back.
                ImageLoader.loadBitmapWithCallback(columbusAdCoverUrl, 0) { CoverLoadCallback(this, adInfo, position).invoke(it) }
            }
        }
    }

    /**
     * Does nothing when activity is null or ads are disabled. Otherwise it reports ad_init_start
     * with the init_sdk flag, and returns early if init already succeeded. If not, it configures
     * the player and strategy and starts MintAds.init.
     */
    fun initAdSdk(activity: Activity?) {
        if (activity == null) return

        if (isAdDisabled()) {
            LogRecorder.d(Log.DEBUG, "SlideAdLoadManager", "not enabled")
            return
        }

        val isFirstAttempt = !sdkInitialized

        val eventMap = hashMapOf(
            "init_sdk" to isFirstAttempt.toString()
        )
        val eventProperties = HashMap<String, String>()
        val eventExtraProperties = hashMapOf<String, Any?>(
            "init_sdk" to isFirstAttempt
        )
        TrackEvent(
            "ad_init_start",
            eventProperties,
            EventParamsBuilder.build("ad_init_start", JSONObject(eventMap as Map<*, *>)),
            null,
            null,
            eventExtraProperties,
            null,
            null,
            true,
            false,
            true,
            TrackConfig.getInstance().isDebug,
            false,
            false
        ).apply { realtime = false }.reportIfEnabled()

        if (activity is LifecycleOwner) {
            val lifecycle = activity.lifecycle
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                }
            })
        }

        // Once init has succeeded, later calls only report success with zero duration and do not
        // start the SDK again.
        if (sdkInitialized) {
            AdReporter.reportInitResult(true, 0L, "", false)
            return
        }

        // The player's durations and click area are set before init, so ads loaded after init use
        // them.
        AdPlayerConfig.getInstance().let {
            it.videoDuration = AdSlideConfig.nativeStrategy().videoDuration()
            it.imageDuration = AdSlideConfig.nativeStrategy().imageDuration()
            it.clickArea = adAreaConfig.clickArea()
        }

        // Stamped before init starts, so loadAd's 120 s retry window and the callback's duration
        // both count from this attempt.
        lastInitTime = SystemClock.elapsedRealtime()
        // Read on each init attempt; this sets both the trimming switch and the protected count
        // used by releaseOldAdItems.
        val admobRemoveStrategy: FirebaseRemoteConfigHelper.AdmobRemoveStrategy by
            RemoteConfigDelegate(false, FirebaseRemoteConfigHelper.AdmobRemoveStrategy::class.java)
        feedAdEnabled = admobRemoveStrategy.isEnabled()
        adItemGap = admobRemoveStrategy.reserveCount()

        // Status quo mode is on when the splash remote config is enabled or the ad type is not
        // active.
        val isStatusQuoMode = SplashConfig.isRemoteEnabled() || !AdConfig.INSTANCE.isAdTypeActive()

        val configList = AdConfig.INSTANCE.getInitUrls()
        val initCallback = InitCallback2(activity, lastInitTime)

        MintAds.init(
            true,
            isStatusQuoMode,
            configList,
            initCallback
        )
    }

    /**
     * Holds the activity weakly so a slow init does not keep it alive. On error it reports the
     * failure with duration and code, leaving the pending load for loadAd's timed retry. On
     * success it marks the manager ready before replaying the deferred load with position 0, so
     * the replay is not deferred again. The pending fields are cleared only when the activity
     * still exists.
     */
    class InitCallback2(
        activity: Activity,
        private var startTime: Long,
    ) : MintAds.InitListener {

        private val activityRef: WeakReference<Activity> = WeakReference(activity)

        override fun onError(error: Error) {
            AdReporter.reportInitResult(
                false,
                SystemClock.elapsedRealtime() - startTime,
                error.errorCode.toString(),
                true
            )
        }

        override fun onSuccess() {
            val manager = getInstance()
            manager.sdkInitialized = true
            AdReporter.reportInitResult(true, SystemClock.elapsedRealtime() - startTime, "", true)
            if (activityRef.get() != null && manager.pendingLoad) {
                manager.loadAd(
                    activityRef.get(), 0, manager.pendingFlowItems
                )
                manager.pendingFlowItems = null
                manager.pendingLoad = false
            }

            // The splash listener is set only when the splash remote config is enabled, after init
            // has succeeded.
            if (SplashConfig.isRemoteEnabled()) {
                SplashAd.setSplashAdListener(SplashListener())
            }
        }
    }

}

/*
 * Decides, as the user moves through a slide video feed, when to request the next native ad or
 * interstitial, and places loaded native ads into the feed through a FeedHost. tryLoadAd is the
 * entry point. Until the SDK reports init success it only stores the call; LoadCallback.onSuccess,
 * which initSdk starts, replays that call and builds the native loader. Later calls work out the
 * next insert slot in the shared InsertContext, and the loader callback in loadNativeAd compares
 * that slot with the one it requested for, then inserts the ad, holds it as pending or reports it
 * missed. The one instance lives in the companion object, and LoadCallback writes its private
 * fields directly.
 */
package app.ad.tracking

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.text.format.DateUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper
import app.abtest.DeveloperModeFragment
import app.ad.AdActionBean
import app.ad.NativeAdManager2
import ad.insert.model.AdReportInsertInfo
import ad.insert.model.InsertContext
import ad.splash.config.OpenInsertConfigManager
import ad.splash.config.SplashAdListenerImpl
import app.coroutine.AppDispatchers
import common.core.event.EventBus
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.report.params.EventParams
import app.status.PrefsHelper
import app.util.CoroutineUtils
import app.concurrent.ExecutorFactory
import app.util.DateUtils2
import app.util3.AppUtils
import ads.mint.MintInitTask
import ads.mint.MintNativeAdListener
import ads.mint.MintWrapper
import app.ads.WrappedAdInfo as AdInfo2
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdLoader
import com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAd
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.homepage.HomePageActivity
import com.alnevia.video.norteria.ad.splashad.SplashAdManager
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import org.json.JSONObject

/**
 * Loads native ads through the Mint SDK and inserts them into the slide video feed.
 *
 * - initSdk reports the init start and initializes the SDK
 * - tryLoadAd requests the next native or interstitial ad for the current slide
 * - the native ad callback inserts loaded ads or reports them as missed
 */
class SlideAdLoadManager {

    /**
     * Remote ad switch and counters, fetched once per instance and read by isAdDisabled,
     * isInterAdDue and isNativeAdDue.
     */
    private val adConfig: RemoteConfigHelper.AdInitConfig =
        RemoteConfigHelper.cache.getOrCreate("ad_config", RemoteConfigHelper.AdInitConfig::class.java)

    // --- SDK init state ---
    private var sdkInited = false
    /**
     * Set from elapsedRealtime when initSdk starts a task. Before any init it is 0, so a pre-init
     * tryLoadAd on a device that has been up for more than two minutes starts init at once.
     */
    private var initTime = 0L

    // --- Pending load (waiting for sdk init) ---
    private var pendingLoad = false
    /**
     * A copy of the items from the last call made before init, replayed at position 0 by
     * LoadCallback.onSuccess.
     */
    private var pendingItems: List<BaseFlowItem>? = null

    // --- First ad config ---
    private var firstAdLoaded = false

    // --- Insert quota ---
    private var insertCount = 0
    /**
     * Feed slot the outstanding request is meant for. onAdLoaded inserts only while it still
     * equals insertContext.showPos.
     */
    private var insertPosition = 0
    /**
     * Starts at -1, which lies outside the 0..insertCount range that tryLoadAd checks.
     */
    private var lastPosition = -1

    // --- Ad source ---
    private var fallbackUrls: List<String>? = null

    // --- Inter ad frequency ---
    private var interAdCount = 1
    /**
     * Ascending insert counts at which the next request becomes an interstitial. canLoadInterAd
     * takes them from the front, and updateInterPositions refills the list once it is empty.
     */
    private var interPositions  = ArrayList<Int>()

    // --- Remove-ad experiment flag ---
    private var interAdFlag = false

    // --- Timing ---
    private var requestTime = 0L
    /**
     * True while the first-ad request is outstanding. The callbacks use it to tag the ad source
     * and to build a new loader once that result arrives.
     */
    private var loadingFirst = false

    /**
     * Held weakly and cleared when HomePageActivity is destroyed. While it is null, insertVideoAd
     * destroys every ad it gets.
     */
    var feedHost: WeakReference<FeedHost>? = null

    private val flowItems = ArrayList<ZalsaViaItem>()

    // --- Lazy insert context ---
    private val stateLazy = lazy { InsertContext() }
    /**
     * The context is created on first access and then shared by all insert, interstitial and
     * report paths.
     */
    private val insertContext: InsertContext get() = stateLazy.value

    /**
     * insertItem returns the position actually used. A negative value means the item was not
     * inserted, and the ad is then destroyed.
     */
    interface FeedHost {
        fun insertItem(position: Int, item: ZalsaViaItem): Int
        fun getFlowItems(): List<BaseFlowItem>
    }

    /**
     * Its adStrategy is copied into NativeAdManager2.enabled when initSdk runs.
     */
    private val adAreaConfig: RemoteConfigHelper.AdNativeAreaStrategy
            by AbTestDelegate(true, RemoteConfigHelper.AdNativeAreaStrategy::class.java)

    /**
     * Called when the user is viewing the slide at the given position.
     * Drives SDK initialization and ad loading.
     */
    fun tryLoadAd(activity: Activity?, position: Int, items: List<BaseFlowItem>?) {
        val activity = activity ?: return

        // Only one request at a time: a call made while a load is in flight is dropped, not
        // queued.
        if (MintWrapper.loading) {
            LogRecorder.d(6, "SlideAdLoadManager", "native ad is loading")
            return
        }

        if (AdConfig.isCombinationNative() && AdConfig.isCombinationDefault()) {
            LogRecorder.d(3, "SlideAdLoadManager", "ad server unable")
            return
        }

        if (lastPosition in 0..insertCount) {
            LogRecorder.d(3, "SlideAdLoadManager", "ad server unable")
            return
        }

        // Before init succeeds the call is only remembered. A later call replaces the stored
        // items.
        if (!sdkInited) {
            LogRecorder.d(6, "SlideAdLoadManager", "sdk not init")
            pendingLoad = true
            pendingItems = items?.toList()
            // If SDK never initialized after 2 min, retry
            if (SystemClock.elapsedRealtime() - initTime > 120 * DateUtils.SECOND_IN_MILLIS) {
                initSdk(activity)
            }
            return
        }

        // loadNativeAd leaves adLoader null while MintWrapper.completedInit is false, so every
        // later call tries again.
        if (MintWrapper.adLoader == null) {
            loadNativeAd(activity)
        }

        // Runs once per instance. loadFirstAd makes insertPosition and showPos equal, so the
        // result of this request can be inserted.
        if (!firstAdLoaded) {
            firstAdLoaded = true
            val itemsSnapshot = items?.toList()

            loadFirstAd()
            if (AdConfig.shouldShowInterAd()) {
                markFeedLoading()
            } else {
                AdReporter.reportLoadStart(true)
                requestTime = SystemClock.elapsedRealtime()
                loadingFirst = true
                MintWrapper.loadAd(getPlayUrls(itemsSnapshot, insertPosition))
            }
            return
        }

        // While the context reports that this position still needs its ad, an ad held as pending
        // by onAdLoaded is placed at lastInsertPos, unless isShowInterAd2 is true. No new request
        // is made either way.
        if (insertContext.needInsertAd2(items, true, position)) {
            if (!insertContext.isShowInterAd2()) {
                insertContext.pendingAd?.let { pendingAd ->
                    insertAdItem(pendingAd, insertContext.lastInsertPos, insertContext.pendingAdTime)
                    insertContext.clearPendingAd()
                }
            }
            return
        }

        // No new request until the user has passed the last insert and no ad is showing.
        if (position <= insertContext.lastInsertPos || insertContext.isAdShowing()) return

        // The remote "ad_interval" overrides the strategy only when remote params are enabled.
        // Example: lastInsertPos 5 and interval 4 give insertPosition 9.
        val interval = if (AdInsertController.isRemoteParamsEnabled()) {
            AdConfig.getRemoteParams().getInt("ad_interval", AdInsertController.getInsertStrategy().insertInterval)
        } else {
            AdInsertController.getInsertStrategy().insertInterval
        }
        insertPosition = insertContext.lastInsertPos + interval
        LogRecorder.d(3, "SlideAdLoadManager", "tryLoadAd, insertPosition=$insertPosition, lastInsertAdPostion=${insertContext.lastInsertPos}, postion=$position")

        val requestAfterShow = if (AdInsertController.isRemoteParamsEnabled()) {
            AdConfig.getRemoteParams().getInt("ad_request_after_show", AdInsertController.getInsertStrategy().requestAfterShow)
        } else {
            AdInsertController.getInsertStrategy().requestAfterShow
        }
        // Example: with lastInsertPos 5 and requestAfterShow 3, positions 6 and 7 return here and
        // position 8 goes on to request.
        if (position - insertContext.lastInsertPos < requestAfterShow) return

        // A held ad that was never placed is destroyed and reported missed before its slot is
        // replaced.
        insertContext.pendingAd?.let { pendingAd ->
            reportMissed(isFirstId = false, pendingAd, insertContext.pendingAdTime)
            insertContext.clearPendingAd()
        }

        val context = insertContext
        // With insertion enabled, the target goes to openInsertPos and lastInsertPos stays put, so
        // onAdLoaded holds the ad as pending. Otherwise lastInsertPos moves to the new slot at
        // once.
        context.insertEnabled = AdInsertController.isInsertEnabled()
        context.showPos = insertPosition
        if (context.insertEnabled) {
            context.openInsertPos = insertPosition
        } else {
            context.lastInsertPos = insertPosition
        }
        LogRecorder.d(3, "SlideAdLoadManager", "updateInsertPos()->isOpen=${context.insertEnabled},lastRequestAdPos=${context.showPos}")

        // A true result also uses up the head of interPositions, so each scheduled slot fires only
        // once.
        val loadInter = canLoadInterAd(insertPosition)

        if (loadInter) {
            markFeedLoading()
            LogRecorder.d(3, "SlideAdLoadManager", "load next inter ad $position")
            return
        }

        val adsPosition = insertPosition

        // The slot has already been advanced above, so skipping here still moves the insert
        // schedule forward.
        if (AdConfig.isCombinationNative()) {
            LogRecorder.d(3, "SlideAdLoadManager", "native ad unable")
            return
        }

        LogRecorder.d(3, "SlideAdLoadManager", "load next ad $position")
        AdReporter.reportLoadStart(false)
        requestTime = SystemClock.elapsedRealtime()
        loadingFirst = false
        MintWrapper.loadAd(getPlayUrls(items?.toList(), adsPosition))
    }

    /** Whether the next ad request is due to be an interstitial; marks its position if so. */
    private fun canLoadInterAd(insertPos: Int): Boolean {
        // Compares the count the next insert would reach with the head of the schedule. Example:
        // insertCount 2 and interPositions [3, 7] give nextCount 3, a match, so 3 is removed and
        // true is returned. The next check compares against 7.
        if (AdConfig.isCombinationDefault()) return false
        LogRecorder.d(3, "SlideAdLoadManager", "canLoadInterAd()")
        if (interPositions.isEmpty()) {
            updateInterPositions()
        }
        val nextCount = insertCount + 1
        val nextInterPosition = interPositions.getOrNull(0)
        if (nextInterPosition == null || nextCount != nextInterPosition) return false
        val context = insertContext
        if (context.insertEnabled) {
            context.openInterPos = insertPos
        } else {
            context.currentPos = insertPos
        }
        interPositions.removeAt(0)
        return true
    }

    /** Picks random request slots for interstitial ads from the remote interval and proportion. */
    private fun updateInterPositions() {
        // Example: interval 1 and proportion 0.1 give count 10, maxCount round(100 / 2) = 50, and
        // upper 100 - 10 = 90. That yields ten distinct sorted picks from 1..90.
        val interval = AdConfig.getRemoteParams().getInt("inter_ad_interval", 1)
        val proportion = AdConfig.getRemoteParams().getFloat("inter_ad_proportion", 0.1f)
        var count = (proportion * 100).roundToInt()
        // maxCount caps count so that count slots, each followed by interval free requests, fit
        // within 100.
        val maxCount = (100.0 / (interval + 1)).roundToInt()
        if (maxCount < count) {
            count = maxCount
        }
        val upper = 100 - interval * count
        // A count of 0 (a proportion below 0.005) leaves no picks, and interPositions keeps its
        // current contents.
        val picks = if (count in 1..upper) {
            (1..upper).toList().shuffled().subList(0, count).sorted()
        } else {
            emptyList()
        }
        if (picks.isNotEmpty()) {
            interPositions.clear()
            for (i in picks.indices) {
                // Adding i * interval to sorted distinct picks spaces successive slots at least
                // interval + 1 apart. The largest slot is at most non_show_position + 100 -
                // interval.
                interPositions.add(i * interval + (AdConfig.getRemoteParams().getInt("non_show_position", 1) + picks[i]))
            }
        }
    }

    /** Set up the insert context for the very first ad at the configured first position. */
    private fun loadFirstAd() {
        LogRecorder.d(3, "SlideAdLoadManager", "loadFirstAd")
        // The first slot comes from the insert config, not from the current scroll position.
        insertPosition = AdInsertController.getFirstPosition()

        val context = insertContext
        context.insertEnabled = AdInsertController.isInsertEnabled()
        context.lastInsertPos = insertPosition
        context.showPos = insertPosition
        if (AdConfig.shouldShowInterAd()) {
            // currentPos is set only when an interstitial is to show first, the same check
            // tryLoadAd uses to choose markFeedLoading.
            context.currentPos = insertPosition
        }
        LogRecorder.d(3, "SlideAdLoadManager", "initInsertPos()->isOpen=${context.insertEnabled},lastRequestAdPos=${context.showPos}, mShowInterPosition=${context.currentPos}")
    }

    /** Play urls of the feed items around the insert position, handed to the ad request. */
    private fun getPlayUrls(items: List<BaseFlowItem>?, position: Int): List<String>? {
        // Null items give null urls. Every element read is cast, so it must be a ZalsaViaItem.
        return items?.let {
            when {
                it.isEmpty() -> emptyList()
                it.size == 1 -> listOf((it[it.size - 1] as ZalsaViaItem).playUrl)
                // Example with 10 items: position 4 yields items 3 and 4, and position 8 yields
                // items 9 and 8. Every item read must be a ZalsaViaItem or the cast throws.
                position < it.size - 2 -> listOf(
                    (it[position - 1] as ZalsaViaItem).playUrl,
                    (it[position] as ZalsaViaItem).playUrl
                )
                else -> listOf(
                    (it[it.size - 1] as ZalsaViaItem).playUrl,
                    (it[it.size - 2] as ZalsaViaItem).playUrl
                )
            }
        }
    }

    /** Report the init start and initialize the Mint SDK unless ads are disabled. */
    fun initSdk(activity: Activity?) {
        activity ?: return
        if (isAdDisabled()) {
            LogRecorder.d(3, "SlideAdLoadManager", "not enabled")
            return
        }

        // isFirst is false after a successful init. The ad_init_start event is still sent on every
        // call that passes isAdDisabled.
        val isFirst = !sdkInited
        val params = HashMap<String, String>()
        params["init_sdk"] = isFirst.toString()
        val extraParams = HashMap<String, Any>()
        val typedParams = HashMap<String, Any>()
        typedParams["init_sdk"] = isFirst
        val commonParams = EventParams.build("ad_init_start", JSONObject(params))
        val request = ReportRequest(
            "ad_init_start", extraParams, commonParams, null, null, typedParams,
            null, null, true, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false
        )
        request.realtime = false
        request.reportIfEnabled()

        // Each call with a HomePageActivity adds another observer. On destroy it drops the
        // FeedHost so that no inserts reach a dead page.
        activity.takeIf { it is HomePageActivity }?.let { activity ->
            (activity as HomePageActivity).lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    feedHost = null
                }
            })
        }

        // Once inited, the call only reports a success with zero time and starts no new init.
        if (sdkInited) {
            AdReporter.reportInitResult(true, 0L, "", false)
            return
        }

        NativeAdManager2.getInstance().let { nm ->
            nm.position = AdInsertController.getConfig().firstPosition
            nm.interval = AdInsertController.getConfig().adInterval
            nm.enabled = adAreaConfig.adStrategy
        }

        // This one timestamp drives both the two-minute retry in tryLoadAd and the init time that
        // LoadCallback reports.
        initTime = SystemClock.elapsedRealtime()

        // The delegate is local, so the removal config is read anew on each init.
        val admobRemoveStrategy: RemoteConfigHelper.AdmobRemoveConfig
                by AbTestDelegate(false, RemoteConfigHelper.AdmobRemoveConfig::class.java)
        interAdFlag = admobRemoveStrategy.isRemoveEnabled()
        interAdCount = admobRemoveStrategy.count

        val useAdModel = OpenInsertConfigManager.isRemoteEnabled()
                || !AdConfig.isCombinationDefault()

        // Start MintWrapper SDK initialization
        val callback = LoadCallback(activity, initTime)
        val initTask = MintInitTask(true, useAdModel, AdConfig.getMintInitUrls(), callback)

        // firstLoad decides which ad unit id loadNativeAd uses.
        MintWrapper.firstLoad = true
        // Started off the main thread, as MintWrapper.init does.
        ExecutorFactory.create("MintInit").execute(initTask)
    }

    /** Load a single native ad. */
    private fun loadNativeAd(activity: Activity) {
        // The callback captures activity so that it can build a fresh loader after the first-ad
        // result.
        val callback = object : MintWrapper.NativeAdCallback2 {
            override fun onAdLoaded(ad: AdInfo2) {
                LogRecorder.d(3, "SlideAdLoadManager", "onAdReady, $ad")
                // Tag 1 marks the first-ad path, and insertAdItem reads it back as isFirst. Tag 2
                // marks later requests.
                ad.sourceTag = if (loadingFirst) 1 else 2
                val costTime = SystemClock.elapsedRealtime() - requestTime

                // If tryLoadAd has moved the target slot since the request, the ad no longer fits
                // and is reported missed.
                if (insertPosition == insertContext.showPos) {
                    if (insertContext.insertEnabled && !loadingFirst) {
                        insertContext.pendingAd = ad
                        insertContext.pendingAdTime = costTime
                    } else {
                        val items = feedHost?.get()?.getFlowItems()
                        // pair.second is the position to use. When pair.first is false,
                        // lastInsertPos moves to that position before the insert.
                        val pair = insertContext.checkAdInterval2(items, insertPosition, false)
                        if (!pair.first) {
                            insertContext.lastInsertPos = pair.second
                        }
                        insertAdItem(ad, pair.second, costTime)
                    }
                } else {
                    reportMissed(isFirstId = loadingFirst, ad, costTime)
                }

                if (loadingFirst) {
                    loadNativeAd(activity)
                }
            }

            override fun onAdClicked(action: Int) {
                // Only action 0 is named. Other actions post no event but still set the splash
                // fields below.
                val actionStr = when (action) {
                    0 -> "sdk_click"
                    else -> null
                }

                if (actionStr != null) {
                    var type = actionStr
                    // The "end_" prefix marks clicks made while loadEnabled is false.
                    if (!MintWrapper.loadEnabled) {
                        type = "end_$actionStr"
                    }
                    EventBus.getInstance().with<AdActionBean>("ad_status").postValue(AdActionBean(4, type))
                }

                SplashAdManager.skipNextStart = true
                SplashAdManager.lastPauseTime = System.currentTimeMillis()
            }

            override fun onAdFailed(errorStr: String) {
                LogRecorder.d(3, "SlideAdLoadManager", "onAdFailed, $errorStr")
                AdReporter.reportAdEvent(null, false, errorStr, SystemClock.elapsedRealtime() - requestTime)
                if (loadingFirst) {
                    loadNativeAd(activity)
                }
            }
        }

        // Without a completed init there is no loader, so tryLoadAd's null check builds one on a
        // later call.
        if (!MintWrapper.completedInit) {
            AppUtils.logWarning(MintWrapper.logTag, "adInited is false")
            return
        }

        val adUnitId = if (MintWrapper.firstLoad) "300" else "255"
        MintWrapper.adLoader = NativeAdLoader(activity, adUnitId, MintNativeAdListener(callback))
    }

    /** Insert a confirmed ad into the flow at the given position. */
    private fun insertAdItem(ad: AdInfo2, position: Int, costTime: Long) {
        val isFirst = ad.sourceTag == 1
        LogRecorder.d(3, "SlideAdLoadManager", "insertAdItem, type=${ad.type}, firstId=$isFirst, position=$position, lastInsertAdPostion=${insertContext.lastInsertPos}")

        // Ads that cannot be rendered are reported as "invalid" and destroyed, and never reach the
        // feed.
        if (!ad.isRenderable()) {
            LogRecorder.d(6, "SlideAdLoadManager", "ad not valid")
            AdReporter.reportAdEvent(ad, isFirst, "invalid", costTime)
            MintWrapper.destroyAd(ad)
            return
        }

        AdReporter.reportAdEvent(ad, isFirst, "", costTime)

        // Video ads are inserted right away. Other ads get a url from the fallback pool inside a
        // coroutine, so their insert and the update to lastInsertPos happen later.
        if (ad.isVideoAd) {
            insertVideoAd(ad, position)
        } else {
            AppDispatchers.scope().launch {
                if (fallbackUrls == null) {
                    fallbackUrls = defaultUrls()
                }
                ad.videoUrl = pickFallbackUrl(ad)
                insertVideoAd(ad, position)
            }
        }
    }

    /** Insert a video ad into the feed stream. */
    private fun insertVideoAd(ad: AdInfo2, position: Int) {
        // lastInsertPos only grows. Example: with lastInsertPos 9, a host result of 11 sets it to
        // 11, and -1 leaves it at 9 and destroys the ad.
        val newItem = ZalsaViaItem(ad)
        val insertPos = feedHost?.get()?.let { host ->
            val pos = host.insertItem(position, newItem)
            insertContext.lastInsertPos = maxOf(pos, insertContext.lastInsertPos)
            if (pos >= 0) {
                // insertCount rises only for ads actually placed, and canLoadInterAd counts
                // against it.
                ad.insertSeq = ++insertCount
            }
            pos
        }
        if (insertPos == null || insertPos < 0) {
            MintWrapper.destroyAd(ad)
        }
    }

    /**
     * Whether ads are off: no developer override, and the ad config is off, the user is
     * still within the configured active days, or the device is below API 21.
     */
    private fun isAdDisabled(): Boolean {
        return !DeveloperModeFragment.getPreferences().getBoolean("pref_key_ad_enable", false)
                && (!adConfig.isEnabled() || DateUtils2.getDaysBetween(
                    PrefsHelper.getLong("pref_open_app_time", 0L),
                    System.currentTimeMillis()
                ) <= AdInsertController.getConfig().activeDays || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
    }

    fun isInterAdDue(): Boolean {
        // True only when the remote count is 0 and the remote splash config is off.
        return adConfig.count == 0 && !OpenInsertConfigManager.isRemoteEnabled()
    }

    fun isNativeAdDue(): Boolean {
        return adConfig.nativeCount == 0
    }

    private fun markFeedLoading() {
        // An interstitial already waiting for the feed needs no new load.
        if (SharedAdHolder.adLoader.isReady("feed")) {
            return
        }

        SharedAdHolder.adLoader.loadAd("feed")
    }

    private fun reportMissed(isFirstId: Boolean, ad: AdInfo2, costTime: Long) {
        // The ad is destroyed first and then reported with a fixed "Missed" reason and "0".
        MintWrapper.destroyAd(ad)
        AdReporter.reportMissed(
            ad,
            isFirstId,
            "Missed",
            "0",
            costTime
        )
    }

    private fun pickFallbackUrl(ad: AdInfo2): String {
        val urls = fallbackUrls ?: return ""
        val key = ad.key
        // The same key always maps to the same url. Example: nine urls and an absolute hash of 23
        // give index 5.
        val idx = key.hashCode().absoluteValue % urls.size
        if (idx >= urls.size) {
            return urls.get(urls.size - 1)
        }
        return urls[idx]
    }


    /** Default fixed-pool URLs when no remote config is available. */
    private fun defaultUrls(): List<String> {
        // Nine fixed entries, which set the modulus in pickFallbackUrl.
        return listOf(
            "https://media.example/video/1",
            "https://media.example/video/2",
            "https://media.example/video/3",
            "https://media.example/video/4",
            "https://media.example/video/5",
            "https://media.example/video/6",
            "https://media.example/video/7",
            "https://media.example/video/8",
            "https://media.example/video/9"
        )
    }

    fun getAdPosition(pid: String): AdReportInsertInfo? {
        // Only the two feed ids get a position; any other id returns null.
        if (pid == "native_feed" || pid == "interstitial_feed") {
            val lastInsertPos = insertContext.lastInsertPos
            return insertContext.insertInfo.takeIf {
                // The stored info is reused only if it points one slot before lastInsertPos.
                // Otherwise a new info is built; for example, lastInsertPos 0 gives
                // AdReportInsertInfo(0, -1).
                it.position == (lastInsertPos - 1) && lastInsertPos > 0
            } ?: AdReportInsertInfo(0L, lastInsertPos - 1)
        }
        return null
    }

    class LoadCallback(activity: Activity, var startTime: Long) : MintWrapper.InitListener {

        /**
         * A weak reference, so a slow init does not keep the activity alive.
         */
        var activityRef: WeakReference<Activity>? = WeakReference(activity)

        override fun onSuccess() {
            val instance = SlideAdLoadManager.instance
            // sdkInited must be set before the replay below; otherwise tryLoadAd would just store
            // the call again.
            instance.sdkInited = true
            AdReporter.reportInitResult(true, SystemClock.elapsedRealtime() - startTime, "", true)

            // The replay happens only while the activity is still alive and is a HomePageActivity.
            // If it is not, the pending call stays stored and no loader is built here.
            activityRef?.get()?.takeIf { it is HomePageActivity }?.let { activity ->
                if (instance.pendingLoad) {
                    instance.tryLoadAd(activity, 0, instance.pendingItems)
                    instance.pendingItems = null
                    instance.pendingLoad = false
                }
                // Runs even after the replay has built a loader, and so replaces
                // MintWrapper.adLoader.
                instance.loadNativeAd(activity)
            }

            // Load the splash ad after sdk init when the remote splash config is enabled
            if (OpenInsertConfigManager.isRemoteEnabled().not()) {
                return
            } else {
                SplashAd.setSplashAdListener(SplashAdListenerImpl())
                SplashAd.loadAd()
            }
        }

        override fun onError(errorInfo: Error) {
            // sdkInited stays false, so tryLoadAd keeps storing calls and starts init again once
            // two minutes have passed since initTime.
            AdReporter.reportInitResult(false, SystemClock.elapsedRealtime() - startTime, errorInfo.errorCode.toString(), true)
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so all callers, LoadCallback included, share one
         * instance.
         */
        private val instanceLazy = lazy { SlideAdLoadManager() }

        @JvmStatic
        val instance: SlideAdLoadManager
            get() = instanceLazy.value
    }
}

/*
 * Gates downloads behind ads. A download runs at once when the item is already downloaded or a
 * daily free count remains, and otherwise only after the user watches a rewarded or interstitial
 * ad offered in a dialog. The constructor builds the native, rewarded and interstitial providers
 * only when the download ad strategy is enabled. The listener classes read and clear the pending
 * callback and reward flag kept here once an ad ends. The same object also holds the native ad
 * state for the slide feed's ad page and for the download dialog.
 */
package app.ad.tracking

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.ad.DownloadAdDialog
import com.alnevia.video.norteria.ad.DownloadAdManagerObserver

import app.abtest.AbTestDelegate
import app.firebase.FirebaseRemoteConfigHelper
import app.ads.mediation.AdProvider
import app.ads.mediation.InterstitialAdProvider
import app.ads.mediation.NativeAdProvider
import app.ads.mediation.RewardedInterstitialProvider
import app.ads.mediation.RewardedVideoProvider
import app.ads.WrappedAdInfo as AdInfo2
import app.coroutine.CoroutineProvider as AppDispatchers
import app.download.coroutines.AdStateHolder
import common.core.event.EventBus
import app.ui.listener.StateListener
import app.util.CoroutineUtils
import app.util.DateUtils2

/**
 * mListener is used only through a cast to DownloadAdListener; any other listener makes
 * showNativeAd and onAdDismissed skip their show and hide calls.
 */
class DownloadAdManager(
    val mActivity: FragmentActivity,
    val mListener: AdEventListener
) {

    interface AdEventListener

    interface DownloadAdCallback {
        fun onResult()
    }

    var isInitialized = false
    /**
     * Read by RewardedAdEventListener.onRewarded: the reward grants a free download and runs
     * pendingCallback only while this is true.
     */
    var isPendingRewarded = false
    /**
     * The gate's callback, waiting for an ad to finish; the ad listeners call it on reward and
     * then set it back to null.
     */
    var pendingCallback: DownloadAdCallback? = null
    var pendingAdLoader: AdInfo2? = null
    /**
     * The coroutine of the last gate check; while it is active, a new check is dropped without
     * calling its callback.
     */
    var rewardJob: Job? = null
    /**
     * DownloadNativeAdListener reads this to pick the "native-dl" or "native-share" label.
     */
    var source: Int = 0 // 0 for dl, otherwise share

    val adStateHolder = AdStateHolder()

    // Managers
    var nativeAdManager: NativeAdProvider? = null
    var downloadAdController: AdProvider? = null
    var interstitialAdController: InterstitialAdProvider? = null

    val mAdConfig by AbTestDelegate(true, FirebaseRemoteConfigHelper.DownloadAdStrategy::class.java)

    /**
     * Nothing is built when the strategy is off, so both controllers stay null and
     * checkAndShowRewardedAd passes every download straight through.
     */
    init {
        AppMethodBeat.i(41421)
        if (mAdConfig.isEnabled()) {
            initNativeAd()
            initRewardedAd()
            initInterstitialAd()
            resetFreeCountIfNeeded()
            initObserver()
        }
        AppMethodBeat.o(41421)
    }

    /**
     * Ad type 0 picks the rewarded interstitial and 1 the rewarded video; any other value enables
     * neither.
     */
    fun isInterstitialEnabled(): Boolean {
        AppMethodBeat.i(41430)
        val enabled = mAdConfig.getAdType() == 0
        AppMethodBeat.o(41430)
        return enabled
    }

    fun isRewardedEnabled(): Boolean {
        AppMethodBeat.i(41432)
        val enabled = mAdConfig.getAdType() == 1
        AppMethodBeat.o(41432)
        return enabled
    }

    /* ================= Init ================= */

    private fun initNativeAd() {
        AppMethodBeat.i(41433)
        // Native loading itself starts in DownloadNativeAdListener.onAdPrepared, once the provider
        // reports it is prepared after initAd.
        nativeAdManager = NativeAdProvider(
            "607",
            AdConfig.getMintInitUrls(),
            DownloadNativeAdListener(this)
        )
        nativeAdManager?.initAd()

        EventBus.getInstance().with<Any>("native_ad_init_success").observe(
            mActivity,
            RefreshObserver(this)
        )
        AppMethodBeat.o(41433)
    }

    private fun initRewardedAd() {
        AppMethodBeat.i(41436)
        // With neither type enabled, downloadAdController stays null and only the interstitial
        // controller can serve the gate.
        if (!isInterstitialEnabled() && !isRewardedEnabled()) {
            AppMethodBeat.o(41436)
            return
        }
        // 回调持有引用，能读到下面改过的值
        val adKey = ObjectRef<String>()
        adKey.element = "ri"
        val adlistener = RewardedAdEventListener(this, adKey)
        if (isInterstitialEnabled()) {
            adKey.element = "ri"
            downloadAdController = RewardedInterstitialProvider(adlistener)
        } else if (isRewardedEnabled()) {
            adKey.element = "rv"
            downloadAdController = RewardedVideoProvider(adlistener)
        }
        downloadAdController?.initAd()
        downloadAdController?.loadAd("download")
        AppMethodBeat.o(41436)
    }

    private fun initInterstitialAd() {
        AppMethodBeat.i(41438)
        interstitialAdController = InterstitialAdProvider(DownloadInterstitialAdListener(this))
        interstitialAdController?.initAd()
        interstitialAdController?.loadAd("download")
        AppMethodBeat.o(41438)
    }

    private fun resetFreeCountIfNeeded() {
        AppMethodBeat.i(41426)
        // Reads as 0 when never stored, which is not today, so the first run sets the free count;
        // after that the count is reset once per calendar day, for example by the first manager
        // built after midnight.
        val resetTime = AdDownloadConfig.store.getLong("reset_time", 0L)
        if (!DateUtils2.isToday(resetTime)) {
            AdDownloadConfig.store.putLong("reset_time", System.currentTimeMillis())
            AdDownloadConfig.updateFreeCount(mAdConfig.getFreeCount())
        }
        AppMethodBeat.o(41426)
    }

    private fun initObserver() {
        AppMethodBeat.i(41428)
        mActivity.lifecycle.addObserver(DownloadAdManagerObserver(this))
        AppMethodBeat.o(41428)
    }

    /* ================= Gate ================= */

    fun checkAndShowRewardedAd(
        from: Int,
        zalsaViaItem: ZalsaViaItem,
        callback: DownloadAdCallback
    ) {
        AppMethodBeat.i(41444)
        // With no ad controller at all, the download is let through at once.
        if (downloadAdController == null && interstitialAdController == null) {
            callback.onResult()
            AppMethodBeat.o(41444)
            return
        }
        if (rewardJob?.isActive == true) {
            AppMethodBeat.o(41444)
            return
        }

        // The check runs in the activity's lifecycle scope, so it is cancelled with the activity;
        // the trace exit below runs as soon as the coroutine is launched, not when it ends.
        rewardJob = mActivity.lifecycleScope.launch {
            val isDownloaded = withContext(AppDispatchers.io()) {
                adStateHolder.isDownloadCompleted(zalsaViaItem)
            }
            if (isDownloaded) {
                callback.onResult()
                return@launch
            }

            // A stored free count above zero lets the download through with no ad; a missing count
            // reads as 0 and so needs an ad.
            if (AdDownloadConfig.store.getInt("free_count", 0) <= 0) {
                val isInterstitial = downloadAdController is RewardedInterstitialProvider
                val fragmentManager = mActivity.supportFragmentManager ?: return@launch

                // The rewarded or rewarded-interstitial controller is preferred; the plain
                // interstitial is used only when that one is not ready.
                when {
                    downloadAdController?.isReady("download") == true -> {
                        DownloadAdDialog(isInterstitial).apply {
                            this.callback = object : StateListener {
                                override fun onHide() {
                                    AppMethodBeat.i(41443)
                                    AppMethodBeat.o(41443)
                                }

                                // When the dialog calls onShow, the reward flag starts false.
                                // RewardedAdEventListener sets it to true in onAdDismissed if a
                                // callback is still pending, so onRewarded grants the download
                                // only when the dismissal was reported first.
                                override fun onShow() {
                                    AppMethodBeat.i(41435)
                                    pendingCallback = callback
                                    isPendingRewarded = false
                                    this@DownloadAdManager.source = from
                                    downloadAdController?.showAd(mActivity, "download")
                                    AppMethodBeat.o(41435)
                                }

                                override fun onError() {}
                            }
                        }.showAsync(fragmentManager, "BaseDialogFragment")
                    }

                    interstitialAdController?.isReady("download") == true -> {
                        DownloadAdDialog(isInterstitial).apply {
                            this.callback = object : StateListener {
                                override fun onHide() {
                                    AppMethodBeat.i(41729)
                                    AppMethodBeat.o(41729)
                                }

                                // Here the flag is set to true at once, and
                                // DownloadInterstitialAdListener.onAdCompleted grants the download
                                // and runs the callback.
                                override fun onShow() {
                                    AppMethodBeat.i(41724)
                                    pendingCallback = callback
                                    isPendingRewarded = true
                                    this@DownloadAdManager.source = from
                                    interstitialAdController?.showAd(mActivity, "download")
                                    AppMethodBeat.o(41724)
                                }

                                override fun onError() {}

                            }
                        }.showAsync(fragmentManager, "BaseDialogFragment")
                    }

                    else -> {
                        // 没有需要的Ad内容，直接放行
                        CoroutineUtils.showToast(com.funnypuri.client.R.string.download_free)
                        callback.onResult()
                    }
                }

                // Runs right after the dialog is queued, before the user answers, so whichever
                // controller is not ready starts loading for the next gate check; a null
                // controller gives null rather than false and is skipped.
                if (downloadAdController?.isReady("download") == false) {
                    downloadAdController?.loadAd("download")
                }
                if (interstitialAdController?.isReady("download") == false) {
                    interstitialAdController?.loadAd("download")
                }
            } else {
                // 有免费下载次数
                callback.onResult()
            }
        }
        AppMethodBeat.o(41444)
    }

    /* ================= Slide feed native ad ================= */

    /** The native ad shown on the slide feed's ad page, and that page's position. */
    var slideNativeAd: AdInfo2? = null
    var slideNativeAdPosition: Int = -1

    /**
     * The ad page at this position is bound: it takes the next ready native ad, and the slide
     * listener stops the video player while the ad shows.
     */
    fun showNativeAd(position: Int, parentView: android.view.ViewGroup) {
        val provider = nativeAdManager ?: return
        // Calling again for the bound position does nothing, so rebinding the same page does not
        // take a second ad.
        if (slideNativeAdPosition == position && slideNativeAd != null) return
        // When no ad is ready, a load is requested and the page stays as it is; the ad can show
        // only on a later call.
        if (!provider.isReady("download")) {
            provider.loadNativeAd(mActivity)
            return
        }
        val ad = provider.getAd() ?: return
        slideNativeAd = ad
        slideNativeAdPosition = position
        parentView.visibility = android.view.View.VISIBLE
        (mListener as? app.ad.slide.DownloadAdListener)?.showAd()
    }

    /** The ad page was left (or hidden at once): the shown ad is dropped and playback may resume. */
    fun onAdDismissed(visible: Boolean, immediate: Boolean) {
        if (slideNativeAd == null) return
        // A visible page keeps its ad unless the hide is immediate: (true,false) keeps it, while
        // (false,any) or (true,true) clears it and calls hideAd.
        if (visible && !immediate) return
        slideNativeAd = null
        slideNativeAdPosition = -1
        (mListener as? app.ad.slide.DownloadAdListener)?.hideAd()
    }

    /* ================= Download dialog native ad (DownloadAndSaveFragment) ================= */

    /** Loader of the native ads shown inside the download dialog; null when that ad is off. */
    @JvmField
    var nativeAdLoader: app.ads.mediation.NativeDownloadAdLoader? = null

    /** 0 for a download started from the slide feed, 1 for any other source. */
    @JvmField
    var downloadType: Int = 0

    @JvmField
    val activity: FragmentActivity = mActivity

    /** The native ad the open download dialog shows; cleared when the dialog closes. */
    @JvmField
    var nativeAd: AdInfo2? = null

    /** The slide feed's SlideAdPlaybackListener, which pauses and resumes its player. */
    @JvmField
    var playbackListener: Any? = null

    /** True when the user paused the slide player himself, so closing the ad must not resume it. */
    @JvmField
    var userPaused: Boolean = false
}

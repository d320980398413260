/*
 * Loads native ads through a NativeCommonAdProvider and places them into host views. The provider
 * is built only when the ad strategy is enabled at construction; otherwise nativeLoader stays null
 * and every public method returns early or does nothing. Callers take a ready ad with takeCachedAd
 * and show it with renderAd. On a miss, their pid is queued in cachedPids, and AdLoadListener
 * later dequeues it and posts it on the insert event.
 */
package app.ad.nativead

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.funnypuri.client.R
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView
import com.alnevia.homepage.HomePageActivity
import com.alnevia.video.norteria.ad.common.NativeAdLoadManagerInitObserver
import ads.mint.MintWrapper
import app.ads.WrappedAdInfo as AdInfo2
import app.ad.tracking.AdConfig
import app.ads.mediation.NativeCommonAdProvider
import common.core.event.EventBus
import app.imageloader.ImageLoader
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import kotlin.math.max

internal class NativeAdManager2(
    private val mActivity: FragmentActivity,
    private val callback: NativeAdCallback2?,
) {
    /**
     * Pids waiting for an ad, newest first: takeCachedAd removes any earlier copy before inserting
     * at index 0, so each pid appears once, and AdLoadListener serves index 0 on each successful
     * load.
     */
    val cachedPids = mutableListOf<String>()
    /**
     * Null when the strategy was disabled at construction; AdLoadListener also decrements its
     * loadingCount.
     */
    var nativeLoader: NativeCommonAdProvider? = null

    init {
        if (AdStrategyGate.isStrategyEnabled()) {
            val adIds = AdConfig.getMintInitUrls()
            val initCount = getInitCount()
            // The listener gets this manager so load results can drain cachedPids and closed ads
            // can trigger requestAds.
            nativeLoader = NativeCommonAdProvider("642", adIds, initCount, AdLoadListener(this))
            nativeLoader?.initAd2()
            EventBus.getInstance().with<String>("native_ad_init_success").observe(mActivity, ReloadObserver(this))
            mActivity.lifecycle.addObserver(NativeAdLoadManagerInitObserver(this))
        }
    }

    // One ad per enabled placement, at least one
    private fun getInitCount(): Int {
        // With ads allowed, search enabled and topic closed for the day, count ends at 2; with
        // none enabled, the max below turns 0 into 1.
        var count = DEFAULT_STATE
        if (AdStrategyGate.isStrategyEnabled()) {
            if (AdStrategyGate.isAdAllowed()) {
                count++
            }
            if (AdStrategyGate.isSearchAdEnabled()) {
                count++
            }
            if (AdStrategyGate.isTopicAdEnabled()) {
                count++
            }
        }
        return max(1, count)
    }

    fun renderAd(parentView: ViewGroup, pid: String, adInfo: AdInfo2) {
        // Without a provider nothing is rendered and parentView keeps its old children.
        val nativeLoaderLocal = nativeLoader ?: return
        // Unknown pids fall back to the discover layout.
        val adLayout = when (pid) {
            "comment_native" -> R.layout.layout_comment_ad
            "discover_native" -> R.layout.layout_discover_native_ad
            "discover_search" -> R.layout.layout_discover_native_ad
            "noti_native" -> R.layout.layout_notification_ad
            "discover_banner" -> R.layout.layout_banner_ad
            else -> R.layout.layout_discover_native_ad
        }
        val nativeAdView = View.inflate(mActivity, adLayout, null)
        // Views are looked up as nullable and set through ?., so a layout lacking one of them
        // simply skips it.
        val adTitle = nativeAdView.findViewById<TextView>(R.id.ad_title)
        val adDesc = nativeAdView.findViewById<TextView>(R.id.ad_desc)
        val ctaButton = nativeAdView.findViewById<TextView>(R.id.ad_btn)
        val adMedia = nativeAdView.findViewById<MediaView>(R.id.ad_media)
        val adIcon = nativeAdView.findViewById<AdIconView>(R.id.ad_icon_media)
        // Only the banner layout's flag view is passed as the advertiser view; other layouts pass
        // null.
        val adFlag = if (pid == "discover_banner") nativeAdView.findViewById<View>(R.id.ad_flag) else null
        val adNativeView = NativeAdView(mActivity)
        adTitle?.text = adInfo.title
        adDesc?.text = adInfo.desc
        ctaButton?.text = adInfo.callToActionText
        adIcon?.also {
            val imageView = ImageView(mActivity)
            // The icon is loaded into a new ImageView, with ad_default_head as the default image.
            ImageLoader.load(imageView, MintWrapper.resolveAdUrl(adInfo), com.funnypuri.client.R.drawable.ad_default_head)
            it.addView(imageView)
        }
        adMedia?.imageScaleType = ImageView.ScaleType.CENTER_INSIDE
        // Clearing first keeps a single ad view in the container when renderAd is called again for
        // it.
        parentView.removeAllViews()
        adNativeView.addView(nativeAdView)
        adNativeView.setTitleView(adTitle)
        adNativeView.setDescView(adDesc)
        adNativeView.mediaView = adMedia
        adNativeView.adIconView = adIcon
        adNativeView.setCallToActionView(ctaButton)
        adNativeView.setAdvertiserView(adFlag)
        // The whole inflated layout is clickable, not only the call-to-action button.
        adNativeView.clickableViews = listOf(nativeAdView)
        // The loaded NativeAd is kept in MintWrapper.nativeAds under the ad's position.
        MintWrapper.nativeAds.get(adInfo.position)?.registerNativeAdView(adNativeView)
        nativeAdView.layoutParams?.apply {
            // -1 is MATCH_PARENT, so the inflated layout fills the NativeAdView.
            width = -1
            height = -1
        }
        parentView.addView(
            adNativeView,
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                addRule(RelativeLayout.END_OF)
            },
        )
        adInfo.mediaController.play()
        // Tells the provider's callback the ad was shown; when that callback is AdLoadListener, an
        // impression is reported only for discover_search.
        nativeLoaderLocal.callback?.onAdFetched(pid, "")
        if (adInfo.isVideoAd && pid != "comment_native") {
        }
    }

    fun takeCachedAd(pid: String): AdInfo2? {
        val adMob = nativeLoader ?: return null
        // A ready ad is taken and a new load is started at once to refill the cache.
        return if (adMob.isReady("")) {
            val ad = adMob.getAd()
            if (ad == null) {
                LogRecorder.d(3, "NativeAdLoadManager", "checkAndGetAd() -> getAdPid=$pid, ad is null")
            } else {
                LogRecorder.d(3, "NativeAdLoadManager", "checkAndGetAd() -> getAdPid=$pid")
            }
            adMob.loadAds(mActivity, false)
            ad
        } else {
            // Remember the pid so the next loaded ad is posted to it
            cachedPids.remove(pid)
            // Moving the pid to index 0 makes the latest requester the first served, e.g. queue
            // [a, b] and a request for b gives [b, a].
            cachedPids.add(0, pid)
            LogRecorder.d(3, "NativeAdLoadManager", "checkAndGetAd() -> add cachePid=$pid")
            adMob.loadAds(mActivity, false)
            null
        }
    }

    fun destroyAd(ad: AdInfo2?) {
        // Does nothing for a null ad or when no provider exists.
        ad?.takeIf { nativeLoader != null }?.let {
            it.mediaController.pause()
            MintWrapper.destroy(it)
            // Also destroys the provider's own loader, not only this ad.
            nativeLoader?.nativeAdLoader?.destroy()
        }
    }

    fun requestAds() {
        // Only the home page reloads; in other activities a closed ad starts no new load here.
        if (mActivity is HomePageActivity) {
            (mActivity as AppCompatActivity).lifecycleScope.launch {
                // lifecycleScope cancels this wait when the activity is destroyed, so no load
                // follows it then.
                delay(20000L)
                nativeLoader?.loadAds(mActivity, true)
            }
        }
    }

    companion object {
        /**
         * Starting value for getInitCount before enabled placements are added.
         */
        private const val DEFAULT_STATE = 0
    }
}

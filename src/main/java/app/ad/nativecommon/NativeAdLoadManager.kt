package app.ad.nativecommon

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import common.core.event.EventBus as LiveDataBus
import app.imageloader.ImageLoader

import com.funnypuri.client.R
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView
import com.funnypuri.client.R.drawable
import app.ads.mediation.NativeCommonAdLoader
import app.ads.mint.AdHelper
import app.ads.WrappedAdInfo
import ads.mint.MintWrapper
import com.alnevia.homepage.HomePageActivity
import app.ad.slide.AdConfig

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import miui.common.log.LogRecorder

class NativeAdLoadManager constructor(private val mActivity: FragmentActivity, private val callback: AdRefreshable?) {
    @JvmField internal val cachedPids = mutableListOf<String>()
    @JvmField internal var adLoader: NativeCommonAdLoader? = null

    init {
        // With the switch off, adLoader stays null, so every method here does nothing or returns
        // null.
        if (NativeAdConfigHelper.instance.isAdEnabled()) {
            val defaultUrls = AdConfig.INSTANCE.getInitUrls()
            adLoader = NativeCommonAdLoader("642", defaultUrls, NativeAdConfigHelper.instance.getAdTypeCount(), NativeAdLoadCallback(this))
            NativeCommonAdLoader.init(adLoader!!)
            LiveDataBus.get().with<Any>("native_ad_init_success").observe(mActivity, NativeAdObserver<Any>(this))
            mActivity.lifecycle.addObserver(NativeAdInitObserver(this))
        }
    }

    fun initRequest() {
        if (mActivity is HomePageActivity) {
            (mActivity as AppCompatActivity).lifecycleScope.launch {
                delay(20000L)
                adLoader?.preload(mActivity, true)
            }
        }
    }

    fun checkAndGetAd(pid: String): WrappedAdInfo? {
        adLoader?.let {
            return if (!it.adQueue.isEmpty()) {
                val ad = it.adQueue.poll()
                if (ad == null) {
                    LogRecorder.d(3, "NativeAdLoadManager",
                        "checkAndGetAd() -> getAdPid=${pid}, ad is null")
                } else {
                    LogRecorder.d(3, "NativeAdLoadManager",
                        "checkAndGetAd() -> getAdPid=${pid}")
                }
                // A cached ad was just consumed, so a preload starts to refill the cache.
                it.preload(mActivity, false)
                ad
            } else {
                // Removing before inserting keeps each pid in the list once, most recent first:
                // [a, b] asked for b becomes [b, a].
                cachedPids.remove(pid)
                cachedPids.add(DEFAULT_INDEX, pid)
                LogRecorder.d(3, "NativeAdLoadManager", "checkAndGetAd() -> add cachePid=$pid")
                it.preload(mActivity, false)
                null
            }
        }
        // Reached only when adLoader is null.
        return null
    }

    fun releaseAd(adInfo: WrappedAdInfo?) {
        if (adInfo != null) {
            adLoader?.run { MintWrapper.destroy(adInfo) }
        }
    }

    fun showAd(parentView: ViewGroup, pid: String, adInfo: WrappedAdInfo) {
        adLoader?.run {
            // Unknown pids fall back to the discover layout.
            val adViewId = when (pid) {
                "noti_native" -> R.layout.layout_notification_ad
                "discover_native" -> R.layout.layout_discover_native_ad
                "comment_native" -> R.layout.layout_comment_ad
                "discover_banner" -> R.layout.layout_banner_ad
                "discover_search" -> R.layout.layout_discover_native_ad
                else -> R.layout.layout_discover_native_ad
            }
            val adViewContainer = View.inflate(mActivity, adViewId, null)
            val title = adViewContainer.findViewById<TextView>(R.id.ad_title)
            val desc = adViewContainer.findViewById<TextView>(R.id.ad_desc)
            val callToAction: TextView? = adViewContainer.findViewById(R.id.ad_btn)
            val media: MediaView? = adViewContainer.findViewById(R.id.ad_media)
            val icon = adViewContainer.findViewById<ImageView>(R.id.ad_icon_media)
            val bannerFlag: ImageView? = if (pid == "discover_banner")
                adViewContainer.findViewById(R.id.ad_flag) else null
            // Without a pending entry for this position the inflated layout is dropped and
            // parentView keeps its old content.
            pendingAds[adInfo.position]?.let {
                it.second.adType = pid
                val adView = NativeAdView(mActivity)
                title?.text = adInfo.title
                desc?.text = adInfo.desc
                callToAction?.text = adInfo.callToActionText
                if (icon != null) {
                    ImageLoader.loadImage(icon, AdHelper.getIconUrl(adInfo), drawable.ad_default_head)
                }
                media?.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                // Clearing first leaves a reused parent holding only this ad.
                parentView.removeAllViews()
                adView.addView(adViewContainer)
                adView.setTitleView(title)
                adView.setDescView(desc)
                adView.setMediaView(media)
                adView.setAdIconView(icon)
                adView.setCallToActionView(callToAction)
                if (pid == "discover_banner") {
                    adView.setAdvertiserView(bannerFlag)
                }
                // The whole inflated container counts as clickable, not just the button.
                val clickableViews = arrayListOf<View>(adViewContainer)
                adView.setClickableViews(clickableViews)
                // Registration comes after every asset view is set on adView.
                MintWrapper.nativeAds.get(adInfo.position)?.registerNativeAdView(adView)
                val adContainerLp: ViewGroup.LayoutParams? = adViewContainer.layoutParams
                if (adContainerLp != null) {
                    adContainerLp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    adContainerLp.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                val adViewLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                adViewLp.addRule(RelativeLayout.END_OF)
                parentView.addView(adView, adViewLp)
                adInfo.mediaController.play()
                callback?.onEventError(pid, "")
            }
            // This runs even when pendingAds had no entry and nothing was shown, so a video ad for
            // comment_native still triggers refreshAd().
            if (adInfo.isVideoAd && pid == "comment_native") this@NativeAdLoadManager.callback?.refreshAd()
        }
    }

    companion object {
        /**
         * Index where the newest requested pid is inserted.
         */
        const val DEFAULT_INDEX = 0
    }
}

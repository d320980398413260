package app.firebase

import app.abtest2.ABTestKey
import app.abtest2.RemoteConfig

/**
 * The ad settings of the remote config, read from the fetched values; a setting that has not
 * arrived reads as its defaults (ads on, first ad from the feed, native slots every 5 items).
 */
object FirebaseRemoteConfigHelper {
    @JvmStatic
    fun <T> getConfig(key: String, type: Class<T>): T = RemoteConfig.configStore.getConfig(key, type)

    @JvmStatic
    fun nativeStrategy(): NativeStrategy = getConfig("ad_native_strategy", NativeStrategy::class.java)

    @ABTestKey(key = "ad_config")
    class AdConfig {
        var adEnabled = true
        var firstAdMode = 0
        var playbackAdMode = 0

        fun isAdEnabled() = adEnabled
        fun firstAdMode() = firstAdMode
        fun playbackAdMode() = playbackAdMode
    }

    @ABTestKey(key = "ad_native_strategy")
    class NativeStrategy {
        var adInterval = 5
        var requestAfterShow = 2

        fun adInterval() = adInterval
        fun requestAfterShow() = requestAfterShow
    }

    /** Which part of a feed ad is clickable (0: the button only). */
    @ABTestKey(key = "ad_native_area")
    class AdNativeAreaStrategy {
        var clickArea = 0

        fun clickArea() = clickArea
    }

    /** Whether old AdMob feed ads are released, keeping the newest reserveCount. */
    @ABTestKey(key = "admob_remove")
    class AdmobRemoveStrategy {
        var enabled = false
        var reserveCount = 1

        fun isEnabled() = enabled
        fun reserveCount() = reserveCount
    }

    /**
     * The rewarded ad before a download: whether it runs at all, which kind (0: rewarded
     * interstitial, 1: rewarded video) and how many downloads are free before one is shown.
     */
    @app.abtest.ABTestKey(key = "download_ad_strategy")
    class DownloadAdStrategy {
        private var enabled = false
        private var adType = 0
        private var freeCount = 0

        fun isEnabled() = enabled
        fun getAdType() = adType
        fun getFreeCount() = freeCount
    }

    /** Where native ads may show besides the feed: comments, notifications, search and topics. */
    @ABTestKey(key = "native_ad_strategy")
    class NativeAdStrategy {
        private var active = false
        private var enabled = false
        private var commentAdEnabled = false
        private var notificationAdEnabled = false
        private var searchAdEnabled = false
        private var topicAdEnabled = false

        fun isActive() = active
        fun isEnabled() = enabled
        fun isCommentAdEnabled() = commentAdEnabled
        fun isNotificationAdEnabled() = notificationAdEnabled
        fun isSearchAdEnabled() = searchAdEnabled
        fun isTopicAdEnabled() = topicAdEnabled
    }
}
